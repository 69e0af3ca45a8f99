/*
 * Binds each standings map to a row that is either a group header or a team line. Every row first
 * resets to the team layout, with the banners hidden and the badge and stats shown. A row whose
 * group value is exactly "Group A", "Group B", "Group C" or "Group D" is then switched to header
 * form, which hides the badge and stats. The badge is decoded from the asset path "images/" plus
 * the row's img value.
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

public class StandingLazyAdapter extends BaseAdapter {
	 
	private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater=null;
    private Context context;
    
    /**
     * The img values already carry the extension, so "Spain.png" opens "images/Spain.png". Header
     * rows carry "list_selector.xml" instead.
     */
    private static final String ASSETS_DIR = "images/";
	
    public StandingLazyAdapter(Activity a, ArrayList<HashMap<String, String>> d, Context con) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context=con;
    }
 
    public int getCount() {
        return data.size();
    }
 
    public Object getItem(int position) {
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }
     
    /**
     * Recycled rows may have been in header form, so every visibility is set explicitly before the
     * header check decides the final layout.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.standing_list_row, null);
 
        TextView title = (TextView)vi.findViewById(R.id.title);
        TextView group = (TextView)vi.findViewById(R.id.group);
        TextView d_gp = (TextView)vi.findViewById(R.id.d_gp);
        TextView d_w = (TextView)vi.findViewById(R.id.d_w);
        TextView d_d = (TextView)vi.findViewById(R.id.d_d);
        TextView d_l = (TextView)vi.findViewById(R.id.d_l);
        TextView d_gs = (TextView)vi.findViewById(R.id.d_gs);
        TextView d_ga = (TextView)vi.findViewById(R.id.d_ga);
        TextView d_gd = (TextView)vi.findViewById(R.id.d_gd);
        TextView d_p = (TextView)vi.findViewById(R.id.d_p);

        ImageView thumb_image=(ImageView)vi.findViewById(R.id.list_image);
        RelativeLayout  Gbanner = (RelativeLayout) vi.findViewById(R.id.Gbanner); 
        RelativeLayout  banner = (RelativeLayout) vi.findViewById(R.id.banner); 

        
        Gbanner.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        thumb_image.setVisibility(View.VISIBLE);
        d_gp.setVisibility(View.VISIBLE); 
        d_w.setVisibility(View.VISIBLE);
        d_d.setVisibility(View.VISIBLE);
        d_l.setVisibility(View.VISIBLE); 
        d_gs.setVisibility(View.VISIBLE);
        d_ga.setVisibility(View.VISIBLE);
        d_gd.setVisibility(View.VISIBLE);
        d_p.setVisibility(View.VISIBLE);
        
        HashMap<String, String> item = data.get(position);
        // Setting all values in listview
        group.setText(item.get(StandingListView.KEY_GROUP));
        title.setText(item.get(StandingListView.KEY_TEAM_NAME));
        String imgFilePath = ASSETS_DIR + item.get(StandingListView.KEY_TEAM_IMG);
        d_gp.setText(item.get(StandingListView.KEY_TEAM_GP));
        d_w.setText(item.get(StandingListView.KEY_TEAM_W));
        d_d.setText(item.get(StandingListView.KEY_TEAM_D));
        d_l.setText(item.get(StandingListView.KEY_TEAM_L));
        d_gs.setText(item.get(StandingListView.KEY_TEAM_GS));
        d_ga.setText(item.get(StandingListView.KEY_TEAM_GA));
        d_gd.setText(item.get(StandingListView.KEY_TEAM_GD));
        d_p.setText(item.get(StandingListView.KEY_TEAM_P));

        // Only these four exact strings make a header. Team rows from StandingListView have an
        // empty group and keep the team layout, and so would a header for any other group name
        // such as "Group E".
        if(data.get(position).get(StandingListView.KEY_GROUP).contentEquals("Group A") || data.get(position).get(StandingListView.KEY_GROUP).contentEquals("Group B") || data.get(position).get(StandingListView.KEY_GROUP).contentEquals("Group C") || data.get(position).get(StandingListView.KEY_GROUP).contentEquals("Group D")){
            Gbanner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            thumb_image.setVisibility(View.GONE);
            d_gp.setVisibility(View.GONE); 
            d_w.setVisibility(View.GONE);
            d_d.setVisibility(View.GONE);
            d_l.setVisibility(View.GONE);
            d_gs.setVisibility(View.GONE);
            d_ga.setVisibility(View.GONE);
            d_gd.setVisibility(View.GONE);
            d_p.setVisibility(View.GONE);

        	
        }
        
        // This also runs for header rows, but their image view has been set to GONE above. On
        // failure the image is cleared so a recycled row's badge does not linger.
        try
            {
            		InputStream in = context.getResources().getAssets().open(imgFilePath);
            		Bitmap bitmap = BitmapFactory.decodeStream(in);
            		in.close();
            		thumb_image.setImageBitmap(bitmap);
           
            }
            catch(IOException e){
            		 e.printStackTrace();
            		 thumb_image.setImageBitmap(null);
            }

 
        return vi;
    }
}
