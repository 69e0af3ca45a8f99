/*
 * Stand-in for the AdMob banner view: the ad service is not rebuilt here. It is a plain, empty
 * View that the layout holds where the banner would be, and loadAd shows nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
