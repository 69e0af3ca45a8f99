/*
 * A horizontal scroller that forwards every scroll position change to one optional listener, set
 * through setScrollViewListener, after the base class has handled the change.
 */
package just.mobile.epl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports each scroll position change to a ScrollViewListener.
 */
public class CustomizedScrollView extends HorizontalScrollView {

	/**
	 * Null until a listener is set. A later call replaces the listener, and setting null stops the
	 * reports.
	 */
	private ScrollViewListener scrollViewListener = null;

	public CustomizedScrollView(Context context) {
		super(context);
	}

	public CustomizedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomizedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// Base handling runs first, so the listener sees the view already scrolled.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
