/*
 * Builds the app's main screen: a banner ad added to a layout container, a button that opens a web
 * page through the system's ACTION_VIEW handling, and a tab host with eight tabs that each host
 * their own activity. onCreate wires everything in order, and the views it looks up are kept in
 * fields so that onScrollChanged can show or hide the left and right arrow images as a custom
 * horizontal scroll view moves. onDestroy releases the ad view made in onCreate.
 */
package com.selreno.euro;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.evlerix.eurostade.EuroStadedeApp;
import com.evlerix.jersey.JerseyActivity;

import just.mobile.epl.CustomizedScrollView;
import just.mobile.epl.ScrollViewListener;

public class TabEuro extends TabActivity implements ScrollViewListener {
	private CustomizedScrollView hscrollView = null;
	Button link;
	ImageView leftNavi, rightNavi;
	Animation fadein, fadeout;

	private AdView adView;
    /* Your ad unit id. Replace with your actual ad unit id. */
    String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call below, otherwise those lookups
		// return null.
		setContentView(R.layout.main);
		 // Create an ad.
	    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	    // The ad is attached as a child of this LinearLayout, so where the banner appears is
	    // decided by the layout file.
	    LinearLayout layout = (LinearLayout)findViewById(R.id.linearforadmob);
	    layout.addView(adView);

        // Initiate a generic request to load it with an ad.
       adView.loadAd(new AdRequest());
		leftNavi = (ImageView) findViewById(R.id.leftNavi);
		rightNavi = (ImageView) findViewById(R.id.rightNavi);

		link = (Button) findViewById(R.id.imageView1);
		hscrollView = (CustomizedScrollView) findViewById(R.id.hscrollbar);
		// Registering this activity makes the scroll view call onScrollChanged below on every
		// scroll step.
		hscrollView.setScrollViewListener(this);

		link.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "http://www.sportsportal.example/";
				// An implicit intent names no target, so the system picks whichever installed app
				// handles a web URL.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}

		});

		// -------create tabhost----------//
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost();
		Intent intent;
		TabHost.TabSpec spec;

		intent = new Intent().setClass(this,HomeListView.class);
		// Each tab has a tag of its own, which TabHost also takes as the id of the tab's activity,
		// so switching tabs keeps each activity; setCurrentTab(0) picks Home by position.
		spec = tabHost.newTabSpec("Home")
				.setIndicator(" Home ", res.getDrawable(R.drawable.home_3))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, ScheduleListView.class);
		spec = tabHost
				.newTabSpec("Schedules")
				.setIndicator(" Schedules ", res.getDrawable(R.drawable.vs_3))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, LiveListView.class);
		spec = tabHost
				.newTabSpec("Live Score")
				.setIndicator(" Live Score ", res.getDrawable(R.drawable.live_3))
				.setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, StandingListView.class);
		spec = tabHost
				.newTabSpec("Standings")
				.setIndicator(" Standings ", res.getDrawable(R.drawable.lgs_3))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, PlayerListView.class);
		spec = tabHost
				.newTabSpec("Players")
				.setIndicator(" Players ", res.getDrawable(R.drawable.ply_3))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, CustomizedListView.class);
		spec = tabHost
				.newTabSpec("News")
				.setIndicator(" News ", res.getDrawable(R.drawable.news_3))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, EuroStadedeApp.class);
		spec = tabHost
				.newTabSpec("Stade De App")
				.setIndicator(" Stade De App ", res.getDrawable(R.drawable.stadedeapp))
				.setContent(intent);
		tabHost.addTab(spec);
	
		intent = new Intent().setClass(this, JerseyActivity.class);
		spec = tabHost
				.newTabSpec("Jersey")
				.setIndicator(" Jersey ", res.getDrawable(R.drawable.jersey))
				.setContent(intent);
		tabHost.addTab(spec);
	

		// Each tab indicator is forced to 100 pixels wide through its layout params; with the
		// eight tabs added above that makes 800 pixels in all.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = 100;
		}

		// Selecting tab 0 shows the first tab added, Home, when the screen opens.
		tabHost.setCurrentTab(0);

	}

	@Override
	public void onDestroy() {
		// The ad view is released before the activity's own teardown runs.
		adView.destroy();
		super.onDestroy();
	}

	public void onScrollChanged(CustomizedScrollView scrollView, int x, int y,
			int oldX, int oldY) {
		// maxRange is the largest horizontal offset: for content 800 px wide on a 480 px screen it
		// is 320, so x of 0 hides the left arrow, x of 320 hides the right arrow, and any x in
		// between shows both. Only exact equality with 0 or maxRange hides an arrow.
		int contentWidth = hscrollView.getChildAt(0).getMeasuredWidth();
		// The display width in pixels, which stands in for the visible width of the scroll view.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int maxRange = contentWidth - screenWidth;
		if(x == 0) {
		leftNavi.setVisibility(ImageView.INVISIBLE);
		}else {
			if(x == maxRange) {
				rightNavi.setVisibility(ImageView.INVISIBLE);
			}else {
				if(x !=0 || x !=maxRange) {
					leftNavi.setVisibility(ImageView.VISIBLE);
					rightNavi.setVisibility(ImageView.VISIBLE);
			    }
			}
		}
	}
}
