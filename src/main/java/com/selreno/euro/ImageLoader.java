package com.selreno.euro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the image at a URL off the main thread and shows it in an ImageView, unless the view has
 * been handed another URL in the meantime; the placeholder shows until then.
 */
public class ImageLoader {

	/**
	 * At most three downloads run at once; further ones wait in the executor's queue in submission
	 * order.
	 */
	private final ExecutorService executorService = Executors.newFixedThreadPool(3);
	/**
	 * Views may only be touched on the main thread, so finished bitmaps are posted through this
	 * handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void DisplayImage(final String url, final ImageView imageView) {
		// a recycled row shows the placeholder, not another row's picture, until its own arrives;
		// a row without a picture keeps the placeholder
		imageView.setImageResource(R.drawable.no_image);
		imageView.setTag(url);
		if (url == null) {
			return;
		}
		executorService.submit(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					public void run() {
						// A row recycled for another URL fails the tag check and keeps its newer
						// content. A failed download gives null and leaves the placeholder.
						if (loaded != null && url.equals(imageView.getTag())) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
}
