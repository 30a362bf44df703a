/*
 * Shows the theme picker, a three-column grid whose items come from a ThemeAdapter built on the
 * R.array.colors strings, under a toolbar coloured with the current theme's entry. onCreate
 * applies the stored theme before inflating, then may load a native ad from AdMob or Facebook,
 * chosen by the themeAdType of the first ad config. The up arrow goes back through onBackPressed,
 * and onPause and onResume cancel and schedule AppLifecycleHelper around each visible period.
 */
package com.velvirio.hdvideoplayar.morehdplayar.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;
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

import app.ui.list.ThemeAdapter;
import app.ads.MainAdMobLoader;
import player.video.app.main.ads.ThemeFacebookListener;
import app.settings.prefs.PlayerPrefs;
import app.ads.AppLifecycleHelper;
import d.d.b.b.r0.f_2;
import com.google.android.gms.ads.AdLoader;

public class bvp_ThemeActivity
        extends AppCompatActivity {

    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same index-to-style mapping as the folder list: 0 to 14 map to t1 to t15, and other
        // values keep the default theme. It must run before setContentView to affect the inflated
        // views.
        int theme = PlayerPrefs.getInstance(this).getTheme();
        switch (theme) {
            case 0:
                setTheme(R.style.t1);
                break;
            case 1:
                setTheme(R.style.t2);
                break;
            case 2:
                setTheme(R.style.t3);
                break;
            case 3:
                setTheme(R.style.t4);
                break;
            case 4:
                setTheme(R.style.t5);
                break;
            case 5:
                setTheme(R.style.t6);
                break;
            case 6:
                setTheme(R.style.t7);
                break;
            case 7:
                setTheme(R.style.t8);
                break;
            case 8:
                setTheme(R.style.t9);
                break;
            case 9:
                setTheme(R.style.t10);
                break;
            case 10:
                setTheme(R.style.t11);
                break;
            case 11:
                setTheme(R.style.t12);
                break;
            case 12:
                setTheme(R.style.t13);
                break;
            case 13:
                setTheme(R.style.t14);
                break;
            case 14:
                setTheme(R.style.t15);
                break;
            default:
                break;
        }
        setContentView(R.layout.bvp_theme_activity);
        AppLifecycleHelper.launchPending = true;
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // themeAdType picks the network and is compared case-sensitively. A null or empty
        // adConfigs list, or any other value, skips the ad.
        if (bvp_plus_Splash_Screen.adConfigs != null) {
            if (bvp_plus_Splash_Screen.adConfigs.size() > 0) {
                if (bvp_plus_Splash_Screen.adConfigs.get(0).themeAdType.equals("admob")) {

                    f_2.A(this, bvp_plus_Splash_Screen.adConfigs.get(0).admobAppId);

                    // Build the native ad loader and request one ad
                    String adUnitId = bvp_plus_Splash_Screen.adConfigs.get(0).admobNativeId;
                    f_2.k(this, "context cannot be null");
                    // The builder is made for the admobNativeId unit, and a MainAdMobLoader
                    // holding this activity is registered on it as the listener.
                    zzxi builder = zzwr.zzqo().zzb(this, adUnitId, new zzanf());
                    MainAdMobLoader listener = new MainAdMobLoader(this);
                    // A failed listener registration is only logged, and the loader is still built
                    // afterwards.
                    try {
                        builder.zza(new zzahh(listener));
                    } catch (RemoteException e) {
                        zzazk.zzd("Failed to add google native ad listener", e);
                    }
                    // adLoader stays null if building fails, and then no ad is requested.
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(this, builder.zzqz());
                    } catch (RemoteException e) {
                        zzazk.zzc("Failed to build AdLoader.", e);
                        adLoader = null;
                    }
                    zzzj requestBuilder = new zzzj();
                    requestBuilder.zzcg("YOUR_TEST_DEVICE_ID");
                    zzzk request = new zzzk(requestBuilder);
                    // The ad is requested only when adLoader was built, and a failed load is only
                    // logged.
                    if (adLoader != null) try {
                        adLoader.b.zzb(zzvq.zza(adLoader.a, request));
                    } catch (RemoteException e) {
                        zzazk.zzc("Failed to load ad.", e);
                    }


                } else if (bvp_plus_Splash_Screen.adConfigs.get(0).themeAdType.equals("fb")) {

                    // The Facebook path loads a native banner for facebookNativeBannerId and hands
                    // results to a ThemeFacebookListener holding this activity.
                    nativeBannerAd = new NativeBannerAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).facebookNativeBannerId);
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new ThemeFacebookListener(this)).build());
                }
            }
        }

        // The null check guards only the up-button setup. The colour line below uses the action
        // bar unchecked, so the layout's toolbar must be present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.bvp_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The colour is the stored theme's entry in R.array.colors, so theme 4 uses the fifth
        // string.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getStringArray(R.array.colors)[PlayerPrefs.getInstance(this).getTheme()])));
        RecyclerView recyclerView = this.findViewById(R.id.rec);
        // ThemeAdapter receives this activity and the full colors array, and the grid lays its
        // items out three per row.
        ThemeAdapter themeAdapter = new ThemeAdapter(this, getResources().getStringArray(R.array.colors));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(themeAdapter);

    }

    @Override
    public void onPause() {
        AppLifecycleHelper.cancel();
        super.onPause();
    }

    /**
     * Up navigation reuses the back handling and returns true to mark the event consumed.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Unlike the folder list, resume does not compare themes, so a theme change shows here only
     * when the activity is next created.
     */
    @Override
    public void onResume() {
        AppLifecycleHelper.schedule(this);
        super.onResume();
    }
}
