/*
 * Shows a swipeable breakdown of a list of actions, one page per action, with a row of dots
 * marking the current page. config reads the AllAction passed in the intent extras, and initView
 * sets a black status colour and reads the screen density. initData needs both of those values. It
 * builds one FragmentActiondecompose per action, each carrying its Action in its arguments, then
 * builds one dot per action whose red highlight follows the selected page. Back, from the button
 * or the key, finishes with the same slide animation.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Action;
import com.ixmelio.everydaytaichi.bean.AllAction;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

// 动作分解
public class ActiondecomposeActivity extends BaseActivity {
    @Bind(R.id.actiondecompose_viewpage)
    HackyViewPager viewpage;
    private List<Action> actions; // 接收传递过来的动作集合
    private List<BaseFragment> fragments; // 存放碎片
    @Bind(R.id.actiondecompose_back)
    ImageView back;
    @Bind(R.id.viewGroup)
    ViewGroup mGroup;
    /**
     * One dot per action, indexed the same way as the pages, so a page position can index this
     * array directly.
     */
    private ImageView[] mImageViews = null; // 存放小圆点集合

    /**
     * Index of the page whose dot is red; starts at 0 to match setCurrentItem(0).
     */
    private int mImageIndex = 0;
    /**
     * Used to turn the 5dp dot size into pixels.
     */
    private float mScale;
    private ImageView mImageView = null;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_actiondecompose);
        // 把传递过来的实体类接收
        actions = ((AllAction) getIntent().getExtras().getSerializable("allCoursesRecleryview")).getList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.BLACK);
        mScale = getResources().getDisplayMetrics().density; // 屏幕密度
    }

    @Override
    protected void initData() {

        // The dot array and the fragment list are both sized from actions, so an empty list gives
        // no pages and no dots.
        mImageViews = new ImageView[actions.size()]; // 给点的组件初始化数组
        fragments = new ArrayList<BaseFragment>(); //  给存放碎片的集合初始化
        // 集合填充碎片
        for (int i = 0; i < actions.size(); i++) {
            BaseFragment fragment = new FragmentActiondecompose();
            Bundle bundle = new Bundle();
            bundle.putSerializable("coursesRecleryview", actions.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // destroyItem is overridden to do nothing, so pages swiped out of range keep their
        // fragments instead of having the adapter detach them.
        viewpage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁页面
            }
        });
        viewpage.setCurrentItem(0);


            // 给小圆点设置数据
        if (mGroup != null) {
            mGroup.removeAllViews();
        }
        for (int i = 0; i < actions.size(); i++) {

            mImageView = new ImageView(this);
            // 5dp rounded to pixels: at density 2.0 this is (int)(10 + 0.5) = 10, and at 1.5 it is
            // (int)(7.5 + 0.5) = 8.
            int pad = (int) (5 * mScale + 0.5f); // 点的大小
            int padding = (int) (5 * mScale + 0.5f); // 点的内边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pad, pad);
            // Raw pixels, not scaled by density like the size and padding.
            params.leftMargin = 30;
            mImageView.setAdjustViewBounds(true);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setLayoutParams(params);
            mImageView.setPadding(padding, padding, padding, padding);
            mImageViews[i] = mImageView;
            // Only the dot at mImageIndex, 0 at this point, starts red.
            if (i == mImageIndex) {
                mImageViews[i].setBackgroundResource(R.mipmap.dot_red);
            } else {
                mImageViews[i].setBackgroundResource(R.mipmap.dot_white);
            }
            mGroup.addView(mImageViews[i]);
        }
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Turns the old dot white and the new one red, then records the new index;
                // selecting the current page again changes nothing.
                if (mImageIndex != position) {
                    mImageViews[mImageIndex].setBackgroundResource(R.mipmap.dot_white);
                    mImageViews[position].setBackgroundResource(R.mipmap.dot_red);
                    mImageIndex = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 返回
    @OnClick(R.id.actiondecompose_back)
    public void onClick() {
        // The transition is overridden right after finish so this exit uses these animations and
        // not the default ones.
        finish();
        overridePendingTransition(R.anim.out_to_up, R.anim.in_from_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here, with the same exit as the back
        // button; repeats and other keys go to the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            finish();
            overridePendingTransition(R.anim.out_to_up, R.anim.in_from_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
