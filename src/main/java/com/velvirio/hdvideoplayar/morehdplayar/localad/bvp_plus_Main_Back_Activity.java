/*
 * Shows an exit-confirmation screen: the no button opens bvp_Player_Start_Activity, the yes button
 * closes the task's activities with finishAffinity, and the back key is ignored, so the user must
 * pick one. When the splash screen's config list is non-empty, backNativeNetwork picks an AdMob
 * native template ad or a Facebook native ad. Either one loads with an app.ads listener that
 * receives this activity.
 */
package com.velvirio.hdvideoplayar.morehdplayar.localad;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.internal.ads.zzahh;
import com.google.android.gms.internal.ads.zzanf;
import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzvq;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzxi;
import com.google.android.gms.internal.ads.zzzj;
import com.google.android.gms.internal.ads.zzzk;

import app.ads.NativeAdLoadListener;
import app.ads.NativeTemplateAdListener;
import d.d.b.b.r0.f_2;

public class bvp_plus_Main_Back_Activity extends AppCompatActivity
{
    public Button noButton;
    public Button yesButton;

    public LinearLayout backAdLayout;
    public NativeAd backNativeAd;
    public NativeAdLayout backNativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.bvp_plus_main_back_activity);

        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);

        // The buttons are wired before any ad setup, so they work even without a config or when an
        // ad fails.
        noButton.setOnClickListener(new GoToPlayerListener());
        yesButton.setOnClickListener(new FinishAppListener());

        if(bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0)
        {
            // The match is case-sensitive. Values other than "admob" or "fb" load no ad.
            if(bvp_plus_Splash_Screen.adConfigs.get(0).backNativeNetwork.equals("admob"))
            {
                // The outer catch swallows any other exception raised while building or
                // requesting, leaving the screen without an ad.
                try
                {
                    String unitId = bvp_plus_Splash_Screen.adConfigs.get(0).admobNativeId;
                    f_2.k(this, "context cannot be null");
                    zzxi loaderBuilder = zzwr.zzqo().zzb(this, unitId, new zzanf());

                    // NativeTemplateAdListener is given this activity and is registered wrapped in
                    // zzahh.
                    NativeTemplateAdListener admobBackNativeListener = new NativeTemplateAdListener(this);
                    try {
                        loaderBuilder.zza(new zzahh(admobBackNativeListener));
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

                    zzzj requestBuilder = new zzzj();
                    requestBuilder.zzcg("YOUR_TEST_DEVICE_ID");
                    zzzk adRequest = new zzzk(requestBuilder);

                    try
                    {
                        // Sends the request through the loader's fields b and a. A RemoteException
                        // is only logged.
                        adLoader.b.zzb(zzvq.zza(adLoader.a, adRequest));
                    }
                    catch(RemoteException e)
                    {
                        zzazk.zzc("Failed to load ad.", e);
                    }
                }
                catch(Exception e)
                {
                }
            }
            else if(bvp_plus_Splash_Screen.adConfigs.get(0).backNativeNetwork.equals("fb"))
            {
                // Kept in a field so that onDestroy can release it.
                backNativeAd = new NativeAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).fbBackNativeId);

                // Create listeners for the Native Ad
                NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(this);

                // Request an ad
                backNativeAd.loadAd(backNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }
        }
    }

    /**
     * The empty body with no super call means back does nothing here.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void onDestroy()
    {
        // The Facebook native ad and its listener hold this activity, so the ad goes with it.
        if(backNativeAd != null)
        {
            backNativeAd.destroy();
        }
        super.onDestroy();
    }

    public class GoToPlayerListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // Opens the player start screen without finishing this one, so it stays on the back
            // stack.
            startActivity(new Intent(bvp_plus_Main_Back_Activity.this,bvp_Player_Start_Activity.class));
        }
    }

    public class FinishAppListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // Finishes this activity and the activities below it in the task that share its
            // affinity.
            finishAffinity();
        }
    }
}
