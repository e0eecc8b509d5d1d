/*
 * Shows settings rows in a RecyclerView. Each ShSettingBean supplies an icon, a name, and either
 * an on/off toggle or, for id 6, a remark text. Toggle state lives in the bean: a tap flips the
 * bean's flag and asks the adapter to rebind, and the next bind draws the icon from the bean.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.ShSettingBean;

/**
 *
 * 设置
 */

public class ShSettingAdapter extends BaseRecyclerAdapter<ShSettingBean, ShSettingAdapter.ViewHolder> {
    private Context context;

    public ShSettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the RecyclerView attaches the
        // row itself and the row still gets layout params from the parent.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sh_setting, parent, false));
    }

    @Override
    public void onBind(ViewHolder holder, int realPosition, ShSettingBean data) {
        holder.icon.setImageResource(data.getIcon());
        if (data.getId() == 1) {
            holder.name.setText(data.getName());
        } else {
            holder.name.setText(data.getName());
        }
        if (data.getId() == 6) {
            holder.offOn.setVisibility(View.GONE);
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(data.getRemark());
            // Zero means the bean names no color resource, so the remark keeps its current text
            // color.
            if (data.getRemartColor() != 0) {
                holder.remark.setTextColor(context.getResources().getColor(data.getRemartColor()));
            }
        } else {
            holder.offOn.setVisibility(View.VISIBLE);
            holder.remark.setVisibility(View.GONE);
            holder.offOn.setImageResource(data.isOffOn() ? R.mipmap.sh_on : R.mipmap.sh_off);
            final ShSettingBean finalData = data;
            holder.offOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the captured bean, then notifyDataSetChanged rebinds the
                    // rows so the toggle image shows the new state.
                    finalData.setOffOn(!finalData.isOffOn());
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_sh_icon)
        ImageView icon;
        @Bind(R.id.item_sh_name)
        TextView name;
        @Bind(R.id.item_sh_offOn)
        ImageView offOn;
        @Bind(R.id.item_sh_remark)
        TextView remark;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through ShSettingAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
