package com.selreno.euro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.FeedServer;

/** What the tests share: the feed stand-in, the tabs' intents, the network switch and waiting. */
public class Feeds {

	/**
	 * Static, so it lasts as long as the class loader; the server starts at most once per loader.
	 */
	private static boolean serving;

	/** Serves stubs/feeds through the feed stand-in, once per class loader. */
	public static void serve() throws IOException {
		if (!serving) {
			// Stub files are read relative to the working directory.
			FeedServer.start(new File("stubs/feeds"));
			serving = true;
		}
	}

	/** The intent of tab index, as TabEuro sets it up. */
	public static Intent tab(int index) {
		// A real TabEuro is built, so the intent is exactly the one its tab would start.
		TabEuro main = Robolectric.setupActivity(TabEuro.class);
		main.getTabHost().setCurrentTab(index);
		return shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
	}

	/**
	 * Starts the activity of tab index with no network: it toasts and loads nothing, even when a
	 * started load would have had time to finish.
	 */
	public static void assertOfflineToastAndNoLoad(Class<? extends Activity> screen, int index) throws Exception {
		// Must run before the activity is built, since the toast is already shown once setup
		// returns.
		offline();
		Activity activity = Robolectric.buildActivity(screen, tab(index)).setup().get();
		assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
		// The pause and idle give any load that did start time to set its adapter, so null means
		// none ran.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
	}

	/** Back asks before quitting; only OK finishes the activity. */
	public static void assertBackAsksThenOkFinishes(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to quit?", shadowOf(quit).getTitle().toString());
		assertFalse(activity.isFinishing());
		// Only the positive button is pressed; finishing is checked after the looper has idled.
		quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** AsyncTask runs on real threads: idles the main looper until done holds. */
	public static void await(Callable<Boolean> done) throws Exception {
		// At most 1000 rounds with a 10 ms sleep each, about 10 s, before failing.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** Waits until list has an adapter, as onPostExecute sets it. */
	public static ListView loaded(final ListView list) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		return list;
	}

	public static View row(ListView list, int position) {
		// A fresh row with no recycled view, so nothing carries over from another row.
		return list.getAdapter().getView(position, null, list);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static void tap(ListView list, int position) {
		// The position is also passed as the id, as the adapters' getItemId returns it.
		list.performItemClick(row(list, position), position, position);
	}
}
