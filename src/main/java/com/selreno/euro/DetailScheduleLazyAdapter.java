/*
 * Turns each match-event map into a list row that shows the minute, the running score and, on the
 * home or away side, a player with a goal or substitution icon. DetailScheduleListView builds one
 * of these over its event list and attaches it to its ListView once loading ends; getView is then
 * called for each visible row. Rows are read through the shared key constants for minute, score
 * and scoring team, and through the literal keys "goal", "player", "local", "l_sub" and "v_sub".
 * The icons are decoded again from the app's assets on every getView call.
 */
package com.selreno.euro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DetailScheduleLazyAdapter extends BaseAdapter {
    
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater=null;
    
    private Context context = null;
    private static final String ASSETS_DIR = "images/";
	private static final String FILE_EXTENSION = ".png";
    /**
     * The activity is used only to get the layout inflater, and the context supplies the asset
     * manager for the icons. The list is kept by reference and getCount reads its current size, so
     * rows added to it later appear on the next redraw.
     */
    public DetailScheduleLazyAdapter(Activity a, ArrayList<HashMap<String, String>> d,Context c) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
      

    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position boxed as an Integer, not the row map, so a caller that needs the map
     * must index the list it passed in.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled row is reused as it is. Every branch below sets both player texts and both
        // icon visibilities, so nothing from the row's previous event stays on screen.
        if(convertView==null){
              vi = inflater.inflate(R.layout.d_schedule_list_row, null);
        }
  
        TextView minute = (TextView)vi.findViewById(R.id.minute);
        TextView local_player = (TextView)vi.findViewById(R.id.local_team_player);
        TextView visitor_player = (TextView)vi.findViewById(R.id.visitor_team_player);
        TextView score = (TextView)vi.findViewById(R.id.scoredivider);
        ImageView local_sub_img = (ImageView)vi.findViewById(R.id.l_status_image);
        ImageView visitor_sub_img = (ImageView)vi.findViewById(R.id.v_status_image);
        
       
        HashMap<String, String> item = data.get(position);
        
        String imgFilePath;
        
    	minute.setText(item.get(DetailScheduleListView.KEY_MINUTE));
    	score.setText(item.get(DetailScheduleListView.KEY_SCORE_RESULT));
    	// Each row map is expected to hold a "goal" entry, and any value other than "goal" takes
    	// the substitution layout. For example, "goal" with score_team "localteam" puts the scorer
    	// on the left with images/goal.png, while "goal" with any other team puts the scorer on
    	// the right.
    	if(item.get("goal").contentEquals("goal"))
        {
 	if(item.get(DetailScheduleListView.KEY_SCORE_TEAM).contentEquals("localteam"))
 	     {
    		    local_player.setText(item.get("player"));
  
    		    visitor_player.setText("");
    		    imgFilePath = ASSETS_DIR + "goal" + FILE_EXTENSION;
    			Bitmap imageBitmap = null;
    			// If the icon asset can't be opened, the stack trace is printed and the row keeps
    			// the icon and visibilities it had before, while the texts above are already
    			// updated.
    			try {
    			
    				InputStream in = context.getResources().getAssets().open(imgFilePath);
    				imageBitmap = BitmapFactory.decodeStream(in);
    				in.close();
    				local_sub_img.setImageBitmap(imageBitmap);
    				local_sub_img.setVisibility(ImageView.VISIBLE);
    				visitor_sub_img.setVisibility(ImageView.INVISIBLE);
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    	  
  	      }
 	else
 	{

		    
  		    local_player.setText("");
  		  
  		    visitor_player.setText(item.get("player"));
		    imgFilePath = ASSETS_DIR + "goal" + FILE_EXTENSION;
			Bitmap imageBitmap = null;
			try {
			
				InputStream in = context.getResources().getAssets().open(imgFilePath);
				imageBitmap = BitmapFactory.decodeStream(in);
				in.close();
				visitor_sub_img.setImageBitmap(imageBitmap);
				visitor_sub_img.setVisibility(ImageView.VISIBLE);
				local_sub_img.setVisibility(ImageView.INVISIBLE);
			} catch (IOException e) {
				e.printStackTrace();
			}
 		
 		  	  
  	     }
        }
        else
        {
      	  // A home-side substitution shows the l_sub value. Any other "local" value means the away
      	  // side, which shows v_sub.
      	  if(item.get("local").contentEquals("local"))
      	  {
      		local_player.setText(item.get("l_sub"));
    		
    	    visitor_player.setText("");
		    imgFilePath = ASSETS_DIR + "sub" + FILE_EXTENSION;
			Bitmap imageBitmap = null;
			try {
			
				InputStream in = context.getResources().getAssets().open(imgFilePath);
				imageBitmap = BitmapFactory.decodeStream(in);
				in.close();
				local_sub_img.setImageBitmap(imageBitmap);
				local_sub_img.setVisibility(ImageView.VISIBLE);
				visitor_sub_img.setVisibility(ImageView.INVISIBLE);
			} catch (IOException e) {
				e.printStackTrace();
			}
      		
      	  }else
      	  {

		    
  		    local_player.setText("");
  		  
  		    visitor_player.setText(item.get("v_sub"));
	
      		  
	            imgFilePath = ASSETS_DIR + "sub" + FILE_EXTENSION;
				Bitmap imageBitmap = null;
				try {
				
					InputStream in = context.getResources().getAssets().open(imgFilePath);
					imageBitmap = BitmapFactory.decodeStream(in);
					in.close();
					visitor_sub_img.setImageBitmap(imageBitmap);
					visitor_sub_img.setVisibility(ImageView.VISIBLE);
					local_sub_img.setVisibility(ImageView.INVISIBLE);
				} catch (IOException e) {
					e.printStackTrace();
				}
        	
      	  }
        }
          
         return vi;

    }
    
    
    
}
