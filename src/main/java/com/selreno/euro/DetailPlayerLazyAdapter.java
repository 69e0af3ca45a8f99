/*
 * Binds player statistic rows to list row views, one row per map in the given list. Each TextView
 * is filled from a fixed map key: name, position, yellowcards, redcards, goals, lineups and
 * substitute_in. A recycled convertView is reused rather than inflated again, and all seven fields
 * are set again on every bind.
 */
package com.selreno.euro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailPlayerLazyAdapter extends BaseAdapter{

	private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private Context context;
    private LayoutInflater inflater=null;

    /**
     * The activity is used only to get the layout inflater.
     */
    public DetailPlayerLazyAdapter(Activity a, ArrayList<HashMap<String, String>> d, Context context) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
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
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.d_player_list_row, null);

        // player name
        TextView title = (TextView)vi.findViewById(R.id.title); 
        TextView P_position = (TextView)vi.findViewById(R.id.position); 
        TextView yellow = (TextView)vi.findViewById(R.id.yellow); 
        TextView red = (TextView)vi.findViewById(R.id.red); 
        TextView goal = (TextView)vi.findViewById(R.id.goal);
        TextView appear = (TextView)vi.findViewById(R.id.appear);
        TextView sub_appear = (TextView)vi.findViewById(R.id.sub_appear);

        HashMap<String, String> item = data.get(position);
        
        title.setText(item.get("name"));
        P_position.setText(item.get("position"));
        yellow.setText(item.get("yellowcards"));
        red.setText(item.get("redcards"));
        goal.setText(item.get("goals"));
        appear.setText(item.get("lineups"));
        sub_appear.setText(item.get("substitute_in"));
        return vi;
    }
}
