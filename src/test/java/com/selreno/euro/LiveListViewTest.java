/*
 * Checks the Live Score screen against the served feed files. It expects four rows and a closing
 * message row whose content is hidden, and only a tapped match row opens the live detail screen,
 * with that match's fields as extras. Other tests cover a refresh that swaps the adapter, feed
 * connections that fail, and a device with no network.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.tap;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveListViewTest {

	/**
	 * Runs before each test, so every activity built here finds the feeds served and the proxy
	 * properties set.
	 */
	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	@Test
	public void listsLiveMatchesAndOpensStartedOnes() throws Exception {
		// Index 2 matches the Live Score tab in the tab order that TabEuroTest asserts.
		LiveListView live = Robolectric.buildActivity(LiveListView.class, Feeds.tab(2)).setup().get();
		ListView list = loaded((ListView) live.findViewById(R.id.list));
		assertEquals(4, list.getAdapter().getCount());

		View first = row(list, 0);
		assertEquals("10.06.2012", text(first, R.id.date));
		assertEquals("Spain", text(first, R.id.local_team));
		assertEquals("1", text(first, R.id.local_score));
		assertEquals("Italy", text(first, R.id.visitor_team));
		// Row 1 hides its banner and row 2 shows it, so the banner is set per row rather than for
		// the whole list.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.banner).getVisibility());
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.banner).getVisibility());
		View closing = row(list, 3);
		assertEquals("No Live Score Result Available", text(closing, R.id.date));
		assertEquals(View.GONE, closing.findViewById(R.id.row_content).getVisibility());

		// Taps on the closing message row and on row 2 must start nothing. The single null check
		// covers both taps, so the test fails if either one starts an activity.
		tap(list, 3);
		tap(list, 2);
		assertNull(shadowOf(live).getNextStartedActivity());
		tap(list, 0);
		Intent detail = shadowOf(live).getNextStartedActivity();
		assertEquals(DetailLiveListView.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("KEY_MATCH_ID"));
		// The date travels under KEY_MATCH here, while the schedule screen sends it under
		// KEY_DATE.
		assertEquals("10.06.2012", detail.getStringExtra("KEY_MATCH"));
		assertEquals("18:00", detail.getStringExtra("KEY_TIME"));
		assertEquals("Spain", detail.getStringExtra("KEY_L_TEAM"));
		assertEquals("Italy", detail.getStringExtra("KEY_V_TEAM"));
		assertEquals("1", detail.getStringExtra("KEY_L_SCORE"));
		assertEquals("1", detail.getStringExtra("KEY_V_SCORE"));
	}

	@Test
	public void refreshLoadsTheFeedAgain() throws Exception {
		LiveListView live = Robolectric.buildActivity(LiveListView.class, Feeds.tab(2)).setup().get();
		final ListView list = loaded((ListView) live.findViewById(R.id.list));
		final ListAdapter before = list.getAdapter();
		// The click starts a new load. await polls until the adapter object is replaced, and the
		// count stays 4 because the same files are served again.
		live.findViewById(R.id.refresh).performClick();
		Feeds.await(() -> list.getAdapter() != before);
		assertNotSame(before, list.getAdapter());
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void feedsThatFailToLoadEndTheLoadWithNoRows() throws Exception {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			LiveListView live = Robolectric.buildActivity(LiveListView.class, Feeds.tab(2)).setup().get();
			assertEquals(0, loaded((ListView) live.findViewById(R.id.list)).getAdapter().getCount());
			// Both detail screens are built straight from intents that carry only their id extra,
			// to check that a failed load still ends with an empty list.
			Activity detail = Robolectric.buildActivity(DetailLiveListView.class,
					new Intent().putExtra("KEY_MATCH_ID", "2001")).setup().get();
			assertEquals(0, loaded((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());
			detail = Robolectric.buildActivity(DetailPlayerListView.class,
					new Intent().putExtra("KEY_TEAM_ID", "7044")).setup().get();
			assertEquals(0, loaded((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());
		} finally {
			// The property is JVM-wide, so it is restored even when an assertion fails; without
			// that, later tests would reach no server.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void withoutNetworkToastsAndLoadsNothing() throws Exception {
		Feeds.assertOfflineToastAndNoLoad(LiveListView.class, 2);
	}
}
