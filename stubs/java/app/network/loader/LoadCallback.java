/*
 * Stand-in for Google Mobile Ads, which is not served: the URL loader's result callback.
 */
package app.network.loader;

public interface LoadCallback {
    void zzb(Object result);
}
