/*
 * Drives ad and dialog display for one activity. The constructor starts loading an interstitial,
 * registers an online-config listener, requests a config update and, when the "eet" parameter is
 * present and the network is up, passes the shared MessageHandler to AdConfig.loadAds. Handler
 * messages then call back into showBeginAd, showExitDialog, showRecommendDialog and
 * showInterstitial. adPending keeps a show request made before the ad has loaded, needShowBeginAd
 * gates the begin-ad path, and exitDialogShowing suppresses a second exit dialog.
 */
package com.brivorio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class AdManager
{

    public AdManager(Activity activity1)
    {
        finishFlagKey = "finish_rock";
        exitDialogShowing = false;
        // The handler is created here, so its messages are delivered on the looper of the thread
        // that builds this manager; it must exist before loadAds below receives it.
        handler = new MessageHandler(this);
        adPending = false;
        needShowBeginAd = true;
        dialog = null;
        activity = activity1;
        interstitialAd = new InterstitialAd(activity);
        // The unit id is the static adUnitId joined to adSlot with a slash; both are read here, so
        // changing them only affects managers built afterwards.
        interstitialAd.setAdUnitId(adUnitId + "/" + adSlot);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        // Loading starts at once; if showInterstitial runs before loading finishes, adPending
        // makes the listener show the ad when it arrives.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        OnlineConfigAgent.getInstance().setDebugMode(false);
        OnlineConfigAgent.getInstance().setOnlineConfigListener(new OnlineConfigListener(this));
        OnlineConfigAgent.getInstance().updateOnlineConfig(activity);
        if(needShowBeginAd)
        {
            // Reads the cached "eet" value now, so ads can load before the update answers; a
            // missing or empty value skips loading here.
            String s = OnlineConfigAgent.getInstance().getConfigParams(activity, "eet");
            if(AppUtils.isNetworkAvailable(activity) && s != null && !s.equals(""))
            {
                AdConfig.getInstance();
                AdConfig.loadAds(activity, s, handler);
            }
        }
    }

    final void showInterstitial()
    {
        // If the ad has not loaded, the request is kept in adPending rather than dropped and the
        // ad listener shows it on load; a successful show clears the flag.
        if(interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
            adPending = false;
            return;
        } else
        {
            adPending = true;
            return;
        }
    }

    final synchronized void showBeginAd()
    {
        String s = OnlineConfigAgent.getInstance().getConfigParams(activity, "wee");
        // Needs AdConfig to report ads loaded, a prior received config (the "finish_rock" pref)
        // and the one-time flag; needShowBeginAd is cleared before canShowDialog is checked, so a
        // blocked dialog still uses up the attempt.
        if(AdConfig.adsLoaded && AppUtils.getBooleanPref(activity, "finish_rock", false) && needShowBeginAd)
        {
            needShowBeginAd = false;
            if(!AppUtils.canShowDialog(activity))
                return;
            // A missing or empty value, or one that is only an ASCII or full-width semicolon,
            // counts as no options, so neither branch below fires.
            if(s == null || s.equals("") || s.equals(";") || s.equals("\uFF1B"))
                s = "";
            // "db" shows the interstitial, "dg" the recommendation dialog
            if(s.contains("db") && AppUtils.isNetworkAvailable(activity))
                showInterstitial();
            // Both branches may fire: with "db" and "dg" in the string, the interstitial is
            // requested and message 101 queues showRecommendDialog.
            if(s.contains("dg") && AppUtils.isNetworkAvailable(activity))
                handler.sendEmptyMessage(101);
        }
    }

    /**
     * goHome picks the fallback: true brings up the home screen, false finishes the activity. The
     * fallback runs when an exit dialog is already marked showing or no dialog can be shown. This
     * method never sets exitDialogShowing itself.
     */
    static void showExitDialog(AdManager admanager, boolean goHome)
    {
        if(!admanager.exitDialogShowing && AppUtils.canShowDialog(admanager.activity))
        {
            Dialog dialog1 = new Dialog(admanager.activity, R.style.dialog_without_bg);
            // Each button gets its own listener bound to this dialog, and only the pt5 listener
            // receives goHome.
            LinearLayout linearlayout = (LinearLayout)((LayoutInflater)admanager.activity.getSystemService("layout_inflater")).inflate(R.layout.exit, null);
            ((Button)linearlayout.findViewById(R.id.pt4)).setOnClickListener(new DismissAndRateListener(admanager, dialog1));
            ((Button)linearlayout.findViewById(R.id.pt5)).setOnClickListener(new DismissAndExitListener(admanager, dialog1, goHome));
            ((Button)linearlayout.findViewById(R.id.pt3)).setOnClickListener(new DismissOnlyListener(admanager, dialog1));
            dialog1.setCancelable(true);
            dialog1.setContentView(linearlayout);
            try
            {
                // show is skipped for a finishing activity and any exception from it is swallowed;
                // in either case no dialog appears and the fallback does not run.
                if(!admanager.activity.isFinishing())
                {
                    dialog1.setCanceledOnTouchOutside(false);
                    dialog1.show();
                }
            }
            catch(Exception exception)
            {
            }
        } else
        {
            admanager.finishOrGoHome(goHome);
        }
    }

    final void finishOrGoHome(boolean goHome)
    {
        // true launches a MAIN/HOME intent and leaves this activity running; false finishes it.
        if(goHome)
        {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            activity.startActivity(intent);
        } else
        {
            activity.finish();
        }
    }

    public static void onPause()
    {
    }

    public static void onResume()
    {
        AdConfig.reset();
    }

    // Shows the first listed app that was neither shown before nor is installed.
    static void showRecommendDialog(AdManager admanager)
    {
        // Shown packages are kept in one ';'-joined string; only a whole entry counts as shown.
        String shownApps = AppUtils.getStringPref(admanager.activity, "AlreadyShowedApp_Begin", "");
        AdItem aditem = null;
        // Scans loadedAds in order and stops at the first match; an empty list leaves aditem null.
        for(int i = 0; i < AdConfig.loadedAds.size(); i++)
        {
            AdItem candidate = (AdItem)AdConfig.loadedAds.get(i);
            // Example: with shownApps ";a.b;c.d" the probe string is ";a.b;c.d;", so c.d matches
            // ";c.d;", while a package named c does not match ";c;".
            if(!(shownApps + ";").contains(";" + candidate.packageName + ";") && !AppUtils.isPackageInstalled(admanager.activity, candidate.packageName))
            {
                aditem = candidate;
                break;
            }
        }

        // With no candidate, the interstitial stands in only when dismissIfNone is set.
        if(aditem == null)
        {
            if(AdConfig.dismissIfNone)
                admanager.showInterstitial();
        } else
        {
            // The pref is read again before appending, and the package is recorded before the
            // dialog is shown, so it counts as shown even if show is skipped or fails.
            shownApps = AppUtils.getStringPref(admanager.activity, "AlreadyShowedApp_Begin", "");
            AppUtils.putStringPref(admanager.activity, "AlreadyShowedApp_Begin", shownApps + ";" + aditem.packageName);
            Dialog dialog1 = new Dialog(admanager.activity, R.style.dialog_without_bg);
            LinearLayout linearlayout = (LinearLayout)((LayoutInflater)admanager.activity.getSystemService("layout_inflater")).inflate(R.layout.jrecommend, null);
            ((TextView)linearlayout.findViewById(R.id.recommend_title)).setText(aditem.appName);
            ((TextView)linearlayout.findViewById(R.id.recommend_content)).setText(aditem.description);
            Button button = (Button)linearlayout.findViewById(R.id.recommend_ok);
            // Labels come from the item: okLabel on the accept button, category on the other
            // button.
            button.setText(aditem.okLabel);
            button.setOnClickListener(new RecommendClickListener(admanager, dialog1, aditem));
            Button button1 = (Button)linearlayout.findViewById(R.id.recommend_exit);
            button1.setText(aditem.category);
            button1.setOnClickListener(new DismissAndShowAdListener(admanager, dialog1));
            dialog1.setCancelable(true);
            dialog1.setContentView(linearlayout);
            try
            {
                if(!admanager.activity.isFinishing())
                    dialog1.show();
            }
            catch(Exception exception)
            {
            }
        }
    }

    /**
     * In this class, only this method sets exitDialogShowing to true; resetExitDialog clears it,
     * and showExitDialog only reads it.
     */
    static void markExitDialogShown(AdManager admanager)
    {
        admanager.exitDialogShowing = true;
    }

    public final void clearMessages()
    {
        // Covers every code MessageHandler acts on (0, 1, 2, 5, 101, 102, 104) plus 3, 4 and 103,
        // which it ignores; removed messages never reach handleMessage.
        int messageIds[] = {0, 1, 2, 3, 4, 101, 102, 103, 5, 104};
        for(int i = 0; i < messageIds.length; i++)
            handler.removeMessages(messageIds[i]);

    }

    public final Handler getHandler()
    {
        return handler;
    }

    public final void resetExitDialog()
    {
        exitDialogShowing = false;
    }

    private final String finishFlagKey;
    /**
     * Set when a show is requested before the ad has loaded; InterstitialAdListener reads it on
     * load.
     */
    public boolean adPending;
    Activity activity;
    AlertDialog dialog;
    boolean exitDialogShowing;
    Handler handler;
    InterstitialAd interstitialAd;
    /**
     * Starts true; showBeginAd and OnlineConfigListener each clear it before acting, so only one
     * of them takes the begin-ad path.
     */
    public boolean needShowBeginAd;

    static final String TAG = AdManager.class.getName();
    public static String adUnitId = "";
    public static String adSlot = "";
    private static String adPrefix = "ca-app";
    private static String adPublisherPart = "-pub-00";
    private static String adAccountPart = "0000";
    private static String adFormatPart = "0000";
    private static String adSecondPart = "000000";
    static AlertDialog currentDialog = null;

    static 
    {
        // Static initializers run in textual order, so the five parts must stay declared above
        // this block or they would still be null when joined.
        adUnitId = adPrefix + adPublisherPart + adAccountPart + adFormatPart + adSecondPart;
    }
}
