/*
 * Robolectric tests of the fixture detail screen. A fixture tapped on the Schedules tab, index 1,
 * starts DetailScheduleListView, which shows the date, time, teams and final score in its header
 * and the match's events sorted by minute in its list. Each row names a player on one side only,
 * with that side's status icon visible and the other hidden. Substitutions without a minute are
 * left out.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.tap;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailScheduleListViewTest {

	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	/** Taps fixture position on the Schedules tab and opens the detail screen it starts. */
	private static Activity open(int position) throws Exception {
		ScheduleListView schedules = Robolectric.buildActivity(ScheduleListView.class, Feeds.tab(1)).setup().get();
		tap(loaded((ListView) schedules.findViewById(R.id.list)), position);
		// The detail activity gets exactly the intent the tap started, so its extras come from the
		// tapped fixture row.
		return Robolectric.buildActivity(DetailScheduleListView.class, shadowOf(schedules).getNextStartedActivity())
				.setup().get();
	}

	/** The row's minute and players, and the icon on the side that has a player. */
	private static void assertEvent(ListView list, int position, String minute, String local, String visitor) {
		View row = row(list, position);
		assertEquals(minute, text(row, R.id.minute));
		assertEquals(local, text(row, R.id.local_team_player));
		assertEquals(visitor, text(row, R.id.visitor_team_player));
		// The icons follow whichever side has a player, so an empty local field means a visitor
		// event.
		assertEquals(local.isEmpty() ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.l_status_image).getVisibility());
		assertEquals(local.isEmpty() ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.v_status_image).getVisibility());
	}

	@Test
	public void showsHeaderAndThatMatchsEventsSorted() throws Exception {
		// Position 1 is Russia against Czech Republic, which ended 4 to 1.
		Activity detail = open(1);
		View header = detail.findViewById(android.R.id.content);
		assertEquals("08.06.2012", text(header, R.id.d_date));
		assertEquals("20:45", text(header, R.id.time));
		assertEquals("Russia", text(header, R.id.local_team));
		assertEquals("Czech Republic", text(header, R.id.visitor_team));
		assertEquals("4", text(header, R.id.l_total_score));
		assertEquals("1", text(header, R.id.v_total_score));

		ListView events = loaded((ListView) detail.findViewById(R.id.list));
		// Seven events are expected, though only five rows are checked here.
		assertEquals(7, events.getAdapter().getCount());
		// the one-digit minute comes before the two-digit ones
		assertEvent(events, 0, "4", "A. Dzagoev", "");
		// A goal row carries the running score, which reads 1 - 0 after the first goal.
		assertEquals("1 - 0", text(row(events, 0), R.id.scoredivider));
		assertEvent(events, 2, "52", "", "V. Pilar");
		assertEvent(events, 3, "64", "", "T. Hubschman\nP. Jiracek");
		assertEvent(events, 4, "73", "R. Pavlyuchenko\nA. Kerzhakov", "");
		assertEvent(events, 6, "82", "R. Pavlyuchenko", "");
	}

	@Test
	public void skipsSubstitutionsWithoutMinute() throws Exception {
		// The fixture at position 0 has substitutions without a minute, and dropping them leaves
		// four rows.
		ListView events = loaded((ListView) open(0).findViewById(R.id.list));
		assertEquals(4, events.getAdapter().getCount());
		assertEvent(events, 0, "17", "R. Lewandowski", "");
		assertEvent(events, 1, "45", "", "D. Salpingidis\nS. Ninis");
		assertEvent(events, 2, "46", "P. Tyton\nM. Rybus", "");
		assertEvent(events, 3, "51", "", "D. Salpingidis");
	}
}
