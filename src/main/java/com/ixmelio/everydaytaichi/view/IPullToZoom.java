/*
 * Declares accessors a view of type T must provide: its root, zoom, header and content views, four
 * state flags, and styled-attribute handling.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View>
{
  T getRootView();

  View getZoomView();

  View getHeaderView();

  View getContentView();

  boolean isZooming();

  boolean isParallax();

  boolean isHideHeader();

  boolean isPullToZoomEnabled();

  void handleStyledAttributes(TypedArray typedArray);
}
