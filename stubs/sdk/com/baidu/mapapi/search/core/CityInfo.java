// Stand-in for the Baidu map search SDK (no registry serves it): a city suggested for a keyword.
package com.baidu.mapapi.search.core;

public class CityInfo {
	public String city;
}
