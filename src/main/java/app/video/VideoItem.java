package app.video;

import java.io.Serializable;

/**
 * All fields but id are preformatted display strings; Serializable, so an item can go into Intent
 * extras or a Bundle.
 */
public class VideoItem implements Serializable {
    public String size, dateModified, filePath, displayName, duration;
    /** The media store row's id; null for an item that does not come from the media store. */
    public String id;
}
