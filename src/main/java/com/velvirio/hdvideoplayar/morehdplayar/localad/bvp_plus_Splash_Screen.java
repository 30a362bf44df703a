/*
 * Launch screen that posts the app's package name to the ad server's getadsconfig.php and waits
 * for the JSON reply. ConfigHandler replaces the shared adConfigs list with the reply's entries.
 * With no entries, or on any failure, it moves straight to the start screen. With a configuration,
 * it loads a Facebook interstitial using entry 0's id and hands this activity to SplashAdListener.
 * openStartActivity and openQurekaActivity are the two exits, and both finish the splash so back
 * does not return to it.
 */
package com.velvirio.hdvideoplayar.morehdplayar.localad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.facebook.ads.InterstitialAd;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.ads.SplashAdListener;

/**
 * Launcher: asks the ad server for the ad configuration, then shows the splash interstitial, or
 * goes to the start screen when there is no configuration.
 */
public class bvp_plus_Splash_Screen extends AppCompatActivity {

    /** The ad server's configuration; every screen reads entry 0. */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();

    public View adContainer;
    public InterstitialAd fbInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvp_plus_splash_screen);
        adContainer = findViewById(R.id.adContainer);

        RequestParams params = new RequestParams();
        // The package name is the only form field. The request runs asynchronously, so onCreate
        // returns and the screen waits for ConfigHandler.
        params.put("packagename", getPackageName());
        ((bvp_Application) getApplication()).httpClient.post(bvp_Application.adServerUrl() + "getadsconfig.php", params, new ConfigHandler());
    }

    /** Opens the start screen with the Qureka screen over it. */
    public void openQurekaActivity() {
        // The order matters: the start screen is launched first so the Qureka screen lands above
        // it, and closing that screen reveals the start screen.
        startActivity(new Intent(this, bvp_Player_Start_Activity.class));
        startActivity(new Intent(this, bvp_plus_AutoQurekaActivity.class));
        finish();
    }

    public void openStartActivity() {
        startActivity(new Intent(this, bvp_Player_Start_Activity.class));
        finish();
    }

    /**
     * A reply with "success" 1 fills adConfigs; one with another value, a missing key, or a failed
     * request leaves no configuration.
     */
    public class ConfigHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // The list is cleared first, so a reply replaces any earlier configuration rather than
            // appending to it.
            adConfigs.clear();
            try {
                // getInt throws JSONException when "success" is missing or not numeric, which
                // sends control to the catch.
                if (response.getInt("success") == 1) {
                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        adConfigs.add(new AdConfig(data.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                // A bad entry can fail after earlier entries were already added. Clearing here
                // means any parse error leaves no configuration at all, never a partial one.
                adConfigs.clear();
            }
            if (adConfigs.isEmpty()) {
                openStartActivity();
                return;
            }
            fbInterstitialAd = new InterstitialAd(bvp_plus_Splash_Screen.this, adConfigs.get(0).fbInterstitialId);
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(new SplashAdListener(bvp_plus_Splash_Screen.this)).build());
        }

        /**
         * Both onFailure overloads cover error replies, with a JSON body or with a plain text
         * body, and each one treats the failure as no configuration.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            openStartActivity();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            openStartActivity();
        }
    }

    /** One configuration entry: each field is read from the key of its name. */
    public static class AdConfig {
        public String appId, nativeAppId, admobAppId;
        public String startAdType, backAdType, nativeAdType, nativeNetwork, bannerNetwork, interstitialNetwork,
                backNativeNetwork, folderListAdType, themeAdType;
        public String interstitialUnitId, nativeUnitId, admobNativeId, admobBannerId, admobInterstitialId;
        public String fbInterstitialId, fbNativeId, fbNativeBannerId, facebookNativeBannerId, fbBannerId, fbBackNativeId;
        public String buttonsVisibility, qurekaVisibility, splashQurekaStatus, autoQurekaStatus, autoQurekaDelay,
                gamezopeState;
        public String privacyUrl, chromeUrl, gamezopeUrl;
        public String gameUrl1, gameUrl2, gameUrl3, gameUrl4, gameUrl6, gameUrl7, gameUrl8, gameUrl9, gameUrl10,
                gameUrl11, gameUrl12;

        /**
         * Every public field is a String filled by reflection from the JSON key of the same name.
         * getString throws JSONException when any key is missing, so an entry must carry all of
         * them, and renaming a field changes the key it reads. For example, a field gameUrl5 would
         * require a "gameUrl5" key. getFields also returns any inherited public fields, and set
         * would fail on a non-String one.
         */
        public AdConfig(JSONObject json) throws JSONException {
            for (Field field : AdConfig.class.getFields()) {
                try {
                    field.set(this, json.getString(field.getName()));
                } catch (IllegalAccessException e) {
                    // The fields are public, so access is not expected to fail; if it does, the
                    // error is rethrown unchecked rather than reported as bad JSON.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
