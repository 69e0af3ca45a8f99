/*
 * Standings screen. When connected, it starts a task that fetches the standings XML through
 * XMLParser, parses it into a DOM and flattens it into standingList: one header map per tournament
 * element, followed by that group's team maps. The adapter is built over the same list right after
 * execute() and is attached, with the dialog dismissed, in onPostExecute. Team fields are read by
 * fixed attribute and child-node positions, so the feed's layout must match those indexes. Back
 * asks for confirmation before finishing.
 */
package com.selreno.euro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class StandingListView extends Activity {
	
    // All static variables
    static final String URL = "http://www.goalserve.com/getfeed/YOUR_GOALSERVE_API_KEY/standings/euro.xml";
    // XML node keys
    static final String KEY_GROUP = "tournament";
    /**
     * These strings are the keys of each row map in standingList and are read by
     * StandingLazyAdapter.
     */
    static final String KEY_TEAM = "team";
    static final String KEY_TEAM_ID = "id";
    static final String KEY_TEAM_NAME = "name";
    static final String KEY_TEAM_IMG = "img";
    static final String KEY_TEAM_GP = "gp";
    static final String KEY_TEAM_W = "w";
    static final String KEY_TEAM_D = "d";
    static final String KEY_TEAM_L = "l";
    static final String KEY_TEAM_GS = "gs";
    static final String KEY_TEAM_GA = "ga";
    static final String KEY_TEAM_GD = "gd";
    static final String KEY_TEAM_P = "p";
    
	private static final String FILE_EXTENSION = ".png";

    
    ProgressDialog progressDialog;
    ListView list;
    StandingLazyAdapter adapter; 
    /**
     * Filled on the background thread and handed to the adapter by reference. The ListView only
     * receives the adapter in onPostExecute, after filling has finished.
     */
    final ArrayList<HashMap<String, String>> standingList = new ArrayList<HashMap<String, String>>();

    

       @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.standing_main);
       

       
       ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
       if (activeNetInfo == null) 
       Toast.makeText(this,"No Internet Access",Toast.LENGTH_LONG).show();
      else if(activeNetInfo.isConnected()){
          // The dialog exists only on this path, which is why onPostExecute checks it for null.
          progressDialog = ProgressDialog.show(StandingListView.this,"","Loading Data...");
          new StandingLoadingTask().execute();
          adapter=new StandingLazyAdapter(StandingListView.this, standingList, getApplicationContext());
      }
        else if(activeNetInfo.isConnectedOrConnecting())
            Toast.makeText(StandingListView.this,"network is Connecting",Toast.LENGTH_LONG).show();
    }

    
    public class StandingLoadingTask  extends AsyncTask<Void, Void, Void>{

    
    @Override
    protected void onPostExecute(Void result) {
    	// The ListView is looked up only after loading, so it is first shown with the complete
    	// list.
    	list=(ListView)findViewById(R.id.list);    
        // Getting adapter by passing xml data ArrayList
    	list.setAdapter(adapter);
    	if (progressDialog != null){
			progressDialog.dismiss();
		}
    };
    
    @Override
    protected void onPreExecute() {
    }
    
    @Override
    protected void onProgressUpdate(Void... values) {
    }
    
    @Override
    protected Void doInBackground(Void... arg0) {
 
        // Creating XMLParser instance
        XMLParser parser = new XMLParser();


        // Getting XML from URL
        String xml = parser.getXmlFromUrl(URL);
 
        // Get root element
        Document doc = parser.getDomElement(xml);
 
        // Getting stored nodes
        NodeList team_nl = doc.getElementsByTagName("team");
        NodeList tournament_nl = doc.getElementsByTagName("tournament");
        
        // Carries the position in the flat list of every team element across tournaments, so each
        // inner loop resumes where the previous group stopped.
        int startIndex=0;
       
        // looping through all <tournament> nodes, each followed by its <team> nodes
        for (int j=0;j<tournament_nl.getLength();j++){
            HashMap<String, String> G_map = new HashMap<String, String>();
       		// The header row stores the tournament's "group" attribute under KEY_GROUP, which the
       		// adapter compares against "Group A" to "Group D".
       		G_map.put(KEY_GROUP, tournament_nl.item(j).getAttributes().getNamedItem("group").getTextContent());
            G_map.put(KEY_TEAM_IMG, "list_selector.xml");
            standingList.add(G_map);

        	for (int i = startIndex; i < team_nl.getLength(); i++) {
        		        		
   
            HashMap<String, String> map = new HashMap<String, String>();
            // adding each child node to HashMap key => value
            
            map.put(KEY_GROUP, "");

            // The name and id come from attribute positions 2 and 3 of the team element, not by
            // attribute name. The name also forms the badge file name, e.g. "Spain" gives
            // "Spain.png".
            map.put(KEY_TEAM_NAME, team_nl.item(i).getAttributes().item(2).getTextContent());
            map.put(KEY_TEAM_ID, team_nl.item(i).getAttributes().item(3).getTextContent());
            map.put(KEY_TEAM_IMG,team_nl.item(i).getAttributes().item(2).getTextContent()+FILE_EXTENSION);

            // getChildNodes counts text nodes as well as elements, so the positions 1 and 7 used
            // here refer to that mixed list.
            map.put(KEY_TEAM_GP, team_nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("gp").getTextContent());
            map.put(KEY_TEAM_W, team_nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("w").getTextContent());
            map.put(KEY_TEAM_D, team_nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("d").getTextContent());
            map.put(KEY_TEAM_L, team_nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("l").getTextContent());
            map.put(KEY_TEAM_GS, team_nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("gs").getTextContent());
            map.put(KEY_TEAM_GA, team_nl.item(i).getChildNodes().item(1).getAttributes().getNamedItem("ga").getTextContent());
            
            map.put(KEY_TEAM_GD, team_nl.item(i).getChildNodes().item(7).getAttributes().getNamedItem("gd").getTextContent());
            map.put(KEY_TEAM_P, team_nl.item(i).getChildNodes().item(7).getAttributes().getNamedItem("p").getTextContent());

            // adding HashList to ArrayList
            standingList.add(map);

            
        // each group ends after four teams
        if(i==3||i==7||i==11||i==15){
        	// Worked through: the first tournament reads teams 0 to 3 and breaks at i==3 with
        	// startIndex 4; the second reads 4 to 7, the third 8 to 11 and the fourth 12 to 15.
        	startIndex=i+1;
        	break;
        }	
           
        	}
        }
    
       // No exception is caught in this method, unlike the schedule loader.
       return null;	

    }

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // Back is consumed and turned into a quit prompt; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
         
          CloseApp();
          result = true;
        } else {
          result = super.onKeyDown(keyCode, event);
        }
        return result;
      }

      public void CloseApp() {

 	    // OK finishes this activity, while Cancel only closes the dialog.
 	    new AlertDialog.Builder(this).setTitle(
 	      "Are you sure want to quit?").setPositiveButton("OK",
 	  	  new DialogInterface.OnClickListener() {

 	         @Override
 	         public void onClick(DialogInterface dialog,int which) {
 	        	 dialog.cancel();
 	        	StandingListView.this.finish();
 	    	
 	         }
 	        }).setNegativeButton("Cancel",
 	         new DialogInterface.OnClickListener() {

 	          @Override
 	          public void onClick(DialogInterface dialog,int which) {
 	          dialog.cancel();
 	         }
 	        }).show();
 	  }
}
