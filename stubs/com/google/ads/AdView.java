/*
 * Stand-in for the AdMob banner view: the ad service is not rebuilt here. It is a plain, empty
 * View that takes a banner's place in the layout, the full width and 50 dp high, loadAd
 * shows nothing and destroy has nothing to release.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores adSize and takes the full width, unlike AdMob's 320 dp BANNER.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				Math.round(50 * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
