package app.devicelist;

import android.view.View;

import app.model.DeviceBean;

/**
 * Passes the device bound at bind time to the adapter's listener.
 */
public final class DeviceClickListener implements View.OnClickListener {
    public final DeviceAdapter.DeviceViewHolder holder;
    public final DeviceBean device;

    @Override
    public final void onClick(View it) {
        // This throws if the adapter's listener is null when the click happens.
        this.holder.adapter.listener.onDeviceClick(this.device);
    }

    public DeviceClickListener(DeviceAdapter.DeviceViewHolder deviceHolder, DeviceBean deviceBean) {
        this.holder = deviceHolder;
        this.device = deviceBean;
    }
}
