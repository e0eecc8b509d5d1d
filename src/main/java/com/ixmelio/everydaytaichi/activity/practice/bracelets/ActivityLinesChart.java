/*
 * Shows one line chart screen whose content is chosen by the string extra "option", which is one
 * of XINLV, XUEYA or XUEYANG. initView reads that extra into option, and initData has to run after
 * it. initData switches on option to set the title, icon, unit text and chart settings. It then
 * calls initLineChart, which fills the chart with random sample series and installs a listener
 * that writes the selected point's values into shuju.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.chart.LineChart;

/**
 *
 * 折线图显示类，适用于手环的各项数据显示，包括心率，血压，血氧
 *
 *
 */
public class ActivityLinesChart extends BaseActivity {

    @Bind(R.id.al_back)
    ImageView back;
    @Bind(R.id.al_title)
    TextView title;
    @Bind(R.id.al_lineChart)
    LineChart lineChart;
    @Bind(R.id.al_img)
    ImageView img;
    @Bind(R.id.al_shuju)
    TextView shuju;
    @Bind(R.id.al_miaoshu)
    TextView miaoshu;
    @Bind(R.id.al_tieshi)
    TextView tieshi;
    @Bind(R.id.al_xiangxi)
    TextView xiangxi;
    @Bind(R.id.al_previous)
    ImageView previous;
    @Bind(R.id.al_date)
    TextView date;
    @Bind(R.id.al_next)
    ImageView next;

    /**
     * These three strings are the accepted contents of the "option" extra. Callers must pass one
     * of them exactly, since both switch statements compare by string equality.
     */
    public final static String XINLV = "xinlv";
    public final static String XUEYA = "xueya";
    public final static String XUEYANG = "xueyang";

    /**
     * The XINLV initializer is overwritten in initView by whatever the intent carries.
     */
    private String option = XINLV;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lineschart);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        option=getIntent().getStringExtra("option");
    }

    @Override
    protected void initData() {
        switch (option){
            case XINLV://心率页面
                title.setText("心率");
                img.setImageResource(R.mipmap.sh_xintiao);
                miaoshu.setText("(bpm)");
                tieshi.setText("心率健康小贴士");
                // Only the XINLV and XUEYA cases configure the chart's limits and unit; XUEYANG
                // leaves the LineChart with its own settings.
                lineChart.setSafety(100.0f,60.0f,"次/分钟",true);
                break;
            case XUEYA://血压页面
                title.setText("动态血压");
                img.setImageResource(R.mipmap.sh_xueya);
                miaoshu.setText("(mmHg)");
                tieshi.setText("血压健康小贴士");
                lineChart.setTops(120f);
                lineChart.setBom(80f);
                lineChart.setDw("mmHg");
                lineChart.setIsShow(true);
                break;
            case XUEYANG://血氧页面
                title.setText("血氧含量");
                img.setImageResource(R.mipmap.sh_xueyang);
                miaoshu.setText("(SPO2)");
                tieshi.setText("血氧健康小贴士");
                break;
            default:break;
        }
        initLineChart();
    }

    /**
     * 设置当前显示折线图的数据
     */
    private void initLineChart() {
        //随机生成模拟数据
        int[][] series;
        // XUEYA gets two rows so that the listener can read both sj[0] and sj[1]; the other
        // options use a single row of 24 points.
        if(option.equals(XUEYA)){
            series=new int[2][24];
        }else{
            series=new int[1][24];
        }

        for (int i = 0; i < series.length; i++) {
            for(int j=0;j<24;j++){
                // Math.random() is in [0,1), so each value lies between 30 and 129. For example,
                // 0.5 gives 0.5 * 100 + 30 = 80.
                series[i][j]=(int) (Math.random() * 100 +30);
            }
        }


        lineChart.setL(series);

        lineChart.setOnCheckListener(new LineChart.CheckListener() {
            /**
             * 当前选中操作
             * @param fx x轴坐标
             * @param count y轴有数据的项的数量
             * @param sj 对应的y轴数据
             */
            @Override
            public void onCheckListener(int fx, int count, int[] sj) {
                // The text format follows the same option that chose the row count. XUEYA joins
                // two values with a slash, so sj values of 120 and 80 give "120/80" followed by
                // its label.
                switch (option){
                    case XINLV:shuju.setText(sj[0]+"每分钟心跳数");break;
                    case XUEYA:shuju.setText(sj[0]+"/"+sj[1]+"动态血压");break;
                    case XUEYANG:shuju.setText(sj[0]+"%血氧含量");break;
                    default:break;

                }
            }
        });
    }

    @OnClick(R.id.al_back)
    public void back(){
        finish();
    }
}
