// Stands in for ExoPlayer's IllegalSeekPositionException (a seek to a window the timeline lacks).
package com.google.android.exoplayer2;

/**
 * Takes no timeline, window index or position, unlike ExoPlayer's exception.
 */
public class IllegalSeekPositionException extends IllegalStateException {
}
