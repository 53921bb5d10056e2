// Stand-in for the PanoramaGL library (no registry serves it).
package com.panoramagl;

import com.panoramagl.hotspots.PLIHotspot;

public interface PLIPanorama {
	PLICamera getCamera();

	boolean addHotspot(PLIHotspot hotspot);
}
