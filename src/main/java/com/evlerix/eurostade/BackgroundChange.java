/*
 * Shows a full-screen, always-on display that flashes a team's colours. onCreate reads the "club"
 * int and "kit" string from the launching intent. The matching branch fills colour-resource
 * arrays, inflates a layout and sets a logo. A Handler-posted runnable then steps through those
 * arrays every COLOR_CHANGE_INTERVAL ms until Back or onDestroy removes it. The Croatia home kit
 * uses a four-tile layout with four arrays; every other handled pair uses one background and a
 * two-entry array. The arrays, indices and bound views are shared with the runnable, so onCreate
 * must set them before the first post.
 */
package com.evlerix.eurostade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selreno.euro.R;

public class BackgroundChange extends Activity {
	/**
	 * Delay in milliseconds before the first tick and between ticks; 200 gives five colour changes
	 * per second.
	 */
	private static long COLOR_CHANGE_INTERVAL = 200;
	/**
	 * Club codes compared with the "club" extra, each with a HOME and an AWAY branch in onCreate;
	 * 0 is also the value used when the extra is absent.
	 */
	static final int CROATIA = 0;
	static final int CZECH = 1;
	static final int DENMARK = 2;
	static final int ENGLAND = 3;
	static final int FRANCE = 4;
	static final int GERMANY = 5;
	static final int GREECE = 6;
	static final int ITALY = 7;
	static final int NETHERLANDS = 8;
	static final int POLAND = 9;
	static final int PORTUGAL = 10;
	static final int IRELAND = 11;
	static final int RUSSIA = 12;
	static final int SPAIN = 13;
	static final int SWEDEN = 14;
	static final int UKRAINE = 15;
	/**
	 * Matched against the "kit" extra with String.equals, so the comparison is case-sensitive and
	 * exact.
	 */
	static final String HOME = "Home";
	static final String AWAY = "Away";

	/**
	 * img and clublogo belong to the single-background layout; img1 to img4 and clublogo1 belong
	 * to the four-tile layout. Only the set bound by NoCube or Cube refers to views on screen.
	 */
	ImageView img, img1, img2, img3, img4, clublogo, clublogo1;
	Intent intent;

	/**
	 * Holds R.color resource ids, not ARGB values; the runnable resolves each id through
	 * getResources().getColor on every tick.
	 */
	int[] color;
	/**
	 * Position in color of the next entry to show; it wraps to 0 at color.length.
	 */
	int index = 0;
	int[] cube1, cube2, cube3, cube4;
	/**
	 * Per-tile positions. Every cube array has two entries, so the four indices wrap together and
	 * stay in step.
	 */
	int index1 = 0, index2 = 0, index3 = 0, index4 = 0;

	/**
	 * Set only by the Croatia home branch; picks which branch of the runnable runs.
	 */
	boolean isCube = false;

	// Cycles the background colours and reschedules itself
	Handler hand = new Handler();
	/**
	 * Each tick paints the entry at the current index, advances it, and wraps at the array length.
	 * For example, with a two-entry color and index 0, the tick shows color[0] and leaves index at
	 * 1. The next tick shows color[1], index reaches 2, which equals the length, and it resets to
	 * 0.
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			Log.d("runable", "run");

			if (isCube) {
				Log.d("isStripe", "is reached");
				// Post-increment reads the current entry first, then advances for the next tick.
				img1.setBackgroundColor(getResources()
						.getColor(cube1[index1++]));

				img2.setBackgroundColor(getResources()
						.getColor(cube2[index2++]));

				img3.setBackgroundColor(getResources()
						.getColor(cube3[index3++]));

				img4.setBackgroundColor(getResources()
						.getColor(cube4[index4++]));

				// Wrapping after the increment keeps every index below its array length before the
				// next read.
				if (index1 == cube1.length)
					index1 = 0;
				if (index2 == cube2.length)
					index2 = 0;
				if (index3 == cube3.length)
					index3 = 0;
				if (index4 == cube4.length)
					index4 = 0;

			} else {
				img.setBackgroundColor(getResources().getColor(color[index++]));
				if (index == color.length)
					index = 0;
			}

			// Rescheduling from inside the runnable makes the loop; removeCallbacks(run), on Back or
			// in onDestroy, is what ends it.
			hand.postDelayed(run, COLOR_CHANGE_INTERVAL);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hides the status bar and stops the screen from sleeping while the colours cycle.
		getWindow().addFlags(
		        WindowManager.LayoutParams.FLAG_FULLSCREEN
		                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		intent = getIntent();

		// A missing "club" extra yields 0, so it is handled like CROATIA.
		int club = intent.getIntExtra("club", 0);
		String selectedKit = intent.getStringExtra("kit");
		Log.d("club@backgroundchange", String.valueOf(club));
		Log.d("kit@backgroundchange", selectedKit);

		// The branches are checked in order, and the first match on both club and kit wins.
		if (club == CROATIA && selectedKit.equals(HOME)) {
			// Set before the first tick so the runnable takes the four-tile branch.
			isCube = true;
			cube1 = new int[2];
			cube2 = new int[2];
			cube3 = new int[2];
			cube4 = new int[2];

			// Tiles 1 and 4 start on colour 1 while tiles 2 and 3 start on colour 2, so each pair
			// always shows the opposite colour to the other, and they swap on every tick.
			cube1[0] = R.color.croatia_home_1;
			cube1[1] = R.color.croatia_home_2;
			cube2[0] = R.color.croatia_home_2;
			cube2[1] = R.color.croatia_home_1;
			cube3[0] = R.color.croatia_home_2;
			cube3[1] = R.color.croatia_home_1;
			cube4[0] = R.color.croatia_home_1;
			cube4[1] = R.color.croatia_home_2;
			// Cube() inflates the layout and binds clublogo1, so it must run before the logo is
			// set on the next line.
			Cube();
			clublogo1.setImageDrawable(getResources().getDrawable(R.drawable.croatia_logo));
		} else if (club == CROATIA && selectedKit.equals(AWAY)) {
			// Two resource ids are alternated by the single-background branch of the runnable. The
			// same pattern repeats in every branch below.
			color = new int[2];
			color[0] = R.color.croatia_away_1;
			color[1] = R.color.croatia_away_2;
			// NoCube() binds clublogo; calling it after the array is filled is fine because the
			// runnable only reads color on its first delayed tick.
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.croatia_logo));
		} else if (club == CZECH && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.czech_home_1;
			color[1] = R.color.czech_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.czech_logo));
		} else if (club == CZECH && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.czech_away_1;
			color[1] = R.color.czech_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.czech_logo));
		} else if (club == DENMARK && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.denmark_home_1;
			color[1] = R.color.denmark_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.denmark_logo));
		} else if (club == DENMARK && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.denmark_away_1;
			color[1] = R.color.denmark_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.denmark_logo));
		} else if (club == ENGLAND && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.england_home_1;
			color[1] = R.color.england_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.england_logo));
		} else if (club == ENGLAND && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.england_away_1;
			color[1] = R.color.england_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.england_logo));
		} else if (club == FRANCE && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.france_home_1;
			color[1] = R.color.france_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.france_logo));
		} else if (club == FRANCE && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.france_away_1;
			color[1] = R.color.france_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.france_logo));
		} else if (club == GERMANY && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.germany_home_1;
			color[1] = R.color.germany_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.germany_logo));
		} else if (club == GERMANY && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.germany_away_1;
			color[1] = R.color.germany_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.germany_logo));
		} else if (club == GREECE && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.greece_home_1;
			color[1] = R.color.greece_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.greece_logo));
		} else if (club == GREECE && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.greece_away_1;
			color[1] = R.color.greece_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.greece_logo));
		} else if (club == ITALY && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.italy_home_1;
			color[1] = R.color.italy_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.italy_logo));
		} else if (club == ITALY && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.italy_away_1;
			color[1] = R.color.italy_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.italy_logo));
		} else if (club == NETHERLANDS && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.netherlands_home_1;
			color[1] = R.color.netherlands_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.netherlands_logo));
		} else if (club == NETHERLANDS && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.netherlands_away_1;
			color[1] = R.color.netherlands_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.netherlands_logo));
		} else if (club == POLAND && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.poland_home_1;
			color[1] = R.color.poland_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.poland_logo));
		} else if (club == POLAND && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.poland_away_1;
			color[1] = R.color.poland_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.poland_logo));
		} else if (club == PORTUGAL && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.portugal_home_1;
			color[1] = R.color.portugal_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.portugal_logo));
		} else if (club == PORTUGAL && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.portugal_away_1;
			color[1] = R.color.portugal_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.portugal_logo));
		} else if (club == IRELAND && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.ireland_home_1;
			color[1] = R.color.ireland_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.ireland_logo));
		} else if (club == IRELAND && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.ireland_away_1;
			color[1] = R.color.ireland_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.ireland_logo));
		} else if (club == RUSSIA && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.russia_home_1;
			color[1] = R.color.russia_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.russia_logo));
		} else if (club == RUSSIA && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.russia_away_1;
			color[1] = R.color.russia_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.russia_logo));
		} else if (club == SPAIN && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.spain_home_1;
			color[1] = R.color.spain_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.spain_logo));
		} else if (club == SPAIN && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.spain_away_1;
			color[1] = R.color.spain_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.spain_logo));
		} else if (club == SWEDEN && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.sweden_home_1;
			color[1] = R.color.sweden_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.sweden_logo));
		} else if (club == SWEDEN && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.sweden_away_1;
			color[1] = R.color.sweden_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.sweden_logo));
		} else if (club == UKRAINE && selectedKit.equals(HOME)) {
			color = new int[2];
			color[0] = R.color.ukraine_home_1;
			color[1] = R.color.ukraine_home_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.ukraine_logo));
		} else if (club == UKRAINE && selectedKit.equals(AWAY)) {
			color = new int[2];
			color[0] = R.color.ukraine_away_1;
			color[1] = R.color.ukraine_away_2;
			NoCube();
			clublogo.setImageDrawable(getResources().getDrawable(R.drawable.ukraine_logo));
		}
		// Starts the loop. Until the first tick, 200 ms later, the views show whatever background
		// the layout defines.
		hand.postDelayed(run, COLOR_CHANGE_INTERVAL);
	}

	/**
	 * Inflates the single-background layout and binds its background and logo views for the
	 * runnable and onCreate.
	 */
	public void NoCube() {
		Log.d("NoCube", "is called");
		setContentView(R.layout.background1);
		img = (ImageView) findViewById(R.id.background);
		clublogo = (ImageView) findViewById(R.id.clublogo);
	}

	/**
	 * Inflates the four-tile layout and binds the four tile views and its logo view.
	 */
	public void Cube() {
		Log.d("Cube", "is called");
		setContentView(R.layout.background2);
		img1 = (ImageView) findViewById(R.id.background1);
		img2 = (ImageView) findViewById(R.id.background2);
		img3 = (ImageView) findViewById(R.id.background3);
		img4 = (ImageView) findViewById(R.id.background4);
		clublogo1 = (ImageView) findViewById(R.id.clublogo1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Removes any pending post of run before finishing, so no tick touches the views after
			// Back.
			hand.removeCallbacks(run);
			Log.d("runnable", "is stopped");
			finish();
		}
		// Still passes every key, Back included, to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// However the activity ends, the loop ends with it.
		hand.removeCallbacks(run);
		super.onDestroy();
	}
}
