/*
 * Binds the match event rows built by DetailLiveListView to list row views, one row per map in the
 * shared list. getView chooses what to show from the row's KEY_CHECK_GOAL value. Substitution rows
 * show player text and substitution images; goal rows show the scorers and a goal image on the
 * scoring side. Images are read from the app's assets under images/ and decoded on the calling
 * thread each time a row is bound.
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

public class DetailLiveLazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private Context context;
	private static final String ASSETS_DIR = "images/";
	private LayoutInflater inflater = null;
	private static final String FILE_EXTENSION = ".png";

	/**
	 * The activity is used only to get the layout inflater; context supplies the assets.
	 */
	public DetailLiveLazyAdapter(Activity a,
			ArrayList<HashMap<String, String>> d, Context context) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself rather than the row map.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused instead of inflating a new row, and the view lookups
		// below run against it.
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.d_live_list_row, null);

		TextView minute = (TextView) vi.findViewById(R.id.minute); 
		TextView local_player = (TextView) vi.findViewById(R.id.local_team_player); 
		TextView visitor_player = (TextView) vi.findViewById(R.id.visitor_team_player);
		ImageView local_sub_img = (ImageView) vi.findViewById(R.id.l_status_image); 
		ImageView visitor_sub_img = (ImageView) vi
				.findViewById(R.id.v_status_image); 

		HashMap<String, String> item = data.get(position);

		minute.setText(item.get(DetailLiveListView.KEY_MINUTE));
		
			// Every row map must carry KEY_CHECK_GOAL, or contentEquals throws. Each map
			// DetailLiveListView builds sets it to sub or goal.
			if(data.get(position).get(DetailLiveListView.KEY_CHECK_GOAL).contentEquals("sub")){
				local_player.setText(item.get(DetailLiveListView.KEY_L_SUB_PLAYER));
				visitor_player.setText(item.get(DetailLiveListView.KEY_V_SUB_PLAYER));	
				//if there's sub in local team
				String l_status_img = ASSETS_DIR
						+ item.get(DetailLiveListView.KEY_L_SUB_IMG);
				try {
					InputStream in = context.getResources().getAssets().open(l_status_img);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					local_sub_img.setImageBitmap(bitmap);
					local_sub_img.setVisibility(View.VISIBLE);
					visitor_sub_img.setVisibility(View.INVISIBLE);
				} catch (IOException e) {
					e.printStackTrace();
				}
				//if there's sub in visitor team
				String s_status_img = ASSETS_DIR
						+ item.get(DetailLiveListView.KEY_V_SUB_IMG);
				try {
					InputStream in = context.getResources().getAssets().open(s_status_img);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					visitor_sub_img.setImageBitmap(bitmap);
					visitor_sub_img.setVisibility(View.VISIBLE);
					local_sub_img.setVisibility(View.INVISIBLE);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else if(data.get(position).get(DetailLiveListView.KEY_CHECK_GOAL).contentEquals("goal")){
				local_player.setText(item.get(DetailLiveListView.KEY_L_SCORE_PLAYER));
				visitor_player.setText(item.get(DetailLiveListView.KEY_V_SCORE_PLAYER));	
				String goal_img = ASSETS_DIR
						+ "goal.png";
				try {
					InputStream in = context.getResources().getAssets().open(goal_img);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// The goal icon is fixed. KEY_SCORE_TEAM, local or visitor, decides which side
					// shows it, and the other side's image is hidden.
					if(data.get(position).get(DetailLiveListView.KEY_SCORE_TEAM).contentEquals("local")){
						local_sub_img.setImageBitmap(bitmap);
						local_sub_img.setVisibility(View.VISIBLE);
						visitor_sub_img.setVisibility(View.INVISIBLE);
					}else if(data.get(position).get(DetailLiveListView.KEY_SCORE_TEAM).contentEquals("visitor")){
						visitor_sub_img.setImageBitmap(bitmap);
						visitor_sub_img.setVisibility(View.VISIBLE);
						local_sub_img.setVisibility(View.INVISIBLE);
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		return vi;
	}
}
