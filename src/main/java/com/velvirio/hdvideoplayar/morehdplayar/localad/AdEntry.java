package com.velvirio.hdvideoplayar.morehdplayar.localad;

/**
 * One entry of the application's app list.
 */
public class AdEntry {
}
