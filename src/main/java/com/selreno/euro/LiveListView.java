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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class LiveListView extends Activity {
	private ProgressDialog progressDialog;
	final ArrayList<HashMap<String, String>> matchList = new ArrayList<HashMap<String, String>>();
	// the rows of the last load that got through, put into matchList on the UI thread
	ArrayList<HashMap<String, String>> loaded = new ArrayList<HashMap<String, String>>();
	LiveLazyAdapter adapter;
	static final String URL = "http://www.goalserve.com/getfeed/YOUR_FEED_KEY/commentaries/euro.xml";
	static final String KEY_STAGE = "stage"; // parent node
	static final String KEY_MATCH = "match";
	static final String KEY_MATCH_STATUS = "match_status";
	static final String KEY_MATCH_ID = "match_id";
	static final String KEY_TIME = "time";
	static final String KEY_L_SCORE = "L_score";
	static final String KEY_V_SCORE = "V_score";
	static final String KEY_L_TEAM = "L_team";
	static final String KEY_V_TEAM = "V_team";
	static final String KEY_L_IMG = "L_img";
	static final String KEY_V_IMG = "V_img";
	private static final String FILE_EXTENSION = ".png";
	ListView list;
	Boolean checkflag = false;
	Button refresh;
	
	
	/**
	 * Runs on the background thread; builds the rows of the live feed in a new list, which always
	 * ends with one placeholder entry, and leaves it in loaded.
	 */
	public void getdata() {
		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(URL); // getting XML from URL
		Document doc = parser.getDomElement(xml); // getting DOM element
	 	
		// Attributes are read with no null checks, so a match missing formatted_date, id, status
		// or time throws and stops the load.
		NodeList nl = doc.getElementsByTagName(KEY_MATCH);
		NodeList tournament_nl = doc.getElementsByTagName("tournament");
		//content list
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// Only the first tournament element is checked; when it has no children the list holds
		// just the placeholder.
		if(tournament_nl.item(0).hasChildNodes()){
		// looping through all elements
		for (int i = 0; i < nl.getLength(); i++) {
			
			// creating new HashMap
			HashMap<String, String> map = new HashMap<String, String>();
		
			// adding each child node to HashMap key => value
			map.put(KEY_MATCH,nl.item(i).getAttributes().getNamedItem(
					"formatted_date").getTextContent());
			map.put(KEY_MATCH_ID, nl.item(i).getAttributes().getNamedItem(
					"id").getTextContent());
			
			map.put(KEY_MATCH_STATUS,nl.item(i).getAttributes().getNamedItem("status").getTextContent());
			map.put(KEY_TIME, nl.item(i).getAttributes().getNamedItem("time").getTextContent());
			
			// Child index 1 is taken as the local team and 3 as the visitor, on the assumption
			// that whitespace text nodes sit at 0, 2 and 4.
			map.put(KEY_L_SCORE,nl.item(i)
					.getChildNodes().item(1).getAttributes().getNamedItem("goals").getTextContent());
			map.put(KEY_V_SCORE,nl.item(i)
					.getChildNodes().item(3).getAttributes().getNamedItem("goals").getTextContent());
			map.put(KEY_L_TEAM, nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("name").getTextContent());
			map.put(KEY_V_TEAM, nl.item(i).getChildNodes().item(3).getAttributes().getNamedItem("name").getTextContent());
			map.put(KEY_L_IMG, nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("name").getTextContent()+FILE_EXTENSION);
			map.put(KEY_V_IMG, nl.item(i).getChildNodes().item(3).getAttributes().getNamedItem("name").getTextContent()+FILE_EXTENSION);
			
			// adding HashList to ArrayList
			rows.add(map);
			
		}//for
		}//ifchild Nodes
			// closing entry shown after the live matches
			HashMap<String, String> closing_map = new HashMap<String, String>();
			// The adapter hides this row's match fields, and a tap on it does nothing because its
			// match id is empty.
			closing_map.put(KEY_MATCH, "No Live Score Result Available");
			closing_map.put(KEY_MATCH_ID, "");
			rows.add(closing_map);
			loaded = rows;
		
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_main);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			Toast.makeText(this, "No Internet Access",
					Toast.LENGTH_LONG).show();
		}
		else if (activeNetInfo.isConnected()) {
			refresh = (Button) findViewById(R.id.refresh);
			loadLiveScores();
		}
		else if(activeNetInfo.isConnectedOrConnecting()){
			Toast.makeText(this, "network is Connecting", Toast.LENGTH_LONG)
					.show();
		}
		
		

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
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
				LiveListView.this.finish();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}
	
	/**
	 * Called at start and on every refresh; the task's rows replace those of matchList on the UI
	 * thread, and a new adapter is built over it each time.
	 */
	public void loadLiveScores(){
		progressDialog = ProgressDialog.show(LiveListView.this, "","Loading Data...");
		progressDialog.setCancelable(true);
		new LiveLoadingTask().execute();
		adapter = new LiveLazyAdapter(LiveListView.this, matchList,getApplicationContext());
	}
	
	public class LiveLoadingTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A feed that failed to load, or lacks a tournament or a match attribute, stops the
			// load; the rows of the last load stay.
			try {
				getdata();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) { 
			/** Set the adapter for the ListView **/
			matchList.clear();
			matchList.addAll(loaded);

			list = (ListView) findViewById(R.id.list);

			list.setAdapter(adapter);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			checkflag = true;

			// The listener is set again after each load; it replaces the earlier one instead of
			// adding to it.
			refresh.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					loadLiveScores();
				}
			});

			// Click event for single list row
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Taps on the placeholder row and on matches that have not started are
					// ignored; only other matches open the detail screen.
					if (matchList.get(position).get(KEY_MATCH_ID).contentEquals("")) {
					}
					
					else if(matchList.get(position).get(KEY_MATCH).contentEquals("No Live Score Result Available")){
					}
					
					else if(matchList.get(position).get(KEY_MATCH_STATUS).contentEquals("Not Started")){
					}
					
					else{
					Intent intent = new Intent(getApplicationContext(),DetailLiveListView.class);
					Bundle bundle = new Bundle();
					bundle.putString("KEY_MATCH_ID",
							matchList.get(position).get(KEY_MATCH_ID));
					bundle.putString("KEY_MATCH",
							matchList.get(position).get(KEY_MATCH));
					bundle.putString("KEY_TIME",
							matchList.get(position).get(KEY_TIME));
					bundle.putString("KEY_L_TEAM",
							matchList.get(position).get(KEY_L_TEAM));
					bundle.putString("KEY_V_TEAM",
							matchList.get(position).get(KEY_V_TEAM));
					
					bundle.putString("KEY_L_SCORE",
							matchList.get(position).get(KEY_L_SCORE));
					bundle.putString("KEY_V_SCORE",
							matchList.get(position).get(KEY_V_SCORE));
					intent.putExtras(bundle);
					startActivity(intent);
					}
				}
			});

			
			
		}// postexecute

	} // asynch task
	
}
