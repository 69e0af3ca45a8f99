package com.selreno.euro;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The app's start, under Robolectric: mvn -q test -Dtest=Launch. Serves stubs/feeds through the
 * feed stand-in, starts the launcher activity TabEuro and prints its tabs, then starts the Home
 * tab's activity from that tab's intent and prints the rows it shows once loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Serves the feeds before the activity starts, so the Home tab's first load reaches the file
	 * server and not the real hosts.
	 */
	@Test
	public void start() throws Exception {
		Feeds.serve();
		TabEuro main = Robolectric.setupActivity(TabEuro.class);
		TabHost tabHost = main.getTabHost();
		System.out.println("TabEuro tabs:");
		try {
			// There is no bound on this loop: it walks the tabs until an index past the last one
			// throws IndexOutOfBoundsException, and the catch is its only exit.
			for (int i = 0;; i++) {
				tabHost.setCurrentTab(i);
				ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getCurrentTabSpec());
				System.out.println("  " + spec.getIndicatorLabel().trim() + " -> "
						+ spec.getContentAsIntent().getComponent().getClassName());
			}
		} catch (IndexOutOfBoundsException end) {
			// Goes back to tab 0 so that the current spec used below is the Home tab's.
			tabHost.setCurrentTab(0);
		}

		// Builds Home from the tab's own intent, so it gets the same extras the tab would pass.
		HomeListView home = Robolectric.buildActivity(HomeListView.class,
				shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent()).setup().get();
		ListView news = Feeds.loaded((ListView) home.findViewById(R.id.list));
		ListView fixtures = Feeds.loaded((ListView) home.findViewById(R.id.list2));
		System.out.println("Home headlines:");
		for (int i = 0; i < news.getAdapter().getCount(); i++) {
			System.out.println("  " + Feeds.text(Feeds.row(news, i), R.id.title));
		}
		System.out.println("Home fixtures:");
		for (int i = 0; i < fixtures.getAdapter().getCount(); i++) {
			View row = Feeds.row(fixtures, i);
			System.out.println("  " + Feeds.text(row, R.id.date) + " " + Feeds.text(row, R.id.time) + "  "
					+ Feeds.text(row, R.id.group) + ": " + Feeds.text(row, R.id.local_team) + " "
					+ Feeds.text(row, R.id.local_score) + " - " + Feeds.text(row, R.id.visitor_score) + " "
					+ Feeds.text(row, R.id.visitor_team));
		}
	}
}
