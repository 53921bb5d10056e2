// Stand-in for the PanoramaGL library (no registry serves it).
package com.panoramagl;

public class PLSpherical2Panorama extends PLPanoramaBase {
}
