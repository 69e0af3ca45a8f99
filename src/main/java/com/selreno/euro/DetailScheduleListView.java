/*
 * Shows one match's detail screen: a header filled from the launching intent's extras, and a list
 * of match events loaded in the background. onCreate fills the date, time, team names, scores and
 * both flags, shows a progress dialog, starts detailscheduleLoadingTask and builds a
 * DetailScheduleLazyAdapter over d_scheduleXMLHandler.eventList. The task parses the fixtures feed
 * with SAX through a d_scheduleXMLHandler. Its onPostExecute runs on the UI thread, attaches the
 * adapter to the list and dismisses the dialog.
 */
package com.selreno.euro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

public class DetailScheduleListView extends Activity {
	
	
	 // All static variables
    private static final String ASSETS_DIR = "images/";
    private static final String FILE_EXTENSION = ".png";

    /**
     * These keys are shared with DetailScheduleLazyAdapter, which reads the minute, score and
     * score_team values of each event map through them.
     */
    static final String KEY_MINUTE = "minute";
    static final String KEY_SCORE_RESULT = "score";
        
    static final String KEY_CHECK_GOAL = "check_goal";
    static final String KEY_SCORE_TEAM = "score_team";
    static final String KEY_MATCH = "match";
    static final String KEY_L_SUB_PLAYER = "l_player";
    static final String KEY_L_SCORE_PLAYER = "l_score_player";
    static final String KEY_S_SUB_PLAYER = "s_player";
    static final String KEY_V_SCORE_PLAYER = "v_score_player";
    static final String KEY_L_SUB_IMG = "l_sub_img";
    static final String KEY_S_SUB_IMG = "s_sub_img";
    
        
    
    
    

	 /**
	  * This field is static and not final, so it is shared by every instance of the screen and
	  * holds the id from whichever screen's onCreate ran last.
	  */
	 static String KEY_MATCH_ID = "match_id";
    
         // URL of the fixtures feed
         static final String xmlURL="http://www.goalserve.com/getfeed/YOUR_API_KEY/soccerfixtures/eurocups/euro";
        
	    ListView list;
	    DetailScheduleLazyAdapter adapter;
        
	     
	    ProgressDialog progressDialog;
	    final ArrayList<HashMap<String, String>> eventList = new ArrayList<HashMap<String, String>>();
	    Bundle bundle;
        /** Called when the activity is first created. */
        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.d_schedule_main);
		

         
            
         // getting intent extras
			 bundle = getIntent().getExtras();
			
			 
			 // The id is stored before the task is started, so it already holds this match's id
			 // when parsing begins.
			 KEY_MATCH_ID = bundle.getString("KEY_MATCH_ID");
	
			 TextView date = (TextView)findViewById(R.id.d_date);
			 TextView match_time = (TextView)findViewById(R.id.time);
			 TextView local_team = (TextView)findViewById(R.id.local_team);
			 TextView visitor_team = (TextView)findViewById(R.id.visitor_team);
			 TextView local_score = (TextView)findViewById(R.id.l_total_score);
			 TextView visitor_score = (TextView)findViewById(R.id.v_total_score);
			 
			 ImageView l_img = (ImageView)findViewById(R.id.l_image);
			 ImageView v_img = (ImageView)findViewById(R.id.v_image);
			
			 date.setText(bundle.getString("KEY_DATE"));
			 match_time.setText(bundle.getString("KEY_TIME"));
			 local_team.setText(bundle.getString("KEY_L_TEAM"));
			 visitor_team.setText(bundle.getString("KEY_V_TEAM"));
			 local_score.setText(bundle.getString("KEY_L_SCORE"));
			 visitor_score.setText(bundle.getString("KEY_V_SCORE"));
			 
			 // A flag's asset path is built from the team name; for example, the team "Spain"
			 // gives "images/Spain.png", and a missing extra gives "images/null.png".
			 String L_imgPath = ASSETS_DIR + bundle.getString("KEY_L_TEAM") + FILE_EXTENSION;
			 String V_imgPath = ASSETS_DIR + bundle.getString("KEY_V_TEAM") + FILE_EXTENSION;

			 Bitmap imageBitmap = null;
				// A missing or unreadable flag asset only prints a stack trace. The ImageView is
				// left without a bitmap and the screen goes on loading.
				try {
					
					InputStream in = getResources().getAssets().open(L_imgPath);
					imageBitmap = BitmapFactory.decodeStream(in);
					in.close();
					l_img.setImageBitmap(imageBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			        Bitmap imageBitmap1 = null;
					try {
						
						InputStream in = getResources().getAssets().open(V_imgPath);
						imageBitmap1 = BitmapFactory.decodeStream(in);
						in.close();
						v_img.setImageBitmap(imageBitmap1);
					} catch (IOException e) {
						e.printStackTrace();
					}
        
			      // The dialog is shown before the task starts and is dismissed only in
			      // onPostExecute.
			      progressDialog=ProgressDialog.show(this, "", "Loading Data...");
			      
				 new detailscheduleLoadingTask().execute();
				 // The adapter is created after execute(), but onPostExecute is posted to the main
				 // thread and can't run until onCreate returns, so the adapter is always set
				 // before it is attached.
				 adapter = new DetailScheduleLazyAdapter(this,d_scheduleXMLHandler.eventList,this.getApplicationContext());
	    

		       
			

		}
        
        
        // Async task for parsing XML and loading Data in background
        public class detailscheduleLoadingTask extends AsyncTask<Void, Void, Void>
        {


        	
				// Doing in background task
        	protected Void doInBackground(Void... params) {

        		
        		   try {


                       /**
                       * Create a new instance of the SAX parser
                       **/
                       SAXParserFactory saxPF = SAXParserFactory.newInstance();
                       // Both external-entity features are switched off before the downloaded
                       // document is parsed. A reader that doesn't support them throws a
                       // SAXException, which is ignored, and parsing goes ahead with the reader's
                       // defaults.
                       SAXParser saxP = saxPF.newSAXParser();
                       XMLReader xmlR = saxP.getXMLReader();
                       // do not resolve external entities of the downloaded feed
                       try {
                           xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
                           xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                       } catch (SAXException e) {
                       }

                       /**
                       * Create the URL
                       **/
                      
                       URL sourceUrl = new URL(xmlURL);
                       /**
                       * Create the Handler to handle each of the XML tags.
                       **/
                       d_scheduleXMLHandler detailScheduleXmlHandler = new d_scheduleXMLHandler();
                       // The handler receives every SAX event of the parse.
                       xmlR.setContentHandler(detailScheduleXmlHandler);
                       // The stream is read straight from the network with no timeout set here, and
                       // closed however the parse ends.
                       InputStream stream = sourceUrl.openStream();
                       try {
                           xmlR.parse(new InputSource(stream));
                       } finally {
                           stream.close();
                       }
               } catch (ParserConfigurationException e) {
                       // Each caught failure prints a trace and the task still returns normally,
                       // so onPostExecute runs and shows whatever the event list holds.
                       e.printStackTrace();
               } catch (SAXException e) {
                       e.printStackTrace();
               } catch (MalformedURLException e) {
                       e.printStackTrace();
               } catch (IOException e) {
                       e.printStackTrace();
               } catch (d_scheduleXMLHandler.SaxBreakOutException e) {

               }
        		
		
	

        		
				// Every caught failure ends here with null, as does a SaxBreakOutException from
				// the handler, which is caught silently as an early finish, so onPostExecute still
				// runs.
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
                        list.setAdapter(adapter);
                        
        		// The check lets a missing dialog be skipped, so a null dialog doesn't stop the
        		// list from being shown.
        		if(progressDialog!=null){
        		progressDialog.dismiss();
        		}
        		
        		 
                            

        	}
        }
	}
