/*
 * Robolectric tests of the screen that lists one folder's videos. Each test starts from four
 * seeded video rows, three in bucket "10" (Camera) and one in bucket "20" (Movies), then opens the
 * list either directly or by tapping a folder. It drives the list through rows, toolbar items,
 * dialogs, popup menus, search and the selection action mode. It then checks the adapter's shown
 * list, its formatted fields, the intents started and the rows left in the media provider. The
 * static helpers read that state back and are shared by every test.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import app.settings.prefs.PlayerPrefs;
import app.ui.list.VideoAdapter;
import app.ui.list.VideoFilter;
import app.video.VideoItem;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideolistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideoplayerActivity;

public class VideoListTest extends AppTestBase {

    @Before
    public void seed() {
        registerMediaStore();
        // Arguments as the assertions read them: bucket id, bucket name, path, modified time in
        // seconds, duration in ms and size in bytes. The values give each video a distinct rank by
        // date, duration and size, so every sort order yields a list that can be checked. "alps"
        // is lowercase, so byte-wise name order (B < a < c) differs from case-insensitive name
        // order.
        addVideo("10", "Camera", "/sdcard/DCIM/Camera/Beach.mp4", 1700000000L, 3725000, 1572864);
        addVideo("10", "Camera", "/sdcard/DCIM/Camera/alps.mp4", 1600000000L, 65000, 1048575);
        // 3221225472 is 3 × 2^30, which is above Integer.MAX_VALUE, so it needs the long literal.
        addVideo("10", "Camera", "/sdcard/DCIM/Camera/city.mp4", 1650000000L, 9000, 3221225472L);
        addVideo("20", "Movies", "/sdcard/Movies/trailer.mp4", 1690000000L, 150000, 20971520);
        FolderListTest.grantStorage();
    }

    /**
     * Uses the same extras a folder tap would send, id "10" and name "Camera", so only the three
     * Camera videos are listed and trailer.mp4 never appears. setup() runs the activity through
     * create, start and resume.
     */
    static bvp_VideolistActivity openCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), bvp_VideolistActivity.class)
                .putExtra("id", "10").putExtra("name", "Camera");
        return Robolectric.buildActivity(bvp_VideolistActivity.class, intent).setup().get();
    }

    /**
     * Collects names in the adapter's current shown order, so the result reflects both the sort
     * and any active filter.
     */
    static List<String> names(VideoAdapter adapter) {
        List<String> names = new java.util.ArrayList<>();
        for (VideoItem video : adapter.videos) {
            names.add(video.displayName);
        }
        return names;
    }

    /**
     * The tests pass this item straight to onOptionsItemSelected instead of clicking the toolbar.
     */
    static MenuItem item(bvp_VideolistActivity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    static VideoAdapter.VideoViewHolder holder(bvp_VideolistActivity activity, int position) {
        // Runs pending main-thread work, such as list updates and layout, first. Without it,
        // findViewHolderForAdapterPosition can return null for a row that is not laid out yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoAdapter.VideoViewHolder) ((RecyclerView) activity.findViewById(R.id.rec)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void folderTapOpensItsVideosAndARowTapPlaysThem() {
        bvp_FolderlistActivity folders = Robolectric.buildActivity(bvp_FolderlistActivity.class).setup().get();
        ((RecyclerView) folders.findViewById(R.id.rec)).getChildAt(0).findViewById(R.id.card).performClick();
        bvp_VideolistActivity videos = launch(shadowOf(folders).getNextStartedActivity(), bvp_VideolistActivity.class);

        assertEquals("Camera", videos.getSupportActionBar().getTitle().toString());
        assertTrue(((RecyclerView) videos.findViewById(R.id.rec)).getLayoutManager() instanceof GridLayoutManager);
        // The default order is newest first by modified time: 1700000000 for Beach, 1650000000 for
        // city, 1600000000 for alps.
        assertEquals(java.util.Arrays.asList("Beach.mp4", "city.mp4", "alps.mp4"), names(videos.adapter));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s. The hour field is shown here, while the
        // 9000 ms video under an hour shows "00:09".
        assertEquals("01:02:05", ((TextView) holder(videos, 0).itemView.findViewById(R.id.duration)).getText().toString());

        // Tapping row 1 (city) sends the whole shown list of three videos plus the tapped index,
        // not only the one video.
        holder(videos, 1).itemView.performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(bvp_VideoplayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(3, ((List<?>) play.getSerializableExtra("list")).size());
    }

    @Test
    public void detailedRowsShowSizeAndDateAndTheToggleIsKept() {
        bvp_VideolistActivity videos = openCamera();
        // Toggles from the default grid to plain rows. The choice is stored in PlayerPrefs, which
        // the second activity at the end reads back.
        videos.onOptionsItemSelected(item(videos, R.id.grid));
        assertFalse(PlayerPrefs.getInstance(videos).isViewType());
        assertFalse(((RecyclerView) videos.findViewById(R.id.rec)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.bvp_grid, shadowOf(item(videos, R.id.grid).getIcon()).getCreatedFromResId());
        View row = holder(videos, 0).itemView;
        // 1572864 / 1048576 = 1.5, so the size is shown in MB with one decimal.
        assertEquals("Size: 1.5 MB", ((TextView) row.findViewById(R.id.size)).getText().toString());
        // date_modified is in seconds, hence the × 1000. The date is formatted in the default time
        // zone.
        assertEquals("Modified: " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1700000000000L)),
                ((TextView) row.findViewById(R.id.date)).getText().toString());
        // alps is one byte under 1 MB: 1048575 / 1024 = 1023.999. It stays in KB and shows as
        // 1023.99, so the figure is cut rather than rounded up to 1024.00.
        assertEquals("1023.99 KB", videos.adapter.videos.get(2).size);
        // 3221225472 / 2^30 = 3 exactly, which is shown without decimals.
        assertEquals("3 GB", videos.adapter.videos.get(1).size);
        assertEquals("00:09", videos.adapter.videos.get(1).duration);

        bvp_VideolistActivity again = openCamera();
        assertFalse(((RecyclerView) again.findViewById(R.id.rec)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void sortChoiceOffersVideoLoadersEightOrders() {
        bvp_VideolistActivity videos = openCamera();
        videos.onOptionsItemSelected(item(videos, R.id.sort));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The sort dialog lists eight orders, one for each index from 0 to 7.
        assertEquals(8, dialog.getListView().getAdapter().getCount());

        // Index 4 gives Beach, alps, city. Both descending duration (3725000 > 65000 > 9000) and
        // byte-wise name order produce this list.
        shadowOf(dialog).clickOnItem(4);
        assertEquals(java.util.Arrays.asList("Beach.mp4", "alps.mp4", "city.mp4"), names(videos.adapter));
        assertFalse(dialog.isShowing());
        String[][] expected = {
                {"alps.mp4", "city.mp4", "Beach.mp4"}, {"Beach.mp4", "alps.mp4", "city.mp4"},
                {"city.mp4", "alps.mp4", "Beach.mp4"}, {"city.mp4", "alps.mp4", "Beach.mp4"},
                {"city.mp4", "Beach.mp4", "alps.mp4"}, {"alps.mp4", "Beach.mp4", "city.mp4"}};
        // Order 4 is already covered through the dialog above. The loop sets sortBy directly and
        // reloads, skipping the dialog.
        int[] orders = {1, 2, 3, 5, 6, 7};
        for (int i = 0; i < orders.length; i++) {
            videos.sortBy = orders[i];
            videos.loadVideos();
            assertEquals("order " + orders[i], java.util.Arrays.asList(expected[i]), names(videos.adapter));
        }
        // The repeated loadVideos calls must each close the cursor they opened.
        assertTrue(cursorsClosed());
    }

    @Test
    public void aVideoWithoutADurationIsListedAtZero() {
        ContentValues noDuration = new ContentValues();
        // A NULL duration must neither drop the row nor break formatting. City keeps its place at
        // index 1 under the date order and shows "00:00".
        noDuration.putNull("duration");
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                noDuration, "_data=?", new String[]{"/sdcard/DCIM/Camera/city.mp4"});
        bvp_VideolistActivity videos = openCamera();
        assertEquals(3, videos.adapter.getItemCount());
        assertEquals("00:00", videos.adapter.videos.get(1).duration);
    }

    @Test
    public void searchNarrowsByNameIgnoringCaseEmptyRestoresAndDeleteTakesTheShownSelection() {
        bvp_VideolistActivity videos = openCamera();
        // Filtering runs on a worker thread and leaves the shown list to publishResults.
        ((VideoFilter) videos.adapter.getFilter()).performFiltering("bea");
        assertEquals(3, videos.adapter.videos.size());
        SearchView search = (SearchView) item(videos, R.id.search).getActionView();
        // "BEA" matches "Beach.mp4", so the filter ignores case. The filter runs off the main
        // thread, so waitFor polls for the result.
        search.setQuery("BEA", false);
        waitFor(() -> videos.adapter.getItemCount() == 1);
        assertEquals("Beach.mp4", videos.adapter.videos.get(0).displayName);
        // Reloading with another order and switching the layout must keep the active query applied
        // to the shown list.
        videos.sortBy = 5;
        videos.loadVideos();
        videos.onOptionsItemSelected(item(videos, R.id.grid));
        waitFor(() -> videos.adapter.getItemCount() == 1);
        assertEquals("Beach.mp4", videos.adapter.videos.get(0).displayName);
        // An empty query restores the full list.
        search.setQuery("", false);
        waitFor(() -> videos.adapter.getItemCount() == 3);

        search.setQuery("ALPS", false);
        waitFor(() -> videos.adapter.getItemCount() == 1);
        // The selection is made in the filtered list, so delete must remove alps, the row shown,
        // not whatever sits at index 0 of the full list.
        holder(videos, 0).itemView.performLongClick();
        videos.adapter.actionModeCallback.onActionItemClicked(videos.adapter.actionMode, videos.adapter.actionMode.getMenu().findItem(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, videos.adapter.getItemCount());
        search.setQuery("", false);
        waitFor(() -> videos.adapter.getItemCount() == 2);
        // Order 5, set earlier, still applies once the filter is cleared: city before Beach.
        assertEquals(java.util.Arrays.asList("city.mp4", "Beach.mp4"), names(videos.adapter));
        // The row menu's delete as well.
        search.setQuery("city", false);
        waitFor(() -> videos.adapter.getItemCount() == 1);
        holder(videos, 0).extraMenuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.setQuery("", false);
        waitFor(() -> videos.adapter.getItemCount() == 1);
        assertEquals("Beach.mp4", videos.adapter.videos.get(0).displayName);
    }

    @Test
    public void rowMenuDeletesShowsPropertiesAndShares() {
        bvp_VideolistActivity videos = openCamera();
        // Under the default order, row 1 is city.mp4.
        holder(videos, 1).extraMenuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.properties));
        AlertDialog properties = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("city.mp4", ((TextView) properties.findViewById(R.id.name)).getText().toString());
        assertEquals("/sdcard/DCIM/Camera/city.mp4", ((TextView) properties.findViewById(R.id.location)).getText().toString());
        // Properties shows the same formatted size as the row.
        assertEquals("3 GB", ((TextView) properties.findViewById(R.id.fsize)).getText().toString());

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("city.mp4", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // city.mp4 is the third video seeded, and the shared stream is its content URI with id 3.
        assertEquals(android.net.Uri.parse("content://media/external/video/media/3"),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // The same popup's listener is reused here after properties and share.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("Beach.mp4", "alps.mp4"), names(videos.adapter));
        // The delete must remove the row from the provider as well as from the list: bucket 10
        // goes from 3 rows to 2.
        assertEquals(2, rowsIn("10"));
    }

    /**
     * Counts rows in the provider directly, bypassing the adapter. Try-with-resources closes the
     * cursor even when the count throws.
     */
    static int rowsIn(String bucket) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "bucket_id =?", new String[]{bucket}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void multiSelectCountsClosesAndPlaysOrDeletesTheSelection() {
        bvp_VideolistActivity videos = openCamera();
        VideoAdapter adapter = videos.adapter;
        holder(videos, 0).itemView.performLongClick();
        // A long click enters selection mode with that row already selected.
        assertEquals("1 selected", adapter.actionMode.getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Once selection mode starts, every row shows its checkbox, not only the pressed one.
        assertEquals(View.VISIBLE, holder(videos, 2).checkBox.getVisibility());
        holder(videos, 2).itemView.performClick();
        assertEquals("2 selected", adapter.actionMode.getTitle().toString());
        holder(videos, 2).itemView.performClick();
        // Deselecting the last selected row ends the action mode and clears inSelectionMode.
        holder(videos, 0).itemView.performClick();
        assertNull(adapter.actionMode);
        assertFalse(adapter.inSelectionMode);

        // alps is selected before Beach, yet the played list has Beach first. The selection
        // follows the list order, not the order of taps, and playback starts at position 0.
        holder(videos, 2).itemView.performLongClick();
        holder(videos, 0).itemView.performClick();
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode.getMenu().findItem(R.id.play));
        Intent play = shadowOf(videos).getNextStartedActivity();
        List<VideoItem> selected = (List<VideoItem>) play.getSerializableExtra("list");
        assertEquals(0, play.getIntExtra("position", -1));
        assertEquals("Beach.mp4", selected.get(0).displayName);
        assertEquals("alps.mp4", selected.get(1).displayName);
        // Playing the selection also closes the action mode.
        assertNull(adapter.actionMode);

        shadowOf(Looper.getMainLooper()).idle();
        holder(videos, 0).itemView.performLongClick();
        holder(videos, 1).itemView.performClick();
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode.getMenu().findItem(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("alps.mp4"), names(adapter));
        // Deleting Beach and city leaves only alps in the list, and one row in bucket 10 of the
        // provider.
        assertEquals(1, rowsIn("10"));
    }
}
