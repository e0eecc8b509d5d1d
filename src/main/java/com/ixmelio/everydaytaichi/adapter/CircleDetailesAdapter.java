/*
 * Feeds a ListView with comment rows built from a list of CommentBean. getView inflates or reuses
 * a row, binds its views through the ViewHolder, and fills in author, time and text; it shows the
 * quoted parent comment only for replies. The reply label hands the author and comment id back to
 * the hosting screen chosen by the option string, and the avatar opens another user's homepage.
 * The context passed in must therefore be the matching activity, not just any Context.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.bean.CommentBean;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.List;

public class CircleDetailesAdapter extends BaseAdapter {
    private Context context;
    private List<CommentBean> list;
    private int imgWidth = 0;
    private int replyImgWidth = 0;
    private LinearLayout.LayoutParams params, replyParams;
    private String option;

    /**
     * An option of "1" means the host is ActivityMijiDetailes; any other non-null value means
     * ActivityCircleDetailes, and the reply click casts context to match.
     */
    public CircleDetailesAdapter(Context context, List<CommentBean> list, String option) {
        this.context = context;
        this.list = list;
        this.option = option;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_detailes, null);
        }
        // A new holder is bound on every call, including for reused rows, since nothing is stored
        // in the row's tag.
        ViewHolder viewHolder = new ViewHolder(convertView);
        final CommentBean bean = list.get(position);

        // Operator precedence makes this read as (images present and width unset) or params unset,
        // so the first call always computes and later calls skip it. For example, if dip2px(40)
        // gives 120 on a 1080-pixel screen, imgWidth becomes (1080 - 120) / 3 = 320 and params is
        // 320 by 320.
        if (bean.getListImg() != null && imgWidth == 0 || params == null) {
            imgWidth = (Util.getScreenWidth() - Util.dip2px(40)) / 3;
            params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        }

        Util.showima(Util.IMGURL + bean.getUser().getHeadImg(),
                viewHolder.avatar);
        viewHolder.name.setText(bean.getUser().getName());
        viewHolder.time.setText(bean.getCreateTime());
        viewHolder.content.setText(bean.getContent());
        // A pid of "0" marks a top-level comment. Any other pid is treated as a reply, and
        // getCommentBean() must then return the parent, because its user and content are read
        // without a null check.
        if (bean.getPid().equals("0")) {
            viewHolder.replyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
            viewHolder.replyName.setText(bean.getCommentBean().getUser().getName());
            viewHolder.replyContext.setText(bean.getCommentBean().getContent());
        }
        viewHolder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option.equals("1")) {
                    ((ActivityMijiDetailes) context).setPeoPle(bean.getUser(), bean.getId());
                } else {
                    ((ActivityCircleDetailes) context).setPeoPle(bean.getUser(), bean.getId());
                }
            }
        });
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing: only an author id that differs from the
                // stored UID opens the homepage, with that id passed as the "uid" extra.
                if (!Util.getString(Util.UID).equals(bean.getUser().getId())) {
                    Intent intent = new Intent(context, PeopleHomepagerActivity.class);
                    intent.putExtra("uid", bean.getUser().getId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.item_circle_detailes_avatar)
        RoundImageView avatar;
        @Bind(R.id.item_circle_detailes_name)
        TextView name;
        @Bind(R.id.item_circle_detailes_time)
        TextView time;
        @Bind(R.id.item_circle_detailes_content)
        TextView content;
        @Bind(R.id.item_circle_detailes_img1)
        ImageView img1;
        @Bind(R.id.item_circle_detailes_img2)
        ImageView img2;
        @Bind(R.id.item_circle_detailes_img3)
        ImageView img3;
        @Bind(R.id.item_circle_detailes_reply_name)
        TextView replyName;
        @Bind(R.id.item_circle_detailes_reply_context)
        TextView replyContext;
        @Bind(R.id.item_circle_detailes_reply_img1)
        ImageView replyImg1;
        @Bind(R.id.item_circle_detailes_reply_img2)
        ImageView replyImg2;
        @Bind(R.id.item_circle_detailes_reply_img3)
        ImageView replyImg3;
        @Bind(R.id.item_circle_detailes_reply)
        TextView reply;
        @Bind(R.id.item_circle_detailes_reply_layout)
        LinearLayout replyLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
