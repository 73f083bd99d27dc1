/*
 * Handles the buttons of the home screen's exit dialog. Action 0 closes the dialog, and action 1
 * also finishes the HomeActivity passed as host.
 */
package com.brivizo.whousemywifi.design;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    // 0: only dismiss the dialog, 1: dismiss it and finish the activity
    public final int action;
    public final Object host;

    public DismissDialogListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            // The null check lets the activity still finish when no exit dialog was ever set.
            Dialog exitDialog = ((HomeActivity) host).exitDialog;
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            ((HomeActivity) host).finish();
            return;
        }
        Dialog exitDialog = ((HomeActivity) host).exitDialog;
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }
}
