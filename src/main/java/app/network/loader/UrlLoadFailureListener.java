/*
 * Holds a URL and a LoadCallback; when a failure arrives through zzd, it writes the URL and error
 * text through zzazk.zzex, then passes null to the callback's zzb.
 */
package app.network.loader;

import com.google.android.gms.internal.ads.zzaj;
import com.google.android.gms.internal.ads.zzap;
import com.google.android.gms.internal.ads.zzazk;

public final class UrlLoadFailureListener implements zzaj {
    public final String url;
    public final LoadCallback listener;

    public UrlLoadFailureListener(String url, LoadCallback listener) {
        this.url = url;
        this.listener = listener;
    }

    // Called when the request fails: logs the URL and error, then delivers a null result.
    @Override
    public final void zzd(zzap error) {
        String url = this.url;
        String message = error.toString();
        // The initial capacity of 21 covers the 20-character prefix plus the newline, so the
        // builder is sized exactly. String.valueOf counts a null url as "null", the same four
        // characters that append writes.
        zzazk.zzex(new StringBuilder(21 + String.valueOf(url).length() + String.valueOf(message).length()).append("Failed to load URL: ").append(url).append("\n").append(message).toString());
        listener.zzb(null);
    }
}
