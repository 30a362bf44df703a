package com.velvirio.hdvideoplayar.morehdplayar.localad;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class bvp_Application extends Application {

    /**
     * Static, so the app list outlives any activity and every screen shares it. Tests clear it
     * before each run.
     */
    public static ArrayList<AdEntry> adEntries = new ArrayList<>();

    public Callback callback;
    public int successFlag;
    public AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * Base address of the local-ad server; the "adserver.url" system property points it elsewhere.
     */
    public static String adServerUrl() {
        return System.getProperty("adserver.url", "https://adservice.example/localadservice/");
    }
}
