/*
 * Robolectric tests of the Home tab, index 0, which loads two lists from the served feeds:
 * headlines into list and fixtures into list2. Tapping a headline starts ShowDetails with the
 * article path. Tapping a fixture starts DetailScheduleListView with the match's id, date, time,
 * teams and scores as string extras. Offline, the screen shows an alert asking for internet and
 * sets no adapter on either list, and back asks before quitting.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.tap;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeListViewTest {

	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	@Test
	public void showsHeadlinesAndFixturesAndOpensThem() throws Exception {
		HomeListView home = Robolectric.buildActivity(HomeListView.class, Feeds.tab(0)).setup().get();
		// The two lists fill from separate loads, so each one is awaited on its own.
		ListView news = loaded((ListView) home.findViewById(R.id.list));
		ListView fixtures = loaded((ListView) home.findViewById(R.id.list2));

		assertEquals(3, news.getAdapter().getCount());
		assertEquals("Spain's false nine held by Italy in Gdansk", text(row(news, 0), R.id.title));
		assertEquals("Poland held by ten-man Greece in Warsaw opener", text(row(news, 2), R.id.title));
		// its article has no thumbnail, and no other article's is taken for it
		assertNull(home.newsList.get(2).get(HomeListView.KEY_THUMB_URL));
		assertEquals(6, fixtures.getAdapter().getCount());
		assertEquals("Russia", text(row(fixtures, 1), R.id.local_team));
		assertEquals("Czech Republic", text(row(fixtures, 1), R.id.visitor_team));
		// Fixtures from later rounds carry the round name in the group field.
		assertEquals("Quarter-finals", text(row(fixtures, 4), R.id.group));

		tap(news, 0);
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(ShowDetails.class.getName(), article.getComponent().getClassName());
		assertEquals("football/2012/jun/10/spain-italy-euro-2012-report", article.getStringExtra("KEY_DESCRIPTION"));

		tap(fixtures, 1);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailScheduleListView.class.getName(), detail.getComponent().getClassName());
		// Every match extra is a string, the scores included.
		Bundle match = detail.getExtras();
		assertEquals("1002", match.getString("KEY_MATCH_ID"));
		assertEquals("08.06.2012", match.getString("KEY_DATE"));
		assertEquals("20:45", match.getString("KEY_TIME"));
		assertEquals("Russia", match.getString("KEY_L_TEAM"));
		assertEquals("Czech Republic", match.getString("KEY_V_TEAM"));
		assertEquals("4", match.getString("KEY_L_SCORE"));
		assertEquals("1", match.getString("KEY_V_SCORE"));
	}

	@Test
	public void withoutNetworkAsksForInternetAndLoadsNothing() throws Exception {
		Feeds.offline();
		HomeListView home = Robolectric.buildActivity(HomeListView.class, Feeds.tab(0)).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(alert).getMessage().toString().startsWith("This Application Require Internet Access"));
		// Sleeps and then idles, so a load that had started would have had time to post its
		// result; both adapters must still be null.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) home.findViewById(R.id.list)).getAdapter());
		assertNull(((ListView) home.findViewById(R.id.list2)).getAdapter());
	}

	@Test
	public void backAsksToQuitAndOkFinishes() {
		Feeds.assertBackAsksThenOkFinishes(Robolectric.buildActivity(HomeListView.class, Feeds.tab(0)).setup().get());
	}
}
