/*
 * Robolectric tests of the kit flow. The team list starts Start with a club code and a kit,
 * Start's set button passes both on to BackgroundChange, and BackgroundChange alternates the kit
 * colours on a timer. Helpers build the club/kit intent, read a view's solid background colour and
 * a colour resource, and advance the main looper's clock.
 */
package com.evlerix.eurostade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.selreno.euro.Feeds;
import com.selreno.euro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EuroStadedeAppTest {

	private static Intent kit(int club, String kit) {
		return new Intent().putExtra("club", club).putExtra("kit", kit);
	}

	private static int colour(BackgroundChange screen, int id) {
		return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
	}

	private static int res(BackgroundChange screen, int colour) {
		return screen.getResources().getColor(colour);
	}

	/**
	 * Advances the paused main looper's clock by 200 ms and runs any posted work that falls due;
	 * the assertions expect each call to bring exactly one colour swap.
	 */
	private static void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void chosenTeamAndKitReachBackgroundChange() {
		EuroStadedeApp teams = Robolectric.buildActivity(EuroStadedeApp.class, Feeds.tab(6)).setup().get();
		ListView list = (ListView) teams.findViewById(R.id.list);
		// Sixteen teams with two rows each give 32 rows.
		assertEquals(32, list.getAdapter().getCount());
		for (int position = 0; position < 32; position++) {
			// Each click must give club position / 2, with Home on even rows; for example,
			// position 27 gives club 13 and Away.
			list.performItemClick(null, position, position);
			Intent start = shadowOf(teams).getNextStartedActivity();
			assertEquals(Start.class.getName(), start.getComponent().getClassName());
			assertEquals(position / 2, start.getIntExtra("club", -1));
			assertEquals(position % 2 == 0 ? "Home" : "Away", start.getStringExtra("kit"));
		}
		// Row 2 * code + 1 is a team's away row, so the list order must match BackgroundChange's
		// codes.
		assertEquals("Spain Away", list.getAdapter().getItem(2 * BackgroundChange.SPAIN + 1));

		// Start is built directly from the intent its list row would send.
		Start start = Robolectric.buildActivity(Start.class, kit(BackgroundChange.SPAIN, "Away")).setup().get();
		start.findViewById(R.id.set).performClick();
		Intent flash = shadowOf(start).getNextStartedActivity();
		assertEquals(BackgroundChange.class.getName(), flash.getComponent().getClassName());
		assertEquals(BackgroundChange.SPAIN, flash.getIntExtra("club", -1));
		assertEquals("Away", flash.getStringExtra("kit"));
	}

	@Test
	public void kitColoursAlternateUntilBack() {
		BackgroundChange screen = Robolectric.buildActivity(BackgroundChange.class,
				kit(BackgroundChange.SPAIN, "Away")).setup().get();
		assertNotNull(((ImageView) screen.findViewById(R.id.clublogo)).getDrawable());
		tick();
		// The first tick shows the first away colour, the second tick the second colour, and the
		// third tick the first again.
		assertEquals(res(screen, R.color.spain_away_1), colour(screen, R.id.background));
		tick();
		assertEquals(res(screen, R.color.spain_away_2), colour(screen, R.id.background));
		tick();
		assertEquals(res(screen, R.color.spain_away_1), colour(screen, R.id.background));

		// After back, the activity is finishing, and one more tick leaves the colour unchanged,
		// which shows the timer has stopped.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		tick();
		assertEquals(res(screen, R.color.spain_away_1), colour(screen, R.id.background));
	}

	@Test
	public void croatiaHomeSwapsFourTilesCrosswiseUntilDestroyed() {
		ActivityController<BackgroundChange> flashing = Robolectric.buildActivity(BackgroundChange.class,
				kit(BackgroundChange.CROATIA, "Home")).setup();
		BackgroundChange screen = flashing.get();
		assertNotNull(((ImageView) screen.findViewById(R.id.clublogo1)).getDrawable());
		int red = res(screen, R.color.croatia_home_1);
		int white = res(screen, R.color.croatia_home_2);
		int[] tiles = { R.id.background1, R.id.background2, R.id.background3, R.id.background4 };
		// The expected colours of the four tiles for each tick, in order. Tiles 1 and 4 always
		// match, as do tiles 2 and 3, and each tick swaps the two pairs.
		int[][] ticks = { { red, white, white, red }, { white, red, red, white } };
		for (int[] expected : ticks) {
			tick();
			for (int i = 0; i < tiles.length; i++) {
				assertEquals(expected[i], colour(screen, tiles[i]));
			}
		}
		// After destroy, one more tick must leave tile 1 at white, the colour it had after the
		// second tick.
		flashing.destroy();
		tick();
		assertEquals(white, colour(screen, R.id.background1));
	}
}
