// Stand-in for the Baidu map SDK (no registry serves it): keeps the status, overlays and listeners
// it is given and draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	final MapView view;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private final Projection mProjection = new Projection(this);
	private final UiSettings mUiSettings = new UiSettings();
	/** Beijing at city level until the app moves the map. */
	private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12, null);
	private OnMarkerClickListener mMarkerClickListener;
	private OnMapStatusChangeListener mStatusChangeListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public MapStatus getMapStatus() {
		return mStatus;
	}

	/**
	 * Applies the new status at once. Like the end of an animation, the status-change listener
	 * hears start, change and finish later, from the main looper.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		final MapStatus status = update.status;
		mStatus = status;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = mStatusChangeListener;
				if (listener != null) {
					listener.onMapStatusChangeStart(status);
					listener.onMapStatusChange(status);
					listener.onMapStatusChangeFinish(status);
				}
			}
		});
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mStatusChangeListener = listener;
	}

	/** Adds an overlay holding a copy of the options, so one options object can be reused. */
	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlay.map = this;
		mOverlays.add(overlay);
		return overlay;
	}

	void remove(Overlay overlay) {
		mOverlays.remove(overlay);
		overlay.map = null;
	}

	public void clear() {
		for (Overlay overlay : mOverlays) {
			overlay.map = null;
		}
		mOverlays.clear();
	}

	/** Like the SDK before the map has loaded: null while the view has no size yet. */
	public Projection getProjection() {
		return view.getWidth() == 0 ? null : mProjection;
	}

	public UiSettings getUiSettings() {
		return mUiSettings;
	}

	/** A tap on the view: the top marker within reach pixels of (x, y) is clicked. */
	void tap(float x, float y, float reach) {
		Marker hit = null;
		for (Overlay overlay : mOverlays) {
			if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
				Marker marker = (Marker) overlay;
				Point point = mProjection.toScreenLocation(marker.getPosition());
				if (Math.abs(point.x - x) <= reach && Math.abs(point.y - y) <= reach
						&& (hit == null || marker.zIndex >= hit.zIndex)) {
					hit = marker;
				}
			}
		}
		if (hit != null && mMarkerClickListener != null) {
			mMarkerClickListener.onMarkerClick(hit);
		}
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}
}
