// Stand-in for the GifView library (no registry serves it): shows the still image of the GIF it is
// given (its first frame) and does not animate.
package com.ant.liao;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class GifView extends ImageView {

	public GifView(Context context) {
		super(context);
	}

	public void setGifImage(int resId) {
		setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
	}

	public void setGifImageType(GifImageType type) {
	}

	public enum GifImageType {
		WAIT_FINISH, SYNC_DECODER, COVER
	}
}
