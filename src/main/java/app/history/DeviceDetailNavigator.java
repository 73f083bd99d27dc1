/*
 * Handles clicks in a device list shown by HisrotyDeviceActivity. A click opens
 * DeviceDetailActivity, passing the device under the extra "MyObject" and the string "History"
 * under "From".
 */
package app.history;

import android.content.Intent;

import app.devicelist.DeviceAdapter;
import app.model.DeviceBean;
import com.brivizo.whousemywifi.DeviceDetailActivity;
import com.brivizo.whousemywifi.design.HisrotyDeviceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDetailNavigator implements DeviceAdapter.DeviceItemListener {
    public final HisrotyDeviceActivity activity;

    public DeviceDetailNavigator(HisrotyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceClick(DeviceBean deviceBean) {
        if(deviceBean != null) {
            Intent intent = new Intent(this.activity, DeviceDetailActivity.class);
            // putExtra accepts the bean only because DeviceBean is Parcelable or Serializable, the
            // only object types it takes.
            intent.putExtra("MyObject", deviceBean);
            intent.putExtra("From", "History");
            this.activity.startActivity(intent);
        } else {
            // A null device goes to checkNotNullParameter, which throws. This fails with an exception
            // instead of opening an empty screen.
            Intrinsics.checkNotNullParameter(deviceBean, "deviceBean");
            throw null;
        }
    }
}
