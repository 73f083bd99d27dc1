package com.brivizo.whousemywifi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;

import h.b.k.g_2;

import app.EditNameSaver;
import app.ViewIds;

/**
 * Index 0 opens the rename dialog and index 1 opens router settings; host must be a
 * DeviceDetailActivity.
 */
public final class DeviceDetailClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    public DeviceDetailClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int mode = index;
        if (mode != 0) {
            // Any other index throws a NullPointerException from the throw null.
            if (mode != 1) {
                throw null;
            }
            ((DeviceDetailActivity) host)
                    .startActivity(new Intent((DeviceDetailActivity) host, RouterSettingsActivity.class));
            return;
        }
        DeviceDetailActivity activity = (DeviceDetailActivity) host;
        g_2.a builder = new g_2.a(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        builder.a.f = "Update device name";
        View dialogView = layoutInflater.inflate(R.layout.dialog_edittext, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        AppCompatTextView deviceNameView = (AppCompatTextView) activity.findCachedView(ViewIds.tvDeviceName);
        // Prefills the dialog with the name currently on screen, not the stored one, so earlier
        // unsaved edits carry over.
        editText.setText(deviceNameView.getText().toString());
        AlertController.b params = builder.a;
        params.q = dialogView;
        params.p = 0;
        // Makes the dialog non-cancelable, so it can only be closed with OK.
        params.r = false;
        EditNameSaver saver = new EditNameSaver(activity, editText);
        AlertController.b buttonParams = builder.a;
        buttonParams.h = "OK";
        buttonParams.i = saver;
        builder.a().show();
    }
}
