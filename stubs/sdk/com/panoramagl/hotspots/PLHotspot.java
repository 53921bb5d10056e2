// Stand-in for the PanoramaGL library (no registry serves it): a hotspot at a direction (atv, ath in degrees).
package com.panoramagl.hotspots;

import com.panoramagl.PLIImage;

public class PLHotspot implements PLIHotspot {
	private final long mIdentifier;
	public final PLIImage image;
	public final float atv;
	public final float ath;

	public PLHotspot(long identifier, PLIImage image, float atv, float ath) {
		mIdentifier = identifier;
		this.image = image;
		this.atv = atv;
		this.ath = ath;
	}

	@Override
	public long getIdentifier() {
		return mIdentifier;
	}
}
