/*
 * Shows a list of news headlines read from a remote XML feed, and opens a detail screen for a
 * tapped row. onCreate checks the active network first. Only when it is connected does it show a
 * progress dialog, start RssLoadingTask and wrap newsList in a LazyAdapter. The task parses the
 * feed off the main thread into NewsXMLHandler's static result and copies each entry into a map in
 * newsList. Then, on the main thread, it binds the adapter, dismisses the dialog and installs the
 * row click handler; Back asks for confirmation before finishing.
 */
package com.selreno.euro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CustomizedListView extends Activity {

	/**
	 * Row data shared by three parts: the background task fills it, the adapter shows it, and the
	 * click handler looks a row up by list position. Each map holds KEY_TITLE, KEY_THUMB_URL and
	 * KEY_NEWSURL.
	 */
	final ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();

	// declaring variables
	ListView list;
	LazyAdapter adapter;
	/**
	 * Row map keys; of these, only KEY_TITLE, KEY_THUMB_URL and KEY_NEWSURL are written in this
	 * class.
	 */
	static final String KEY_ITEM = "item";
	static final String KEY_TITLE = "title";
	static final String KEY_THUMB_URL = "enclosure";
	static final String KEY_HEADLINE = "headline";
	static final String KEY_NEWSURL = "newsurl";
	static final String KEY_DESCRIPTION = "description";
	static final String KEY_IMAGE = "newsimage";
	String[] newsheadline;

	NewsList newslist = null;
	ProgressDialog progressDialog;
	static final String newsurladdress = "http://content.guardianapis.com/football/euro2012?format=xml&show-fields=trail-text%2Cheadline%2Cthumbnail&page=1&page-size=20&order-by=newest&api-key=YOUR_API_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_main);

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();

		// With no active network at all, only a toast is shown, no task starts and the list never
		// gets an adapter.
		if (networkInfo == null) {
			Toast.makeText(this, "No Internet Access",
					Toast.LENGTH_LONG).show();
		} else if (networkInfo.isConnected()) {

			progressDialog = ProgressDialog.show(CustomizedListView.this, "",
					"Loading Data...");
			new RssLoadingTask().execute();
			// Creating the adapter after execute is still in time, because onPostExecute runs
			// later on this same main thread, after onCreate has returned.
			adapter = new LazyAdapter(this, newsList);

		} else if (networkInfo.isConnectedOrConnecting()) {
			Toast.makeText(this, "network is Connecting",
					Toast.LENGTH_LONG).show();
		}

	}

	public class RssLoadingTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				URL sourceUrl = new URL(newsurladdress);
				NewsXMLHandler newsxmlhandler = new NewsXMLHandler();
				xr.setContentHandler(newsxmlhandler);
				InputStream stream = sourceUrl.openStream();
				try {
					InputSource inSource = new InputSource(stream);
					xr.parse(inSource);
				} finally {
					stream.close();
				}
				// The handler leaves its result in a static field, so it is read only once parse
				// has returned.
				newslist = NewsXMLHandler.newslist;
				newsheadline = new String[newslist.getNewsHeadline().size()];
				Log.d("head2",
						String.valueOf(newslist.getNewsHeadline().size()));
				// The headline, image and URL lists are read at the same index, so the image and
				// URL lists must be at least as long as the headline list. A shorter one throws;
				// the catch below prints it, and only the rows added before that point stay.
				for (int i = 0; i < newslist.getNewsHeadline().size(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();

					// adding each child node to HashMap key => value
					map.put(KEY_TITLE, newslist.getNewsHeadline().get(i));
					newsheadline[i] = newslist.getNewsHeadline().get(i);
					map.put(KEY_THUMB_URL, newslist.getWebImage().get(i));
					map.put(KEY_NEWSURL, newslist.getWebURL().get(i));

					// adding HashList to ArrayList
					newsList.add(map);

				}
			} catch (Exception e) {
				// Any failure, network or parsing, is only printed. newsList then stays empty or
				// partly filled, and onPostExecute still runs.
				System.out.println("News XML Pasing Excpetion = " + e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread once parsing ends, so views and the dialog can be touched
			// here.
			list = (ListView) findViewById(R.id.list);

			list.setAdapter(adapter);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Click event for single list row
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes newsList directly, so the adapter must show rows in
					// newsList order. The URL travels under the extra name KEY_DESCRIPTION.
					Intent web = new Intent(getApplicationContext(),
							ShowDetails.class);

					Bundle bundle = new Bundle();
					// pass the news URL of the clicked row
					bundle.putString("KEY_DESCRIPTION",
							(newsList.get(position).get(KEY_NEWSURL)));
					web.putExtras(bundle);
					startActivity(web);

				}
			});
		}
		

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// Back is consumed here and asks for confirmation instead of leaving at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			CloseApp();
		} else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

	public void CloseApp() {
		// OK cancels the dialog and finishes this activity; Cancel only dismisses the dialog and
		// leaves the screen as it was.
		new AlertDialog.Builder(this)
				.setTitle("Are you sure want to quit?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).show();
	}
}
