package app.video;

import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;

/**
 * All fields but id are preformatted display strings; Serializable, so an item can go into Intent
 * extras or a Bundle.
 */
public class VideoItem implements Serializable {
    public String size, dateModified, filePath, displayName, duration;
    /** The media store row's id; null for an item that does not come from the media store. */
    public String id;

    /** The Uri that share sends: the media store row's Uri, or for an item without one its URI. */
    public Uri shareUri() {
        return id != null ? Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id) : Uri.parse(filePath);
    }
}
