/*
 * Shows a news list and a match schedule list on one screen, each loaded from a remote XML feed.
 * When a network is connected, onCreate shows one progress dialog per feed and starts two
 * background tasks. RssLoadingTask parses the news feed and copies headline, thumbnail and link
 * into newsList. scheduleLoadingTask runs scheduleXMLHandler, which fills its static matchList.
 * Each task's onPostExecute attaches the adapter built in onCreate to its ListView and dismisses
 * its own dialog; row clicks open detail screens with values read from those same lists, and the
 * back key asks before finishing.
 */
package com.selreno.euro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HomeListView extends Activity {
	
	
	/**
	 * Keys of the per-row maps. The schedule click handler reads rows of
	 * scheduleXMLHandler.matchList by KEY_MATCH_ID, KEY_DATE and the team and score keys, so those
	 * rows must use the same strings or get returns null.
	 */
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_HEADLINE = "headline";
	static final String KEY_THUMB_URL = "enclosure";
	static final String KEY_DESCRIPTION = "description";
	static final String KEY_TITLE = "title";
	static final String KEY_NEWSURL = "newsurl";
	static final String KEY_IMAGE = "newsimage";
	static final String KEY_STAGE = "stage";
	static final String KEY_DATE = "date";
	static final String KEY_MATCH_ID = "match_id";
	static final String KEY_TIME = "time";
	static final String KEY_L_SCORE = "L_score";
	static final String KEY_V_SCORE = "V_score";
	static final String KEY_L_TEAM = "L_team";
	static final String KEY_V_TEAM = "V_team";
	static final String KEY_L_IMG = "L_img";
	static final String KEY_V_IMG = "V_img";
	/**
	 * News feed read by RssLoadingTask; the query asks for the newest items, twenty per page.
	 */
	static final String newsurladdress = "http://content.guardianapis.com/football/euro2012?format=xml&show-fields=trail-text%2Cheadline%2Cthumbnail&page=1&page-size=20&order-by=newest&api-key=YOUR_API_KEY";
	
	/**
	 * Both adapters are created in onCreate but only attached to their lists in the matching
	 * task's onPostExecute, so a list shows nothing until its feed finishes.
	 */
	LazyAdapter adapter;
	ScheduleLazyAdapter adapter2;
	ProgressDialog progressDialog;
	ProgressDialog progressDialog2;
	
	ListView list;
	ListView list2;
	
	private static final String FILE_EXTENSION = ".png";

	/**
	 * Filled on the background thread by RssLoadingTask and shared by reference with LazyAdapter
	 * and the news click listener; being final, the reference those three hold never changes.
	 */
	final ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	HeadlineList newslist = null;
	final ArrayList<HashMap<String, String>> newsList2 = new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the headlines in feed order; RssLoadingTask sizes it to the headline count before its
	 * loop fills it.
	 */
	String[] newsheadline;
	
	
	static final String xmlURL = "http://www.goalserve.com/getfeed/YOUR_FEED_KEY/soccerfixtures/eurocups/euro";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main);
		
		list2 = (ListView) findViewById(R.id.list2);
		list = (ListView) findViewById(R.id.list);
		
		
		// A null NetworkInfo means no active network and brings up the settings alert. A connected
		// network starts both loads. A network that is only connecting shows a toast and starts
		// nothing, so both lists stay without adapters.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			createInternetDisabledAlert();
		}

		else if (activeNetInfo.isConnected()) {
			Toast.makeText(this, "network is Connected", Toast.LENGTH_LONG).show();
			
			// Each load gets its own dialog, dismissed only by its own task's onPostExecute; the
			// second dialog is shown over the first.
			progressDialog = ProgressDialog.show(HomeListView.this, "","Loading Data...");
			new RssLoadingTask().execute();
			adapter = new LazyAdapter(HomeListView.this, newsList);
			
			progressDialog2 = ProgressDialog.show(HomeListView.this, "","Loading Data...");
			new scheduleLoadingTask().execute();
			// Takes scheduleXMLHandler.matchList, a static list the handler fills during parsing,
			// so this adapter sees the rows the schedule task adds later.
			adapter2 = new ScheduleLazyAdapter(HomeListView.this, scheduleXMLHandler.matchList,getApplicationContext());
		}else if(activeNetInfo.isConnectedOrConnecting()){
			Toast.makeText(this, "network is Connecting", Toast.LENGTH_LONG).show();
		}//if
		
		// Click event for single list row
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				// A row whose match id is an empty string still opens the detail screen, but with
				// an empty bundle.
				Intent intent = new Intent(getApplicationContext(),	DetailScheduleListView.class);
				Bundle bundle = new Bundle();
				
				if (!scheduleXMLHandler.matchList.get(position).get(KEY_MATCH_ID).contentEquals("")) {
					bundle.putString("KEY_MATCH_ID",scheduleXMLHandler.matchList.get(position).get(KEY_MATCH_ID));
					bundle.putString("KEY_DATE",scheduleXMLHandler.matchList.get(position).get(KEY_DATE));
					bundle.putString("KEY_TIME",scheduleXMLHandler.matchList.get(position).get(KEY_TIME));
					bundle.putString("KEY_L_TEAM",scheduleXMLHandler.matchList.get(position).get(KEY_L_TEAM));
					bundle.putString("KEY_V_TEAM",scheduleXMLHandler.matchList.get(position).get(KEY_V_TEAM));
					bundle.putString("KEY_L_SCORE",scheduleXMLHandler.matchList.get(position).get(KEY_L_SCORE));
					bundle.putString("KEY_V_SCORE",scheduleXMLHandler.matchList.get(position).get(KEY_V_SCORE));
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Click event for single list row
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						
						Intent intent = new Intent(getApplicationContext(),	ShowDetails.class);
						Bundle bundle = new Bundle();
						// The article link from KEY_NEWSURL travels under the extra name
						// KEY_DESCRIPTION, so the receiving screen must read that name; position
						// indexes newsList directly, matching the adapter's row order.
						bundle.putString("KEY_DESCRIPTION",newsList.get(position).get(KEY_NEWSURL));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
	}
	
	public class scheduleLoadingTask extends AsyncTask<Void, Void, Void> {

		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Any parse or network exception is only printed; onPostExecute still runs and
			// attaches adapter2 over whatever rows the handler had added before the failure.
			try {
				/*
				 * We are doing this so that we can grab the XML from the URL
				 * and create this an input stream that the sax parser can read
				 * from
				 */
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// do not resolve external entities from the remote feed
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				URL sourceUrl = new URL(xmlURL);				
				scheduleXMLHandler scheduleXmlHandler = new scheduleXMLHandler();
				xr.setContentHandler(scheduleXmlHandler);
				InputStream stream = sourceUrl.openStream();
				try {
					xr.parse(new InputSource(stream));
				} finally {
					// Closing in finally releases the stream even when parse throws; the exception
					// still reaches the outer catch.
					stream.close();
				}
				
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {

			list2 = (ListView) findViewById(R.id.list2);

			list2.setAdapter(adapter2);

			if (progressDialog2 != null) {
				progressDialog2.dismiss();
				}
		}//postexecute

	} // asynch task
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back is consumed by returning true and only opens the quit dialog; every other key gets
	    // the default handling.
	    boolean result = true;
	    switch(keyCode)
	    {
	        
	        case KeyEvent.KEYCODE_BACK: 
	            CloseApp();
	            break;
	            
	        default: 
	            result = super.onKeyDown(keyCode, event);
	            break;
	    }
	    
	    return result;
	}

	public void CloseApp(){
		new AlertDialog.Builder(this).setTitle("Are you sure want to quit?")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// Only OK finishes the activity; Cancel just closes the dialog and leaves the
				// screen as it was.
				HomeListView.this.finish();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}
	
	/**
	 * Shown when there is no active network. It cannot be cancelled, so the user must pick a
	 * button: Enable opens the Wi-Fi settings screen, and No closes the dialog with both lists
	 * left empty.
	 */
	private void createInternetDisabledAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"This Application Require Internet Access. Please Enable Your Wifi Setting.")
				.setCancelable(false)
				.setPositiveButton("Enable internet",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
								startActivity(i);
							}
						});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public class RssLoadingTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				/*
				 * We are doing this so that we can grab the XML from the URL
				 * and create this an input stream that the sax parser can read
				 * from
				 */
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// do not resolve external entities from the remote feed
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				URL sourceUrl = new URL(newsurladdress);				
				HeadlineXMLHandler newsxmlhandler = new HeadlineXMLHandler();
				xr.setContentHandler(newsxmlhandler);
				InputStream stream = sourceUrl.openStream();
				try {
					xr.parse(new InputSource(stream));
				} finally {
					stream.close();
				}
				// Reads the parse result from the handler's static field. Its headline, image and
				// URL lists are read in parallel by index i, so each needs at least as many
				// entries as the headline list; with twenty headlines, indices 0 to 19 are read
				// from all three.
				newslist = HeadlineXMLHandler.newslist;
				newsheadline = new String[newslist.getNewsHeadline().size()];
				Log.d("head2","" + newslist.getNewsHeadline().size());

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
				System.out.println("News XML Pasing Excpetion = " + e);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			/** Set the adapter for the ListView **/
			list.setAdapter(adapter);
			/** Stop the ListView Dialog **/
			if (progressDialog != null) {
				progressDialog.dismiss();
				}
		}//postexecute

	} // asynch task
}
