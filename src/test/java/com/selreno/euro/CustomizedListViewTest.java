/*
 * Robolectric tests of the News tab, index 5, run against the feeds served from stubs/feeds. The
 * list shows each headline with its thumbnail, and a tap starts ShowDetails with the article's
 * path. The article page assembles the headline, picture, body and byline, and without a network
 * the tab shows a toast and loads nothing. Loading runs on real threads, so each step waits
 * through Feeds.await or Feeds.loaded.
 */
package com.selreno.euro;

import static com.selreno.euro.Feeds.loaded;
import static com.selreno.euro.Feeds.row;
import static com.selreno.euro.Feeds.tap;
import static com.selreno.euro.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomizedListViewTest {

	/**
	 * Runs before each test, but Feeds.serve starts the feed server only once per class loader.
	 */
	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	/** Opens the News tab and taps headline position; gives the intent that it starts. */
	static Intent tapHeadline(int position) throws Exception {
		// Builds a fresh activity on each call, so its list loads again.
		CustomizedListView news = Robolectric.buildActivity(CustomizedListView.class, Feeds.tab(5)).setup().get();
		ListView list = loaded((ListView) news.findViewById(R.id.list));
		tap(list, position);
		return shadowOf(news).getNextStartedActivity();
	}

	@Test
	public void showsHeadlinesWithThumbnailsAndOpensOne() throws Exception {
		CustomizedListView news = Robolectric.buildActivity(CustomizedListView.class, Feeds.tab(5)).setup().get();
		ListView list = loaded((ListView) news.findViewById(R.id.list));
		// The served feed holds three articles.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Spain's false nine held by Italy in Gdansk", text(row(list, 0), R.id.title));
		View row = row(list, 1);
		assertEquals("Gomez header gives Germany the edge over Portugal", text(row, R.id.title));
		// the placeholder is 50 wide, the thumbnail served for the row 140
		final ImageView thumbnail = (ImageView) row.findViewById(R.id.list_image);
		// The thumbnail arrives later from ImageLoader, and until then the 50-wide placeholder
		// shows, so a width of 140 proves the served image replaced it.
		Feeds.await(() -> {
			Drawable shown = thumbnail.getDrawable();
			return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 140;
		});

		tap(list, 1);
		Intent article = shadowOf(news).getNextStartedActivity();
		assertEquals(ShowDetails.class.getName(), article.getComponent().getClassName());
		// The extra carries the article's path, not its text.
		assertEquals("football/2012/jun/09/germany-portugal-euro-2012-report", article.getStringExtra("KEY_DESCRIPTION"));
	}

	@Test
	public void withoutNetworkToastsAndLoadsNothing() throws Exception {
		Feeds.assertOfflineToastAndNoLoad(CustomizedListView.class, 5);
	}

	@Test
	public void articleShowsHeadlinePictureBodyAndByline() throws Exception {
		// Builds the article screen from the exact intent that a tap on the first headline starts.
		ShowDetails details = Robolectric.buildActivity(ShowDetails.class, tapHeadline(0)).setup().get();
		final WebView page = (WebView) details.findViewById(R.id.webView1);
		Feeds.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// The apostrophe reaches the page HTML-escaped.
		assertTrue(html, html.contains("<b>Spain&#39;s false nine held by Italy in Gdansk</b>"));
		assertTrue(html, html.contains("<img src=\"http://static.guim.co.uk/sys-images/Football/Pix/2012/6/10/spain-italy.jpg\">"));
		assertTrue(html, html.contains("<p>Antonio Di Natale scored within minutes of coming on"));
		// The byline closes the page after the body, with its ampersand escaped.
		assertTrue(html, html.endsWith("<b>Dominic Fifield &amp; Barry Glendenning</b>"));

		// an article that fails to load shows nothing of the one before
		ShowDetails failed = Robolectric.buildActivity(ShowDetails.class,
				new Intent().putExtra("KEY_DESCRIPTION", "football/missing")).setup().get();
		// The path football/missing has no article, yet the page must still load without any of
		// the earlier article's text.
		final WebView blank = (WebView) failed.findViewById(R.id.webView1);
		Feeds.await(() -> shadowOf(blank).getLastLoadDataWithBaseURL() != null);
		assertFalse(shadowOf(blank).getLastLoadDataWithBaseURL().data.contains("Spain"));
	}
}
