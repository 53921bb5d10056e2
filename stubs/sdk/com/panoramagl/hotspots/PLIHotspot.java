// Stand-in for the PanoramaGL library (no registry serves it).
package com.panoramagl.hotspots;

public interface PLIHotspot {
	long getIdentifier();
}
