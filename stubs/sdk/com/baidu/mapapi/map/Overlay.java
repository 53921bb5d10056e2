// Stand-in for the Baidu map SDK (no registry serves it): something added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.remove(this);
		}
	}
}
