/*
 * One click ends the exit flow in a fixed order: the dialog closes, then the owner's queued
 * messages are cleared, then the owner exits. AdManagerTest checks that a delayed message 0 is
 * gone and the activity is finishing afterwards.
 */
package com.brivorio;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, runs clearMessages, then finishOrGoHome with the goHome given at construction.
 */
final class DismissAndExitListener implements View.OnClickListener {
    final AdManager owner;

    private final Dialog dialog;

    private final boolean goHome;


    DismissAndExitListener(AdManager manager, Dialog theDialog, boolean goHome) {
        owner = manager;
        dialog = theDialog;
        this.goHome = goHome;
    }


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        owner.clearMessages();

        owner.finishOrGoHome(goHome);
    }
}
