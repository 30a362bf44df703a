package d.d.b.c.a.i0;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public interface r {

    void onAdLoaded(MediationNativeAdapter mediationNativeAdapter, c0 nativeAdData);

    @Deprecated
    void onAdLoaded(MediationNativeAdapter mediationNativeAdapter, v nativeAdv2);

    void zza(MediationNativeAdapter mediationNativeAdapter, d.d.b.c.a.c0.i unifiedNativeAdMapper);

    void zza(MediationNativeAdapter mediationNativeAdapter,
             d.d.b.c.a.c0.i unifiedNativeAdMapper, String text);

    void onAdImpression(MediationNativeAdapter mediationNativeAdapter);

    @Deprecated
    void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, int errorCode);

    void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, d.d.b.c.a.a error);

    void onAdOpened(MediationNativeAdapter mediationNativeAdapter);

    void onAdClicked(MediationNativeAdapter mediationNativeAdapter);

    void onAdLeftApplication(MediationNativeAdapter mediationNativeAdapter);

    void onAdClosed(MediationNativeAdapter mediationNativeAdapter);

}
