/*
 * Robolectric test of the live match detail. Tapping the first match on the Live tab, index 2,
 * gives the intent that opens DetailLiveListView. Its header shows the date and teams, and its
 * list shows that match's goals and substitutions in minute order. A substitution row joins the
 * two players with a newline, and the local status icon shows only for a home-side event.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.tap;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailLiveListViewTest {

	/**
	 * Checks one event row: its minute, each side's player text, and whether the local icon is
	 * VISIBLE or INVISIBLE.
	 */
	private static void assertEvent(View row, String minute, String local, String visitor, int localIcon) {
		assertEquals(minute, text(row, R.id.minute));
		assertEquals(local, text(row, R.id.local_team_player));
		assertEquals(visitor, text(row, R.id.visitor_team_player));
		assertEquals(localIcon, row.findViewById(R.id.l_status_image).getVisibility());
	}

	@Test
	public void showsThatMatchsGoalsAndSubstitutionsSorted() throws Exception {
		Feeds.serve();
		LiveListView live = Robolectric.buildActivity(LiveListView.class, Feeds.tab(2)).setup().get();
		tap(loaded((ListView) live.findViewById(R.id.list)), 0);
		DetailLiveListView detail = Robolectric
				.buildActivity(DetailLiveListView.class, shadowOf(live).getNextStartedActivity()).setup().get();
		// The header is read from the content root, because the date and team views sit outside
		// the list.
		View header = detail.findViewById(android.R.id.content);
		assertEquals("10.06.2012", text(header, R.id.d_date));
		assertEquals("Spain", text(header, R.id.local_team));
		assertEquals("Italy", text(header, R.id.visitor_team));

		ListView events = loaded((ListView) detail.findViewById(R.id.list));
		assertEquals(6, events.getAdapter().getCount());
		// the one-digit minute comes before the two-digit ones
		assertEvent(row(events, 0), "6", "C. Fabregas", "", View.VISIBLE);
		// Two players joined by a newline on one side mark a substitution; here it is the
		// visitors', so the local icon is hidden.
		assertEvent(row(events, 1), "56", "", "A. Di Natale\nM. Balotelli", View.INVISIBLE);
		assertEvent(row(events, 2), "61", "", "A. Di Natale", View.INVISIBLE);
		assertEvent(row(events, 3), "70", "", "S. Giovinco\nA. Cassano", View.INVISIBLE);
		assertEvent(row(events, 4), "74", "F. Torres\nC. Fabregas", "", View.VISIBLE);
		assertEvent(row(events, 5), "84", "J. Navas\nD. Silva", "", View.VISIBLE);
	}
}
