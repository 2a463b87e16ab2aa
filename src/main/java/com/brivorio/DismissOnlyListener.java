/*
 * Closes the given dialog on click and does nothing else, unlike DismissAndRateListener, which
 * also starts rating.
 */
package com.brivorio;

import android.app.Dialog;
import android.view.View;

final class DismissOnlyListener implements View.OnClickListener {
    final AdManager owner;

    private final Dialog dialog;


    DismissOnlyListener(AdManager manager, Dialog theDialog) {
        owner = manager;
        dialog = theDialog;
    }


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
