// Stand-in for the PanoramaGL library (no registry serves it).
package com.panoramagl;

public interface PLICamera {
	boolean addFov(float distance);

	float getFov();

	boolean lookAt(float pitch, float yaw);

	void setLocked(boolean isLocked);

	boolean zoomIn(boolean animated);

	boolean zoomOut(boolean animated);
}
