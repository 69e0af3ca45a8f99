/*
 * Adapts a list of string maps to news rows. getView inflates news_list_row only when it is given
 * no recycled row, then sets the title from KEY_TITLE. It hands the KEY_THUMB_URL value and the
 * row's ImageView to one shared ImageLoader, which shows a placeholder at once and fills in the
 * picture later.
 */
package com.selreno.euro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one news row per entry: its title, and the thumbnail loaded from its enclosure URL.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	/**
	 * One loader serves every row, so all thumbnails share its pool of three download threads.
	 */
	public ImageLoader imageLoader;

	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// The position itself stands in as the item, so callers must read the row's map from the
		// list rather than from here.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.news_list_row, null);

		TextView title = (TextView) vi.findViewById(R.id.title);
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image);

		HashMap<String, String> item = data.get(position);
		title.setText(item.get(CustomizedListView.KEY_TITLE));
		// A null URL leaves the placeholder in place. The loader tags the view with the URL, so a
		// recycled row ignores a late picture that was meant for its earlier entry.
		imageLoader.DisplayImage(item.get(CustomizedListView.KEY_THUMB_URL), thumb_image);
		return vi;
	}
}
