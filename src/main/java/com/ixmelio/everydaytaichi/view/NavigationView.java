/*
 * Keeps a row of titles in step with a ViewPager. The chained setters only store values; commit
 * builds the TextViews from titles and text size, registers as the pager's OnPageChangeListener
 * and selects the current page. It therefore comes after binding and the setters. onPageScrolled
 * stores position and offset, which dispatchDraw turns into the line's x. onPageSelected recolours
 * the titles. The line's height, width and side are read on each draw, and its colour goes
 * straight to the paint.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one equally wide title per string, the current page's title in the
 * select colour, and a sliding line ("scllor") under (or over) it that follows the page scroll.
 * A tap on a title shows its page. Set up with the chained setters after binding, then commit().
 */
public class NavigationView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * setSlidingStripPosition value that draws the line at the top; any other value draws it at
     * the bottom (the callers pass 2).
     */
    private static final int TOP = 1;
    private ViewPager viewPager;
    private String[] titles = new String[0];
    /**
     * Height in dp, converted to pixels on every draw.
     */
    private int scllorHeight = 3;
    /**
     * Line width in px; MATCH_PARENT is the whole tab, WRAP_CONTENT the title's text.
     */
    private int scllorWidth = LayoutParams.MATCH_PARENT;
    private int slidingStripPosition = 2;
    private int textColor = 0xFF666666;
    private int selectTextColor = 0xFF000000;
    private int textSize = 14;
    /**
     * Page at the left of the visible area, as last given by onPageScrolled.
     */
    private int position;
    /**
     * Fraction, 0 up to 1, of the way from position toward the next page.
     */
    private float offset;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public NavigationView binding(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    /**
     * Line height in dp.
     */
    public NavigationView setScllorHeight(int scllorHeight) {
        this.scllorHeight = scllorHeight;
        return this;
    }

    public NavigationView setScllorWidth(int scllorWidth) {
        this.scllorWidth = scllorWidth;
        return this;
    }

    public NavigationView setSlidingStripPosition(int slidingStripPosition) {
        this.slidingStripPosition = slidingStripPosition;
        return this;
    }

    public NavigationView setTextViewChildTextFromString(String[] titles) {
        this.titles = titles;
        return this;
    }

    public NavigationView setScllorColor(int color) {
        paint.setColor(color);
        return this;
    }

    public NavigationView setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    /**
     * Title size in sp.
     */
    public NavigationView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * Builds one title per string and starts following the bound pager.
     */
    public void commit() {
        // Clearing first lets commit run again with new titles without leaving the old ones in the
        // row.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // The anonymous listener can only capture an effectively final local, hence the copy
            // of i.
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(textSize);
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs binding to have been called; the pager then reports the change back
                    // through onPageSelected, which recolours the titles.
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each title an equal share: three titles in a 360px row
            // are 120px each.
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // Starting from the pager's current page with no offset puts the line and the colours
        // right before any scroll event arrives.
        position = viewPager.getCurrentItem();
        offset = 0;
        select(position);
    }

    private void select(int page) {
        // Colours every title; a page number without a title leaves them all in textColor.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == page ? selectTextColor : textColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Dragging from page 1 halfway toward page 2 gives position 1 and offset 0.5, so the line
        // sits halfway between their tabs.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Selection only recolours; the line follows onPageScrolled.
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no titles there is no tab width to divide by, so no line is drawn.
        if (getChildCount() == 0) {
            return;
        }
        // MATCH_PARENT (-1) takes the whole tab width; a positive value is used as pixels;
        // WRAP_CONTENT (-2) is replaced just below.
        float tab = (float) getWidth() / getChildCount();
        float width = scllorWidth == LayoutParams.MATCH_PARENT ? tab : scllorWidth;
        if (scllorWidth == LayoutParams.WRAP_CONTENT) {
            // The text width comes from the title at position, clamped to the last child, so
            // during a swipe the line keeps the left page's text width.
            TextView title = (TextView) getChildAt(Math.min(position, getChildCount() - 1));
            width = title.getPaint().measureText(title.getText().toString());
        }
        // Worked case: 360px, three tabs, so tab is 120; a 40px line at position 1, offset 0.5,
        // starts at 120·1.5 + 40 = 220, centred in the moving tab.
        float left = tab * (position + offset) + (tab - width) / 2;
        // 3dp at density 2 is a 6px line.
        float height = scllorHeight * getResources().getDisplayMetrics().density;
        float top = slidingStripPosition == TOP ? 0 : getHeight() - height;
        canvas.drawRect(left, top, left + width, top + height, paint);
    }
}
