/*
 * Checks the Schedules tab. It expects six fixture rows, with group and date headers shown only on
 * some rows, and a knockout row. A tap must open the schedule detail screen with the match's id,
 * date, time, teams and score.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.tap;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleListViewTest {

	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	/**
	 * Returns the child view's visibility constant, which the assertions below compare with
	 * VISIBLE or GONE.
	 */
	private static int shown(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	@Test
	public void listsFixturesWithBannersAndOpensOne() throws Exception {
		ScheduleListView schedules = Robolectric.buildActivity(ScheduleListView.class, Feeds.tab(1)).setup().get();
		ListView list = loaded((ListView) schedules.findViewById(R.id.list));
		assertEquals(6, list.getAdapter().getCount());

		View first = row(list, 0);
		assertEquals("Group A", text(first, R.id.group));
		assertEquals("08.06.2012", text(first, R.id.date));
		// Row 0 opens the list, so both headers show: Gbanner for the group and banner for the
		// date.
		assertEquals(View.VISIBLE, shown(first, R.id.Gbanner));
		assertEquals(View.VISIBLE, shown(first, R.id.banner));
		View sameDay = row(list, 1);
		// Row 1 follows row 0 on the same day, and both headers stay hidden.
		assertEquals(View.GONE, shown(sameDay, R.id.Gbanner));
		assertEquals(View.GONE, shown(sameDay, R.id.banner));
		View nextWeek = row(list, 2);
		// Row 2 has a later date, 12.06.2012, so only the date header shows and the group header
		// stays hidden.
		assertEquals(View.GONE, shown(nextWeek, R.id.Gbanner));
		assertEquals(View.VISIBLE, shown(nextWeek, R.id.banner));
		// The test expects the group header again on row 3.
		assertEquals(View.VISIBLE, shown(row(list, 3), R.id.Gbanner));
		View quarterFinal = row(list, 4);
		assertEquals("Quarter-finals", text(quarterFinal, R.id.group));
		assertEquals("Czech Republic", text(quarterFinal, R.id.local_team));
		assertEquals("Portugal", text(quarterFinal, R.id.visitor_team));

		// Row 2 is the 12.06.2012 fixture checked above, so the extras come from that row.
		tap(list, 2);
		Intent detail = shadowOf(schedules).getNextStartedActivity();
		assertEquals(DetailScheduleListView.class.getName(), detail.getComponent().getClassName());
		assertEquals("1003", detail.getStringExtra("KEY_MATCH_ID"));
		assertEquals("12.06.2012", detail.getStringExtra("KEY_DATE"));
		assertEquals("18:00", detail.getStringExtra("KEY_TIME"));
		assertEquals("Greece", detail.getStringExtra("KEY_L_TEAM"));
		assertEquals("Czech Republic", detail.getStringExtra("KEY_V_TEAM"));
		assertEquals("1", detail.getStringExtra("KEY_L_SCORE"));
		assertEquals("2", detail.getStringExtra("KEY_V_SCORE"));
	}

	@Test
	public void withoutNetworkToastsAndLoadsNothing() throws Exception {
		Feeds.assertOfflineToastAndNoLoad(ScheduleListView.class, 1);
	}
}
