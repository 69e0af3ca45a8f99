/*
 * Adapts a list of string maps to team rows. getView reuses a recycled row when it is given one
 * and sets the title from KEY_TEAM_NAME. It then decodes the flag file named by KEY_TEAM_IMG from
 * the app's assets under images/, synchronously on the calling thread. A missing or unreadable
 * file is printed and leaves whatever picture the row already showed.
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

/**
 * Shows one row per team: its name and its flag from the assets.
 */
public class PlayerLazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	private Context context;

	/**
	 * This prefix is joined to each entry's file name; for example, "x.png" opens the asset
	 * images/x.png.
	 */
	private static final String ASSETS_DIR = "images/";

	public PlayerLazyAdapter(Activity a, ArrayList<HashMap<String, String>> d, Context con) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Assets are read through this context, not through the activity.
		context = con;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.player_list_row, null);

		TextView title = (TextView) vi.findViewById(R.id.title);
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image);

		HashMap<String, String> item = data.get(position);
		title.setText(item.get(PlayerListView.KEY_TEAM_NAME));
		String imgFilePath = ASSETS_DIR + item.get(PlayerListView.KEY_TEAM_IMG);
		// The file is decoded again on every getView call with no cache. If open fails,
		// setImageBitmap is skipped, so a recycled row keeps its previous flag.
		try {
			InputStream in = context.getResources().getAssets().open(imgFilePath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			thumb_image.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return vi;
	}
}
