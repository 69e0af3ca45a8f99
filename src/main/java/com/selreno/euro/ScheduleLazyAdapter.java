/*
 * Binds each fixture map in the given list to a schedule row. Text fields come straight from the
 * map's keys, and the two team badges are decoded from assets named after each team. The date
 * banner and the group banner are shown only where the value differs from the previous row. Rows
 * whose local team is empty collapse entirely. The list is the caller's own reference, so getCount
 * reflects whatever has been added to it by the time the ListView asks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleLazyAdapter extends BaseAdapter {
	 
	private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater=null;
    private Context context;


    /**
     * Badges are looked up as this folder plus the team name plus ".png"; for example, a local
     * team "Spain" opens "images/Spain.png".
     */
    private static final String ASSETS_DIR = "images/";
	
    /**
     * The activity is used only to obtain the LayoutInflater, while the separate context opens the
     * asset files.
     */
    public ScheduleLazyAdapter(Activity a, ArrayList<HashMap<String, String>> d, Context con) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context=con;

    }
 
    public int getCount() {
        return data.size();
    }
 
    /**
     * Returns the position, not the map, so callers must index the data list themselves, as
     * ScheduleListView does with matchList.
     */
    public Object getItem(int position) {
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }
     
    /**
     * When convertView is reused it may carry sections hidden for an earlier item, which is why
     * the three sections are reset to VISIBLE before any hiding rule runs.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.schedule_list_row, null);
 
        TextView date = (TextView)vi.findViewById(R.id.date);
        TextView stage = (TextView)vi.findViewById(R.id.group);
        TextView time = (TextView)vi.findViewById(R.id.time);
        TextView l_score = (TextView)vi.findViewById(R.id.local_score);
        TextView v_score = (TextView)vi.findViewById(R.id.visitor_score);
        TextView l_team = (TextView)vi.findViewById(R.id.local_team);
        TextView v_team = (TextView)vi.findViewById(R.id.visitor_team);
        ImageView l_img=(ImageView)vi.findViewById(R.id.l_image);
        ImageView v_img=(ImageView)vi.findViewById(R.id.v_image);

        RelativeLayout  Gbanner = (RelativeLayout) vi.findViewById(R.id.Gbanner); 
        RelativeLayout  banner = (RelativeLayout) vi.findViewById(R.id.banner); 
        RelativeLayout  row_content = (RelativeLayout) vi.findViewById(R.id.row_content); 
     
        Gbanner.setVisibility(View.VISIBLE);
        banner.setVisibility(View.VISIBLE);
        row_content.setVisibility(View.VISIBLE);

        
        
        HashMap<String, String> item = data.get(position);
        // Setting all values in listview
        stage.setText(item.get(ScheduleListView.KEY_STAGE));
        // The literal "date" has the same value as ScheduleListView.KEY_DATE.
        date.setText(item.get("date"));
        time.setText(item.get(ScheduleListView.KEY_TIME));
        l_score.setText(item.get(ScheduleListView.KEY_L_SCORE));
        v_score.setText(item.get(ScheduleListView.KEY_V_SCORE));
        l_team.setText(item.get(ScheduleListView.KEY_L_TEAM));
        v_team.setText(item.get(ScheduleListView.KEY_V_TEAM));
       
        String L_imgPath = ASSETS_DIR + item.get(ScheduleListView.KEY_L_TEAM) + ".png";
        String V_imgPath = ASSETS_DIR + item.get(ScheduleListView.KEY_V_TEAM) + ".png";
        // If a badge asset is missing, the image is cleared instead of keeping the bitmap a
        // recycled row showed before. Each team is handled in its own try, so one failure does not
        // affect the other image.
        try
        {
        			InputStream in = context.getResources().getAssets().open(L_imgPath);
        			Bitmap bitmap = BitmapFactory.decodeStream(in);
        			in.close();
        			l_img.setImageBitmap(bitmap);
       
        }
        catch(IOException e){
        			e.printStackTrace();
        			l_img.setImageBitmap(null);
            }
        try
        {
       				InputStream in = context.getResources().getAssets().open(V_imgPath);
       				Bitmap bitmap = BitmapFactory.decodeStream(in);
       				in.close();
       				v_img.setImageBitmap(bitmap);
       
        }
        catch(IOException e){
       				 e.printStackTrace();
       				 v_img.setImageBitmap(null);
            }
        // A row with an empty local team name hides the group banner, the date banner and the
        // content, leaving nothing visible for that position.
        if(data.get(position).get(ScheduleListView.KEY_L_TEAM).contentEquals("")){
        	Gbanner.setVisibility(View.GONE);
        	banner.setVisibility(View.GONE);
            row_content.setVisibility(View.GONE);

        	
        }
        
        // The first row always keeps both banners. Later rows hide the date banner when their date
        // equals the previous row's, and hide the group banner when their stage matches. For
        // example, a second fixture with the same date and stage as the one above shows only its
        // match content.
        if (position != 0){
        	if (data.get(position).get("date").contentEquals(data.get(position-1).get("date")))
        		        		banner.setVisibility(View.GONE);

        	if (data.get(position).get(ScheduleListView.KEY_STAGE).contentEquals(data.get(position-1).get(ScheduleListView.KEY_STAGE)))
        		Gbanner.setVisibility(View.GONE);
        	 
       
        }
        
        return vi;
    }

}
