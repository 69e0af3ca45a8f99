/*
 * Checks TabEuro's main screen. An AdView banner 50 dp high must leave the tab strip inside the
 * window, and a sponsor image must open a web address through ACTION_VIEW. It expects eight tabs
 * with exact labels, icons, target activities and distinct tags. Left and right arrows must show
 * or hide as the strip scrolls.
 */
package com.selreno.euro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.evlerix.eurostade.EuroStadedeApp;
import com.evlerix.jersey.JerseyActivity;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import just.mobile.epl.CustomizedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class TabEuroTest {

	@Test
	public void mainScreenHasBannerSponsorAndEightTabs() {
		TabEuro main = Robolectric.setupActivity(TabEuro.class);
		View banner = ((LinearLayout) main.findViewById(R.id.linearforadmob)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		// laid out, the banner is 50 dp high and leaves the sponsor button and the tab strip in the window
		shadowOf(Looper.getMainLooper()).idle();
		// At density 2.0 this expects 100 pixels; Math.round matches the rounding that the banner
		// uses when it measures itself.
		assertEquals(Math.round(50 * main.getResources().getDisplayMetrics().density), banner.getHeight());
		View strip = main.findViewById(R.id.hscrollbar);
		int[] at = new int[2];
		strip.getLocationInWindow(at);
		// The strip's bottom edge, its window position plus its height, must not pass the bottom
		// of the decor view.
		assertTrue(at[1] + strip.getHeight() <= main.getWindow().getDecorView().getHeight());

		main.findViewById(R.id.imageView1).performClick();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.sportsportal.example/", browser.getDataString());

		// The labels keep their leading and trailing spaces, which the exact comparison below
		// depends on.
		String[] labels = { " Home ", " Schedules ", " Live Score ", " Standings ", " Players ", " News ",
				" Stade De App ", " Jersey " };
		Class<?>[] screens = { HomeListView.class, ScheduleListView.class, LiveListView.class,
				StandingListView.class, PlayerListView.class, CustomizedListView.class, EuroStadedeApp.class,
				JerseyActivity.class };
		TabHost tabHost = main.getTabHost();
		assertEquals(0, tabHost.getCurrentTab());
		Set<String> activityIds = new HashSet<String>();
		for (int i = 0; i < labels.length; i++) {
			tabHost.setCurrentTab(i);
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getCurrentTabSpec());
			assertEquals(labels[i], spec.getIndicatorLabel());
			assertNotNull(spec.getIndicatorIcon());
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
			// Each tag goes into a set, so a final size of eight proves that no two tabs share a
			// tag.
			activityIds.add(shadowOf(tabHost).getCurrentTabSpec().getTag());
		}
		assertEquals(labels.length, activityIds.size());
	}

	@Test
	public void arrowsFollowTheScrolledStrip() {
		TabEuro main = Robolectric.setupActivity(TabEuro.class);
		View left = main.findViewById(R.id.leftNavi);
		View right = main.findViewById(R.id.rightNavi);
		CustomizedScrollView strip = (CustomizedScrollView) main.findViewById(R.id.hscrollbar);
		// on a device the eight 100 pixel indicators make the strip 800 wide
		strip.getChildAt(0).setMinimumWidth(800);
		strip.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		// At scroll 0 the left arrow is hidden.
		assertEquals(View.INVISIBLE, left.getVisibility());

		// 200 lies inside the 800-wide content, so both arrows show.
		strip.scrollTo(200, 0);
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());

		// Scrolling far beyond the content's width must hide the right arrow and keep the left one
		// visible.
		strip.scrollTo(10000, 0);
		assertEquals(View.INVISIBLE, right.getVisibility());
		assertEquals(View.VISIBLE, left.getVisibility());

		// Returning to 0 hides the left arrow again, which shows that the arrows follow every
		// scroll and not only the first.
		strip.scrollTo(0, 0);
		assertEquals(View.INVISIBLE, left.getVisibility());
	}
}
