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
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Shows one team's squad as a list; the team id and name arrive as intent extras and the squad is
 * fetched and parsed off the main thread.
 */
public class DetailPlayerListView extends Activity{
	
	
	// All static variables
    private static final String ASSETS_DIR = "images/";
    private static final String FILE_EXTENSION = ".png";

    static final String KEY_PLAYER = "player";
        
    static final String KEY_PLAYER_NAME = "name";
    static final String KEY_PLAYER_YELLOW = "yellowcards";
    static final String KEY_PLAYER_RED = "redcards";
    static final String KEY_PLAYER_GOAL = "goals";
    static final String KEY_PLAYER_POSITION = "position";
    static final String KEY_PLAYER_APPEAR = "lineups";
    static final String KEY_PLAYER_SUB_APPEAR = "substitute_in";
    
        static final String KEY_TEAM_IMG="img";
    
         // base URL of the team statistics feed; the team id is appended to it

      
         static final String baseURL="http://www.goalserve.com/getfeed/YOUR_API_KEY/soccerstats/team/";
        
         
         /**
          * Set in onCreate for this screen alone, so each screen's task reads its own team's URL.
          */
         String URL = "";
         StringBuilder sbURL;
         
         String team_name;
	    ListView list;
	    DetailPlayerLazyAdapter adapter;
        ImageView country_img;
	    TextView country;

	    
	    ProgressDialog progressDialog;
	    final ArrayList<HashMap<String, String>> playerList = new ArrayList<HashMap<String, String>>();


        /** Called when the activity is first created. */
        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.d_player_main);

			 	country_img = (ImageView)findViewById(R.id.player_countryFlag);
			 	country = (TextView)findViewById(R.id.player_country);
			 	
			 	Bundle bundle = getIntent().getExtras();
				sbURL=new StringBuilder();
				// The team id is appended to the base URL with no separator or encoding, so it
				// must already be a valid path segment.
				sbURL.append(baseURL+bundle.getString("KEY_TEAM_ID"));
				URL = sbURL.toString();
				country.setText(bundle.getString("KEY_TEAM_NAME"));
			
				
				// The flag asset is looked up by the team name exactly as passed, for example
				// "images/Spain.png"; a name with no matching file is only logged.
				String imgFilePath = ASSETS_DIR + bundle.getString("KEY_TEAM_NAME") + FILE_EXTENSION;
				Bitmap thumbnailBitmap = null;
				try {
					
					InputStream in = getResources().getAssets().open(imgFilePath);
					thumbnailBitmap = BitmapFactory.decodeStream(in);
					in.close();
					country_img.setImageBitmap(thumbnailBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
                
                // The dialog stays up until onPostExecute dismisses it.
                progressDialog=ProgressDialog.show(this, "", "Loading Data...");
                
                new detailplayerLoadingTask().execute();
                // The adapter wraps the same list the task fills, so rows added in the background
                // appear once the adapter is attached.
                adapter = new DetailPlayerLazyAdapter(this,playerList,this.getApplicationContext());
                
                
                

        }
        
        // Async task for parsing XML and loading Data in background
        public class detailplayerLoadingTask extends AsyncTask<Void, Void, Void>
        {


        	// Doing in background task
        	protected Void doInBackground(Void... params) {

        		
        		// Creating new instance of XML Parser
        		XMLParser parser = new XMLParser();
        		
        		
        		// Getting XML from URL
        		String xml = parser.getXmlFromUrl(URL);
        		
        		// parsing DOM tree of the XML
        		Document doc = parser.getDomElement(xml);
        		// A feed that failed to load adds no players.
        		if (doc == null) {
        			return null;
        		}
        		
        		// extracting nodes from xml 
        		// Only the first squad element is read; a feed without one adds no players.
        		NodeList squad =  doc.getElementsByTagName("squad");
        		if (squad.getLength() == 0) {
        			return null;
        		}
        		// Logs the raw child count of the squad, whitespace text nodes included.
        		Log.d("squad", String.valueOf(squad.item(0).getChildNodes().getLength()));
        		
        		// Loop around the node list item retrive attrivute values and store it in hash map array
        		for (int i = 0; i < squad.item(0).getChildNodes().getLength()-1; i++) {
                  	
        			// creating new HashMap
                	
        			HashMap<String, String> map = new HashMap<String, String>();
                     
                    // player elements sit at odd indexes, between whitespace text nodes
                	i++;
                	
                    // Every one of these attributes must be present on each player element, since
                    // a missing one makes getNamedItem return null.
                    map.put(KEY_PLAYER_NAME,squad.item(0).getChildNodes().item(i).getAttributes().getNamedItem("name").getTextContent());
                    map.put(KEY_PLAYER_POSITION,squad.item(0).getChildNodes().item(i).getAttributes().getNamedItem("position").getTextContent());
                    map.put(KEY_PLAYER_YELLOW,squad.item(0).getChildNodes().item(i).getAttributes().getNamedItem("yellowcards").getTextContent());
                    map.put(KEY_PLAYER_RED,squad.item(0).getChildNodes().item(i).getAttributes().getNamedItem("redcards").getTextContent());
                    map.put(KEY_PLAYER_GOAL,squad.item(0).getChildNodes().item(i).getAttributes().getNamedItem("goals").getTextContent());
                    map.put(KEY_PLAYER_APPEAR,squad.item(0).getChildNodes().item(i).getAttributes().getNamedItem("lineups").getTextContent());
                    map.put(KEY_PLAYER_SUB_APPEAR,squad.item(0).getChildNodes().item(i).getAttributes().getNamedItem("substitute_in").getTextContent());
                    
                    // adding HashList to ArrayList
                    playerList.add(map); 
                    

                }
               
               
                
				// Nothing is returned; results reach the UI through the shared list.
				return null;
        	}

        	// progress bar showing
        	protected void onPreExecute() {}

        	// method to update Data into layout
        	protected void onProgressUpdate(Void... values){}

        	// after completing background task
        	@Override
        	protected void onPostExecute(Void result) {
        			
        		



        		// Getting adapter by passing xml data ArrayList

        		list=(ListView)findViewById(R.id.list);
                         // The adapter is attached only here, so the list stays empty until
                         // parsing finishes.
                         list.setAdapter(adapter);
                        
        		// Guards the dismiss in case the dialog was never created.
        		if(progressDialog!=null){
        		progressDialog.dismiss();
        		}
        		
        		 
                            

        	}
        }
	}
