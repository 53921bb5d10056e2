// Stand-in for the PanoramaGL library (no registry serves it): an image held as a Bitmap (never copied: it is
// not drawn).
package com.panoramagl;

import android.graphics.Bitmap;

public class PLImage implements PLIImage {
	final Bitmap bitmap;

	public PLImage(Bitmap bitmap) {
		this(bitmap, true);
	}

	public PLImage(Bitmap bitmap, boolean copy) {
		this.bitmap = bitmap;
	}
}
