/*
 * Shows one Action as an image with its introduction text below. initView reads the Action from
 * the arguments and sizes the image, then initData loads the image URL into it and sets the text.
 * The fragment must be created with arguments holding the Action under "coursesRecleryview",
 * because initData uses it directly.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Action;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;

public class FragmentActiondecompose extends BaseFragment {

    @Bind(R.id.action_img)
    ImageView img;
    @Bind(R.id.action_text)
    TextView text;


    private Action action;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_action, null);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        action = (Action) bundle.getSerializable("coursesRecleryview");

        ViewGroup.LayoutParams lp = img.getLayoutParams();
        // The height keeps a 7:5 width-to-height ratio; on a 1080 px screen it is 1080*5/7 = 771,
        // since integer division drops the fraction, and multiplying first keeps that precision.
        lp.height = Util.getScreenWidth()*5/7;
        img.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        Util.showima(action.getImgurl(),img);
        text.setText(action.getIntroduce());
    }
}
