/*
 * Connects the views of the bracelet layout to the fields of an ActivityBracelets and routes their
 * click and long-click events to its methods. bind looks up each id in source through the Finder,
 * casts the view to the field's declared type and stores it, attaching listeners right after the
 * matching lookup. A missing id or a view of the wrong class stops binding with an error that
 * quotes the description string passed with that lookup. unbind clears every field that bind
 * assigned, so it belongs after bind; between the two calls the target's fields hold the live
 * views.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

/**
 * T is bounded by ActivityBracelets so bind and unbind can write its fields directly; those fields
 * have no access modifier, which works only because this class sits in the same package.
 */
public class ActivityBracelets$$ViewBinder<T extends ActivityBracelets> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because each anonymous listener below captures it and calls back into it
     * long after bind returns. The single local view is reused for every lookup, so each listener
     * has to be attached before the next findRequiredView call reassigns view; moving a listener
     * further down would attach it to the wrong view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when source holds no view with this
        // id, and the quoted text names the field in that error, so once bind completes every
        // field below is non-null.
        view = finder.findRequiredView(source, R.id.ab_layout, "field 'layout'");
        // castView converts to whatever type the target field declares, here RelativeLayout; a
        // view of another class fails at this point with the field named in the message, instead
        // of failing later where the field is used.
        target.layout = finder.castView(view, R.id.ab_layout, "field 'layout'");
        // The description names both the field and the method because this one view serves both:
        // it is stored in back and its click ends up in target.back().
        view = finder.findRequiredView(source, R.id.ab_back, "field 'back' and method 'back'");
        target.back = finder.castView(view, R.id.ab_back, "field 'back'");
        // DebouncingOnClickListener forwards to doClick but ignores further clicks until its reset
        // has run on the main thread, so a rapid double tap on this view reaches back() once.
        // Every click listener in this method uses it; the long-click listeners below do not.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        // The weather header views come next: the weather icon, then the text views that the
        // target's updataTq fills when weather data arrives.
        view = finder.findRequiredView(source, R.id.ab_weather, "field 'weather'");
        target.weather = finder.castView(view, R.id.ab_weather, "field 'weather'");
        view = finder.findRequiredView(source, R.id.ab_wendu, "field 'wendu'");
        target.wendu = finder.castView(view, R.id.ab_wendu, "field 'wendu'");
        view = finder.findRequiredView(source, R.id.ab_du, "field 'du'");
        target.du = finder.castView(view, R.id.ab_du, "field 'du'");
        view = finder.findRequiredView(source, R.id.ab_split, "field 'split'");
        // split is declared as a plain View, so the found view is stored as is, with no castView
        // step.
        target.split = view;
        view = finder.findRequiredView(source, R.id.ab_qujian, "field 'qujian'");
        target.qujian = finder.castView(view, R.id.ab_qujian, "field 'qujian'");
        view = finder.findRequiredView(source, R.id.ab_qixiang, "field 'qixiang'");
        target.qixiang = finder.castView(view, R.id.ab_qixiang, "field 'qixiang'");
        view = finder.findRequiredView(source, R.id.ab_pm25, "field 'pm25'");
        target.pm25 = finder.castView(view, R.id.ab_pm25, "field 'pm25'");
        view = finder.findRequiredView(source, R.id.ab_city, "field 'city'");
        target.city = finder.castView(view, R.id.ab_city, "field 'city'");
        view = finder.findRequiredView(source, R.id.ab_chenlian, "field 'chenlian'");
        target.chenlian = finder.castView(view, R.id.ab_chenlian, "field 'chenlian'");
        // shouhuanLianjie is bound as an ImageView but gets no listener; only shouhuanLayout below
        // reacts to taps.
        view = finder.findRequiredView(source, R.id.ab_shouhuan_img, "field 'shouhuanImg'");
        target.shouhuanImg = finder.castView(view, R.id.ab_shouhuan_img, "field 'shouhuanImg'");
        view = finder.findRequiredView(source, R.id.ab_shouhuan_lianjie, "field 'shouhuanLianjie'");
        target.shouhuanLianjie = finder.castView(view, R.id.ab_shouhuan_lianjie, "field 'shouhuanLianjie'");
        // From here each tile layout gets the same pair of listeners. Click goes to onClickLayout
        // and long click to onLongClickLayout, both with the tapped view as argument, because the
        // target tells the tiles apart by switching on view.getId() rather than having one method
        // per tile.
        view = finder.findRequiredView(source, R.id.ab_shouhuan_layout, "field 'shouhuanLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.shouhuanLayout = finder.castView(view, R.id.ab_shouhuan_layout, "field 'shouhuanLayout'");
        // p0 is the view that was clicked; since this listener is attached only here, it is
        // shouhuanLayout.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        // Long clicks are not debounced. The boolean from onLongClickLayout is returned unchanged;
        // true tells the platform the event was consumed, so releasing the press does not also
        // fire the click listener above.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        // The xilian tile binds six child views in a fixed pattern: image, data, name, miaoshu,
        // mubiao and bar, followed by the layout that carries the listeners. The bushu, juli and
        // calorie blocks below repeat this pattern with their own ids.
        view = finder.findRequiredView(source, R.id.ab_xilian_img, "field 'xilianImg'");
        target.xilianImg = finder.castView(view, R.id.ab_xilian_img, "field 'xilianImg'");
        view = finder.findRequiredView(source, R.id.ab_xilian_data, "field 'xilianData'");
        target.xilianData = finder.castView(view, R.id.ab_xilian_data, "field 'xilianData'");
        view = finder.findRequiredView(source, R.id.ab_xilian_name, "field 'xilianName'");
        target.xilianName = finder.castView(view, R.id.ab_xilian_name, "field 'xilianName'");
        view = finder.findRequiredView(source, R.id.ab_xilian_miaoshu, "field 'xilianMiaoshu'");
        target.xilianMiaoshu = finder.castView(view, R.id.ab_xilian_miaoshu, "field 'xilianMiaoshu'");
        view = finder.findRequiredView(source, R.id.ab_xilian_mubiao, "field 'xilianMubiao'");
        target.xilianMubiao = finder.castView(view, R.id.ab_xilian_mubiao, "field 'xilianMubiao'");
        view = finder.findRequiredView(source, R.id.ab_xilian_bar, "field 'xilianBar'");
        // The bar is cast to the target's ThicknessProgressBar type, while the data view above is
        // cast to a TextSwitcher, which only shows text once the target has set a factory on it.
        target.xilianBar = finder.castView(view, R.id.ab_xilian_bar, "field 'xilianBar'");
        view = finder.findRequiredView(source, R.id.ab_xilian_layout, "field 'xilianLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.xilianLayout = finder.castView(view, R.id.ab_xilian_layout, "field 'xilianLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ab_bushu_img, "field 'bushuImg'");
        target.bushuImg = finder.castView(view, R.id.ab_bushu_img, "field 'bushuImg'");
        view = finder.findRequiredView(source, R.id.ab_bushu_data, "field 'bushuData'");
        target.bushuData = finder.castView(view, R.id.ab_bushu_data, "field 'bushuData'");
        view = finder.findRequiredView(source, R.id.ab_bushu_name, "field 'bushuName'");
        target.bushuName = finder.castView(view, R.id.ab_bushu_name, "field 'bushuName'");
        view = finder.findRequiredView(source, R.id.ab_bushu_miaoshu, "field 'bushuMiaoshu'");
        target.bushuMiaoshu = finder.castView(view, R.id.ab_bushu_miaoshu, "field 'bushuMiaoshu'");
        view = finder.findRequiredView(source, R.id.ab_bushu_mubiao, "field 'bushuMubiao'");
        target.bushuMubiao = finder.castView(view, R.id.ab_bushu_mubiao, "field 'bushuMubiao'");
        view = finder.findRequiredView(source, R.id.ab_bushu_bar, "field 'bushuBar'");
        target.bushuBar = finder.castView(view, R.id.ab_bushu_bar, "field 'bushuBar'");
        view = finder.findRequiredView(source, R.id.ab_bushu_layout, "field 'bushuLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.bushuLayout = finder.castView(view, R.id.ab_bushu_layout, "field 'bushuLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ab_juli_img, "field 'juliImg'");
        target.juliImg = finder.castView(view, R.id.ab_juli_img, "field 'juliImg'");
        view = finder.findRequiredView(source, R.id.ab_juli_data, "field 'juliData'");
        target.juliData = finder.castView(view, R.id.ab_juli_data, "field 'juliData'");
        view = finder.findRequiredView(source, R.id.ab_juli_name, "field 'juliName'");
        target.juliName = finder.castView(view, R.id.ab_juli_name, "field 'juliName'");
        view = finder.findRequiredView(source, R.id.ab_juli_miaoshu, "field 'juliMiaoshu'");
        target.juliMiaoshu = finder.castView(view, R.id.ab_juli_miaoshu, "field 'juliMiaoshu'");
        view = finder.findRequiredView(source, R.id.ab_juli_mubiao, "field 'juliMubiao'");
        target.juliMubiao = finder.castView(view, R.id.ab_juli_mubiao, "field 'juliMubiao'");
        view = finder.findRequiredView(source, R.id.ab_juli_bar, "field 'juliBar'");
        target.juliBar = finder.castView(view, R.id.ab_juli_bar, "field 'juliBar'");
        // Same listener pair as the tiles above; each layout gets its own listener objects, but
        // all of them land in the same two target methods.
        view = finder.findRequiredView(source, R.id.ab_juli_layout, "field 'juliLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.juliLayout = finder.castView(view, R.id.ab_juli_layout, "field 'juliLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ab_calorie_img, "field 'calorieImg'");
        target.calorieImg = finder.castView(view, R.id.ab_calorie_img, "field 'calorieImg'");
        view = finder.findRequiredView(source, R.id.ab_calorie_data, "field 'calorieData'");
        target.calorieData = finder.castView(view, R.id.ab_calorie_data, "field 'calorieData'");
        view = finder.findRequiredView(source, R.id.ab_calorie_name, "field 'calorieName'");
        target.calorieName = finder.castView(view, R.id.ab_calorie_name, "field 'calorieName'");
        view = finder.findRequiredView(source, R.id.ab_calorie_miaoshu, "field 'calorieMiaoshu'");
        target.calorieMiaoshu = finder.castView(view, R.id.ab_calorie_miaoshu, "field 'calorieMiaoshu'");
        view = finder.findRequiredView(source, R.id.ab_calorie_mubiao, "field 'calorieMubiao'");
        target.calorieMubiao = finder.castView(view, R.id.ab_calorie_mubiao, "field 'calorieMubiao'");
        view = finder.findRequiredView(source, R.id.ab_calorie_bar, "field 'calorieBar'");
        target.calorieBar = finder.castView(view, R.id.ab_calorie_bar, "field 'calorieBar'");
        view = finder.findRequiredView(source, R.id.ab_calorie_layout, "field 'calorieLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.calorieLayout = finder.castView(view, R.id.ab_calorie_layout, "field 'calorieLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        // The shuimian tile differs from the tiles above: it binds separate hour and minute pairs,
        // data_h with name_h and data_m with name_m, and has no mubiao or bar views.
        view = finder.findRequiredView(source, R.id.ab_shuimian_img, "field 'shuimianImg'");
        target.shuimianImg = finder.castView(view, R.id.ab_shuimian_img, "field 'shuimianImg'");
        view = finder.findRequiredView(source, R.id.ab_shuimian_data_h, "field 'shuimianDataH'");
        target.shuimianDataH = finder.castView(view, R.id.ab_shuimian_data_h, "field 'shuimianDataH'");
        view = finder.findRequiredView(source, R.id.ab_shuimian_name_h, "field 'shuimianNameH'");
        target.shuimianNameH = finder.castView(view, R.id.ab_shuimian_name_h, "field 'shuimianNameH'");
        view = finder.findRequiredView(source, R.id.ab_shuimian_data_m, "field 'shuimianDataM'");
        target.shuimianDataM = finder.castView(view, R.id.ab_shuimian_data_m, "field 'shuimianDataM'");
        view = finder.findRequiredView(source, R.id.ab_shuimian_name_m, "field 'shuimianNameM'");
        target.shuimianNameM = finder.castView(view, R.id.ab_shuimian_name_m, "field 'shuimianNameM'");
        // Despite its different children, this layout is wired exactly like the other tiles, so a
        // long click here is handled in the same onLongClickLayout switch.
        view = finder.findRequiredView(source, R.id.ab_shuimian_layout, "field 'shuimianLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.shuimianLayout = finder.castView(view, R.id.ab_shuimian_layout, "field 'shuimianLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        // The xintiao, xueya and xueyang blocks share a shape with a time view in place of mubiao
        // and bar, and their data views are plain TextViews rather than TextSwitchers.
        view = finder.findRequiredView(source, R.id.ab_xintiao_img, "field 'xintiaoImg'");
        target.xintiaoImg = finder.castView(view, R.id.ab_xintiao_img, "field 'xintiaoImg'");
        view = finder.findRequiredView(source, R.id.ab_xintiao_data, "field 'xintiaoData'");
        target.xintiaoData = finder.castView(view, R.id.ab_xintiao_data, "field 'xintiaoData'");
        view = finder.findRequiredView(source, R.id.ab_xintiao_name, "field 'xintiaoName'");
        target.xintiaoName = finder.castView(view, R.id.ab_xintiao_name, "field 'xintiaoName'");
        view = finder.findRequiredView(source, R.id.ab_xintiao_miaoshu, "field 'xintiaoMiaoshu'");
        target.xintiaoMiaoshu = finder.castView(view, R.id.ab_xintiao_miaoshu, "field 'xintiaoMiaoshu'");
        view = finder.findRequiredView(source, R.id.ab_xintiao_time, "field 'xintiaoTime'");
        target.xintiaoTime = finder.castView(view, R.id.ab_xintiao_time, "field 'xintiaoTime'");
        view = finder.findRequiredView(source, R.id.ab_xintiao_layout, "field 'xintiaoLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.xintiaoLayout = finder.castView(view, R.id.ab_xintiao_layout, "field 'xintiaoLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ab_xueya_img, "field 'xueyaImg'");
        target.xueyaImg = finder.castView(view, R.id.ab_xueya_img, "field 'xueyaImg'");
        view = finder.findRequiredView(source, R.id.ab_xueya_data, "field 'xueyaData'");
        target.xueyaData = finder.castView(view, R.id.ab_xueya_data, "field 'xueyaData'");
        view = finder.findRequiredView(source, R.id.ab_xueya_name, "field 'xueyaName'");
        target.xueyaName = finder.castView(view, R.id.ab_xueya_name, "field 'xueyaName'");
        view = finder.findRequiredView(source, R.id.ab_xueya_miaoshu, "field 'xueyaMiaoshu'");
        target.xueyaMiaoshu = finder.castView(view, R.id.ab_xueya_miaoshu, "field 'xueyaMiaoshu'");
        view = finder.findRequiredView(source, R.id.ab_xueya_time, "field 'xueyaTime'");
        target.xueyaTime = finder.castView(view, R.id.ab_xueya_time, "field 'xueyaTime'");
        view = finder.findRequiredView(source, R.id.ab_xueya_layout, "field 'xueyaLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.xueyaLayout = finder.castView(view, R.id.ab_xueya_layout, "field 'xueyaLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ab_xueyang_img, "field 'xueyangImg'");
        target.xueyangImg = finder.castView(view, R.id.ab_xueyang_img, "field 'xueyangImg'");
        view = finder.findRequiredView(source, R.id.ab_xueyang_data, "field 'xueyangData'");
        target.xueyangData = finder.castView(view, R.id.ab_xueyang_data, "field 'xueyangData'");
        view = finder.findRequiredView(source, R.id.ab_xueyang_name, "field 'xueyangName'");
        target.xueyangName = finder.castView(view, R.id.ab_xueyang_name, "field 'xueyangName'");
        view = finder.findRequiredView(source, R.id.ab_xueyang_miaoshu, "field 'xueyangMiaoshu'");
        target.xueyangMiaoshu = finder.castView(view, R.id.ab_xueyang_miaoshu, "field 'xueyangMiaoshu'");
        view = finder.findRequiredView(source, R.id.ab_xueyang_time, "field 'xueyangTime'");
        target.xueyangTime = finder.castView(view, R.id.ab_xueyang_time, "field 'xueyangTime'");
        view = finder.findRequiredView(source, R.id.ab_xueyang_layout, "field 'xueyangLayout', method 'onClickLayout', and method 'onLongClickLayout'");
        target.xueyangLayout = finder.castView(view, R.id.ab_xueyang_layout, "field 'xueyangLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View p0) {
                return target.onLongClickLayout(p0);
            }
        });
        // The setting tile gets a click listener only; its description lists no long-click method,
        // matching the target's long-click id set, which leaves this layout out.
        view = finder.findRequiredView(source, R.id.ab_setting_img, "field 'settingImg'");
        target.settingImg = finder.castView(view, R.id.ab_setting_img, "field 'settingImg'");
        view = finder.findRequiredView(source, R.id.ab_setting_name, "field 'settingName'");
        target.settingName = finder.castView(view, R.id.ab_setting_name, "field 'settingName'");
        view = finder.findRequiredView(source, R.id.ab_setting_layout, "field 'settingLayout' and method 'onClickLayout'");
        target.settingLayout = finder.castView(view, R.id.ab_setting_layout, "field 'settingLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
        // The scroll view is bound without listeners; the target uses it in jianCe to scroll to
        // the bottom.
        view = finder.findRequiredView(source, R.id.ab_scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.ab_scrollview, "field 'scrollview'");
        // The fab's click is forwarded to jianCe, which takes no argument, so the clicked view p0
        // is dropped.
        view = finder.findRequiredView(source, R.id.ab_circle_fab, "field 'fab' and method 'jianCe'");
        target.fab = finder.castView(view, R.id.ab_circle_fab, "field 'fab'");
        // Debounced like the other clicks, so a fast double tap shows the popup once per reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jianCe();
            }
        });
    }

    /**
     * Sets every field assigned in bind back to null, in the same order. It touches only the
     * fields: the listeners attached in bind stay on the views and keep their reference to target,
     * and any target code that reads these fields after this call sees null.
     */
    @Override public void unbind(T target) {
        target.layout = null;
        target.back = null;
        target.weather = null;
        target.wendu = null;
        target.du = null;
        target.split = null;
        target.qujian = null;
        target.qixiang = null;
        target.pm25 = null;
        target.city = null;
        target.chenlian = null;
        target.shouhuanImg = null;
        target.shouhuanLianjie = null;
        target.shouhuanLayout = null;
        target.xilianImg = null;
        target.xilianData = null;
        target.xilianName = null;
        target.xilianMiaoshu = null;
        target.xilianMubiao = null;
        target.xilianBar = null;
        target.xilianLayout = null;
        target.bushuImg = null;
        target.bushuData = null;
        target.bushuName = null;
        target.bushuMiaoshu = null;
        target.bushuMubiao = null;
        target.bushuBar = null;
        target.bushuLayout = null;
        target.juliImg = null;
        target.juliData = null;
        target.juliName = null;
        target.juliMiaoshu = null;
        target.juliMubiao = null;
        target.juliBar = null;
        target.juliLayout = null;
        target.calorieImg = null;
        target.calorieData = null;
        target.calorieName = null;
        target.calorieMiaoshu = null;
        target.calorieMubiao = null;
        target.calorieBar = null;
        target.calorieLayout = null;
        target.shuimianImg = null;
        target.shuimianDataH = null;
        target.shuimianNameH = null;
        target.shuimianDataM = null;
        target.shuimianNameM = null;
        target.shuimianLayout = null;
        target.xintiaoImg = null;
        target.xintiaoData = null;
        target.xintiaoName = null;
        target.xintiaoMiaoshu = null;
        target.xintiaoTime = null;
        target.xintiaoLayout = null;
        target.xueyaImg = null;
        target.xueyaData = null;
        target.xueyaName = null;
        target.xueyaMiaoshu = null;
        target.xueyaTime = null;
        target.xueyaLayout = null;
        target.xueyangImg = null;
        target.xueyangData = null;
        target.xueyangName = null;
        target.xueyangMiaoshu = null;
        target.xueyangTime = null;
        target.xueyangLayout = null;
        target.settingImg = null;
        target.settingName = null;
        target.settingLayout = null;
        target.scrollview = null;
        target.fab = null;
    }
}
