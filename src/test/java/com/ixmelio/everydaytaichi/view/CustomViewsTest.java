/*
 * Checks the custom views under Robolectric, each mounted alone by show in a 300 x 300 px frame,
 * with the main looper idled by hand. drag sends a slow touch gesture and then settles any scroll.
 * The paging list is sized so that only a long drag reaches its end. The chart tests draw onto a
 * bitmap canvas, or onto one that records the calls made to it. The timing tests, for the SMS
 * countdown and the banner cycle, move the main looper's clock instead of waiting.
 */
package com.ixmelio.everydaytaichi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.BaseRecyclerAdapter;
import com.ixmelio.everydaytaichi.view.chart.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the paging lists, the SMS button, the account switches and the tab pagers rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void flushRecyclerViewPagesAtTheFooterAndAtTheLeftEdge() {
        // An array so the anonymous listener can count into it.
        final int[] bottoms = {0};
        FlushRecyclerView list = show(new FlushRecyclerView(activity));
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseRecyclerAdapter<String, RecyclerView.ViewHolder> adapter = rows();
        list.setAdapter(adapter);
        // 20 rows plus header and footer at 50 px each is 1100 px, far more than the 300 px view,
        // so paging needs a real scroll.
        adapter.addDatas(new ArrayList<>(Collections.nCopies(20, "row")));
        adapter.setHeaderView(row());
        adapter.setFooterView(row());
        list.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onBottom() {
                bottoms[0]++;
            }
        });
        idle();
        // 100 px does not reach the footer, so nothing fires.
        drag(list, 0, -100);
        assertEquals(0, bottoms[0]);
        // A 3000 px drag reaches the end and onBottom fires once.
        drag(list, 0, -3000);
        assertEquals(1, bottoms[0]);
        // The last position is the footer, confirming the list really reached the end.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        assertEquals(BaseRecyclerAdapter.TYPE_FOOTER, last.getItemViewType());

        final List<Integer> firsts = new ArrayList<>();
        FlushRecyclerView chart = show(new FlushRecyclerView(activity));
        // With the flag set and a horizontal layout, paging is reported at the left edge instead
        // of the bottom.
        chart.setIsFlag(true);
        chart.setLayoutManager(new FullyLinearLayoutManager(activity, FullyLinearLayoutManager.HORIZONTAL, false));
        BaseRecyclerAdapter<String, RecyclerView.ViewHolder> bars = rows();
        chart.setAdapter(bars);
        bars.addDatas(new ArrayList<>(Collections.nCopies(30, "bar")));
        // Starting at the last bar means a rightward drag scrolls back toward bar 0.
        chart.scrollToPosition(29);
        chart.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onLeft(int first) {
                firsts.add(first);
            }

            @Override
            public void onBottom() {
                throw new AssertionError("a horizontal chart does not page at the bottom");
            }
        });
        idle();
        // A short drag reports a first visible bar above 0; the long one reaches bar 0; a drag at
        // the edge reports 0 again.
        drag(chart, 100, 0);
        drag(chart, 3000, 0);
        drag(chart, 100, 0);
        assertEquals(3, firsts.size());
        assertTrue(firsts.get(0) > 0);
        assertEquals(0, (int) firsts.get(1));
        assertEquals(0, (int) firsts.get(2));
    }

    @Test
    public void timeButtonCountsDownOnlyAfterGotimeThenComesBack() {
        TimeButton button = show(new TimeButton(activity));
        // onCreate must run before use, as it does for the hosting screen.
        button.onCreate(null);
        // Setters chain; the length is in milliseconds, so 60000 gives 60 s.
        button.setTextBefore("获取验证码").setLenght(60000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());

        button.gotime();
        assertFalse(button.isEnabled());
        // The label shows whole seconds left, starting at the full length.
        assertEquals("60秒后重新获取", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // After 60 s in all the button is enabled again with its first text.
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        button.gotime();
        // onDestroy stops the count, so the button stays disabled after 60 s more.
        button.onDestroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse("stopped with the screen", button.isEnabled());
    }

    @Test
    public void switchViewAsksOrFlipsAndToggleSwitchTellsNoOne() {
        final List<String> calls = new ArrayList<>();
        SwitchView bind = show(new SwitchView(activity));
        bind.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                calls.add("on");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                calls.add("off");
            }
        });
        // With the two-method listener a click only asks to turn on; the state waits for
        // toggleSwitch.
        bind.performClick();
        assertFalse("a bind switch waits for the bind", bind.isOpened());
        bind.toggleSwitch(true);
        // Once open, a click asks to turn off but the state stays open.
        bind.performClick();
        assertTrue(bind.isOpened());
        assertEquals(List.of("on", "off"), calls);

        calls.clear();
        SwitchView invisible = show(new SwitchView(activity));
        invisible.setOnStateChangedListener(new SwitchView.StateChangedListener() {
            @Override
            public void change(SwitchView view, boolean isOpened) {
                calls.add(String.valueOf(isOpened));
            }
        });
        // toggleSwitch sets the state without calling the listener.
        invisible.toggleSwitch(true);
        assertTrue(calls.isEmpty());
        // With the one-method listener a click flips the state and reports the new value.
        invisible.performClick();
        assertFalse(invisible.isOpened());
        assertEquals(List.of("false"), calls);
    }

    @Test
    public void hackyViewPagerSwipesOnlyWhileScrollIsOnAndTheTitleStripFollows() {
        HackyViewPager tabsOnly = pager();
        // With scrolling off, drags do not change the page.
        tabsOnly.setScanScroll(false);
        // 250 px of the 300 px width, enough to move one page when scrolling is on.
        drag(tabsOnly, -250, 0);
        assertEquals(0, tabsOnly.getCurrentItem());

        HackyViewPager swipeable = pager();
        NavigationView strip = new NavigationView(activity);
        ((ViewGroup) swipeable.getParent()).addView(strip, new FrameLayout.LayoutParams(300, 40));
        // binding ties the strip to the pager, the strings become its tab labels, and commit
        // applies them.
        strip.binding(swipeable).setTextViewChildTextFromString(new String[]{"a", "b", "c"})
                .setSelectTextColor(Color.RED).commit();
        drag(swipeable, -250, 0);
        assertEquals(1, swipeable.getCurrentItem());
        // The swipe recolours the matching tab.
        assertEquals(Color.RED, ((TextView) strip.getChildAt(1)).getCurrentTextColor());
        // Tapping a tab moves the pager to that page.
        strip.getChildAt(2).performClick();
        idle();
        assertEquals(2, swipeable.getCurrentItem());
        assertEquals(Color.RED, ((TextView) strip.getChildAt(2)).getCurrentTextColor());
        // The tab left behind loses the selected colour.
        assertTrue(((TextView) strip.getChildAt(1)).getCurrentTextColor() != Color.RED);
    }

    @Test
    public void imageCycleViewAdvancesOncePerIntervalAfterAQuickRestart() {
        ImageCycleView banner = show(new ImageCycleView(activity));
        banner.setImageResources(Arrays.asList("/a.png", "/b.png", "/c.png"), null, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String url, ImageView view) {
            }

            @Override
            public void onImageClick(int position, View view) {
            }
        });
        banner.startImageCycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // pushImageCycle then startImageCycle restarts the timer after 1 s.
        banner.pushImageCycle();
        banner.startImageCycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        // The expected item is what one restarted timer reaches in 10.5 s.
        assertEquals(3002, ((ViewPager) banner.findViewById(R.id.adv_pager)).getCurrentItem());
    }

    @Test
    public void lineChartTakesNewDataAndDrawsItsBandOnTheLinesScale() {
        final LineChart chart = show(new LineChart(activity));
        final List<Integer> picked = new ArrayList<>();
        // Records the hour the chart picks while drawing.
        chart.setOnCheckListener((direction, index, values) -> picked.add(index));
        int[] morning = new int[24];
        // -1 marks hours without data; only hours 0 to 5 hold 60, and the pick lands on hour 5,
        // the last of them.
        Arrays.fill(morning, -1);
        Arrays.fill(morning, 0, 6, 60);
        chart.setL(morning);
        chart.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertEquals(5, (int) picked.get(picked.size() - 1));

        int[] day = new int[24];
        Arrays.fill(day, 100);
        chart.setL(day);
        // A safety band from 60 to 100; every point is 100, so the band's top should sit at the
        // points' height.
        chart.setSafety(100, 60, "次/分钟", true);
        final List<Float> band = new ArrayList<>(), points = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                // Keeps only rectangles in the band colour.
                if (paint.getColor() == chart.getsColor()) {
                    band.add(top);
                }
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Small white circles are the data points.
                if (paint.getColor() == Color.WHITE && radius < 5) {
                    points.add(cy);
                }
            }
        });
        assertEquals(23, (int) picked.get(picked.size() - 1));
        assertEquals("the band's top edge at the points of its value", points.get(0), band.get(0), 0.01f);
    }

    /**
     * A pager of three empty pages, laid out before it is returned.
     */
    private HackyViewPager pager() {
        HackyViewPager pager = show(new HackyViewPager(activity));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        idle();
        return pager;
    }

    /**
     * An adapter whose rows are all 50 x 50 px views.
     */
    private BaseRecyclerAdapter<String, RecyclerView.ViewHolder> rows() {
        return new BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
                return new Holder(row());
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int realPosition, String data) {
            }
        };
    }

    /**
     * A 50 x 50 px row or bar.
     */
    private View row() {
        View row = new View(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
        return row;
    }

    /**
     * Makes view the whole content, 300 x 300 px.
     */
    private <T extends View> T show(T view) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A slow finger drag from the middle by (dx, dy), held still before lifting so that it does not
     * fling, then lets any scroll settle.
     */
    private static void drag(View view, float dx, float dy) {
        // 20 moves 50 ms apart spread the drag over 1 s; the final 500 ms holds bring the velocity
        // to about zero, and 3 s of idling lets the scroll finish.
        long down = SystemClock.uptimeMillis(), t = down;
        view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, t += 50, MotionEvent.ACTION_MOVE, 150 + dx * i / 20, 150 + dy * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, t += 500, MotionEvent.ACTION_MOVE, 150 + dx, 150 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, t += 500, MotionEvent.ACTION_UP, 150 + dx, 150 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
