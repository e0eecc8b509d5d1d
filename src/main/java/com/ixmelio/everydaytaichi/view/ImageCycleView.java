/*
 * Displays a horizontally swiping image carousel with a row of dot indicators, an index counter
 * and an optional caption. setImageResources builds one dot per URL, installs a pager adapter that
 * repeats the list by taking positions modulo its size, and starts the pager near the middle of a
 * huge page range. A Handler chain advances the pager one page per interval while the isStop flag
 * is clear, and each page change recolours the dots and updates the counter and caption. Loading
 * images and handling clicks are delegated to the caller's ImageCycleViewListener.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;

import java.util.ArrayList;
import java.util.List;

public class ImageCycleView extends LinearLayout
{
  private TextView imageLable;
  private RelativeLayout imageLablerela;
  private Context mContext;
  private ViewPager mAdvPager;
  private ImageCycleAdapter mAdvAdapter;
  private ImageView mImageView = null;
  /**
   * One dot indicator per image, indexed like the image list; onPageSelected reduces pager
   * positions modulo its length to index it.
   */
  private ImageView[] mImageViews = null;
  private ViewGroup mGroup;
  private TextView imageName;
  private TextView imageindex;
  /**
   * Image count shown as the denominator of the counter text.
   */
  private int imageUrlsize;
  private int mImageIndex;
  private PageSelectedListener mPageSelectedListener;
  /**
   * Screen density, used to convert the dot size from dp to pixels.
   */
  private float mScale;
  /**
   * Read by the handler on every message; when true, the carousel chain ends at the next delivered
   * message.
   */
  private boolean isStop;
  /**
   * Delay in milliseconds between automatic page advances.
   */
  private int interval;
  ArrayList<String> imageNameList;
  private static final int CAROUSEL = 0;
  private Handler handler;

  public ImageCycleView(Context context)
  {
    super(context);

    // Each CAROUSEL message moves the pager one page forward and queues the next message, so one
    // send keeps the carousel running until isStop is set. Both constructors build this same
    // handler and defaults, so a change here must be made in both.
    this.handler = new Handler() {
      public void handleMessage(Message msg) {
        if (!ImageCycleView.this.isStop) {
          switch (msg.what) {
          case CAROUSEL:
            ImageCycleView.this.mAdvPager.setCurrentItem(ImageCycleView.this.mAdvPager.getCurrentItem() + 1);
            ImageCycleView.this.sendScrollMessage(ImageCycleView.this.interval);
          }
        }
      }
    };
    this.mAdvPager = null;
    this.mImageView = null;
    this.mImageViews = null;

    this.imageUrlsize = 0;
    this.mImageIndex = 0;

    this.isStop = false;
    this.interval = 5000;

    init(context, null);
  }

  public ImageCycleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.handler = new Handler() {
      public void handleMessage(Message msg) {
        if (!ImageCycleView.this.isStop) {
          switch (msg.what) {
          case CAROUSEL:
            ImageCycleView.this.mAdvPager.setCurrentItem(ImageCycleView.this.mAdvPager.getCurrentItem() + 1);
            ImageCycleView.this.sendScrollMessage(ImageCycleView.this.interval);
          }
        }
      }
    };
    this.mAdvPager = null;
    this.mImageView = null;
    this.mImageViews = null;

    this.imageUrlsize = 0;
    this.mImageIndex = 0;

    this.isStop = false;
    this.interval = 5000;

    init(context, attrs);
  }

  /**
   * Runs after the handler and defaults are set, because it wires the page listener that later
   * reads the dot array and labels.
   */
  private void init(Context context, AttributeSet attrs)
  {
    this.mContext = context;

    this.mScale = context.getResources().getDisplayMetrics().density;

    LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
    this.mAdvPager = ((ViewPager)findViewById(R.id.adv_pager));
    this.mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
    this.mGroup = ((ViewGroup)findViewById(R.id.viewGroup));
    this.imageName = ((TextView)findViewById(R.id.viewGroup2));
    this.imageLablerela = ((RelativeLayout)findViewById(R.id.adv_lable_rela));
    this.imageLable = ((TextView)findViewById(R.id.adv_lable_name));
    this.imageindex = ((TextView)findViewById(R.id.adv_lable_index));
  }

  /**
   * Rebuilds the dots from scratch on each call, so it can be called again with a new list; the
   * name list, when given, is read by the same index as the URL list.
   */
  public void setImageResources(List<String> imageUrlList, ArrayList<String> imageNameList, ImageCycleViewListener imageCycleViewListener)
  {
    this.imageNameList = imageNameList;

    this.imageUrlsize = imageUrlList.size();

    if (this.mGroup != null) {
      this.mGroup.removeAllViews();
    }
    int imageCount = imageUrlList.size();
    this.mImageViews = new ImageView[imageCount];

    for (int i = 0; i < imageCount; i++)
    {
      this.mImageView = new ImageView(this.mContext);

      // Five dp rounded to the nearest pixel, e.g. density 2.0 gives 10.5, truncated to 10 px.
      int imageSize = (int)(this.mScale * 5.0F + 0.5F);
      int imagePadding = (int)(this.mScale * 5.0F + 0.5F);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);

      // Raw pixels, not scaled by density like the dot size.
      params.leftMargin = 30;

      this.mImageView.setAdjustViewBounds(true);
      this.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.mImageView.setLayoutParams(params);
      this.mImageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);

      this.mImageViews[i] = this.mImageView;

      // The first dot starts selected to match the page that the initial position below maps to.
      if (i == 0) {
        this.mImageViews[i].setBackgroundResource(R.mipmap.dot_red);
      } else {
        this.mImageViews[i].setBackgroundResource(R.mipmap.dot_white);
      }

      this.mGroup.addView(this.mImageViews[i]);
    }

    // With no names the caption is hidden, and onPageSelected then skips caption updates.
    if ((imageNameList == null) || (imageNameList.size() == 0))
      this.imageName.setVisibility(View.GONE);
    else
      this.imageName.setText(imageNameList.get(0));
    // A new adapter on each call also starts a fresh view cache.
    this.mAdvAdapter = new ImageCycleAdapter(this.mContext, imageUrlList, imageNameList, imageCycleViewListener);
    this.mAdvPager.setAdapter(this.mAdvAdapter);
    // Start far from position 0 so the pager can be swiped in both directions
    this.mAdvPager.setCurrentItem(imageUrlList.size() * 1000);
  }

  public void startImageCycle()
  {
    startImageTimerTask();
  }

  /**
   * Only raises the flag. A message already queued is still delivered but ignored, which stops the
   * chain, unless a restart removes it first.
   */
  public void pushImageCycle()
  {
    stopImageTimerTask();
  }

  /**
   * Clears the flag before posting, or the handler would drop the new message. A message still
   * queued from before is removed, so only one chain runs.
   */
  private void startImageTimerTask()
  {
    this.isStop = false;
    this.handler.removeMessages(CAROUSEL);

    sendScrollMessage(this.interval);
  }

  /**
   * Replaces the dot row with a text label; the index counter is still updated on each page
   * change.
   */
  public void setImgLable(String lable) {
    this.imageLablerela.setVisibility(View.VISIBLE);
    this.mGroup.setVisibility(View.GONE);
    this.imageLable.setText(lable);
  }

  private void stopImageTimerTask() {
    this.isStop = true;
  }

  /**
   * Delivers CAROUSEL to the handler after the delay; the handler resends it, forming the
   * repeating chain.
   */
  private void sendScrollMessage(long delayTimeInMills)
  {
    this.handler.sendEmptyMessageDelayed(CAROUSEL, delayTimeInMills);
  }

  public void setOnPageSelectedListener(PageSelectedListener l)
  {
    this.mPageSelectedListener = l;
  }

  /**
   * Maps any pager position to an image by modulo, so 4 images at position 4001 show image 1. Page
   * views removed by the pager are kept in a cache and reused instead of inflating new ones.
   */
  private class ImageCycleAdapter extends PagerAdapter
  {
    private List<String> mAdList = new ArrayList();
    private List<String> nameList = new ArrayList();
    private Context mContext;
    private ArrayList<ImageView> mImageViewCacheList;
    private ImageCycleViewListener mImageCycleViewListener;

    public ImageCycleAdapter(Context context, List<String> adList, ArrayList<String> nameList, ImageCycleViewListener imageCycleViewListener)
    {
      this.mContext = context;
      this.mAdList = adList;
      this.nameList = nameList;
      this.mImageCycleViewListener = imageCycleViewListener;

      this.mImageViewCacheList = new ArrayList();
    }

    // Effectively endless so the images can cycle indefinitely
    public int getCount() {
      return Integer.MAX_VALUE;
    }

    public boolean isViewFromObject(View view, Object obj)
    {
      return view == obj;
    }

    public Object instantiateItem(ViewGroup container, final int position)
    {
      // Example: with 3 URLs, positions 3000, 3001 and 3002 show images 0, 1 and 2.
      String imageUrl = this.mAdList.get(position % this.mAdList.size());
      ImageView imageView = null;

      // A reused view keeps its earlier layout params and scale type, so those are only set on
      // newly created views.
      if (this.mImageViewCacheList.isEmpty()) {
        imageView = new ImageView(this.mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      } else {
        imageView = this.mImageViewCacheList.remove(0);
      }

      // The listener gets the image index, not the raw pager position.
      imageView.setOnClickListener(new OnClickListener() {
        public void onClick(View v) {
          ImageCycleView.ImageCycleAdapter.this.mImageCycleViewListener.onImageClick(position % ImageCycleView.ImageCycleAdapter.this.mAdList.size(), v);
        }
      });
      imageView.setTag(imageUrl);
      container.addView(imageView);
      // The caller loads the image; the tag lets it check which URL the recycled view now belongs
      // to.
      this.mImageCycleViewListener.displayImage(imageUrl, imageView);
      return imageView;
    }

    /**
     * Returns the view to the cache for the next instantiateItem rather than discarding it.
     */
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      ImageView view = (ImageView)object;
      ImageCycleView.this.mAdvPager.removeView(view);
      this.mImageViewCacheList.add(view);
    }
  }

  private final class GuidePageChangeListener
    implements ViewPager.OnPageChangeListener
  {
    private GuidePageChangeListener()
    {
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * Keeps the dot colours, counter and caption in step with the page the pager settles on.
     */
    public void onPageSelected(int index)
    {
      // The external listener receives the raw pager position before it is reduced modulo the
      // image count.
      if (ImageCycleView.this.mPageSelectedListener != null) {
        ImageCycleView.this.mPageSelectedListener.onPageSelected(index);
      }
      index %= ImageCycleView.this.mImageViews.length;

      ImageCycleView.this.mImageIndex = index;
      ImageCycleView.this.mImageViews[index].setBackgroundResource(R.mipmap.dot_red);
      // Counter is 1-based, e.g. raw position 4001 with 4 images gives index 1 and text "2/4".
      ImageCycleView.this.imageindex.setText(index + 1 + "/" + ImageCycleView.this.imageUrlsize);

      if (ImageCycleView.this.imageName.getVisibility() == View.VISIBLE) {
        ImageCycleView.this.imageName.setText(ImageCycleView.this.imageNameList.get(index));
      }
      // Every other dot is reset, so exactly one dot stays red.
      for (int i = 0; i < ImageCycleView.this.mImageViews.length; i++)
        if (index != i)
          ImageCycleView.this.mImageViews[i].setBackgroundResource(R.mipmap.dot_white);
    }
  }

  /**
   * Supplied by the caller of setImageResources; displayImage runs for every page the adapter
   * builds, including reused views.
   */
  public interface ImageCycleViewListener
  {
    void displayImage(String imageUrl, ImageView imageView);

    void onImageClick(int position, View imageView);
  }

  /**
   * Receives unreduced pager positions, which can be far larger than the image count.
   */
  public interface PageSelectedListener
  {
    void onPageSelected(int position);
  }
}
