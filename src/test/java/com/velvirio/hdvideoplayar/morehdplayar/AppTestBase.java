/*
 * Base for Robolectric tests of the app. Before each test it empties every static list and
 * singleton the app keeps between screens and resets the lifecycle helper. It also starts an
 * AdServerStandIn that serves reply files from a fresh temp directory, and closes it after the
 * test. Helpers build configuration replies from the shipped defaults, run the main looper until a
 * condition holds, and follow activity starts the way the system would. A tracked media store
 * records the cursors it hands out so tests can check they were closed.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AppLifecycleHelper;
import app.settings.prefs.PlayerPrefs;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Application;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;
import stubs.AdServerStandIn;
import stubs.MediaStoreStandIn;

/** Resets the app's static state around each test and drives the host's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public AdServerStandIn adServer;
    public Path replies;

    @Before
    public void resetStatics() throws IOException {
        // Static fields live as long as the test process, so without this reset one test's
        // configuration, entries or preferences would reach the next.
        bvp_plus_Splash_Screen.adConfigs.clear();
        bvp_Player_Start_Activity.trendingItems.clear();
        bvp_Application.adEntries.clear();
        TrackedMediaStore.cursors.clear();
        PlayerPrefs.instance = null;
        AppLifecycleHelper.launchPending = true;
        AppLifecycleHelper.handler = null;
        // A new directory per test keeps replies written by serve from reaching other tests.
        replies = Files.createTempDirectory("adserver");
        adServer = AdServerStandIn.start(replies);
    }

    @After
    public void stopServer() {
        adServer.close();
    }

    /** Has the ad server stand-in answer with the given replies (file name, JSON). */
    public void serve(String... namesAndBodies) throws IOException {
        // Arguments come in pairs of file name and body; an odd count throws on the missing body.
        for (int i = 0; i < namesAndBodies.length; i += 2) {
            // Writing a file replaces any earlier reply with the same name.
            Files.write(replies.resolve(namesAndBodies[i]), namesAndBodies[i + 1].getBytes("UTF-8"));
        }
    }

    /** The shipped configuration reply with the given keys set (key, value, ...). */
    public static String config(String... overrides) throws Exception {
        // The shipped reply is read afresh on each call and only data entry 0 is changed. For
        // example, config("chromeUrl", "x") returns the default reply with that single key
        // replaced.
        JSONObject reply = new JSONObject(new String(Files.readAllBytes(AdServerStandIn.DEFAULT_REPLIES.resolve("getadsconfig.php")), "UTF-8"));
        JSONObject entry = reply.getJSONArray("data").getJSONObject(0);
        for (int i = 0; i < overrides.length; i += 2) {
            entry.put(overrides[i], overrides[i + 1]);
        }
        // The whole reply is returned, success flag included, so it can be passed to serve as
        // "getadsconfig.php".
        return reply.toString();
    }

    /** Makes the configuration the splash screen would have received. */
    public static void useConfig(String... overrides) throws Exception {
        // Builds AdConfig from entry 0 the same way ConfigHandler does, so a test can start past
        // the splash screen. A key missing from the shipped reply throws here.
        bvp_plus_Splash_Screen.adConfigs.add(new bvp_plus_Splash_Screen.AdConfig(
                new JSONObject(config(overrides)).getJSONArray("data").getJSONObject(0)));
    }

    public static String shippedReply(String name) throws IOException {
        return new String(Files.readAllBytes(AdServerStandIn.DEFAULT_REPLIES.resolve(name)), "UTF-8");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because idling the looper moves only its own clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor runs tasks due within the next 50 ms of looper time. The real sleep gives
            // background threads, such as HTTP callbacks, time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // A one-slot array carries the result out of the lambda. getNextStartedActivity removes
        // the intent it returns, so each call sees the next start.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the intent names, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent, Class<T> expected) {
        assertNotNull(intent);
        // Fails the test if the activity started a different screen than the one expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static MediaStoreStandIn registerMediaStore() {
        // Registered under the "media" authority, so the app's MediaStore queries reach
        // TrackedMediaStore.
        return Robolectric.setupContentProvider(TrackedMediaStore.class, "media");
    }

    /** The media store stand-in, keeping each cursor it hands out so a test can see them closed. */
    public static class TrackedMediaStore extends MediaStoreStandIn {
        public static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    public static boolean cursorsClosed() {
        // At least one cursor is required, so a test in which nothing queried the store cannot
        // pass by default.
        return !TrackedMediaStore.cursors.isEmpty() && TrackedMediaStore.cursors.stream().allMatch(Cursor::isClosed);
    }

    /** Adds one video row to the media store stand-in. */
    public static void addVideo(String bucketId, String bucketName, String path, long dateSeconds, long durationMs, long size) {
        ContentValues values = new ContentValues();
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", bucketName);
        values.put("_data", path);
        // The display name is the text after the last slash, so "/sdcard/Movies/a.mp4" gives
        // "a.mp4". A path with no slash gives the whole path, since lastIndexOf returns -1 and -1
        // + 1 is 0.
        values.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        // As in MediaStore, date_modified is in seconds while duration is in milliseconds.
        values.put("date_modified", dateSeconds);
        values.put("duration", durationMs);
        values.put("_size", size);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
