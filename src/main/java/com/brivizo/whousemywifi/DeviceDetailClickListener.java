/*
 * Handles both clickable controls of the device detail screen, choosing the action from index: 0
 * opens a rename dialog prefilled with the current name, 1 starts RouterActivity.
 */
package com.brivizo.whousemywifi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import app.EditNameSaver;
import app.ViewIds;

public final class DeviceDetailClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Always cast to DeviceDetailActivity when clicked, so any other host type fails with
     * ClassCastException.
     */
    public final Object host;

    public DeviceDetailClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int mode = index;
        if (mode != 0) {
            if (mode != 1) {
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
            }
            ((DeviceDetailActivity) host)
                    .startActivity(new Intent((DeviceDetailActivity) host, RouterActivity.class));
            return;
        }
        DeviceDetailActivity activity = (DeviceDetailActivity) host;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        builder.setTitle("Update device name");
        View dialogView = layoutInflater.inflate(R.layout.dialog_edittext, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        AppCompatTextView deviceNameView = (AppCompatTextView) activity.findCachedView(ViewIds.tvDeviceName);
        // Prefills from the title text view rather than from the device object.
        editText.setText(deviceNameView.getText().toString());
        builder.setView(dialogView);
        // With cancelling off and only a positive button, back presses and outside taps do not
        // close the dialog; OK goes to EditNameSaver with the activity and text field.
        builder.setCancelable(false);
        EditNameSaver saver = new EditNameSaver(activity, editText);
        builder.setPositiveButton("OK", saver);
        builder.create().show();
    }
}
