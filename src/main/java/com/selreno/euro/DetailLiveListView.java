/*
 * Shows one match's header and its goal and substitution events in time order. onCreate fills the
 * header from the intent extras and loads each team's flag image from assets. It then starts
 * detailLiveLoadingTask and wraps eventList in a DetailLiveLazyAdapter. The task downloads the
 * commentary feed and finds the match whose id attribute equals the extra KEY_MATCH_ID. It turns
 * that match's goal and substitution entries into row maps keyed by the constants below, then
 * sorts them by minute; onPostExecute binds the adapter and dismisses the progress dialog.
 */
package com.selreno.euro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class DetailLiveListView extends Activity {
	// All static variables
	static final String URL = "http://www.goalserve.com/getfeed/YOUR_GOALSERVE_KEY/commentaries/euro.xml";

	/**
	 * Filled only by the background task and shown by the adapter created in onCreate. It is
	 * sorted before onPostExecute binds it.
	 */
	final ArrayList<HashMap<String, String>> eventList = new ArrayList<HashMap<String, String>>();
	private static final String ASSETS_DIR = "images/";
	private static final String FILE_EXTENSION = ".png";
	// declaring variables
	ListView list;
	DetailLiveLazyAdapter adapter;

	/**
	 * Row map keys, also read by DetailLiveLazyAdapter. KEY_CHECK_GOAL holds goal or sub, and
	 * KEY_SCORE_TEAM holds local or visitor.
	 */
	static final String KEY_MINUTE = "minute";
	static final String KEY_L_SCORE_PLAYER = "l_score_player";
	static final String KEY_V_SCORE_PLAYER = "v_score_player";
	static final String KEY_SCORE_TEAM = "score_team";
	/**
	 * Used as the element name searched for in the feed, not as a row key.
	 */
	static final String KEY_MATCH = "match";
	static final String KEY_SCORE_RESULT = "score";
	static final String KEY_L_SUB_PLAYER = "l_player";
	static final String KEY_V_SUB_PLAYER = "v_player";
	static final String KEY_L_SUB_IMG = "l_sub_img";
	static final String KEY_V_SUB_IMG = "v_sub_img";
	static final String KEY_CHECK_GOAL = "check_goal";

	ProgressDialog progressDialog;
	/**
	 * Kept as a field because the background task reads KEY_MATCH_ID from it to pick the match.
	 */
	Bundle bundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_live_main);

		// retrieve data from parent view
		bundle = this.getIntent().getExtras();
		// The caller must pass KEY_MATCH_ID together with the header extras read below. With no
		// extras at all, bundle is null and these calls throw.
		Log.d("team id!!!", bundle.getString("KEY_MATCH_ID"));

		TextView date = (TextView) findViewById(R.id.d_date); // date
		TextView match_time = (TextView) findViewById(R.id.time); // match time
																	// or null
		TextView local_team = (TextView) findViewById(R.id.local_team); // local
																		// team
																		// name
		TextView visitor_team = (TextView) findViewById(R.id.visitor_team); // v
																			// team
																			// name
		TextView local_score = (TextView) findViewById(R.id.l_total_score); // l
																			// score
		TextView visitor_score = (TextView) findViewById(R.id.v_total_score); // v
																				// score
		ImageView l_img = (ImageView) findViewById(R.id.l_image); // image
																	// of local
																	// team
		ImageView v_img = (ImageView) findViewById(R.id.v_image); // image
																	// of visitor
																	// team

		date.setText(bundle.getString("KEY_MATCH"));
		match_time.setText(bundle.getString("KEY_TIME"));
		local_team.setText(bundle.getString("KEY_L_TEAM"));
		visitor_team.setText(bundle.getString("KEY_V_TEAM"));
		local_score.setText(bundle.getString("KEY_L_SCORE"));
		visitor_score.setText(bundle.getString("KEY_V_SCORE"));

		// Flag images are looked up by team name, so a team named Spain needs the asset
		// images/Spain.png. A missing file only prints a stack trace and leaves that image unset.
		String L_imgPath = ASSETS_DIR + bundle.getString("KEY_L_TEAM")
				+ FILE_EXTENSION;
		String V_imgPath = ASSETS_DIR + bundle.getString("KEY_V_TEAM")
				+ FILE_EXTENSION;

		try {
			InputStream in = getResources().getAssets().open(L_imgPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			l_img.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			InputStream in = getResources().getAssets().open(V_imgPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			v_img.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Creating the adapter after execute is in time, since onPostExecute runs later on this
		// main thread.
		progressDialog = ProgressDialog.show(DetailLiveListView.this, "",
				"Loading Data...");
		new detailLiveLoadingTask().execute();
		adapter = new DetailLiveLazyAdapter(this, eventList,
				getApplicationContext());

	}

	public class detailLiveLoadingTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Download and parsing both happen here, off the main thread.
			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(URL);
			Document doc = parser.getDomElement(xml);
			// A feed that failed to load adds no rows.
			if (doc == null) {
				return null;
			}
			NodeList nl = doc.getElementsByTagName(KEY_MATCH);
			// Logs the first match's static_id only when at least one match element exists.
			if (nl.getLength() > 0) {
				Log.d("show", nl.item(0).getAttributes().getNamedItem("static_id")
						.getTextContent());
			}

			// looping through all match nodes <match>
			for (int i = 0; i < nl.getLength(); i++) {
				// Only the match whose id attribute equals KEY_MATCH_ID yields rows. Every node
				// below is reached by a fixed index into getChildNodes, and that list counts text
				// nodes as well as elements.
				if ((nl.item(i).getAttributes().getNamedItem("id")
						.getTextContent()).contentEquals(bundle
						.getString("KEY_MATCH_ID"))) {
					Log.d("show", nl.item(i).getAttributes().getNamedItem("id")
							.getTextContent());
					// element nodes sit at odd indexes, so each loop steps by two
					if (!nl.item(i).getChildNodes().item(1).getAttributes()
							.getNamedItem("goals").getTextContent()
							.contentEquals("0")) {
						// Local goals are read only when child 1's goals attribute is not the text
						// 0. The counter rises by a++ and again by a += 1 inside the first put, so
						// items 1, 3, 5 and so on are read. For a child list of length 5 the bound
						// is 4: a = 1, then a = 3, giving two rows, and a = 4 ends the loop. The
						// second put reuses the already raised a, so minute and name come from the
						// same node.
						for (int a = 0; a < nl.item(i).getChildNodes().item(7)
								.getChildNodes().item(1).getChildNodes()
								.item(1).getChildNodes().getLength() - 1; a++) {
							HashMap<String, String> l_goal_map = new HashMap<String, String>();

							l_goal_map
									.put(KEY_MINUTE,
											nl.item(i).getChildNodes().item(7)
													.getChildNodes().item(1)
													.getChildNodes().item(1)
													.getChildNodes().item(a +=1)
													.getAttributes()
													.getNamedItem("minute")
													.getTextContent());
							l_goal_map
									.put(KEY_L_SCORE_PLAYER,
											nl.item(i).getChildNodes().item(7)
													.getChildNodes().item(1)
													.getChildNodes().item(1)
													.getChildNodes().item(a)
													.getAttributes()
													.getNamedItem("name")
													.getTextContent());
							// These two tags make the adapter put the name on the local side next
							// to the goal icon.
							l_goal_map.put(KEY_CHECK_GOAL, "goal");
							l_goal_map.put(KEY_SCORE_TEAM, "local");
							// adding HashList to ArrayList
							eventList.add(l_goal_map);
						}
					}
					// Same walk for visitor goals: child 3 of the match gates it, and rows come
					// from child 3 of child 7.
					if (!nl.item(i).getChildNodes().item(3).getAttributes()
							.getNamedItem("goals").getTextContent()
							.contentEquals("0")) {
						for (int v = 0; v < nl.item(i).getChildNodes().item(7)
								.getChildNodes().item(3).getChildNodes()
								.item(1).getChildNodes().getLength() - 1; v++) {
							HashMap<String, String> v_goal_map = new HashMap<String, String>();

							v_goal_map
									.put(KEY_MINUTE,
											nl.item(i).getChildNodes().item(7)
													.getChildNodes().item(3)
													.getChildNodes().item(1)
													.getChildNodes()
													.item(v +=1)
													.getAttributes()
													.getNamedItem("minute")
													.getTextContent());
							v_goal_map
									.put(KEY_V_SCORE_PLAYER,
											nl.item(i).getChildNodes().item(7)
													.getChildNodes().item(3)
													.getChildNodes().item(1)
													.getChildNodes().item(v)
													.getAttributes()
													.getNamedItem("name")
													.getTextContent());
							v_goal_map.put(KEY_CHECK_GOAL, "goal");
							v_goal_map.put(KEY_SCORE_TEAM, "visitor");

							// adding HashList to ArrayList
							eventList.add(v_goal_map);
						}
					}
					// Substitutions come from child 15 of the match, with the local side at its
					// child 1 and the visitor side at its child 3. They use the same two-step
					// index walk and run whatever the goal counts are. Each row's player text is
					// the on name, a newline, then the off name.
					for (int a = 0; a < nl.item(i).getChildNodes().item(15)
							.getChildNodes().item(1).getChildNodes()
							.getLength() - 1; a++) {
						HashMap<String, String> l_sub_map = new HashMap<String, String>();

						l_sub_map
								.put(KEY_MINUTE,
										nl.item(i).getChildNodes().item(15)
												.getChildNodes().item(1)
												.getChildNodes().item(a +=1)
												.getAttributes()
												.getNamedItem("minute")
												.getTextContent());
						l_sub_map
								.put(KEY_L_SUB_PLAYER,
										nl.item(i)
												.getChildNodes()
												.item(15)
												.getChildNodes()
												.item(1)
												.getChildNodes()
												.item(a)
												.getAttributes()
												.getNamedItem("on")
												.getTextContent()
												+ "\n"
												+ nl.item(i)
														.getChildNodes()
														.item(15)
														.getChildNodes()
														.item(1)
														.getChildNodes()
														.item(a)
														.getAttributes()
														.getNamedItem("off")
														.getTextContent());
						// Names the asset the adapter loads from images/.
						l_sub_map.put(KEY_L_SUB_IMG, "sub.png");
						l_sub_map.put(KEY_CHECK_GOAL, "sub");

						// adding HashList to ArrayList
						eventList.add(l_sub_map);
					}
					// Visitor substitutions fill KEY_V_SUB_PLAYER and KEY_V_SUB_IMG, so the
					// adapter places them on the visitor side.
					for (int a = 0; a < nl.item(i).getChildNodes().item(15)
							.getChildNodes().item(3).getChildNodes()
							.getLength() - 1; a++) {
						HashMap<String, String> l_sub_map = new HashMap<String, String>();

						l_sub_map
								.put(KEY_MINUTE,
										nl.item(i).getChildNodes().item(15)
												.getChildNodes().item(3)
												.getChildNodes().item(a +=1)
												.getAttributes()
												.getNamedItem("minute")
												.getTextContent());
						l_sub_map
								.put(KEY_V_SUB_PLAYER,
										nl.item(i)
												.getChildNodes()
												.item(15)
												.getChildNodes()
												.item(3)
												.getChildNodes()
												.item(a)
												.getAttributes()
												.getNamedItem("on")
												.getTextContent()
												+ "\n"
												+ nl.item(i)
														.getChildNodes()
														.item(15)
														.getChildNodes()
														.item(3)
														.getChildNodes()
														.item(a)
														.getAttributes()
														.getNamedItem("off")
														.getTextContent());
						l_sub_map.put(KEY_V_SUB_IMG, "sub.png");
						l_sub_map.put(KEY_CHECK_GOAL, "sub");

						// adding HashList to ArrayList
						eventList.add(l_sub_map);
					}
				}
			}

			// Minutes are compared as numbers: the shorter first, then as text; any null minute
			// becomes "null".
			Comparator<HashMap<String, String>> comparator = new Comparator<HashMap<String, String>>() {
				@Override
				public int compare(HashMap<String, String> object1,
						HashMap<String, String> object2) {
					// For minutes 9 and 45 the lengths 1 and 2 differ, so 9 sorts first. For 45
					// and 90 the lengths match, so they compare as text.
					String point1 = String.valueOf(object1.get(KEY_MINUTE));
					String point2 = String.valueOf(object2.get(KEY_MINUTE));
					// Equal minutes return 0, and Collections.sort is stable, so they keep
					// insertion order: local goals, visitor goals, local substitutions, then
					// visitor substitutions.
					return point1.length() == point2.length() ? point1.compareTo(point2) : point1.length() - point2.length();
				}
			};

			// put the events in time order
			Collections.sort(eventList, comparator);
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after the sort, so the adapter sees the finished list.
			list = (ListView) findViewById(R.id.list);

			list.setAdapter(adapter);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
