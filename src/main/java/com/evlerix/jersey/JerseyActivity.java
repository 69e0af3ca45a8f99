/*
 * Builds a jersey preview: the user picks a country in a spinner and types a name and number, and
 * these are shown in two label pairs over a jersey image loaded from assets. The set button starts
 * SetWallpaperTask, which draws the pic layout into a bitmap, writes it to external storage and
 * makes a widened copy the wallpaper. The share button sends that saved file, so it only has
 * something to send after a set has run. The views, display, country and progressDialog are fields
 * shared by onCreate, the listeners and the task.
 */
package com.evlerix.jersey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selreno.euro.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JerseyActivity extends Activity {

	/**
	 * Joined with the selected spinner text and FILE_EXTENSION to form an asset path, so selecting
	 * "Spain" opens "jimages/Spain.png".
	 */
	private static final String ASSETS_DIR = "jimages/";

	private static final String FILE_EXTENSION = ".png";
	private Toast toast;
	ImageButton shareapps;

	private long lastBackPressTime = 0;
	File fPhoto;
	String fPhotoPath;
	/**
	 * Text of the last spinner selection; stays null until onItemSelected first runs.
	 */
	String country;
	/**
	 * jname/jnum and tjname/tjnum are two label pairs that always get the same text, typeface and
	 * colour.
	 */
	TextView jname;
	TextView jnum;
	TextView tjname;
	TextView tjnum;
	ImageView jimg;
	/**
	 * Shows the selected jersey scaled to the full display width and half its height.
	 */
	ImageView predisplay;
	EditText name, num;
	Button set,preview;
	Display display;
    
    /**
     * Assigned on each run of SetWallpaperTask.
     */
    WallpaperManager myWallpaperManager;
    /**
     * The layout that is drawn into the saved bitmap; the task hides it while it runs and sets it
     * GONE once it ends.
     */
    RelativeLayout pic;
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    ProgressDialog progressDialog;
  
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Low and medium densities take main2; high and every other density, such as extra-high,
		// take main1.
		switch (metrics.densityDpi) {

		case DisplayMetrics.DENSITY_LOW:
			Log.d("DENSITY_LOW", "1");
			setContentView(R.layout.main2);
			break;

		case DisplayMetrics.DENSITY_MEDIUM:

			setContentView(R.layout.main2);
			break;

		case DisplayMetrics.DENSITY_HIGH:
		default:
			Log.d("DENSITY_HIGH", "3");
			setContentView(R.layout.main1);
			break;

		}
		
		// Lookups must come after setContentView, because findViewById searches the current
		// content; main1 and main2 both need these ids, or the fields end up null.
		shareapps = (ImageButton) findViewById(R.id.shareapps);

		// Kept so its width and height can size the preview and the wallpaper later.
		display = getWindowManager().getDefaultDisplay();
		
		name = (EditText) findViewById(R.id.edit_name);
		num = (EditText) findViewById(R.id.edit_num);
		set = (Button) findViewById(R.id.set);
		pic = (RelativeLayout) findViewById(R.id.Rinear_pic);
		jimg = (ImageView) findViewById(R.id.pic);
		predisplay = (ImageView) findViewById(R.id.imageView1);
		jname = (TextView) findViewById(R.id.j_name);
		jnum = (TextView) findViewById(R.id.j_num);
		tjname = (TextView) findViewById(R.id.textView2);
		tjnum = (TextView) findViewById(R.id.textView3);

		// Keeps the keyboard hidden when the screen opens, even though it has text fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Get the type face
		Typeface font = Typeface.createFromAsset(getAssets(), "M54.ttf");

		jname.setTypeface(font);
		jnum.setTypeface(font);
		tjname.setTypeface(font);
		tjnum.setTypeface(font);

		Spinner spinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.planets_array,
				android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		// Each selection loads the matching jersey and recolours the labels; see
		// MyOnItemSelectedListener.
		spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

		// Each edit copies the field's whole current text into both number labels, so they always
		// mirror it; the other two callbacks do nothing.
		num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String string = s.toString();

				jnum.setText(string);
				tjnum.setText(string);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Same mirroring as the number field, for the two name labels.
		name.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String string = s.toString();
				jname.setText(string);
				tjname.setText(string);
			}

		});

		shareapps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connect.getActiveNetworkInfo();

				// A null active network means there is no connection at all, so a toast is shown
				// instead of sharing.
				if (networkInfo == null) {
					Toast.makeText(JerseyActivity.this, "No Internet Access",
							Toast.LENGTH_LONG).show();
				} else if (networkInfo.isConnected()) {

					// The chooser opens only in the connected state.
					Intent share = new Intent(Intent.ACTION_SEND);
				   	share.setType("image/*");
					// The shared path is fixed and must match the file SetWallpaperTask writes under
					// external storage, or the chooser receives a missing file.
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/eurojersey.jpg"));
					share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.evlerix.jersey");
					share.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=com.evlerix.jersey");
					share.putExtra(Intent.EXTRA_TITLE, "https://play.google.com/store/apps/details?id=com.evlerix.jersey");
					  startActivity(Intent.createChooser(share, "Share Image"));
				}

				else if (networkInfo.isConnectedOrConnecting()) {
					Toast.makeText(JerseyActivity.this, "network is Connecting",Toast.LENGTH_LONG).show();
				}
			}
		});
		
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The keyboard is hidden first, then a new task is built on each click, because an
				// AsyncTask instance can be executed only once.
				InputMethodManager imm = (InputMethodManager) getSystemService(JerseyActivity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(set.getWindowToken(), 0);

				new SetWallpaperTask().execute();
				
			}
			
		});
		
		
		
	}

	
	/**
	 * onPreExecute runs on the UI thread and shows the dialog; doInBackground captures pic, saves
	 * the file and sets the wallpaper; onPostExecute dismisses the dialog, reports the result and
	 * hides pic.
	 */
	public class SetWallpaperTask extends AsyncTask<Void, Void, Void> {
		// false once setting the wallpaper failed, so no success is shown for it
		boolean wallpaperSet = true;

		@Override
		protected Void doInBackground(Void... params) {

			// Display size taken before the capture; it sets the size of the wallpaper bitmap.
			int w = display.getWidth();
			int h = display.getHeight();
			myWallpaperManager = WallpaperManager.getInstance(JerseyActivity.this);
			Log.d("height", pic.getHeight() + "");
			Log.d("height", pic.getWidth() + "");

			// The bitmap matches pic's current laid-out size, and pic.draw paints the layout's
			// contents into it.
			Bitmap screenBitmap = Bitmap.createBitmap(pic.getWidth(),
					pic.getHeight(), Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(screenBitmap);
			pic.draw(canvas);

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The image is encoded as PNG; the quality value has no effect for PNG, which is
			// lossless.
			screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			File f = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "eurojersey.jpg");
			try {
				// createNewFile does nothing if the file already exists; FileOutputStream then
				// overwrites it.
				f.createNewFile();
				FileOutputStream fo = new FileOutputStream(f);
				try {
					fo.write(bytes.toByteArray());
				} finally {
					// Closing in finally releases the stream even when the write throws.
					fo.close();
				}
			} catch (IOException e1) {
				// A failed save is only logged and leaves wallpaperSet unchanged, so success can
				// still be reported while sharing finds no new file.
				e1.printStackTrace();
			}

			// wallpaper spans two screens horizontally
			Bitmap bmp = Bitmap.createScaledBitmap(screenBitmap, w * 2, h, true);
			try {

				getApplicationContext().setWallpaper(bmp);
			} catch (IOException e) {
				e.printStackTrace();
				// Only an IOException from setting the wallpaper clears the flag and leads to the
				// failure toast.
				wallpaperSet = false;
			}
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(JerseyActivity.this, "",
					"Loading Data...");
			// pic is hidden as soon as the task starts.
			pic.setVisibility(View.INVISIBLE);
			
		}
		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (wallpaperSet) {
				complete();
			} else {
				Toast.makeText(JerseyActivity.this, "Set Wallpaper Failed", Toast.LENGTH_LONG).show();
			}
			// pic is set GONE whether the wallpaper was set or not.
			pic.setVisibility(View.GONE);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		
	}
	/**
	 * Success dialog shown by onPostExecute; its only button just closes it.
	 */
	public void complete() {

		AlertDialog.Builder build = new AlertDialog.Builder(this);

		build.setTitle("Set Wallpaper Success").setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		build.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and returns true, so the default back handling never runs; all
		// other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseApp();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks before quitting: OK closes the dialog and finishes the activity, Cancel only closes the
	 * dialog.
	 */
	public void CloseApp() {

		AlertDialog.Builder build = new AlertDialog.Builder(this);

		build.setTitle("Are you sure want to quit?").setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						finish();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		build.show();
	}

	/**
	 * Maps the spinner's selected text to an asset image and a label colour.
	 */
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// The item text must match the asset file name exactly, including case, because it
			// becomes part of the path.
			country = parent.getItemAtPosition(pos).toString();

			String imgPath = ASSETS_DIR + country + FILE_EXTENSION;
			// A missing asset throws IOException, which is logged, and the previous image stays in
			// jimg.
			try {

				// The asset is opened and decoded a second time rather than reusing the first
				// bitmap; each stream is closed once decoded.
				InputStream in = getResources().getAssets().open(imgPath);
				Bitmap bmp = BitmapFactory.decodeStream(in);
				in.close();

				jimg.setImageBitmap(bmp);
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {

				InputStream in = getResources().getAssets().open(imgPath);
				Bitmap bmp = BitmapFactory.decodeStream(in);
				in.close();
				// The preview is stretched to the display width and half its height, e.g. 480x800
				// becomes 480x400.
				Bitmap dscaled = Bitmap.createScaledBitmap(bmp,
						display.getWidth(), display.getHeight() / 2, true);
				predisplay.setImageBitmap(dscaled);


			} catch (IOException e) {
				e.printStackTrace();
			}

			// contentEquals needs the exact spelling; Germany and Netherland share black, and any
			// name not matched below falls through to white.
			if (country.contentEquals("Croatia")) {
				jname.setTextColor(Color.rgb(00, 00, 255));
				jnum.setTextColor(Color.rgb(00, 00, 255));
				tjname.setTextColor(Color.rgb(00, 00, 255));
				tjnum.setTextColor(Color.rgb(00, 00, 255));

			} else if (country.contentEquals("Greece")) {
				jname.setTextColor(Color.rgb(00, 28, 133));
				jnum.setTextColor(Color.rgb(00, 28, 133));
				tjname.setTextColor(Color.rgb(00, 28, 133));
				tjnum.setTextColor(Color.rgb(00, 28, 133));

			} else if (country.contentEquals("Ukraine")) {
				jname.setTextColor(Color.rgb(21, 35, 134));
				jnum.setTextColor(Color.rgb(21, 35, 134));
				tjname.setTextColor(Color.rgb(21, 35, 134));
				tjnum.setTextColor(Color.rgb(21, 35, 134));

			} else if (country.contentEquals("Sweden")) {
				jname.setTextColor(Color.rgb(00, 29, 146));
				jnum.setTextColor(Color.rgb(00, 29, 146));
				tjname.setTextColor(Color.rgb(00, 29, 146));
				tjnum.setTextColor(Color.rgb(00, 29, 146));

			} else if (country.contentEquals("France")) {
				jname.setTextColor(Color.rgb(216, 210, 136));
				jnum.setTextColor(Color.rgb(216, 210, 136));
				tjname.setTextColor(Color.rgb(216, 210, 136));
				tjnum.setTextColor(Color.rgb(216, 210, 136));

			} else if (country.contentEquals("Poland")) {
				jname.setTextColor(Color.rgb(155, 30, 36));
				jnum.setTextColor(Color.rgb(155, 30, 36));
				tjname.setTextColor(Color.rgb(155, 30, 36));
				tjnum.setTextColor(Color.rgb(155, 30, 36));

			} else if (country.contentEquals("England")) {
				jname.setTextColor(Color.rgb(196, 37, 31));
				jnum.setTextColor(Color.rgb(196, 37, 31));
				tjname.setTextColor(Color.rgb(196, 37, 31));
				tjnum.setTextColor(Color.rgb(196, 37, 31));

			} else if (country.contentEquals("Germany") || country.contentEquals("Netherland") ) {
				jname.setTextColor(Color.rgb(0, 0, 0));
				jnum.setTextColor(Color.rgb(0, 0, 0));
				tjname.setTextColor(Color.rgb(0, 0, 0));
				tjnum.setTextColor(Color.rgb(0, 0, 0));

			} else if (country.contentEquals("Spain")) {

				jname.setTextColor(Color.rgb(255, 255, 0));
				jnum.setTextColor(Color.rgb(255, 255, 0));
				tjname.setTextColor(Color.rgb(255, 255, 0));
				tjnum.setTextColor(Color.rgb(255, 255, 0));
			}

			else {
				jname.setTextColor(Color.WHITE);
				jnum.setTextColor(Color.WHITE);
				tjname.setTextColor(Color.WHITE);
				tjnum.setTextColor(Color.WHITE);
			}

		}

		/**
		 * Nothing changes when the selection is cleared; the last jersey and colours remain.
		 */
		public void onNothingSelected(AdapterView parent) {
		}
	}



}
