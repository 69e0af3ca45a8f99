/*
 * Robolectric tests of the jersey screen opened from tab 7. Choosing a country sets the jersey's
 * pictures and lettering colour, and the name and number fields are mirrored onto two pairs of
 * text views. Set saves the picture and makes it the wallpaper, share opens a chooser only while
 * online, density qualifiers pick the layout, and back asks before quitting.
 */
package com.evlerix.jersey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selreno.euro.Feeds;
import com.selreno.euro.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JerseyActivityTest {

	private static JerseyActivity open() {
		return Robolectric.buildActivity(JerseyActivity.class, Feeds.tab(7)).setup().get();
	}

	/**
	 * Selects every spinner item whose text equals country, then idles the main looper so the
	 * selection listener runs before the caller asserts. A name with no match changes nothing.
	 */
	private static void choose(JerseyActivity jersey, String country) {
		Spinner spinner = (Spinner) jersey.findViewById(R.id.spinner);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equals(country)) {
				spinner.setSelection(i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static TextView text(JerseyActivity jersey, int id) {
		return (TextView) jersey.findViewById(id);
	}

	@Test
	public void countryNameAndNumberGoOnTheJersey() {
		JerseyActivity jersey = open();
		choose(jersey, "Spain");
		// country is read straight from the activity's field.
		assertEquals("Spain", jersey.country);
		assertNotNull(((ImageView) jersey.findViewById(R.id.pic)).getDrawable());
		assertNotNull(((ImageView) jersey.findViewById(R.id.imageView1)).getDrawable());
		// The name and number each appear twice, and all four views take the country's lettering
		// colour: yellow for Spain and white for Czech.
		int[] lettering = { R.id.j_name, R.id.j_num, R.id.textView2, R.id.textView3 };
		for (int id : lettering) {
			assertEquals(Color.rgb(255, 255, 0), text(jersey, id).getCurrentTextColor());
		}
		choose(jersey, "Czech");
		for (int id : lettering) {
			assertEquals(Color.WHITE, text(jersey, id).getCurrentTextColor());
		}

		((EditText) jersey.findViewById(R.id.edit_name)).setText("TORRES");
		((EditText) jersey.findViewById(R.id.edit_num)).setText("9");
		// Typing alone updates the jersey; no button is pressed.
		assertEquals("TORRES", text(jersey, R.id.j_name).getText().toString());
		assertEquals("TORRES", text(jersey, R.id.textView2).getText().toString());
		assertEquals("9", text(jersey, R.id.j_num).getText().toString());
		assertEquals("9", text(jersey, R.id.textView3).getText().toString());
	}

	@Test
	public void setCapturesTheJerseyAsWallpaper() throws Exception {
		final JerseyActivity jersey = open();
		choose(jersey, "Netherland");
		// The file that the set button is expected to write.
		File saved = new File(Environment.getExternalStorageDirectory(), "eurojersey.jpg");
		jersey.findViewById(R.id.set).performClick();
		// Saving finishes off the main thread, so the test waits for the success dialog before
		// checking the file and the system wallpaper.
		Feeds.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Set Wallpaper Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertTrue(saved.length() > 0);
		assertNotNull(shadowOf(WallpaperManager.getInstance(jersey)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void shareNeedsNetworkThenOpensTheChooser() {
		JerseyActivity jersey = open();
		jersey.findViewById(R.id.shareapps).performClick();
		Intent chooser = shadowOf(jersey).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		// The shared image is that same external-storage file, given by its file URI.
		assertEquals(Uri.parse("file:///sdcard/eurojersey.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// Once offline, the next share click shows a toast instead of starting the chooser.
		Feeds.offline();
		jersey.findViewById(R.id.shareapps).performClick();
		assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void highDensityLoadsTheLargerLayout() {
		JerseyActivity jersey = open();
		float density = jersey.getResources().getDisplayMetrics().density;
		// At hdpi the picture container is 200 dp wide in pixels; for example, density 1.5 gives
		// 300.
		assertEquals(Math.round(200 * density), jersey.findViewById(R.id.Rinear_pic).getLayoutParams().width);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void extraHighDensityLoadsALayoutToo() {
		assertNotNull(open().findViewById(R.id.Rinear_pic));
	}

	@Test
	public void backAsksFirstAndOkFinishes() {
		Feeds.assertBackAsksThenOkFinishes(open());
	}
}
