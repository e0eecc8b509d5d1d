/*
 * Shows the user's courses as an expandable list. Each header row shows one entry of strings, and
 * the children under header i are the Curriculum entries of list.get(i), so the two lists must
 * stay index-aligned. Tapping a course row opens CoursesActivity with its id and category id, and
 * long-pressing it opens a confirmation dialog through showback. Confirming posts a cancel_course
 * request through Volley with the user id and video id. It then removes the course from the local
 * lists at once, without waiting for responselistener, which turns a status of "0" into a toast.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.practice.CoursesActivity;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyEPracticeAdapter extends BaseExpandableListAdapter {

    /**
     * Course rows per group: list.get(i) holds the children of header strings.get(i). The
     * constructor keeps the caller's list object itself, so removals made on cancellation change
     * that same list.
     */
    private List<List<Curriculum>> list;
    private Context context;
    /**
     * Header titles, one per group. getGroupCount reads this list's size, so it decides how many
     * groups exist.
     */
    private List<String> strings;
    /**
     * Dialog and window of the latest long-press confirmation. Each showback call replaces them,
     * and the button listeners dismiss whichever dialog is stored here at click time.
     */
    private AlertDialog alertDialog;
    private Window window;
    private ProgressDialog dialog;
    /**
     * Request parameters, rebuilt on each confirmed cancellation.
     */
    private Map<String,String> map;
    public MyEPracticeAdapter(List<String> strings,List<List<Curriculum>> list, Context context){
        this.list=list;
        this.context=context;
        this.strings=strings;
    }

    @Override
    public int getGroupCount() {
        return strings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return strings.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        //通过convertView.setTag()来读取view状态
        ViewTopHold viewHold;
        // A recycled header view reuses the holder stored in its tag, so findViewById runs only
        // when a header is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.epractice_listview_item_top, null);
            viewHold=new ViewTopHold();
            viewHold.title=(TextView) view.findViewById(R.id.epractice_item_text);
            view.setTag(viewHold);
        } else {
            viewHold= (ViewTopHold) view.getTag();
        }
        viewHold.title.setText(strings.get(groupPosition));
        // Because this listener is empty, a tap on the header is taken by the header view itself
        // and has no effect.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHold hold;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.practice_listview_item, null);
            hold = new ViewHold();
            hold.name = (TextView) view.findViewById(R.id.practice_item_name);  //名称
            hold.time = (TextView) view.findViewById(R.id.practice_item_minute);    //时间
            hold.down = (TextView) view.findViewById(R.id.practice_item_down);  //下载
            hold.frequency = (TextView) view.findViewById(R.id.practice_item_frequency);    //次数
            hold.icon = (ImageView) view.findViewById(R.id.practice_item_icon);
            hold.imageView=(ImageView) view.findViewById(R.id.practice_item_img);
            hold.practice_item_allba=(RelativeLayout) view.findViewById(R.id.practice_item_allba);
            // The picture area is sized from the screen width at a 9:4 ratio. On a 1080 px wide
            // screen it is 1080*4/9 = 480 px tall; multiplying before dividing keeps integer
            // precision.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.getScreenWidth()*4/9);
            hold.practice_item_allba.setLayoutParams(layoutParams);
            hold.ratingBar=(RatingBar) view.findViewById(R.id.practice_item_difficulty_ratingBar);
            view.setTag(hold);
        } else {
            hold = (ViewHold) view.getTag();
        }
        // This is final so the listeners below can read it. Each bind attaches new listeners tied
        // to this row's data, replacing those from the view's previous use.
        final Curriculum curriculum = list.get(groupPosition).get(childPosition);
        hold.name.setText(curriculum.getName());
        hold.time.setText("时长 " + curriculum.getTime() + "分钟");
        // The download state sets both the label and the icon, and both branches set them, so a
        // recycled row never keeps the previous course's state.
        if (curriculum.isDown()) {
            hold.down.setText("已下载");
            hold.icon.setImageResource(R.mipmap.down_black);
        } else {
            hold.down.setText("未下载");
            hold.icon.setImageResource(R.mipmap.down);
        }
        hold.frequency.setText("已完成" + curriculum.getFrequency() + "次习练");
        Util.showima(curriculum.getImgurl(), hold.imageView);
        hold.ratingBar.setRating(curriculum.getDifficulty());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CoursesActivity.class);

                // CoursesActivity receives the course id, and the value of getCareid under the key
                // cate_id.
                intent.putExtra("id", curriculum.getId());
                intent.putExtra("cate_id", curriculum.getCareid());
                context.startActivity(intent);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The positions passed here are those at bind time. Returning true consumes the
                // long press, so the tap listener does not also fire.
                showback(groupPosition,childPosition);
                return true;
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list does not select child rows; their taps reach only the row's own listeners.
        return false;
    }
    /**
     * Builds and shows a confirmation dialog from a custom layout. show() comes before
     * setContentView because AlertDialog installs its own layout when first shown, which would
     * replace content set earlier. The box is 5/6 of the screen width and 4/5 of that tall, so on
     * a 1080 px screen it is 900 by 720 px.
     */
    private void showback(final int groupPosition, final int childPosition){
        alertDialog=new AlertDialog.Builder(context).create();
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.movideback_dialog);
        RelativeLayout dialoglinear=(RelativeLayout) window.findViewById(R.id.movideback_rela);
        ViewGroup.LayoutParams layoutParams=dialoglinear.getLayoutParams();
        layoutParams.width= Util.getScreenWidth()*5/6;
        layoutParams.height=layoutParams.width*4/5;
        dialoglinear.setLayoutParams(layoutParams);

        Button movidequeding=(Button) window.findViewById(R.id.movideback_queding);
        Button movidequxiao=(Button) window.findViewById(R.id.movideback_quxiao);
        movidequeding.setText("退出");
        movidequxiao.setText("再想想");
        TextView movideback_content=(TextView)window.findViewById(R.id.movideback_content);
        movideback_content.setText("确认退出课程");
        movidequeding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video id is read before the course is removed below. Reversing these steps
                // would send the next course's id, or fail when the course was the last in its
                // group.
                map=new HashMap<String, String>();
                map.put("uid", Util.getString(Util.UID));
                map.put("video_id", list.get(groupPosition).get(childPosition).getId());
                map.put("action","cancel_course");
                // The request goes onto the request queue from Util.getInstance, and its reply
                // arrives later in responselistener.
                StringRequest srequest= Util.connect(Util.HTTPURL, responselistener,map,dialog);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                // The row leaves the screen without waiting for the server. An emptied group is
                // dropped from both lists at the same index so headers and children stay aligned;
                // for example, cancelling the only course of group 2 removes list[2] and
                // strings[2].
                list.get(groupPosition).remove(childPosition);
                if(list.get(groupPosition).size()==0){
                    list.remove(groupPosition);
                    strings.remove(groupPosition);
                }
                notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        movidequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog: nothing is sent or removed.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Cached child-row views, stored as the row's tag.
     */
    private class ViewHold {
        private ImageView template;
        private TextView name; //名称
        private TextView time;  //时间
        private TextView down;     //下载
        private TextView frequency; //次数
        private ImageView icon;
        private ImageView imageView;
        private RelativeLayout practice_item_allba;
        RatingBar ratingBar;
    }
    private class ViewTopHold {
        private TextView title;
    }

    /**
     * Handles the cancel_course reply. Status "1" reads the data object without using it, status
     * "0" shows the server's error text, and any parse error is ignored; nothing here puts a
     * removed row back.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("status").equals("1")) {
                    // getJSONObject throws when data is missing or is not an object, and the catch
                    // below swallows that.
                    jsonObject.getJSONObject("data");
                } else if (jsonObject.getString("status").equals("0")) {
                    Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    };
}
