/*
 * Checks for a network connection, then downloads a standings XML feed on a background task and
 * shows one row per team element, with a map of name, id and image file name for each. onCreate
 * shows a progress dialog, starts the task and at once builds the adapter over the shared
 * teamList, which the task fills in the background. onPostExecute attaches the adapter to the
 * ListView, dismisses the dialog and wires row clicks to open DetailPlayerListView with that
 * team's id and name. The back key asks for confirmation before finishing.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class PlayerListView extends Activity {
	ListView list;
	PlayerLazyAdapter adapter;
	ProgressDialog progressDialog;

	// XML node keys
	static final String KEY_TEAM = "team"; // parent node
	static final String KEY_TEAM_NAME = "name";
	static final String KEY_TEAM_ID = "id";
	static final String KEY_TEAM_IMG = "img";
	/**
	 * Filled by the background task and read by the adapter and the row click handler; each entry
	 * uses the KEY_TEAM_ constants as keys.
	 */
	final ArrayList<HashMap<String, String>> teamList = new ArrayList<HashMap<String, String>>();
	
	private static final String FILE_EXTENSION = ".png";
	
	static final String URL = "http://www.goalserve.com/getfeed/YOUR_API_KEY/standings/euro.xml";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_main);
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ninfo = cm.getActiveNetworkInfo();

		// With no active network neither the task nor the adapter is created, so the list is never
		// populated.
		if (ninfo == null) // No network available
		{
			Toast.makeText(PlayerListView.this, "No Internet Access",
					Toast.LENGTH_LONG).show();
		} else {
			if (ninfo.isConnected()) {
				progressDialog = ProgressDialog
						.show(this, "", "Loading Data...");
				new playerLoadingTask().execute();
				// The adapter wraps the same teamList instance the task fills, so the rows added
				// in the background appear once onPostExecute sets it on the list.
				adapter = new PlayerLazyAdapter(this, teamList, getApplicationContext());
			} else if (ninfo.isConnectedOrConnecting()) {
				Toast.makeText(PlayerListView.this, "network is Connecting",
						Toast.LENGTH_LONG).show();
			}

		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean pressValue = false;
		// Back is consumed and routed to a confirmation dialog instead of closing the activity
		// directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseApp();
			pressValue = true;
		} else {
			pressValue = super.onKeyDown(keyCode, event);
		}
		return pressValue;
	}

	public void CloseApp() {

		new AlertDialog.Builder(PlayerListView.this)
				.setTitle("Are you sure want to quit?")

				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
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
	
public class playerLoadingTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(URL); // getting XML from URL
			Document doc = parser.getDomElement(xml); // getting DOM element

			// Every team element in the document becomes one map, in document order.
			NodeList nl = doc.getElementsByTagName(KEY_TEAM);
			// looping through all team nodes <team>
			for (int i = 0; i < nl.getLength(); i++) {
				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();
				// Attributes are read by position in the node's attribute map, so the values
				// depend on that map's order; index 2 supplies both the name and the image entry.
				map.put(KEY_TEAM_NAME,nl.item(i).getAttributes().item(2).getTextContent());
				map.put(KEY_TEAM_ID , nl.item(i).getAttributes().item(3).getTextContent());
				// The image entry is the name plus the extension, e.g. a name of "Spain" gives
				// "Spain.png".
				map.put(KEY_TEAM_IMG, nl.item(i).getAttributes().item(2).getTextContent() + FILE_EXTENSION);
				
				// adding HashList to ArrayList
				teamList.add(map);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			
			// Runs on the UI thread after doInBackground returns, so the list is only touched here
			// and not from the background thread.
			list = (ListView) findViewById(R.id.list);
			list.setAdapter(adapter);
			if(progressDialog != null) {progressDialog.dismiss();}
			// Click event for single list row
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					 Intent intent = new Intent(getApplicationContext(),
					 DetailPlayerListView.class);
					 Bundle localBundle = new Bundle();
					 // position indexes teamList directly, matching the row order the adapter
					 // shows.
					 localBundle.putString("KEY_TEAM_ID", teamList.get(position).get(KEY_TEAM_ID));
					 localBundle.putString("KEY_TEAM_NAME", teamList.get(position).get(KEY_TEAM_NAME));
					 intent.putExtras(localBundle);
					 startActivity(intent);
				}
			});
			
		}
	}
}
