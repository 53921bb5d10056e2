// Stand-in for the PanoramaGL library (no registry serves it): an Activity that draws no panorama.
// Its content is a plain FrameLayout holding one tappable image for each hotspot of the current
// panorama; a tap reports the hotspot to the listener.
package com.panoramagl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.panoramagl.hotspots.PLHotspot;
import com.panoramagl.hotspots.PLIHotspot;
import com.panoramagl.ios.structs.CGPoint;
import com.panoramagl.structs.PLPosition;
import com.panoramagl.transitions.PLITransition;

public class PLView extends Activity implements PLIView {
	/** A blank panorama until the first transition, so there is always a camera. */
	private PLIPanorama mPanorama = new PLSphericalPanorama();
	private PLViewListener mListener;
	private FrameLayout mPanoramaView;
	private boolean mLocked;
	private boolean mScrollingEnabled;
	private boolean mInertiaEnabled;
	private float mInertiaInterval;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPanoramaView = new FrameLayout(this);
		setContentView(onContentViewCreated(mPanoramaView));
	}

	protected View onContentViewCreated(View contentView) {
		return contentView;
	}

	public void setListener(PLViewListener listener) {
		mListener = listener;
	}

	/** Nothing is drawn. */
	protected boolean drawView() {
		return true;
	}

	public void setScrollingEnabled(boolean isScrollingEnabled) {
		mScrollingEnabled = isScrollingEnabled;
	}

	public void setInertiaEnabled(boolean isInertiaEnabled) {
		mInertiaEnabled = isInertiaEnabled;
	}

	public void setInertiaInterval(float inertiaInterval) {
		mInertiaInterval = inertiaInterval;
	}

	/** A locked view ignores hotspot taps. */
	public void setLocked(boolean isLocked) {
		mLocked = isLocked;
	}

	public boolean reset() {
		return true;
	}

	/** Makes the panorama current at once and shows its hotspots. */
	public boolean startTransition(PLITransition transition, PLIPanorama panorama) {
		mPanorama = panorama;
		mPanoramaView.removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		for (final PLIHotspot hotspot : ((PLPanoramaBase) panorama).hotspots) {
			PLHotspot plHotspot = (PLHotspot) hotspot;
			ImageView view = new ImageView(this);
			view.setImageBitmap(((PLImage) plHotspot.image).bitmap);
			view.setTranslationX(plHotspot.ath * density);
			view.setTranslationY(-plHotspot.atv * density);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!mLocked && mListener != null) {
						mListener.onDidClickHotspot(PLView.this, hotspot, new CGPoint(v.getX(), v.getY()), new PLPosition(0f, 0f, 0f));
					}
				}
			});
			mPanoramaView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		return true;
	}

	public PLICamera getCamera() {
		return mPanorama.getCamera();
	}
}
