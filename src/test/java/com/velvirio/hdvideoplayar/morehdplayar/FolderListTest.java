/*
 * Tests the folder list screen that groups MediaStore videos by bucket. seed() stores five videos
 * across two buckets before each test. The tests reach the screen from the main activity and check
 * its rows and the clicks that open a bucket or return to main. They also cover the toolbar items
 * for layout, refresh, share and the gamezope link, and how the layout and gamezope item follow
 * saved preferences and config. The rest check the storage-permission request with its settings
 * dialog, and the drawer's night switch and theme item. Tests that expect rows grant storage
 * access before building the activity.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.settings.prefs.PlayerPrefs;
import app.ui.list.FolderAdapter;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_ThemeActivity;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideolistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;

public class FolderListTest extends AppTestBase {

    /**
     * Five videos: three in bucket 20 "Movies" and two in bucket 10 "Camera", added out of date
     * order so the tests can see which path represents each bucket.
     */
    @Before
    public void seed() {
        registerMediaStore();
        addVideo("20", "Movies", "/sdcard/Movies/old.mp4", 1600000000L, 60000, 1000);
        addVideo("10", "Camera", "/sdcard/DCIM/Camera/a.mp4", 1700000000L, 60000, 1000);
        addVideo("20", "Movies", "/sdcard/Movies/new.mp4", 1700000000L, 60000, 1000);
        addVideo("10", "Camera", "/sdcard/DCIM/Camera/b.mp4", 1600000000L, 60000, 1000);
        addVideo("20", "Movies", "/sdcard/Movies/mid.mp4", 1650000000L, 60000, 1000);
    }

    /**
     * Grants read and write external storage on the shadow application, so the activity's
     * permission check passes during setup.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Looks the item up in the menu of toolbar2; findItem gives null when the id is not in that
     * menu.
     */
    static MenuItem item(bvp_FolderlistActivity activity, int id) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar2)).getMenu();
        return menu.findItem(id);
    }

    @Test
    public void mainScreenOpensTheFolderListWithOneRowPerBucket() throws Exception {
        grantStorage();
        bvp_plus_MainActivity_two main = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup().get();
        main.gameButton5.performClick();
        bvp_FolderlistActivity folders = launch(shadowOf(main).getNextStartedActivity(), bvp_FolderlistActivity.class);

        RecyclerView list = folders.findViewById(R.id.rec);
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        // Five videos collapse to two rows, one per bucket id.
        assertEquals(2, adapter.getItemCount());
        assertEquals("Movies", adapter.folders.get(0).name);
        // The Movies row carries new.mp4, the latest-dated (1700000000) of its three videos, and
        // its count is the string "3".
        assertEquals("/sdcard/Movies/new.mp4", adapter.folders.get(0).path);
        assertEquals("3", adapter.folders.get(0).count);
        assertEquals("10", adapter.folders.get(1).bucketId);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // Child 1 is the Camera row; its duration view holds the video count, "2", rather than a
        // time.
        assertEquals("Camera", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.duration)).getText().toString());
        // Every cursor the load opened must be closed by now.
        assertTrue(cursorsClosed());

        // Clicking the card passes the bucket id and name, 10 and Camera, as the id and name
        // extras of the video list intent.
        list.getChildAt(1).findViewById(R.id.card).performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals(bvp_VideolistActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10", open.getStringExtra("id"));
        assertEquals("Camera", open.getStringExtra("name"));

        // Back starts the main activity with FLAG_ACTIVITY_CLEAR_TOP, so a running main instance
        // is brought forward with the screens above it cleared, rather than a new one stacked.
        folders.onBackPressed();
        Intent back = shadowOf(folders).getNextStartedActivity();
        assertEquals(bvp_plus_MainActivity_two.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void toolbarItemsToggleTheViewRefreshShareAndGamezope() throws Exception {
        grantStorage();
        useConfig("gamezopeState", "on", "gamezopeUrl", "https://games.example/zope");
        bvp_FolderlistActivity folders = Robolectric.buildActivity(bvp_FolderlistActivity.class).setup().get();
        RecyclerView list = folders.findViewById(R.id.rec);
        MenuItem grid = item(folders, R.id.grid);
        // With gamezopeState on, the gamezope item is visible from the start.
        assertTrue(item(folders, R.id.gamezope).isVisible());

        // The first press of the grid item sets a plain LinearLayoutManager, stores false for the
        // main view type and switches the adapter to its detailed rows, still with both buckets.
        folders.onOptionsItemSelected(grid);
        // GridLayoutManager extends LinearLayoutManager, so both instanceof checks are needed to
        // tell a list from a grid.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager && !(list.getLayoutManager() instanceof GridLayoutManager));
        assertFalse(PlayerPrefs.getInstance(folders).isMainViewType());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((FolderAdapter) list.getAdapter()).detailed);
        // A second press goes back to the grid and stores true again.
        folders.onOptionsItemSelected(grid);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(PlayerPrefs.getInstance(folders).isMainViewType());

        // The new bucket 30 shows only after refresh queries the store again: two rows become
        // three.
        addVideo("30", "Music", "/sdcard/Music/clip.mp4", 1700000000L, 1000, 10);
        folders.onOptionsItemSelected(item(folders, R.id.refresh));
        assertEquals(3, list.getAdapter().getItemCount());

        folders.onOptionsItemSelected(item(folders, R.id.share));
        Intent share = shadowOf(folders).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends in the store listing path for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + folders.getPackageName()));

        folders.onOptionsItemSelected(item(folders, R.id.gamezope));
        assertEquals("https://games.example/zope", shadowOf(folders).getNextStartedActivity().getDataString());
    }

    @Test
    public void gridIconAndGamezopeFollowTheirSettings() throws Exception {
        grantStorage();
        // "OFF" in capitals still hides the gamezope item.
        useConfig("gamezopeState", "OFF");
        // Commits false for main_view_type before the activity starts, so it opens in the detailed
        // list layout.
        PlayerPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("main_view_type", false).commit();
        bvp_FolderlistActivity folders = Robolectric.buildActivity(bvp_FolderlistActivity.class).setup().get();
        assertFalse(item(folders, R.id.gamezope).isVisible());
        assertTrue(((FolderAdapter) ((RecyclerView) folders.findViewById(R.id.rec)).getAdapter()).detailed);
        // In list layout the grid item's icon is bvp_grid.
        assertEquals(shadowOf(item(folders, R.id.grid).getIcon()).getCreatedFromResId(), R.drawable.bvp_grid);
    }

    @Test
    public void deniedStorageShowsTheSettingsDialog() {
        // No storage grant here, so setup asks for it with request code 1.
        bvp_FolderlistActivity folders = Robolectric.buildActivity(bvp_FolderlistActivity.class).setup().get();
        assertEquals(1, shadowOf(folders).getLastRequestedPermission().requestCode);
        // Drains any activity started during setup, so the next read below is the settings intent.
        shadowOf(folders).getNextStartedActivity();

        // A denied result shows the "Need Permissions" dialog; its positive button opens this
        // app's details page in system settings, addressed by a package: URI.
        folders.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled so that work posted by the button click has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(folders).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + folders.getPackageName(), settings.getDataString());

        // A later granted result with the same request code loads the two bucket rows.
        folders.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, ((RecyclerView) folders.findViewById(R.id.rec)).getAdapter().getItemCount());
    }

    @Test
    public void drawerNightSwitchStoresTheThemeAndThemeItemOpensThemes() {
        grantStorage();
        ActivityController<bvp_FolderlistActivity> controller = Robolectric.buildActivity(bvp_FolderlistActivity.class).setup();
        bvp_FolderlistActivity folders = controller.get();
        // The night switch is the action view of the drawer's night item and starts unchecked.
        Switch night = (Switch) folders.navigationView.getMenu().findItem(R.id.night).getActionView();
        assertFalse(night.isChecked());

        // Checking it stores theme 13; idling runs the work it posts before the activity is read
        // back from the controller.
        night.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, PlayerPrefs.getInstance(folders).getTheme());
        bvp_FolderlistActivity recreated = controller.get();
        assertEquals(13, recreated.themeIndex);
        // The toolbar colour must equal entry 13 of R.array.colors, parsed from its string form,
        // matching the stored theme index.
        int night13 = android.graphics.Color.parseColor(recreated.getResources().getStringArray(R.array.colors)[13]);
        assertEquals(night13, ((ColorDrawable) ((Toolbar) recreated.findViewById(R.id.toolbar2)).getBackground()).getColor());
        assertTrue(((Switch) recreated.navigationView.getMenu().findItem(R.id.night).getActionView()).isChecked());

        DrawerLayout drawer = recreated.findViewById(R.id.drawer_layout);
        // Opened without animation; the listener is added afterwards, so it records only the state
        // change caused by the next selection.
        drawer.openDrawer(GravityCompat.START, false);
        int[] drawerState = {-1};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        // Selecting theme starts bvp_ThemeActivity and begins closing the drawer.
        recreated.onNavigationItemSelected(recreated.navigationView.getMenu().findItem(R.id.theme));
        assertEquals(bvp_ThemeActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
        // Closing: the drawer settles shut (Robolectric never finishes the animation).
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
    }
}
