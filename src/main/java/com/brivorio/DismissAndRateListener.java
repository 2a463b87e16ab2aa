package com.brivorio;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog first, then passes the owner's activity to AppUtils.rateApp.
 */
final class DismissAndRateListener implements View.OnClickListener {
    final AdManager owner;

    private final Dialog dialog;


    DismissAndRateListener(AdManager manager, Dialog theDialog) {
        owner = manager;
        dialog = theDialog;
    }


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppUtils.rateApp(owner.activity);
    }
}
