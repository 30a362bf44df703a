package com.velvirio.hdvideoplayar.morehdplayar.localad;

/**
 * Told by ApplicationListHandler how the application's app-list load ended.
 */
public interface Callback {
    /**
     * Takes no arguments, so an implementation gets no detail about why the load failed.
     */
    void onLoadFailed();

    void onLoadSucceeded();
}
