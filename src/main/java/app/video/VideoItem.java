package app.video;

import java.io.Serializable;

/**
 * All fields are preformatted display strings; Serializable, so an item can go into Intent extras
 * or a Bundle.
 */
public class VideoItem implements Serializable {
    public String size, dateModified, filePath, displayName, duration;
}
