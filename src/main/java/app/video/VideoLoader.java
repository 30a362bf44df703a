/*
 * Queries the media store for the videos in one bucket and turns each row into a VideoItem of
 * display strings. loadVideos maps a sort code to an order clause, then walks the cursor. For each
 * row it converts the size to KB, MB or GB, the timestamp in seconds to a date, and the duration
 * in milliseconds to a clock string. The cursor is closed once every row has been read.
 */
package app.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoLoader {
    public final Context context;

    public VideoLoader(Context context) {
        this.context = context;
    }

    /**
     * sortBy 0 to 7 picks date, duration, name or size, each in both directions; any other value
     * passes a null order, so the provider's default order applies.
     */
    public List<VideoItem> loadVideos(String bucketId, int sortBy) {
        // The placeholder keeps bucketId out of the query text; selectionArgs supplies its value.
        String selection = MediaStore.Video.Media.BUCKET_ID + " =?";
        String[] selectionArgs = {bucketId};
        // Rows are read by column index, so this order must match getString(0) through getLong(5)
        // below.
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION
        };

        String order;
        switch (sortBy) {
            case 0: order = MediaStore.Video.Media.DATE_MODIFIED + " DESC"; break;
            case 1: order = MediaStore.Video.Media.DATE_MODIFIED; break;
            case 2: order = MediaStore.Video.VideoColumns.DURATION + " DESC"; break;
            case 3: order = MediaStore.Video.VideoColumns.DURATION; break;
            case 4: order = MediaStore.Video.VideoColumns.DISPLAY_NAME; break;
            case 5: order = MediaStore.Video.VideoColumns.DISPLAY_NAME + " DESC"; break;
            case 6: order = MediaStore.Video.Media.SIZE + " DESC"; break;
            case 7: order = MediaStore.Video.Media.SIZE; break;
            default: order = null; break;
        }
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, 
                selection, 
                selectionArgs, 
                order);
        List<VideoItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            VideoItem vi = new VideoItem();
            vi.id = cursor.getString(0);
            String sizeStr = cursor.getString(1);
            // FLOOR truncates to two decimals: 1,048,575 bytes is 1023.999 KB and shows as
            // "1023.99 KB", while 1,572,864 bytes is 1536 KB, which is not under 1024, so it shows
            // as "1.5 MB".
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.FLOOR);
            double sizeNum = Double.parseDouble(sizeStr);
            double kb = sizeNum / 1024.0;
            if (kb < 1024.0) { 
                vi.size = df.format(kb) + " KB"; 
            } else {
                double mb = kb / 1024.0;
                if (mb < 1024.0) {
                    vi.size = df.format(mb) + " MB";
                } else {
                    vi.size = df.format(mb / 1024.0) + " GB";
                }
            }
            // date_modified is stored in seconds
            String dm = cursor.getString(2);
            // SimpleDateFormat uses the device's default time zone, so the same timestamp can show
            // as a different day on devices in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            vi.dateModified = sdf.format(new Date(Long.parseLong(dm) * 1000L));
            vi.filePath = cursor.getString(3);
            vi.displayName = cursor.getString(4);
            // Minutes and seconds are remainders within the hour and minute; hours appear only
            // when at least one, e.g. 3,725,000 ms gives "01:02:05" and 65,000 ms gives "01:05". A
            // missing duration reads as 0 and gives "00:00".
            long ms = cursor.getLong(5);
            long hours = TimeUnit.MILLISECONDS.toHours(ms);
            long mins = TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms));
            long secs = TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms));
            vi.duration = hours >= 1 ? String.format("%02d:%02d:%02d", hours, mins, secs) : String.format("%02d:%02d", mins, secs);
            list.add(vi);
        }
        // Closed only after the loop has copied every row into the list.
        cursor.close();
        return list;
    }
}
