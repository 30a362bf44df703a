/*
 * Runs the start screen of the app, filling it with ads and moving the user on to the next screen.
 * onCreate registers a receiver for the "ACTION_CLOSE" broadcast, reports the first launch to the
 * ad server once, and gives the application a callback and an app-list request. It then sets up a
 * native ad, a start interstitial and a back interstitial, choosing each by the first entry of
 * bvp_plus_Splash_Screen.adConfigs. The start button and the back key each show their interstitial
 * if it has loaded, and otherwise open the next activity directly. The static trendingItems list,
 * filled by response handlers, is drawn as a three-column grid by populateTrendingGrid, and
 * onDestroy releases the receiver and the callback.
 */
package com.velvirio.hdvideoplayar.morehdplayar.localad;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.internal.ads.zzahh;
import com.google.android.gms.internal.ads.zzanf;
import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzvq;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzxi;
import com.google.android.gms.internal.ads.zzzj;
import com.google.android.gms.internal.ads.zzzk;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import androidx.core.content.ContextCompat;

import app.ads.ActivityClickHost;
import app.ads.ActivityFinisher;
import app.ads.AdItemViewHolder;
import app.ads.AdMobCloseListener;
import app.ads.AdMobNativeLoader;
import app.ads.AppLifecycleHelper;
import app.ads.ApplicationListHandler;
import app.ads.AppsLoadHandler;
import app.ads.BackActivityFinisher;
import app.ads.BackAdMobCloseListener;
import app.ads.BackInterstitialListener;
import app.ads.FacebookBannerListener;
import app.ads.ImageLoadTask;
import app.ads.InterstitialReturnListener;
import app.ads.ItemClickSupport;
import app.ads.SuccessFlagHandler;

import java.util.ArrayList;

public class bvp_Player_Start_Activity extends AppCompatActivity  {


    /**
     * Client for the trending-list request in refreshAds; the first-launch count uses postClient
     * instead.
     */
    public AsyncHttpClient httpClient = new AsyncHttpClient();



    /**
     * Static, so every instance of this screen shares one list; refreshAds empties it before
     * asking for new data, and populateTrendingGrid reads it.
     */
    public static ArrayList<TrendingItem> trendingItems = new ArrayList<TrendingItem>();
    /**
     * Created in onCreate only when the first config's startAdType is "admob", which is also the
     * only case in which the start button reads it.
     */
    public com.google.android.gms.ads.InterstitialAd admobStartAd;
    public com.google.android.gms.ads.InterstitialAd admobBackAd;
    public RecyclerView recyclerView;

    /**
     * Does nothing when the list is null or empty, so no adapter or layout manager is attached
     * until data exists. With 7 items and 3 columns the grid has rows of 3, 3 and 1.
     */
    public static void populateTrendingGrid(bvp_Player_Start_Activity activity) {

        boolean arrayDataAvailable =  (trendingItems != null && trendingItems.size() > 0);

        if(arrayDataAvailable) {

            activity.recyclerView = activity.findViewById(R.id.ad_recycle_view_trending);

            activity.recyclerView.setHasFixedSize(true);
            // A frozen RecyclerView ignores layout requests and scroll calls, so the grid stays as
            // first laid out. setHasFixedSize tells it that changes to the items won't resize the
            // view.
            activity.recyclerView.setLayoutFrozen(true);

            // Use a grid layout manager
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);

            layoutManager.setOrientation(GridLayoutManager.VERTICAL);

            activity.recyclerView.setLayoutManager(layoutManager);

            // TrendingAdapter is an inner class, so it needs an outer instance, hence
            // activity.new. The adapter stores this same static list, not a copy.
            final TrendingAdapter adapter = activity.new TrendingAdapter(activity.appContext, trendingItems);
            activity.recyclerView.setAdapter(adapter);

            // Attaches item-click handling through ActivityClickHost, which is given this
            // activity.
            new ItemClickSupport(activity.recyclerView).host = new ActivityClickHost(activity);
        }

    }


    /**
     * super.onBackPressed is never called, so the back key never finishes this screen on its own.
     * It either shows the back interstitial or starts bvp_plus_Main_Back_Activity.
     */
    @Override
    public void onBackPressed() {

        Intent next = new Intent(this, bvp_plus_Main_Back_Activity.class);

        // With no config at all, the else branch goes straight to the next screen.
        if(bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0) {

            if (bvp_plus_Splash_Screen.adConfigs.get(0).backAdType.equals("admob")) {

                // When admobBackAd.a() returns true, only admobBackAd.a.show() runs, and next
                // isn't started in this branch.
                if (admobBackAd.a()) {

                    admobBackAd.a.show();

                } else {

                    startActivity(next);
                }

            } else if (bvp_plus_Splash_Screen.adConfigs.get(0).backAdType.equals("fb")) {

                // The null check matters because facebookBackAd exists only if backAdType was "fb"
                // when onCreate ran.
                if (facebookBackAd != null && facebookBackAd.isAdLoaded()) {

                    facebookBackAd.show();
                } else {

                    startActivity(next);
                }

            } else if (bvp_plus_Splash_Screen.adConfigs.get(0).backAdType.equals("off")) {

                // "off" and every unrecognised value lead to the same direct start as a missing
                // ad.
                startActivity(next);

            } else {

                startActivity(next);
            }

        } else {

            startActivity(next);
        }

    }

    /**
     * Set to the activity itself in onCreate, so the adapter and openPlayStore work with an
     * activity context.
     */
    public Context appContext;

    public LinearLayout startButton, privacyButton;

    public LinearLayout adContainer;
    public NativeAdLayout nativeAdLayout;

    /**
     * Created only when the first config's nativeAdType is "fb".
     */
    public NativeBannerAd nativeBannerAd;

    /**
     * Both are built from the same fbInterstitialId, each as its own object with its own listener.
     */
    public InterstitialAd facebookStartAd, facebookBackAd;

    /**
     * Builds a request from the builder with two strings added and hands it to admobStartAd.a.zza.
     * admobStartAd must exist with its unit ID set before this is called, which is the order
     * onCreate uses.
     */
    public final void loadStartInterstitial() {

        zzzj builder = new zzzj();
        builder.zzcg("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.zzcg("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        zzzk adRequest = new zzzk(builder);
        admobStartAd.a.zza(adRequest);
    }

    /**
     * Same as loadStartInterstitial but for admobBackAd, whose listener is BackAdMobCloseListener.
     */
    public final void loadBackInterstitial() {

        zzzj builder = new zzzj();
        builder.zzcg("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.zzcg("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        zzzk adRequest = new zzzk(builder);
        admobBackAd.a.zza(adRequest);
    }

    // Shows the privacy policy dialog.
    private void showPrivacyDialog() {

        // Any exception is swallowed, including one from get(0) when adConfigs is null or empty,
        // so in those cases nothing is shown.
        try {

            f.a.a.a.b_2 dialog = new f.a.a.a.b_2(this, bvp_plus_Splash_Screen.adConfigs.get(0).privacyUrl,
                    bvp_plus_Splash_Screen.adConfigs.get(0).privacyUrl);
            // ActivityFinisher here, against BackActivityFinisher in refreshAds, is the only setup
            // difference between the two dialogs.
            dialog.n = new ActivityFinisher(this);
            dialog.b("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.b("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.b("1. Your prior permission.");
            dialog.b("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.b("3. By requests from public and governmental authorities.");
            dialog.b("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
            dialog.b("Privacy Policy Changes.");
            dialog.b("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            // The colours and the two text fields are all set before c() runs last.
            dialog.b = Color.parseColor("#222222");
            dialog.f = ContextCompat.getColor(this, R.color.colorAccent);
            dialog.k = "Terms of Service";
            dialog.l = "If you click on {accept}, you acknowledge that it makes the content present and vid the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
            dialog.c();

        } catch (Exception e) {}
    }

    // Shows the privacy policy dialog, then reloads the trending ads.
    private void refreshAds() {

        // Builds the same dialog as showPrivacyDialog, then asks the server again for the trending
        // list.
        try {

            f.a.a.a.b_2 dialog = new f.a.a.a.b_2(this, bvp_plus_Splash_Screen.adConfigs.get(0).privacyUrl,
                    bvp_plus_Splash_Screen.adConfigs.get(0).privacyUrl);
            // BackActivityFinisher, rather than ActivityFinisher, is what the dialog is handed
            // here.
            dialog.n = new BackActivityFinisher(this);
            dialog.b("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.b("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.b("1. Your prior permission.");
            dialog.b("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.b("3. By requests from public and governmental authorities.");
            dialog.b("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
            dialog.b("Privacy Policy Changes.");
            dialog.b("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            dialog.b = Color.parseColor("#222222");
            dialog.f = ContextCompat.getColor(this, R.color.colorAccent);
            dialog.k = "Terms of Service";
            dialog.l = "If you click on {accept}, you acknowledge that it makes the content present and vid the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
            dialog.c();

        } catch (Exception e) {}

        // Runs even if building the dialog threw, because the try covers only the dialog. Clearing
        // first keeps old entries from mixing with those that arrive in the response.
        trendingItems.clear();

        RequestParams params = new RequestParams();
        params.put("packagename", appContext.getPackageName());
        // The response goes to AppsLoadHandler, which holds this activity.
        httpClient.post(bvp_Application.adServerUrl() + "getalladsnew.php", params, new AppsLoadHandler(this));
    }



    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        // setContentView must come before the findViewById calls later in this method.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvp_activity_xx_start);

        // Set as soon as the screen is created; the start button clears it before leaving.
        AppLifecycleHelper.launchPending = true;

        appContext = this;

        try {

            // closeReceiver is assigned before registration and is unregistered in onDestroy.
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, filter);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            // On the first launch the flag is false, so one count request is posted and the flag
            // is saved right away, without waiting for the asynchronous reply. Every later launch
            // finds true and skips the request.
            boolean appAlreadyInstalled = prefs.getBoolean("install_pref_vd", false);
            if (!appAlreadyInstalled) {

                RequestParams params = new RequestParams();
                params.put("packagename", appContext.getPackageName());

                postClient.post(bvp_Application.adServerUrl() + "updatedownloadcount.php", params, new SuccessFlagHandler(this));

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("install_pref_vd", true);
                editor.apply();
            }

            // The cast requires the manifest's application class to be bvp_Application.
            bvp_Application app = (bvp_Application) getApplication();

            // The application keeps a callback into this activity so it can open the privacy
            // dialog or reload ads from elsewhere, until onDestroy.
            app.callback = appCallback = new com.velvirio.hdvideoplayar.morehdplayar.localad.Callback() {

                // A failed load opens the dialog that uses ActivityFinisher.
                @Override
                public void onLoadFailed() {

                    bvp_Player_Start_Activity.this.showPrivacyDialog();
                }

                // A successful load runs refreshAds, which shows the dialog and requests the
                // trending list again.
                @Override
                public void onLoadSucceeded() {

                    bvp_Player_Start_Activity.this.refreshAds();
                }
            };

            // The application's app list is cleared before the app-level ad request
            // repopulates state through ApplicationListHandler.
            app.adEntries.clear();

            // The reply is handled by ApplicationListHandler holding the application, not this
            // activity, and is sent over the application's own client.
            RequestParams params = new RequestParams();
            params.put("packagename", app.getApplicationContext().getPackageName());
            app.httpClient.post(bvp_Application.adServerUrl() + "getalladsnew.php", params, new ApplicationListHandler(app));

        } catch (Exception e) {
        }

        // All ad setup below is keyed on adConfigs.get(0). With no config none of it runs, and all
        // the ad fields stay null.
        if(bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0) {

            if (bvp_plus_Splash_Screen.adConfigs.get(0).nativeAdType.equals("admob")) {

                // Passes this activity and the config's nativeAppId to f_2.A before the loader is
                // built.
                d.d.b.b.r0.f_2.A(this, bvp_plus_Splash_Screen.adConfigs.get(0).nativeAppId);
                String nativeUnitId = bvp_plus_Splash_Screen.adConfigs.get(0).nativeUnitId;
                d.d.b.b.r0.f_2.k(this, "context cannot be null");
                // Builds a native-ad loader for nativeUnitId through the Google Mobile Ads
                // internals.
                zzxi loaderBuilder = zzwr.zzqo().zzb(this, nativeUnitId, new zzanf());
                AdMobNativeLoader nativeAdListener = new AdMobNativeLoader(this);

                try {
                    // If adding the listener fails, the failure is only logged and the loader is
                    // still built.
                    loaderBuilder.zza(new zzahh(nativeAdListener));
                } catch (RemoteException e) {
                    zzazk.zzd("Failed to add google native ad listener", e);
                }

                com.google.android.gms.ads.AdLoader adLoader;
                try {
                    adLoader = new com.google.android.gms.ads.AdLoader(this, loaderBuilder.zzqz());
                } catch (RemoteException e) {
                    zzazk.zzc("Failed to build AdLoader.", e);
                    adLoader = null;
                }

                // The native request builder adds one string, where the interstitial loaders add
                // two.
                zzzj requestBuilder = new zzzj();
                requestBuilder.zzcg("B3EEABB8EE11C2BE770B684D95219ECB");
                zzzk adRequest = new zzzk(requestBuilder);

                // adLoader stays null if building the loader fails, and then no ad is requested.
                if (adLoader != null) try {
                    adLoader.b.zzb(zzvq.zza(adLoader.a, adRequest));
                } catch (RemoteException e) {
                    zzazk.zzc("Failed to load ad.", e);
                }

            } else if (bvp_plus_Splash_Screen.adConfigs.get(0).nativeAdType.equals("fb")) {

                // Uses fbNativeId. FacebookBannerListener receives this activity for load
                // callbacks.
                nativeBannerAd = new NativeBannerAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).fbNativeId);
                FacebookBannerListener listener = new FacebookBannerListener(this);

                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build());
            }

            // The start ad is set up independently of the native ad, so both can be active
            // together.
            if (bvp_plus_Splash_Screen.adConfigs.get(0).startAdType.equals("fb")) {

                facebookStartAd = new InterstitialAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).fbInterstitialId);
                InterstitialReturnListener interstitialAdListener = new InterstitialReturnListener(this);
                InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookStartAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
                facebookStartAd.loadAd(loadAdConfig);

            } else if (bvp_plus_Splash_Screen.adConfigs.get(0).startAdType.equals("admob")) {

                // The ad unit ID and close listener must be set before loadStartInterstitial runs.
                // Any exception leaves admobStartAd created but not loaded.
                admobStartAd = new com.google.android.gms.ads.InterstitialAd(this);

                try {

                    admobStartAd.a.setAdUnitId(bvp_plus_Splash_Screen.adConfigs.get(0).interstitialUnitId);
                    admobStartAd.c(new AdMobCloseListener(this));

                    loadStartInterstitial();

                    } catch (Exception e) {

                }
            }

            // Built even when startAdType is also "fb", giving two interstitial objects on the
            // same fbInterstitialId.
            if(bvp_plus_Splash_Screen.adConfigs.get(0).backAdType.equals("fb")) {

                facebookBackAd = new InterstitialAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).fbInterstitialId);

                try {
                    BackInterstitialListener interstitialListener = new BackInterstitialListener(this);
                    facebookBackAd.loadAd(facebookBackAd.buildLoadAdConfig().withAdListener(interstitialListener).build());

                } catch (Exception e) {}

            }

            // Uses interstitialUnitId, the same unit as the start ad, with BackAdMobCloseListener
            // handling close events.
            if(bvp_plus_Splash_Screen.adConfigs.get(0).backAdType.equals("admob")) {

                admobBackAd = new com.google.android.gms.ads.InterstitialAd(this);

                try {

                    admobBackAd.a.setAdUnitId(bvp_plus_Splash_Screen.adConfigs.get(0).interstitialUnitId);
                    admobBackAd.c(new BackAdMobCloseListener(this));

                    loadBackInterstitial();

                } catch (Exception e) {

                }
            }

        }

        // Found after all the ad setup, whether or not any config exists.
        startButton = findViewById(R.id.btn_strt);

        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Cancels and clears the lifecycle helper before choosing where to go, so the work
                // scheduled in onResume doesn't outlive this tap.
                AppLifecycleHelper.cancel();

                AppLifecycleHelper.launchPending = false;

                Intent next = new Intent (bvp_Player_Start_Activity.this,bvp_plus_MainActivity_two.class);

                if(bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0) {

                    if (bvp_plus_Splash_Screen.adConfigs.get(0).startAdType.equals("admob")) {

                        // admobStartAd is non-null here because it was created whenever
                        // startAdType was "admob" while config existed in onCreate.
                        if (admobStartAd.a()) {

                            admobStartAd.a.show();

                        } else {

                            // An ad that isn't loaded yet never holds the user back; the next
                            // screen opens at once.
                            startActivity(next);
                        }

                    } else if (bvp_plus_Splash_Screen.adConfigs.get(0).startAdType.equals("fb")) {

                        if (facebookStartAd != null && facebookStartAd.isAdLoaded()) {

                            facebookStartAd.show();
                        } else {

                            startActivity(next);
                        }

                    } else if (bvp_plus_Splash_Screen.adConfigs.get(0).startAdType.equals("off")) {

                        startActivity(next);

                    } else {

                        startActivity(next);
                    }

                } else {

                    startActivity(next);
                }
            }
        });

        privacyButton = findViewById(R.id.privacy);

        privacyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // Opens the configured privacyUrl in any app that handles ACTION_VIEW for it.
                if(bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0) {

                    try {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(bvp_plus_Splash_Screen.adConfigs.get(0).privacyUrl));
                        startActivity(browserIntent);

                    } catch (Exception e) {

                        // Any failure, such as ActivityNotFoundException when nothing can open the
                        // URL, produces the same toast as a missing config.
                        Toast.makeText(getApplicationContext(),"please connect internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(getApplicationContext(),"please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void openPlayStore (String packageName) {

        try {

            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

        } catch (ActivityNotFoundException anfe) {

            // Used only when nothing handles the market URI; if this web URL also has no handler,
            // the exception propagates.
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    /**
     * Finishes this activity when the "ACTION_CLOSE" broadcast arrives, which lets other code
     * close the start screen.
     */
    public class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The filter registered in onCreate delivers only this action, so the check repeats
            // what the filter already guarantees.
            if (action.equals("ACTION_CLOSE")) {

                finish();

            }
        }
    }

    /**
     * Kept so that onDestroy can unregister the same instance registered in onCreate.
     */
    public CloseReceiver closeReceiver;

    /** The callback this activity gave the application; onDestroy takes it back. */
    public Callback appCallback;

    /**
     * Client for the one-time download-count request in onCreate.
     */
    public AsyncHttpClient postClient = new AsyncHttpClient();

    /**
     * Fields default to empty strings, so an item whose fields are never set still binds as empty
     * text rather than null.
     */
    public static class TrendingItem {

        public String title = "", url = "", imageUrl = "";
    }

    /**
     * Shows each TrendingItem as a title plus an image that loads after a delay.
     */
    public class TrendingAdapter extends RecyclerView.Adapter<AdItemViewHolder> {

        public ArrayList<TrendingItem> items;

        public Context context;

        public TrendingAdapter(Context appContext, ArrayList<TrendingItem> applications) {

            context = appContext;
            // Stores the reference it is given, so later changes to trendingItems show up in
            // getItemCount.
            items = applications;
        }

        @Override
        public AdItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {

            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bvp_adview_listitem_horizontal, parent, false);

            return new AdItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdItemViewHolder holder, int position) {

            final TrendingItem application = items.get(position);

            try {

                // The Handler is bound to the thread that binds, the main thread, and
                // ImageLoadTask runs 1800 ms later with this adapter, the item and the holder.
                new Handler().postDelayed(new ImageLoadTask(this, application, holder), 1800);

                holder.name.setText(application.title);
                // Selecting the TextView lets a marquee-ellipsized title scroll.
                holder.name.setSelected(true);


            } catch (Exception e) {}

        }

        @Override
        public int getItemCount() {

            // Tracks the live size of the shared list.
            return items.size();
        }

    }



    @Override
    public void onPause() {
        // Pairs with schedule in onResume, so the helper's work is cancelled whenever the screen
        // leaves the foreground.
        AppLifecycleHelper.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Scheduled on every resume, including the first one after onCreate.
        AppLifecycleHelper.schedule(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The receiver and the application's callback are released with this activity; a newer
        // start screen's callback stays.
        unregisterReceiver(closeReceiver);
        bvp_Application app = (bvp_Application) getApplication();
        // The callback is cleared only when it is still this activity's own, so the callback of a
        // newer start screen isn't removed.
        if (app.callback == appCallback) app.callback = null;
        super.onDestroy();
    }





    /**
     * Starts at 0 for each instance and is public, so code holding this activity can read or set
     * it.
     */
    public int successFlag = 0;

}
