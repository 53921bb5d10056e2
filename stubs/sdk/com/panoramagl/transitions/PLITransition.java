// Stand-in for the PanoramaGL library (no registry serves it).
package com.panoramagl.transitions;

public interface PLITransition {
}
