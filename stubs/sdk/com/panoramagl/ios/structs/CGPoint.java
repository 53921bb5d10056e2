// Stand-in for the PanoramaGL library (no registry serves it): a screen point.
package com.panoramagl.ios.structs;

public class CGPoint {
	public float x;
	public float y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
