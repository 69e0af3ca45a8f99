package com.evlerix.eurostade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selreno.euro.R;

import java.util.ArrayList;

/**
 * Lists each team's home and away kit; the chosen one goes to Start as the "club" code that
 * BackgroundChange reads and the "kit" "Home" or "Away".
 */
public class EuroStadedeApp extends Activity {

	/**
	 * In the order of BackgroundChange's codes, Croatia 0 to Ukraine 15.
	 */
	static final String[] TEAMS = { "Croatia", "Czech Republic", "Denmark", "England", "France",
			"Germany", "Greece", "Italy", "Netherlands", "Poland", "Portugal", "Ireland", "Russia",
			"Spain", "Sweden", "Ukraine" };

	/**
	 * Each team gives two rows, home first, so a row's position alone gives both the club code and
	 * the kit.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);

		// two rows per team: home at 2 * code, away at 2 * code + 1
		ArrayList<String> kits = new ArrayList<String>();
		for (String team : TEAMS) {
			kits.add(team + " " + BackgroundChange.HOME);
			kits.add(team + " " + BackgroundChange.AWAY);
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, kits));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(EuroStadedeApp.this, Start.class);
				// Row 27 gives club 27 / 2 = 13, Spain in TEAMS, and being odd the away kit. This
				// holds only while the loop above adds home before away.
				intent.putExtra("club", position / 2);
				// The extra carries BackgroundChange's own HOME or AWAY value, not the row text.
				intent.putExtra("kit", position % 2 == 0 ? BackgroundChange.HOME : BackgroundChange.AWAY);
				startActivity(intent);
			}
		});
	}
}
