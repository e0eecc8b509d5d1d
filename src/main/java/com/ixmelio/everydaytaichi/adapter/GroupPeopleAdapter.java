/*
 * Lists group members in a RecyclerView with sticky section headers. The leader, marked "组长",
 * falls under header id 0 and that label, and every other member is grouped under the upper-cased
 * first letter of their pinyin. A long press on a non-leader row sends the row position to the
 * supplied Handler. updateListView swaps in a new list and redraws.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.GroupPeople;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 组成员适配器
 */
public class GroupPeopleAdapter extends RecyclerView.Adapter<GroupPeopleAdapter.ViewHodler> implements StickyRecyclerHeadersAdapter {
    private List<GroupPeople> list;
    private Handler handler;
    public GroupPeopleAdapter(List<GroupPeople> list,Handler handler) {
        this.list = list;
        this.handler=handler;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grouppeople_recyclerview_item, parent, false));
    }
    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateListView(List<GroupPeople> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHodler holder,final int position) {
        holder.Name.setText(list.get(position).getName());
        if(list.get(position).getJurisdiction().equals("组长")){
            holder.level.setImageResource(R.mipmap.leader);
        }else{
            holder.level.setImageResource(R.mipmap.member);
        }
        Util.showima(list.get(position).getImg(),holder.head);
        // Message.what carries the position captured at bind time. Returning false leaves the long
        // press unconsumed.
        holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!list.get(position).getJurisdiction().equals("组长")){
                    Message message=new Message();
                    message.what=position;
                    handler.sendMessage(message);
                }
                return false;
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Subtracting 32 turns a lowercase ASCII letter into its capital: 'a' (97) becomes 65,
        // 'A'. Every member whose pinyin starts with the same letter shares one id. Pinyin must be
        // non-empty.
        long id;
        if(list.get(position).getJurisdiction().equals("组长")){
            id = 0;
        }else{
            id = (char)(list.get(position).getPinyin().charAt(0)-32);
        }
        return id;
    }
    @Override

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        // The header layout's root must be a TextView, because onBindHeaderViewHolder casts
        // itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grouppeople_head, parent, false)) {
        };

    }
    /**
     * Matches one ASCII letter. Used to decide whether a header shows a letter or "#".
     */
    Pattern p = Pattern.compile("[a-zA-Z]");
    @Override

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        TextView textView = (TextView) holder.itemView;
        if(list.get(position).getJurisdiction().equals("组长")){
            textView.setText("组长");
        }else{
            // Uses the same shift as getHeaderId, and any result that is not a letter is shown as
            // "#". For example, '1' (49) gives 17 and 'A' (65) gives 33, so both show "#" even
            // though their header ids differ.
            String str=String.valueOf((char)(list.get(position).getPinyin().charAt(0)-32));
            Matcher m = p.matcher(str);
            if (!m.matches()) {
                str= "#";
            }
            textView.setText(str);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.grouppeople_item_img)
        RoundImageView head;
        @Bind(R.id.grouppeople_item_rela)
        RelativeLayout relativeLayout;
        @Bind(R.id.grouppeople_item_name)
        TextView Name;
        @Bind(R.id.grouppeople_item_level)
        ImageView level;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
