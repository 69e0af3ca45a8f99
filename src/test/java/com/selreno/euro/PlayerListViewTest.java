/*
 * Checks the Players tab. It expects sixteen team rows, each with a flag, and a tap on Spain that
 * opens the squad screen with the team id and name. That squad screen must list the team's players
 * with their card, goal and appearance figures.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.tap;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerListViewTest {

	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	/**
	 * Builds the Players tab, checks that the row at position is Spain and has a flag drawable,
	 * then taps it. Returns the intent that the tap started, or null if it started none.
	 */
	private static Intent tapTeam(int position) throws Exception {
		PlayerListView players = Robolectric.buildActivity(PlayerListView.class, Feeds.tab(4)).setup().get();
		ListView list = loaded((ListView) players.findViewById(R.id.list));
		assertEquals(16, list.getAdapter().getCount());
		View spain = row(list, position);
		assertEquals("Spain", text(spain, R.id.title));
		assertNotNull(((ImageView) spain.findViewById(R.id.list_image)).getDrawable());
		tap(list, position);
		return shadowOf(players).getNextStartedActivity();
	}

	@Test
	public void listsTeamsAndOpensOne() throws Exception {
		Intent squad = tapTeam(8);
		assertEquals(DetailPlayerListView.class.getName(), squad.getComponent().getClassName());
		assertEquals("7049", squad.getStringExtra("KEY_TEAM_ID"));
		assertEquals("Spain", squad.getStringExtra("KEY_TEAM_NAME"));
	}

	@Test
	public void squadShowsThatTeamsPlayers() throws Exception {
		// The intent from the team tap is reused as the launch intent, so the squad screen gets
		// exactly the extras the list sends.
		DetailPlayerListView detail = Robolectric.buildActivity(DetailPlayerListView.class, tapTeam(8)).setup().get();
		// The lookup starts from the content root because the country name and flag lie outside
		// the list.
		View header = detail.findViewById(android.R.id.content);
		assertEquals("Spain", text(header, R.id.player_country));
		assertNotNull(((ImageView) detail.findViewById(R.id.player_countryFlag)).getDrawable());

		ListView list = loaded((ListView) detail.findViewById(R.id.list));
		assertEquals(4, list.getAdapter().getCount());
		View torres = row(list, 3);
		// values[i] is the text expected in the view ids[i], so both arrays must keep the same
		// order and length.
		String[] values = { "F. Torres", "A", "0", "0", "2", "1", "2" };
		int[] ids = { R.id.title, R.id.position, R.id.yellow, R.id.red, R.id.goal, R.id.appear, R.id.sub_appear };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(torres, ids[i]));
		}
		assertEquals("S. Ramos", text(row(list, 1), R.id.title));
		assertEquals("1", text(row(list, 1), R.id.yellow));
	}

	@Test
	public void withoutNetworkToastsAndLoadsNothing() throws Exception {
		Feeds.assertOfflineToastAndNoLoad(PlayerListView.class, 4);
	}
}
