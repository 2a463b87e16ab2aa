package com.brivorio;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, runs clearMessages, then finishOrGoHome with the flag given at construction.
 */
final class DismissAndRefreshListener implements View.OnClickListener {
    final AdManager owner;

    private final Dialog dialog;

    private final boolean flickerOnly;


    DismissAndRefreshListener(AdManager manager, Dialog theDialog, boolean refreshOnly) {
        owner = manager;
        dialog = theDialog;
        flickerOnly = refreshOnly;
    }


    @Override
    public final void onClick(View paramView) {
        dialog.dismiss();
        owner.clearMessages();

        owner.finishOrGoHome(flickerOnly);
    }
}
