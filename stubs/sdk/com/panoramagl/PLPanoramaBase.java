// Stand-in for the PanoramaGL library (no registry serves it): a panorama keeps its image, camera and hotspots.
package com.panoramagl;

import com.panoramagl.hotspots.PLIHotspot;

import java.util.ArrayList;
import java.util.List;

abstract class PLPanoramaBase implements PLIPanorama {
	private final PLICamera mCamera = new PLCamera();
	final List<PLIHotspot> hotspots = new ArrayList<PLIHotspot>();
	private PLIImage mImage;

	@Override
	public PLICamera getCamera() {
		return mCamera;
	}

	@Override
	public boolean addHotspot(PLIHotspot hotspot) {
		return hotspots.add(hotspot);
	}

	public void setImage(PLIImage image) {
		mImage = image;
	}
}
