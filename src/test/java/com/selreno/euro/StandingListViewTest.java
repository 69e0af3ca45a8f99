/*
 * Checks the Standings tab. It expects twenty rows in four blocks, each a group header followed by
 * four team rows, with each team's table figures in their columns. With no network, it expects a
 * toast and no load.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandingListViewTest {

	@Test
	public void showsEachGroupThenItsFourTeams() throws Exception {
		Feeds.serve();
		StandingListView standings = Robolectric.buildActivity(StandingListView.class, Feeds.tab(3)).setup().get();
		ListView list = loaded((ListView) standings.findViewById(R.id.list));
		assertEquals(20, list.getAdapter().getCount());

		String[] groups = { "Group A", "Group B", "Group C", "Group D" };
		for (int g = 0; g < groups.length; g++) {
			// Headers fall at rows 0, 5, 10 and 15 because each block takes five rows. A header
			// hides the points column.
			View header = row(list, 5 * g);
			assertEquals(groups[g], text(header, R.id.group));
			assertEquals(View.VISIBLE, header.findViewById(R.id.Gbanner).getVisibility());
			assertEquals(View.GONE, header.findViewById(R.id.d_p).getVisibility());
		}
		View czech = row(list, 1);
		assertEquals(View.GONE, czech.findViewById(R.id.Gbanner).getVisibility());
		assertEquals("Czech Republic", text(czech, R.id.title));
		// The figures agree with each other: 2 wins, 0 draws and 1 loss make 3 played and 2×3+0 =
		// 6 points, and 4 scored minus 5 conceded gives -1.
		String[] figures = { "3", "2", "0", "1", "4", "5", "-1", "6" };
		int[] ids = { R.id.d_gp, R.id.d_w, R.id.d_d, R.id.d_l, R.id.d_gs, R.id.d_ga, R.id.d_gd, R.id.d_p };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(figures[i], text(czech, ids[i]));
		}
		// Row 6 is the first team after the Group B header at row 5. Row 19 is the last team under
		// the Group D header at row 15.
		assertEquals("Germany", text(row(list, 6), R.id.title));
		assertEquals("Sweden", text(row(list, 19), R.id.title));
	}

	@Test
	public void withoutNetworkToastsAndLoadsNothing() throws Exception {
		Feeds.assertOfflineToastAndNoLoad(StandingListView.class, 3);
	}
}
