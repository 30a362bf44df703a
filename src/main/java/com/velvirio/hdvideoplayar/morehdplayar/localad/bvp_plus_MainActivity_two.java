/*
 * Builds a full-screen home screen whose ads and promotional buttons are driven by the first entry
 * of bvp_plus_Splash_Screen.adConfigs, which is read as shared static state. onCreate binds the
 * views first. Then, only when that list is non-empty, it picks the native, banner and
 * interstitial networks from string fields such as "admob" or "fb", sets button visibility from
 * "on"/"off" flags, and starts ad loads with app.ads listeners that receive this activity. A
 * gameButton5 click shows a ready interstitial or goes straight to bvp_FolderlistActivity, while
 * the other buttons open configured links in Chrome. AppLifecycleHelper is scheduled on resume and
 * cancelled on pause and on that click.
 */
package com.velvirio.hdvideoplayar.morehdplayar.localad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.internal.ads.zzahh;
import com.google.android.gms.internal.ads.zzanf;
import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzvq;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzxi;
import com.google.android.gms.internal.ads.zzzj;
import com.google.android.gms.internal.ads.zzzk;

import androidx.core.content.ContextCompat;

import app.ads.AppLifecycleHelper;
import app.ads.FolderAdDismissListener;
import app.ads.FolderAdMobCloseListener;
import app.ads.MainAdMobLoader;
import app.ads.MainBannerListener;
import d.d.b.b.r0.f_2;

import pl.droidsonroids.gif.GifImageView;

public class bvp_plus_MainActivity_two extends AppCompatActivity
{
    public static final int DEFAULT_CODE = 0;

    /**
     * Eleven of these twelve buttons get their visibility from buttonsVisibility and open gameUrl1
     * to gameUrl12, with no gameUrl5. gameButton5 is never toggled and opens the folder list
     * instead.
     */
    public ImageView gameButton1;
    public ImageView gameButton2;
    public ImageView gameButton3;
    public ImageView gameButton4;
    public ImageView gameButton5;
    public ImageView gameButton6;
    public ImageView gameButton7;
    public ImageView gameButton8;
    public ImageView gameButton9;
    public ImageView gameButton10;
    public ImageView gameButton11;
    public ImageView gameButton12;

    /**
     * The three qureka buttons and the two GIF views below share the qurekaVisibility flag, and
     * every one of them opens chromeUrl through openDefaultUrl.
     */
    public ImageView qurekaButton1;
    public ImageView qurekaButton2;
    public ImageView qurekaButton3;

    public GifImageView actionQurekaView1;
    public GifImageView actionQurekaView2;

    public LinearLayout adContainer;

    //Interstitial ads
    public InterstitialAd interstitialAd;
    /**
     * At most one of interstitialAd and adMobInterstitial is created, chosen by
     * interstitialNetwork, and the other stays null.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    //Facebook Native Banner Ad
    public NativeAdLayout nativeAdLayout;
    /**
     * Assigned only when nativeNetwork is "fb".
     */
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws. The flag then
        // hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.bvp_plus_main_activity_two);
        // Set to true on every creation, and the gameButton5 click sets it back to false before
        // leaving.
        AppLifecycleHelper.launchPending = true;
        gameButton5 = findViewById(R.id.btn_game5);
        gameButton1 = findViewById(R.id.btn_game1);
        gameButton2 = findViewById(R.id.btn_game2);
        gameButton3 = findViewById(R.id.btn_game3);
        gameButton4 = findViewById(R.id.btn_game4);
        gameButton6 = findViewById(R.id.btn_game6);
        gameButton7 = findViewById(R.id.btn_game7);
        gameButton8 = findViewById(R.id.btn_game8);
        gameButton9 = findViewById(R.id.btn_game9);
        gameButton10 = findViewById(R.id.btn_game10);
        gameButton11 = findViewById(R.id.btn_game11);
        gameButton12 = findViewById(R.id.btn_game12);

        qurekaButton1 = findViewById(R.id.btn_qureka1);
        qurekaButton2 = findViewById(R.id.btn_qureka2);
        qurekaButton3 = findViewById(R.id.btn_qureka3);

        actionQurekaView1 = findViewById(R.id.acion_qureka1);
        actionQurekaView2 = findViewById(R.id.acion_qureka2);

        // All ad and visibility setup depends on this list. When it is null or empty none of it
        // runs, and the views keep their layout visibility, but the click listeners below are
        // still attached.
        if(bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0)
        {
            // The comparison is case-sensitive, unlike the visibility checks further down. Any
            // value other than "admob" or "fb" loads no native ad.
            if(bvp_plus_Splash_Screen.adConfigs.get(0).nativeNetwork.equals("admob"))
            {
                // f_2.A receives the configured appId before the loader is built.
                f_2.A(this, bvp_plus_Splash_Screen.adConfigs.get(0).appId);
                String unitId = bvp_plus_Splash_Screen.adConfigs.get(0).admobNativeId;
                f_2.k(this, "context cannot be null");
                // Builds a native-ad loader for admobNativeId. MainAdMobLoader is given this
                // activity and is registered below wrapped in zzahh.
                zzxi loaderBuilder = zzwr.zzqo().zzb(this, unitId, new zzanf());
                MainAdMobLoader admobNativeListener = new MainAdMobLoader(this);
                // A RemoteException here is only logged, and the loader is still built, just
                // without this listener.
                try
                {
                    loaderBuilder.zza(new zzahh(admobNativeListener));
                }
                catch(RemoteException e)
                {
                    zzazk.zzd("Failed to add google native ad listener", e);
                }

                AdLoader adLoader = null;

                try
                {
                    adLoader = new AdLoader(this, loaderBuilder.zzqz());
                }
                catch(RemoteException e)
                {
                    zzazk.zzc("Failed to build AdLoader.", e);
                }

                // The request carries one device id string passed through zzcg.
                zzzj requestBuilder = new zzzj();
                requestBuilder.zzcg("YOUR_TEST_DEVICE_ID");
                zzzk adRequest = new zzzk(requestBuilder);

                // adLoader stays null if building the loader fails, and then no ad is requested.
                if (adLoader != null) try
                {
                    // Sends the request through the loader's fields b and a. A failure is logged
                    // and the screen stays without a native ad.
                    adLoader.b.zzb(zzvq.zza(adLoader.a, adRequest));
                }
                catch(RemoteException e)
                {
                    zzazk.zzc("Failed to load ad.", e);
                }
            }
            else if(bvp_plus_Splash_Screen.adConfigs.get(0).nativeNetwork.equals("fb"))
            {
                nativeBannerAd = new NativeBannerAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).fbNativeBannerId);
                // Create listeners for the Native Ad
                MainBannerListener nativeAdListener = new MainBannerListener(this);

                // Request an ad
                nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }

            // The banner network is chosen independently of the native one. With "fb", a 320x50
            // banner is added to adViewContainer, and any exception, such as a missing container,
            // is swallowed, leaving no banner.
            if(bvp_plus_Splash_Screen.adConfigs.get(0).bannerNetwork.equals("fb"))
            {
                try
                {
                    RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);
                    AdView adView = new AdView(this, bvp_plus_Splash_Screen.adConfigs.get(0).fbBannerId, AdSize.BANNER_320_50);
                    adViewContainer.addView(adView);
                    adView.loadAd();
                }
                catch(Exception e)
                {
                }
            }
            else if(bvp_plus_Splash_Screen.adConfigs.get(0).bannerNetwork.equals("admob"))
            {
                try
                {
                    // Uses the application context. The request is handed to the view's field b
                    // before the view is attached to l_adview, and any exception in this block is
                    // ignored.
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                    zzzk adRequest = null;

                    zzzj requestBuilder = new zzzj();
                    requestBuilder.zzcg("YOUR_TEST_DEVICE_ID");
                    adRequest = new zzzk(requestBuilder);

                    adView.setAdUnitId(bvp_plus_Splash_Screen.adConfigs.get(0).admobBannerId);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.f);

                    adView.b.zza(adRequest);

                    LinearLayout lAdView = findViewById(R.id.l_adview);
                    lAdView.addView(adView);
                }
                catch(Exception e)
                {
                }
            }

            // equalsIgnoreCase accepts "ON" or "Off". Any other value leaves the buttons as the
            // layout declares them.
            if(bvp_plus_Splash_Screen.adConfigs.get(0).buttonsVisibility.equalsIgnoreCase("on"))
            {
                gameButton1.setVisibility(View.VISIBLE);
                gameButton2.setVisibility(View.VISIBLE);
                gameButton3.setVisibility(View.VISIBLE);
                gameButton4.setVisibility(View.VISIBLE);
                gameButton6.setVisibility(View.VISIBLE);
                gameButton7.setVisibility(View.VISIBLE);
                gameButton8.setVisibility(View.VISIBLE);
                gameButton9.setVisibility(View.VISIBLE);
                gameButton10.setVisibility(View.VISIBLE);
                gameButton11.setVisibility(View.VISIBLE);
                gameButton12.setVisibility(View.VISIBLE);
            }
            else if(bvp_plus_Splash_Screen.adConfigs.get(0).buttonsVisibility.equalsIgnoreCase("off"))
            {
                gameButton1.setVisibility(View.GONE);
                gameButton2.setVisibility(View.GONE);
                gameButton3.setVisibility(View.GONE);
                gameButton4.setVisibility(View.GONE);
                gameButton6.setVisibility(View.GONE);
                gameButton7.setVisibility(View.GONE);
                gameButton8.setVisibility(View.GONE);
                gameButton9.setVisibility(View.GONE);
                gameButton10.setVisibility(View.GONE);
                gameButton11.setVisibility(View.GONE);
                gameButton12.setVisibility(View.GONE);
            }

            // Turns the three qureka buttons and both GIF views on or off together. Other values
            // change nothing.
            if(bvp_plus_Splash_Screen.adConfigs.get(0).qurekaVisibility.equalsIgnoreCase("on"))
            {
                qurekaButton1.setVisibility(View.VISIBLE);
                qurekaButton2.setVisibility(View.VISIBLE);
                qurekaButton3.setVisibility(View.VISIBLE);
                actionQurekaView1.setVisibility(View.VISIBLE);
                actionQurekaView2.setVisibility(View.VISIBLE);
            }
            else if(bvp_plus_Splash_Screen.adConfigs.get(0).qurekaVisibility.equalsIgnoreCase("off"))
            {
                qurekaButton1.setVisibility(View.GONE);
                qurekaButton2.setVisibility(View.GONE);
                qurekaButton3.setVisibility(View.GONE);
                actionQurekaView1.setVisibility(View.GONE);
                actionQurekaView2.setVisibility(View.GONE);
            }

            //INTERSTITIAL ADS
            if(bvp_plus_Splash_Screen.adConfigs.get(0).interstitialNetwork.equals("fb"))
            {
                // Uses fbInterstitialId. FolderAdDismissListener is given this activity, and the
                // load starts immediately.
                interstitialAd = new InterstitialAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).fbInterstitialId);
                //instantiating listener for an interstitial ad
                FolderAdDismissListener interstitialAdListener = new FolderAdDismissListener(this);
                //adding interstitialAdListener on the ad
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            }
            else if(bvp_plus_Splash_Screen.adConfigs.get(0).interstitialNetwork.equals("admob"))
            {
                // The unit id is set on field a, FolderAdMobCloseListener is attached through c,
                // and loadInterstitialAd sends the first request. Exceptions are ignored, and the
                // click handler then relies on a() to choose the folder-list path.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                try
                {
                    adMobInterstitial.a.setAdUnitId(bvp_plus_Splash_Screen.adConfigs.get(0).admobInterstitialId);
                    adMobInterstitial.c(new FolderAdMobCloseListener(this));
                    loadInterstitialAd();
                }
                catch(Exception e)
                {
                }
            }
        }

        // These listeners are attached outside the config check, so they are set even when the
        // config list is empty.
        actionQurekaView1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openDefaultUrl();
            }
        });

        actionQurekaView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDefaultUrl();
            }
        });

        gameButton5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //if an interstitial ad is loaded show it, else open the folder list
                AppLifecycleHelper.cancel();
                // Cancelling and clearing happen before any branch, so they occur whether an ad is
                // shown or the folder list opens.
                AppLifecycleHelper.launchPending = false;

                if(bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0)
                {
                    // When the network is "admob", onCreate already created adMobInterstitial. a()
                    // decides between showing the ad and opening the folder list at once.
                    if(bvp_plus_Splash_Screen.adConfigs.get(0).interstitialNetwork.equals("admob"))
                    {
                        if(adMobInterstitial.a())
                        {
                            adMobInterstitial.a.show();
                        }
                        else
                        {
                            Intent intent = new Intent(bvp_plus_MainActivity_two.this, bvp_FolderlistActivity.class);
                            startActivity(intent);
                        }
                    }
                    else if(bvp_plus_Splash_Screen.adConfigs.get(0).interstitialNetwork.equals("fb"))
                    {
                        // When the ad is not yet loaded, or its load failed, the user goes
                        // straight to the folder list and is never kept waiting.
                        if(interstitialAd != null && interstitialAd.isAdLoaded())
                        {
                            interstitialAd.show();
                        }
                        else
                        {
                            Intent intent = new Intent(bvp_plus_MainActivity_two.this, bvp_FolderlistActivity.class);
                            startActivity(intent);
                        }
                    }
                    else if(bvp_plus_Splash_Screen.adConfigs.get(0).interstitialNetwork.equals("off"))
                    {
                        // Both "off" and any unrecognised value open the folder list with no ad.
                        Intent intent = new Intent(bvp_plus_MainActivity_two.this, bvp_FolderlistActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(bvp_plus_MainActivity_two.this, bvp_FolderlistActivity.class);
                        startActivity(intent);
                    }
                }
                else
                {
                    // Without any config, the button simply navigates.
                    Intent intent = new Intent(bvp_plus_MainActivity_two.this, bvp_FolderlistActivity.class);
                    startActivity(intent);
                }
            }
        });

        gameButton1.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The config entry is read at click time, not when the listener is attached.
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl1);
            }
        }));
        gameButton2.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl2);
            }
        }));
        gameButton3.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl3);
            }
        }));
        gameButton4.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl4);
            }
        }));
        gameButton6.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl6);
            }
        }));
        gameButton7.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl7);
            }
        }));
        gameButton8.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl8);
            }
        }));
        gameButton9.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl9);
            }
        }));
        gameButton10.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl10);
            }
        }));
        gameButton11.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl11);
            }
        }));
        gameButton12.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openUrl(bvp_plus_Splash_Screen.adConfigs.get(0).gameUrl12);
            }
        }));
        qurekaButton3.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // All three qureka buttons and both GIF views share the same destination,
                // chromeUrl.
                openDefaultUrl();
            }
        }));
        qurekaButton2.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDefaultUrl();
            }
        }));
        qurekaButton1.setOnClickListener((new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDefaultUrl();
            }
        }));
    }

    /**
     * Sends a VIEW intent for url to the Chrome package with Custom Tabs extras. Any exception is
     * caught and printed, so the tap does nothing: for example, a missing browser gives
     * ActivityNotFoundException and a null url fails in Uri.parse.
     */
    public void openUrl(String url)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Bundle extras = new Bundle();
            // Under the Custom Tabs protocol, the presence of the session key, even with a null
            // binder, asks Chrome to open the link as a custom tab.
            extras.putBinder("android.support.customtabs.extra.SESSION", null);

            intent.putExtras(extras);
            // Colours the tab's toolbar with the app's colorPrimary.
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.setPackage("com.android.chrome");

            intent.setData(Uri.parse(url));
            startActivity(intent, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Works like openUrl, but the address comes from chromeUrl in the first config entry. An empty
     * or null list throws inside the try and is only printed.
     */
    public void openDefaultUrl()
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);

            intent.putExtras(extras);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.setPackage("com.android.chrome");

            intent.setData(Uri.parse(bvp_plus_Splash_Screen.adConfigs.get(0).chromeUrl));
            startActivity(intent, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requires adMobInterstitial to be non-null. In the shown code it is called once from
     * onCreate, right after that object is created.
     */
    public final void loadInterstitialAd()
    {
        zzzj builder = new zzzj();

        // register the test devices, then request the interstitial
        builder.zzcg("YOUR_TEST_DEVICE_ID");

        // A second device id string is added to the same builder before the request is built.
        builder.zzcg("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");

        zzzk adRequest = new zzzk(builder);
        // Loads the request into the interstitial's field a. Its readiness is later checked
        // through a() in the gameButton5 click.
        adMobInterstitial.a.zza(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Starts bvp_Player_Start_Activity without calling super or finish(), so this screen stays
        // on the back stack and back never closes it directly.
        Intent intent = new Intent(this, bvp_Player_Start_Activity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Cancelled on pause and scheduled again on resume, so helper work is pending only while
        // this screen is in the foreground.
        AppLifecycleHelper.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        AppLifecycleHelper.schedule(this);
        super.onResume();
    }
}
