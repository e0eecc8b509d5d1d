/*
 * Fills a ListView with two row layouts chosen by each Calorie's istop value: type 0 rows are
 * headers with a week label and a calorie value, and type 1 rows show the week, the calorie value
 * and a start marker for values above shortmax. getView first asks getItemViewType for the type.
 * It then either inflates a new holder and stores it as the view's tag, or takes the holder from a
 * recycled view's tag, and finally fills the fields for that type. The holdertop and holderbuttom
 * fields are shared across calls and hold only the holder of the row being drawn.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Calorie;

import java.util.List;

public class MyCaloriebottomAdapter extends BaseAdapter {
    private List<Calorie> list;
    private Context context;
    /**
     * Threshold for the start marker on type 1 rows; a value equal to it keeps the marker hidden.
     */
    private int shortmax;

    public MyCaloriebottomAdapter(List<Calorie> list, Context context, int shortmax) {
        super();
        this.list = list;
        this.context = context;
        this.shortmax = shortmax;
    }

    /**
     * 列表中项目数目
     */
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
        return 0;
    }

    /**
     * 视图类型种类
     */
    @Override
    public int getViewTypeCount() {
        // With a count of 2, ListView expects every type from getItemViewType to be 0 or 1, so
        // each item's istop must be one of those two values.
        return 2;
    }

    /**
     * 视图类型
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getIstop();
    }

    private class ViewHolder {
        private TextView week;
        private TextView minute;

        private TextView calorie;
        private ImageView start;
    }

    /**
     * These are reassigned on each getView call, so a value read here only means something during
     * that call.
     */
    ViewHolder holdertop, holderbuttom;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        final Calorie calorie = list.get(position);
        // A recycled convertView comes from a row of the same type, because ListView keeps a
        // separate pool for each view type, so its tag is the matching holder.
        if (convertView == null) {
            switch (type) {
                case 0:
                    // Top rows bind only week and minute; calorie and start stay null in this
                    // holder, and the fill step below never touches them for type 0.
                    holdertop = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.calorie_listview_topitem, parent, false);
                    holdertop.week = (TextView) convertView.findViewById(R.id.calorie_topitem_week);
                    holdertop.minute = (TextView) convertView.findViewById(R.id.calorie_topitem_minute);
                    convertView.setTag(holdertop);
                    break;
                case 1:
                    holderbuttom = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.calorie_listview_bottomitem, parent, false);
                    holderbuttom.week = (TextView) convertView.findViewById(R.id.calorie_bottomitem_week);
                    holderbuttom.calorie = (TextView) convertView.findViewById(R.id.calorie_bottomitem_calorie);

                    holderbuttom.start = (ImageView) convertView.findViewById(R.id.calorie_bottomitem_start);
                    convertView.setTag(holderbuttom);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    holdertop = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holderbuttom = (ViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                holdertop.week.setText(calorie.getTime());
                // The minute view shows the value from getCaloried, not a minute count.
                holdertop.minute.setText(calorie.getCaloried());
                break;
            case 1:
                if (calorie.getIstop() == 1) {
                    holderbuttom.week.setText(calorie.getFrweek());
                    holderbuttom.calorie.setText(calorie.getCaloried());
                    // The marker test uses the numeric getCalorie, while the shown value comes
                    // from getCaloried.
                    if (list.get(position).getCalorie() > shortmax) {
                        holderbuttom.start.setVisibility(View.VISIBLE);
                    } else {
                        holderbuttom.start.setVisibility(View.GONE);
                    }
                    holderbuttom.start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                break;
        }
        return convertView;
    }
}
