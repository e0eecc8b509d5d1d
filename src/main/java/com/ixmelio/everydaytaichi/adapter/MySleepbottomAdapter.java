/*
 * Renders a sleep history list mixing two row kinds chosen by each item's istop(). A value of 0
 * gives a header row with a week label and minute summary. A value of 1 gives a detail row with a
 * week label, minute and hour text, a small column chart and a separator image. getView picks the
 * kind, inflates or recycles the matching layout, and keeps its holder in holdertop or
 * holderbuttom, which are only meaningful during the current getView call. Every chart is scaled
 * to the same shortmax, so all detail rows share one vertical scale.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Sleepbottom;
import com.ixmelio.everydaytaichi.view.ShortColumnChart;

import java.util.List;

public class MySleepbottomAdapter extends BaseAdapter {

    private List<Sleepbottom> list;
    private Context context;
    /**
     * The common maximum for every row's column chart, fixed at construction.
     */
    private int shortmax;
    /**
     * Holders for the row being bound. They are overwritten on each getView call, so they must not
     * be read outside it.
     */
    ViewHolder holdertop;
    ViewHolder holderbuttom;

    public MySleepbottomAdapter(List<Sleepbottom> list, Context context,int shortmax) {
        this.list = list;
        this.context = context;
        this.shortmax=shortmax;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView expects a type from 0 to getViewTypeCount()-1, so istop() must return 0 or 1.
        // With any other value, getView below inflates nothing and returns null.
        return list.get(position).istop();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type=getItemViewType(position);
        Sleepbottom sleepbottom=list.get(position);
        // ListView hands back only a recycled view of the same type, so the tag cast below matches
        // the holder kind.
        if (view==null){
            switch (type){
                case 0:
                    holdertop=new ViewHolder();
                    view= LayoutInflater.from(context).inflate(R.layout.sleepdata_listview_topitem,viewGroup,false);
                    holdertop.week=(TextView) view.findViewById(R.id.sleepdata_topitem_week);
                    holdertop.minute=(TextView)view.findViewById(R.id.sleepdata_topitem_minute);
                    view.setTag(holdertop);
                    break;
                case 1:
                    holderbuttom=new ViewHolder();
                    view=LayoutInflater.from(context).inflate(R.layout.sleepdata_listview_bottomitem,viewGroup,false);
                    holderbuttom.week=(TextView) view.findViewById(R.id.sleepdata_bottomitem_week);
                    holderbuttom.minute=(TextView)view.findViewById(R.id.sleepdata_bottomitem_minute);
                    holderbuttom.hour=(TextView)view.findViewById(R.id.sleepdata_bottomitem_hour);
                    holderbuttom.shortColumnChart=(ShortColumnChart) view.findViewById(R.id.sleepdata_bottomitem_shortcolumnchart);
                    holderbuttom.img=(ImageView) view.findViewById(R.id.sleepdata_bottomitem_image);

                    view.setTag(holderbuttom);
                    break;
            }
        }else{
            switch (type){
                case 0:
                    holdertop= (ViewHolder) view.getTag();
                    break;
                case 1:
                    holderbuttom= (ViewHolder) view.getTag();
                    break;
            }
        }
        switch (type){
            case 0:
                holdertop.week.setText(sleepbottom.getWeek());
                // Characters 0–2 and 4–6 of the minute text get the larger style, so the text
                // needs at least 6 characters or setSpan throws. For a 6-character string, the
                // first two and last two characters are styled and characters 2–3 stay plain.
                SpannableString word = new SpannableString(list.get(position).getMinute());
                word.setSpan(new TextAppearanceSpan(context, R.style.item_rate_text_style2),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                word.setSpan(new TextAppearanceSpan(context, R.style.item_rate_text_style2),4,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holdertop.minute.setText(word);
                break;
            case 1:
                // This is always true here, since type came from the same item's istop(). The
                // whole detail binding sits inside it.
                if (sleepbottom.istop()==1) {
                    holderbuttom.week.setText(sleepbottom.getFewweek());
                    // Reuses the variable declared in case 0, which shares the switch's scope.
                    // Detail rows also color the same two ranges black.
                    word = new SpannableString(list.get(position).getMinute());
                    word.setSpan(new TextAppearanceSpan(context, R.style.item_rate_text_style2),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    word.setSpan(new ForegroundColorSpan(Color.BLACK),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    word.setSpan(new TextAppearanceSpan(context, R.style.item_rate_text_style2),4,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    word.setSpan(new ForegroundColorSpan(Color.BLACK),4,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holderbuttom.minute.setText(word);
                    holderbuttom.hour.setText(sleepbottom.getHour());
                    // The chart gets this row's data list and the shared maximum, so bar heights
                    // compare across rows.
                    holderbuttom.shortColumnChart.setList(list.get(position).getList());
                    holderbuttom.shortColumnChart.setMax(shortmax);
                        // The separator image is hidden when the next row starts a new header and
                        // shown when it is another detail row. The last row shows it, as a newly
                        // inflated row does.
                        if (position < list.size() - 1) {
                            if (list.get(position + 1).istop() == 0) {
                                holderbuttom.img.setVisibility(View.GONE);
                            }else{
                                holderbuttom.img.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holderbuttom.img.setVisibility(View.VISIBLE);
                        }
                }
                break;
        }
        return view;
    }
    /**
     * One holder type serves both row kinds; header rows leave hour, shortColumnChart and img
     * unset.
     */
    private class ViewHolder{
        private TextView week;
        private TextView minute;
        private TextView hour;
        private ShortColumnChart shortColumnChart;
        private ImageView img;
    }
}
