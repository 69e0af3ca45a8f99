/*
 * Turns the live match rows built by LiveListView into list rows. Each position's map fills the
 * date, time, team names and scores of a live_list_row view, and each team badge is decoded from a
 * bundled asset image. getView compares each row's date with the previous row's, so a run of
 * matches on the same date shows one date banner. The placeholder row shows only its banner text.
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

public class LiveLazyAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Kept as the caller's list, not copied; getCount and getView read it live, so rows the caller
	 * adds or clears show when the list view redraws.
	 */
	private ArrayList<HashMap<String, String>> data;
	private Context context;
	private static final String ASSETS_DIR = "images/";
	private LayoutInflater inflater = null;


	public LiveLazyAdapter(Activity a, ArrayList<HashMap<String, String>> d,Context con) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = con;
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position rather than the row map; row data is read from data by index instead.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.live_list_row, null);

		TextView date = (TextView) vi.findViewById(R.id.date); // date
		TextView group = (TextView) vi.findViewById(R.id.group); // group
		TextView time = (TextView) vi.findViewById(R.id.time); // time
		TextView l_score = (TextView) vi.findViewById(R.id.local_score); // local score
		TextView v_score = (TextView) vi.findViewById(R.id.visitor_score); // visitor score
		TextView l_team = (TextView) vi.findViewById(R.id.local_team); // local team
		TextView v_team = (TextView) vi.findViewById(R.id.visitor_team); // visitor team
		ImageView l_img = (ImageView) vi.findViewById(R.id.l_image); // local image
		ImageView v_img = (ImageView) vi.findViewById(R.id.v_image); // visitor image
		RelativeLayout banner = (RelativeLayout) vi.findViewById(R.id.banner); // date banner
		RelativeLayout row_content = (RelativeLayout) vi.findViewById(R.id.row_content); // match row
		// A recycled view may still carry another row's hidden banner or content, so both are made
		// visible again before the checks below decide what to hide.
		banner.setVisibility(View.VISIBLE);
		row_content.setVisibility(View.VISIBLE);
		// Setting all values in listview
		HashMap<String, String> item = data.get(position);
		// The date banner shows KEY_MATCH, which holds the match's formatted date, or the
		// placeholder message on the closing row.
		date.setText(item.get(LiveListView.KEY_MATCH));
		time.setText(item.get(LiveListView.KEY_TIME));
		l_score.setText(item.get(LiveListView.KEY_L_SCORE));
		v_score.setText(item.get(LiveListView.KEY_V_SCORE));
		l_team.setText(item.get(LiveListView.KEY_L_TEAM));
		v_team.setText(item.get(LiveListView.KEY_V_TEAM));
		// Team images are read from assets under images/, named after the team plus ".png"; a
		// missing file logs and leaves the image empty.
		String L_imgPath = ASSETS_DIR + item.get(LiveListView.KEY_L_IMG);
		String V_imgPath = ASSETS_DIR + item.get(LiveListView.KEY_V_IMG);
	    Bitmap bitmapImage;
		try {
			InputStream in = context.getResources().getAssets().open(L_imgPath);
			bitmapImage = BitmapFactory.decodeStream(in);
			in.close();
			l_img.setImageBitmap(bitmapImage);
		} catch (IOException e) {
			e.printStackTrace();
			l_img.setImageBitmap(null);
		}
		try {
			InputStream in = context.getResources().getAssets().open(V_imgPath);
			bitmapImage = BitmapFactory.decodeStream(in);
			in.close();
			v_img.setImageBitmap(bitmapImage);
		} catch (IOException e) {
			e.printStackTrace();
			v_img.setImageBitmap(null);
		}
		 // For example, if rows 0, 1 and 2 share a date, the banner shows only on row 0; row 3,
		 // with a new date, shows it again.
		 if(position != 0)
		 {
		 if(data.get(position).get(LiveListView.KEY_MATCH).contentEquals(data.get(position-1).get(LiveListView.KEY_MATCH)))
		  {
			banner.setVisibility(View.GONE);
		  }
		 
		 }if(data.get(position).get(LiveListView.KEY_MATCH).contentEquals("No Live Score Result Available"))
		 {
			 // The closing placeholder row hides teams and scores and keeps only the banner with
			 // its message.
			 row_content.setVisibility(View.GONE);
		 }
		return vi;
	}
}
