/*
 * Fixture screen. On create it checks connectivity, and only when connected does it show a
 * progress dialog, start a background SAX parse of the fixtures feed with scheduleXMLHandler, and
 * build the adapter over scheduleXMLHandler.matchList. When the task completes, the list view gets
 * the adapter, the dialog is dismissed, and a tap opens DetailScheduleListView with the tapped
 * match's fields. Back is intercepted to ask for confirmation before finishing.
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

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ScheduleListView extends Activity {
	
    // All static variables
    static final String xmlURL = "http://www.goalserve.com/getfeed/YOUR_GOALSERVE_API_KEY/soccerfixtures/eurocups/euro";
    // XML node keys
    static final String KEY_MATCH_ID = "match_id";
    /**
     * These keys index each match map in scheduleXMLHandler.matchList and are read by
     * ScheduleLazyAdapter.
     */
    static final String KEY_STAGE = "stage";
    static final String KEY_DATE = "date";
    static final String KEY_TIME = "time";
    static final String KEY_L_SCORE = "L_score";
    static final String KEY_V_SCORE = "V_score";
    static final String KEY_L_TEAM = "L_team";
    static final String KEY_V_TEAM = "V_team";
    static final String KEY_L_IMG = "L_img";
    static final String KEY_V_IMG = "V_img";

	private static final String FILE_EXTENSION = ".png";

    
    /**
     * Assigned only on the connected path, so it can still be null when onPostExecute checks it.
     */
    ProgressDialog progressDialog;
    
    ListView list;
    ScheduleLazyAdapter adapter; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.schedule_main);
       
       ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
       // Only the isConnected branch starts loading; in the other two branches the screen keeps an
       // empty list with no adapter.
       if (activeNetInfo == null) 
       Toast.makeText(ScheduleListView.this,"No Internet Access",Toast.LENGTH_LONG).show();
       else if(activeNetInfo.isConnected()){
          progressDialog = ProgressDialog.show(ScheduleListView.this,"","Loading Data...");
          new scheduleLoadingTask().execute();
          // Although this runs after execute(), onPostExecute is delivered on the UI thread, which
          // is busy running onCreate. So the adapter is always assigned before the task sets it on
          // the list.
          adapter=new ScheduleLazyAdapter(this, scheduleXMLHandler.matchList, getApplicationContext());

        }
        else if(activeNetInfo.isConnectedOrConnecting())
            Toast.makeText(ScheduleListView.this,"network is Connecting",Toast.LENGTH_LONG).show();
    }
    
    public class scheduleLoadingTask  extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			// The ListView is looked up and wired only after loading, so the click listener below
			// never runs before the data is there.
			list=(ListView)findViewById(R.id.list);
	        list.setAdapter(adapter);
	        if (progressDialog != null){
				progressDialog.dismiss();
			}
	    	
	        
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	 Intent in = new Intent(getApplicationContext(), DetailScheduleListView.class);
	            	 Bundle bundle = new Bundle();
	            	 // For a row with an empty match id nothing is copied, and
	            	 // DetailScheduleListView still starts, with an empty bundle.
	            	 if(!scheduleXMLHandler.matchList.get(position).get(KEY_MATCH_ID).contentEquals("")){
	            		

	                 // Passing match values to new activity
	            	 bundle.putString("KEY_MATCH_ID", scheduleXMLHandler.matchList.get(position).get(KEY_MATCH_ID));
	            	// The bundle keys are the literal strings "KEY_DATE" and so on, not the
	            	// constants' values, so the receiving activity must use these literals.
	            	bundle.putString("KEY_DATE", scheduleXMLHandler.matchList.get(position).get(KEY_DATE));
	            	bundle.putString("KEY_TIME", scheduleXMLHandler.matchList.get(position).get(KEY_TIME));
	            	bundle.putString("KEY_L_TEAM", scheduleXMLHandler.matchList.get(position).get(KEY_L_TEAM));
	            	bundle.putString("KEY_V_TEAM", scheduleXMLHandler.matchList.get(position).get(KEY_V_TEAM));
	            	bundle.putString("KEY_L_SCORE", scheduleXMLHandler.matchList.get(position).get(KEY_L_SCORE));
	            	bundle.putString("KEY_V_SCORE", scheduleXMLHandler.matchList.get(position).get(KEY_V_SCORE));
	            	 }
	                 in.putExtras(bundle);
	                 startActivity(in);
	             }
	        });
			};

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the UI thread. Every failure is only printed and null is still returned, so
			// onPostExecute always attaches the adapter and dismisses the dialog.
			try {SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();

				URL sourceUrl = new URL(xmlURL);
				
				scheduleXMLHandler scheduleXmlHandler = new scheduleXMLHandler();
				xr.setContentHandler(scheduleXmlHandler);
				InputStream stream = sourceUrl.openStream();
				try {
					InputSource is = new InputSource(stream);
					xr.parse(is);
				} finally {
					// The stream is closed in finally, so it is released even when parse throws a
					// SAXException.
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

 	    // OK finishes this activity, while Cancel only closes the dialog and leaves the screen
 	    // open.
 	    new AlertDialog.Builder(this).setTitle(
 	      "Are you sure want to quit?").setPositiveButton("OK",
 	  	  new DialogInterface.OnClickListener() {

 	         @Override
 	         public void onClick(DialogInterface dialog,int which) {
 	        	 dialog.cancel();
 	        	ScheduleListView.this.finish();
 	    	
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
