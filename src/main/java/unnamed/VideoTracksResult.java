/*
 * Plain result holder for the track query; SecondaryPlayerFragment reads its three lists and its
 * resolution to set up VideoFragment's track buttons and size display.
 */
package unnamed;

import java.util.ArrayList;

/** The playing video's size ("WxH") and its subtitle, video and audio tracks ("id -- name"). */
public class VideoTracksResult {
    public int status;
    public String message;
    public String resolution;
    public boolean hasVideoTracks;
    public ArrayList<String> subtitleTracks;
    public ArrayList<String> videoTracks;
    public ArrayList<String> audioTracks;
}
