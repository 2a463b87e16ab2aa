/*
 * Handles the accept button of a recommendation dialog: it closes the dialog, opens the market
 * page for the item's package, then requests the interstitial when AdConfig.dismissAfterDialog is
 * set.
 */
package com.brivorio;

import android.app.Dialog;
import android.view.View;

final class RecommendClickListener
    implements android.view.View.OnClickListener
{

    RecommendClickListener(AdManager admanager, Dialog dialog1, AdItem adItem)
    {
        owner = admanager;
        dialog = dialog1;
        recommend = adItem;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
        AppUtils.openMarket(owner.activity, recommend.packageName);
        if(AdConfig.dismissAfterDialog)
            owner.showInterstitial();
    }

    private final Dialog dialog;
    private final AdItem recommend;
    final AdManager owner;
}
