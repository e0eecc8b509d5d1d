/*
 * Shows users in a RecyclerView, with each row holding a round head image, a name and a distance.
 * A tap opens PeopleHomepagerActivity for that user. The head image URL is Util.IMGURL followed by
 * the user's head image value.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class TongChengTopRecAdapter extends BaseRecyclerAdapter<UserBean, TongChengTopRecAdapter.ViewHolder> {
    private Context context;

    public TongChengTopRecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tongcheng_top, parent, false));
    }

    @Override
    public void onBind(ViewHolder holder, int realPosition, final UserBean data) {
        Util.showima(Util.IMGURL + data.getHeadImg(), holder.img);
        holder.name.setText(data.getName());
        // The distance string is judged by its length, not its value. With fewer than three
        // characters, such as "85", the row reads "100米以内" (within 100 meters). "350" becomes
        // "350米", meaning 350 meters.
        if (data.getDistance().length() < 3) {
            holder.distance.setText("100米以内");
        } else {
            holder.distance.setText(data.getDistance() + "米");
        }

        // Set on every bind so the captured user matches the row shown; the user id is passed to
        // the activity under "uid".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PeopleHomepagerActivity.class);
                intent.putExtra("uid", data.getId());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_tct_img)
        RoundImageView img;
        @Bind(R.id.item_tct_name)
        TextView name;
        @Bind(R.id.item_tct_distance)
        TextView distance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
