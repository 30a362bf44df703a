package com.velvirio.hdvideoplayar.morehdplayar.localad;

/**
 * One entry of the application's app list, as the server's reply gives it.
 */
public class AdEntry {
    /**
     * Every field is final, so an entry is set once in the constructor and never changes.
     */
    public final String appName, packageName, appIcon, privacyPolicy, moreApps;

    public AdEntry(String appName, String packageName, String appIcon, String privacyPolicy, String moreApps) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.privacyPolicy = privacyPolicy;
        this.moreApps = moreApps;
    }
}
