/*
 * Saves a rename typed into a dialog. On a click it reads the EditText, shows the text in the
 * activity's cached tvDeviceName view, and, only when the activity holds a device, sets that
 * device's name and writes it to the database row found by the device's MAC address.
 */
package app;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivizo.whousemywifi.DeviceDetailActivity;
import com.brivizo.whousemywifi.database.AppDatabase;

import app.database.DeviceDaoImpl;
import app.model.DeviceBean;

/**
 * The rename dialog's OK button: the typed name goes to the device, the tvDeviceName label and the
 * device's ScannedDevices row.
 */
public final class EditNameSaver implements DialogInterface.OnClickListener {
    public final DeviceDetailActivity activity;
    public final EditText editText;

    public EditNameSaver(DeviceDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is taken exactly as typed, so an empty field sets an empty name.
        String name = editText.getText().toString();
        ((AppCompatTextView) activity.findCachedView(ViewIds.tvDeviceName)).setText(name);
        DeviceBean device = activity.device;
        if (device != null) {
            device.name = name;
            ((DeviceDaoImpl) AppDatabase.getInstance(activity).getProductDao()).updateDeviceName(name, device.macAddress);
        }
    }
}
