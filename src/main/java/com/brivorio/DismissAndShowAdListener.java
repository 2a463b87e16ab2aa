/*
 * Click handler whose second step depends on the global AdConfig.dismissAfterDialog flag. The flag
 * is read at click time, not at construction, so a config loaded after the dialog opened still
 * applies.
 */
package com.brivorio;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then shows an interstitial only when AdConfig.dismissAfterDialog is set.
 */
final class DismissAndShowAdListener implements View.OnClickListener {
    final AdManager owner;

    private final Dialog dialog;


    DismissAndShowAdListener(AdManager manager, Dialog theDialog) {
        owner = manager;
        dialog = theDialog;
    }


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (AdConfig.dismissAfterDialog) {
            owner.showInterstitial();
        }
    }
}
