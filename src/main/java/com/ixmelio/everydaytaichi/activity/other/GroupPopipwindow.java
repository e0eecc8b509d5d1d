/*
 * A pop-up menu of group actions: create a group, scan a QR code, or search groups. The
 * constructor inflates the menu layout, attaches one shared click listener to all three rows and
 * sets the layout as the window content. The listener opens the matching activity through the
 * context that was passed in, then dismisses the popup. The boolean argument decides whether the
 * create row appears at all.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.group.CreatGroupActivity;
import com.ixmelio.everydaytaichi.activity.group.SearhGroupActivity;

import zxing.ScansQRcodeActivity;

public class GroupPopipwindow extends PopupWindow {
    private View mMenuView;
    private Context context;
    /**
     * One listener serves all three rows and switches on the view id. An unknown id still reaches
     * dismiss(), so every tap closes the menu.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;

            switch (v.getId()) {
                case R.id.group_create:
                    intent = new Intent(context, CreatGroupActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.group_sys:
                    intent = new Intent(context, ScansQRcodeActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.group_search:
                    intent = new Intent(context, SearhGroupActivity.class);
                    context.startActivity(intent);
                    break;

                default:
                    break;
            }
            dismiss();
        }

    };

    /**
     * The listener calls startActivity on the context directly, so the context must be able to
     * start activities.
     */
    public GroupPopipwindow(Context context, boolean isvisibility) {

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.group_popupwindow, null);


        setTouchable(true);
        setOutsideTouchable(true);


        // A background drawable, even an empty one, is needed for the outside-touch setting above
        // to dismiss the window on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        // 设置窗口的大小
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout create = (LinearLayout) mMenuView.findViewById(R.id.group_create);
        // GONE rather than INVISIBLE, so the hidden row takes no space and the wrap-content height
        // shrinks to fit.
        if (isvisibility) {
            create.setVisibility(View.VISIBLE);
        } else {
            create.setVisibility(View.GONE);
        }
        LinearLayout sys = (LinearLayout) mMenuView.findViewById(R.id.group_sys);
        LinearLayout search = (LinearLayout) mMenuView.findViewById(R.id.group_search);

        create.setOnClickListener(listener);
        sys.setOnClickListener(listener);
        search.setOnClickListener(listener);
        this.setContentView(mMenuView);
    }
}
