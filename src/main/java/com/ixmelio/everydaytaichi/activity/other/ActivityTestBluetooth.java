/*
 * Test screen for finding Bluetooth devices. Opening it enables Bluetooth and registers for
 * classic discovery broadcasts, and the button turns a Bluetooth LE scan through Bluetoothtool on
 * and off. The broadcast receiver and the LE scan callback both add newly seen devices to
 * deviceList and refresh the RecyclerView adapter, so the list collects results from both sources.
 * The screen also fills a column chart and a line chart with sample data, and tapping the line
 * chart moves a progress bar. onDestroy stops the scan and unregisters the receiver that initView
 * registered.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.TestBluetoothAdapter;
import com.ixmelio.everydaytaichi.util.Bluetoothtool;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.ShortColumnChart;
import com.ixmelio.everydaytaichi.view.TextProgressBar;
import com.ixmelio.everydaytaichi.view.chart.LineChart;

import java.util.ArrayList;
import java.util.List;

public class ActivityTestBluetooth extends BaseActivity {
    @Bind(R.id.atb_button)
    Button button;
    @Bind(R.id.atb_recycler)
    FlushRecyclerView recyclerView;
    @Bind(R.id.atb_text)
    TextView text;
    @Bind(R.id.atb_text1)
    TextView text1;
    @Bind(R.id.atb_lineChart)
    LineChart lineChart;
    @Bind(R.id.atb_textbar)
    TextProgressBar textBar;
    @Bind(R.id.atb_chart)
    ShortColumnChart scc;
    private boolean mScanning = false;
    private Handler mHandler = new Handler();
    private TestBluetoothAdapter adapter;
    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_bluettoth);
    }

    /**
     * Both discovery paths skip devices already in this list, and BluetoothDevice equality
     * compares addresses, so a device reported by both appears only once.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bluetoothtool.inistance(this).openBbletooth();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // This registration is paired with unregisterReceiver in onDestroy, and the two must stay
        // balanced, since unregistering a receiver that was never registered throws.
        registerReceiver(receiver, filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new TestBluetoothAdapter(this));
        adapter.addDatas(deviceList);
        // The column chart gets five fixed sample columns on a scale whose maximum is then set to
        // 100.
        scc.setList(new ArrayList<ShortColumnChart.ShortColumnBean>() {{
            add(new ShortColumnChart.ShortColumnBean(20, 2, Color.GREEN));
            add(new ShortColumnChart.ShortColumnBean(4, 1, Color.RED));
            add(new ShortColumnChart.ShortColumnBean(10, 1, Color.YELLOW));
            add(new ShortColumnChart.ShortColumnBean(2, 1, Color.RED));
            add(new ShortColumnChart.ShortColumnBean(60, 2, Color.GREEN));
        }});
        scc.setMax(100);
        initLineChart();
    }

    private void initLineChart() {
        // Two rows of 24 random values. Math.random() is in [0,1), so each value falls in 30..129;
        // for example, 0.45 gives 75.
        int[][] data = new int[2][24];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 24; j++) {
                data[i][j] = (int) (Math.random() * 100 + 30);
            }
        }
        lineChart.setL(data);
        lineChart.setOnCheckListener(new LineChart.CheckListener() {
            @Override
            public void onCheckListener(int fx, int count, int[] values) {
                error("当前方向：" + fx + "当前位置：" + count + "当前值：" + values[0] + "，" + values[1]);
                // The bar index is the first value minus 30, so it runs from 0 to 99; a value of
                // 75 sets index 45.
                textBar.setIndex(values[0] - 30);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.atb_button)
    public void button() {
        // The flag flips before the check, so the first tap starts the LE scan and relabels the
        // button for turning it off, and the next tap stops it.
        mScanning = !mScanning;
        if (mScanning) {
            button.setText("关闭蓝牙4.0");
            Bluetoothtool.inistance(this).startScanLeDevice(leScanListenter);
        } else {
            button.setText("打开蓝牙4.0");
            Bluetoothtool.inistance(this).stopScanLeDevice();
        }
    }

    private Bluetoothtool.LeScanListenter leScanListenter = new Bluetoothtool.LeScanListenter() {
        @Override
        public void leScanCallBack(List<BluetoothDevice> devices, BluetoothDevice device) {
            if (!deviceList.contains(device)) {
                deviceList.add(device);
                adapter.notifyDataSetChanged();
            }
        }
    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();// 得到action
            // Only discovery results are handled here; the bond, scan-mode and state-change
            // broadcasts also arrive but have no effect.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {//找到设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);//得到BluetoothDevice对象
                error("===========" + device.getAddress());
                if (!deviceList.contains(device)) {
                    deviceList.add(device);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 释放一些资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the LE scan here covers a screen that closes while a scan is still running.
        Bluetoothtool.inistance(this).stopScanLeDevice();
        unregisterReceiver(receiver);
    }


}
