/*
 * Turns BluetoothDevice items into RecyclerView rows by overriding the onCreate and onBind hooks
 * of BaseRecyclerAdapter. onCreate inflates one row and wraps it in a ViewHolder, and onBind
 * copies each device's name and address into that holder's two text views.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;

/**
 * Rows of the Bluetooth devices found by the test screen: name and hardware address.
 */
public class TestBluetoothAdapter extends BaseRecyclerAdapter<BluetoothDevice, TestBluetoothAdapter.ViewHolder> {
    private Context context;

    public TestBluetoothAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent is
        // still passed so the row's layout params can be resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bluetooth_recycler_item, parent, false));
    }

    @Override
    public void onBind(ViewHolder holder, int realPosition, BluetoothDevice device) {
        // getName can return null for a device that reported no name, so the name label is then
        // empty while the address still shows.
        holder.name.setText(device.getName());
        holder.address.setText(device.getAddress());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.bluetooth_item_name);
            address = (TextView) itemView.findViewById(R.id.bluetooth_item_address);
        }
    }
}
