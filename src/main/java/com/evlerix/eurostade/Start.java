/*
 * Shows the stade_main screen and, when the "set" button is tapped, opens BackgroundChange with
 * the same "club" and "kit" extras this activity was started with.
 */
package com.evlerix.eurostade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.selreno.euro.R;

public class Start extends Activity {

	int club;
	String selectedKit;
	Intent clubkit;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stade_main);

		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Button set = (Button) findViewById(R.id.set);
	
		// The extras are read once here and held in fields that the click listener reads.
		clubkit = getIntent();
		club = clubkit.getIntExtra("club", 0);
		selectedKit = clubkit.getStringExtra("kit");

		Log.d("club@Start",String.valueOf(club));
		Log.d("kit@Start",selectedKit);
		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts a new BackgroundChange instance carrying the stored club and
				// kit.
				Intent intent = new Intent(Start.this, BackgroundChange.class);
				intent.putExtra("club",club);
				intent.putExtra("kit",selectedKit);	
				startActivity(intent);
			
			}
		});
	}

}
