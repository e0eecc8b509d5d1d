/*
 * Extends ScrollView to report each vertical scroll position, detect reaching the top or bottom
 * edge, and track scroll direction with a 50-pixel threshold. The public orientation field is -1
 * until the first large enough move, then 0 for scrolling down and 1 for scrolling up.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
  private OnBorderListener onBorderListener;
  private OnScrollListener onScrollListener;
  public int orientation = -1;
  /**
   * Direction of the current run of scroll events, 0 down and 1 up; a change resets the start
   * point oldY.
   */
  private int trend = -1;
  private int oldY = -100;
  private int lastScrollY;

  public MyScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public MyScrollView(Context context) {
    this(context, null);
  }

  public MyScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setOnScrollListener(OnScrollListener onScrollListener) {
    this.onScrollListener = onScrollListener;
  }

  public void setOnBorderListener(OnBorderListener onBorderListener) {
    this.onBorderListener = onBorderListener;
  }

  /**
   * Example: scrolling down from 100 sets oldY to 100; at t = 151 the distance is 51, so
   * orientation becomes 0.
   */
  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    // orientation switches only after more than 50px of movement in the same direction
    if (oldt < t) {
      if (this.trend != 0) {
        this.oldY = oldt;
        this.trend = 0;
      }
      if (t - this.oldY > 50)
        this.orientation = 0;
    }
    else if (oldt > t) {
      if (this.trend != 1) {
        this.oldY = oldt;
        this.trend = 1;
      }
      if (this.oldY - t > 50) {
        this.orientation = 1;
      }
    }
    this.lastScrollY = t;
    if (this.onScrollListener != null) {
      this.onScrollListener.onScroll(t);
    }
    doOnBorderListener();

    super.onScrollChanged(l, t, oldl, oldt);
  }

  private void doOnBorderListener()
  {
    // Bottom is tested first, so content that fits the view reports onBottom even at scroll
    // position 0.
    if (computeVerticalScrollRange() <= getScrollY() + getHeight()) {
      if (this.onBorderListener != null)
        this.onBorderListener.onBottom();
    } else if ((getScrollY() == 0) && 
        (this.onBorderListener != null)) {
      this.onBorderListener.onTop();
    }
  }

  public interface OnBorderListener
  {
    void onBottom();

    void onTop();
  }

  public interface OnScrollListener
  {
    void onScroll(int scrollY);
  }
}
