/*
 * Callback contract receiving a CustomizedScrollView with its new and previous scroll coordinates.
 */
package just.mobile.epl;

public interface ScrollViewListener {

	void onScrollChanged(CustomizedScrollView scrollView,
						 int x, int y, int oldx, int oldy);

}
