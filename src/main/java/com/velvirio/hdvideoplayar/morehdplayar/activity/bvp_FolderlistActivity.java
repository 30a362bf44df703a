/*
 * Shows the device's video folders as a list or two-column grid, with a navigation drawer, toolbar
 * menu and an optional native ad. onCreate applies the saved theme index before inflating the
 * layout and picks the ad network from the first entry of bvp_plus_Splash_Screen.adConfigs. It
 * then either loads folders at once or asks for storage permission; onRequestPermissionsResult
 * then loads them or shows the settings dialog. loadFolders queries MediaStore for distinct bucket
 * ids and builds one FolderInfo per bucket for FolderAdapter. The grid/list choice is read through
 * settings.isMainViewType() and written by the menu under main_view_type, and onResume compares
 * themeIndex with the stored theme to recreate the screen after a change.
 */
package com.velvirio.hdvideoplayar.morehdplayar.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.internal.ads.zzahh;
import com.google.android.gms.internal.ads.zzanf;
import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzvq;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzxi;
import com.google.android.gms.internal.ads.zzzj;
import com.google.android.gms.internal.ads.zzzk;
import com.google.android.material.navigation.NavigationView;

import app.util.text.StringUtil;
import app.ui.list.FolderAdapter;
import app.ads.MainAdMobLoader;
import player.video.app.main.ads.FacebookNativeListener;
import app.video.FolderInfo;
import app.settings.prefs.PlayerPrefs;
import app.ads.AppLifecycleHelper;
import d.d.b.b.r0.f_2;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

public class bvp_FolderlistActivity
        extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int DEFAULT_INDEX = 0;

    public SwipeRefreshLayout swipeRefreshLayout;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public RecyclerView recyclerView;
    public NavigationView navigationView;
    /**
     * Application-scoped PlayerPrefs; isMainViewType() decides the layout each time folders load,
     * true giving the grid and false the list.
     */
    public PlayerPrefs settings;
    /**
     * Theme index captured in onCreate. It indexes R.array.colors for the toolbar and drawer
     * header, and onResume recreates the activity when the stored theme no longer equals it.
     */
    public int themeIndex;



    /**
     * Back first closes an open drawer. Only when the drawer is closed does it cancel
     * AppLifecycleHelper and start bvp_plus_MainActivity_two with FLAG_ACTIVITY_CLEAR_TOP, rather
     * than finishing this activity through super.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            AppLifecycleHelper.cancel();
            Intent startMain = new Intent(this, bvp_plus_MainActivity_two.class);
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme has to run before setContentView so the inflated views take the chosen style.
        // Indices 0 to 14 map to t1 to t15, so 4 gives t5, and any other value keeps the
        // activity's default theme.
        int theme = PlayerPrefs.getInstance(this).getTheme();

        switch (theme) {
            case 0:
                setTheme(R.style.t1);
                break;
            case 1:
                setTheme(R.style.t2);
                break;
            case 2:
                setTheme(R.style.t3);
                break;
            case 3:
                setTheme(R.style.t4);
                break;
            case 4:
                setTheme(R.style.t5);
                break;
            case 5:
                setTheme(R.style.t6);
                break;
            case 6:
                setTheme(R.style.t7);
                break;
            case 7:
                setTheme(R.style.t8);
                break;
            case 8:
                setTheme(R.style.t9);
                break;
            case 9:
                setTheme(R.style.t10);
                break;
            case 10:
                setTheme(R.style.t11);
                break;
            case 11:
                setTheme(R.style.t12);
                break;
            case 12:
                setTheme(R.style.t13);
                break;
            case 13:
                setTheme(R.style.t14);
                break;
            case 14:
                setTheme(R.style.t15);
                break;
            default:
                break;
        }
        setContentView(R.layout.bvp_activity_main2);
        AppLifecycleHelper.launchPending = true;
        recyclerView = findViewById(R.id.rec);


        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Video folders");

        // Read again after setTheme; it holds the same index used above and is kept for the
        // comparison in onResume.
        themeIndex = PlayerPrefs.getInstance(this).getTheme();
        settings = PlayerPrefs.getInstance(this.getApplicationContext());

        ActionBar actionBar = getSupportActionBar();
        // The colour is the themeIndex-th string of R.array.colors, parsed by Color.parseColor, so
        // an index past the end of the array throws. requireNonNull fails at once if the toolbar
        // gave no action bar.
        Objects.requireNonNull(actionBar).setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getStringArray(R.array.colors)[themeIndex])));


        // Only the first ad config is used. Its folderListAdType is compared case-sensitively with
        // "admob" and "fb", and any other value, or a null or empty list, shows no ad.
        if (bvp_plus_Splash_Screen.adConfigs != null) {
            if (bvp_plus_Splash_Screen.adConfigs.size() > 0) {
                if (bvp_plus_Splash_Screen.adConfigs.get(0).folderListAdType.equals("admob")) {

                    f_2.A(this, bvp_plus_Splash_Screen.adConfigs.get(0).admobAppId);

                    // Build the native ad loader and request one ad
                    String adUnitId = bvp_plus_Splash_Screen.adConfigs.get(0).admobNativeId;
                    f_2.k(this, "context cannot be null");
                    // The builder is made for the admobNativeId unit, and a MainAdMobLoader
                    // holding this activity is registered on it as the listener.
                    zzxi builder = zzwr.zzqo().zzb(this, adUnitId, new zzanf());
                    MainAdMobLoader listener = new MainAdMobLoader(this);
                    try {
                        // A RemoteException here is only logged, so the loader is still built
                        // without the listener.
                        builder.zza(new zzahh(listener));
                    } catch (RemoteException e) {
                        zzazk.zzd("Failed to add google native ad listener", e);
                    }
                    // adLoader stays null if building the loader fails, and then no ad is requested.
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(this, builder.zzqz());
                    } catch (RemoteException e) {
                        zzazk.zzc("Failed to build AdLoader.", e);
                        adLoader = null;
                    }
                    // The request is built from zzzj with one device id string added and is sent
                    // only when adLoader exists; a failed load is logged and the screen carries on
                    // without an ad.
                    zzzj requestBuilder = new zzzj();
                    requestBuilder.zzcg("YOUR_TEST_DEVICE_ID");
                    zzzk request = new zzzk(requestBuilder);
                    if (adLoader != null) try {
                        adLoader.b.zzb(zzvq.zza(adLoader.a, request));
                    } catch (RemoteException e) {
                        zzazk.zzc("Failed to load ad.", e);
                    }

                } else if (bvp_plus_Splash_Screen.adConfigs.get(0).folderListAdType.equals("fb")) {
                    // The Facebook path loads a native banner for facebookNativeBannerId, keeps it
                    // in the nativeBannerAd field, and hands results to a FacebookNativeListener
                    // holding this activity.
                    nativeBannerAd = new NativeBannerAd(this, bvp_plus_Splash_Screen.adConfigs.get(0).facebookNativeBannerId);
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new FacebookNativeListener(this)).build());
                }
            }
        }


        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // From API 23 storage access is a runtime permission. Below that it is granted at install,
        // so folders load directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                // If the user has denied before and a rationale is wanted, the settings dialog is
                // shown instead of asking again. Otherwise both storage permissions are requested
                // with code 1, which onRequestPermissionsResult matches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    showPermissionDialog();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            } else {

                loadFolders(settings.isMainViewType());
            }
        } else {
            loadFolders(settings.isMainViewType());
        }

        // The toggle ties the drawer to the toolbar's navigation button and syncState matches its
        // icon to the drawer's state. The custom icon is set afterwards, so it is the last one
        // applied.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.bvp_ic_navigation_button_white);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.vfolder);
        // A Switch built in code becomes the night item's action view and is read back below to
        // wire the night toggle.
        navigationView.getMenu().findItem(R.id.night).setActionView(new Switch(this));
        LinearLayout llayout = navigationView.getHeaderView(0).findViewById(R.id.ll_header);
        llayout.setBackgroundColor(Color.parseColor(getResources().getStringArray(R.array.colors)[themeIndex]));

        final Switch nightDayToggle = (Switch) navigationView.getMenu().findItem(R.id.night).getActionView();
        // Theme index 13 counts as night mode, so the switch starts checked only for that theme.
        // setChecked runs before the listener is attached, so this initial state does not call
        // setNightMode.
        if (themeIndex == 13) {
            nightDayToggle.setChecked(true);
        } else {
            nightDayToggle.setChecked(false);
        }
        nightDayToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNightMode(isChecked);
            }
        });
    }

    /**
     * Each branch tests a separate item id and none returns early, so every click still reaches
     * super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            loadFolders(settings.isMainViewType());
        }
        if (item.getItemId() == R.id.share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The shared text is a fixed store-page prefix with this app's package name appended.
            share.putExtra(Intent.EXTRA_TEXT, StringUtil.newBuilder("Hey check out this Video Player App on Play Store at: https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
            share.setType("text/plain");
            startActivity(share);
        }

        if (item.getItemId() == R.id.grid) {
            // The grid item flips the stored layout: grid (true) becomes list (false) and back.
            // The icon shows the layout the next click switches to, so after moving to grid it
            // shows bvp_list. commit writes the preference synchronously.
            if (settings.isMainViewType()) {
                loadFolders(false);
                item.setIcon(R.drawable.bvp_grid);
                settings.preferences.edit().putBoolean("main_view_type", false).commit();

            } else {
                loadFolders(true);
                item.setIcon(R.drawable.bvp_list);
                settings.preferences.edit().putBoolean("main_view_type", true).commit();

            }
        }

        // Opens gamezopeUrl from the first ad config as an ACTION_VIEW intent pinned to the Chrome
        // package, with Custom Tabs extras for toolbar colour and instant apps.
        if (item.getItemId() == R.id.gamezope) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();

            // Including the SESSION key, even with a null binder, is how the Custom Tabs protocol
            // marks the intent as a custom tab.
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            i.putExtras(extras);
            i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                    ContextCompat.getColor(this, R.color.colorPrimary));
            i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            i.setPackage("com.android.chrome");
            i.setData(Uri.parse(bvp_plus_Splash_Screen.adConfigs.get(0).gamezopeUrl));
            startActivity(i, null);

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the adapter and layout manager from scratch on every call, so refresh, the grid
     * toggle and permission grants all go through here.
     */
    public final void loadFolders(boolean isMainViewType) {
        Display display = getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics met = new DisplayMetrics();
        // getRealMetrics gives the full display size, including areas used by system bars; its
        // width is passed to the adapter.
        display.getRealMetrics(met);
        int width = met.widthPixels;

        LinkedHashSet<String> set = new LinkedHashSet();
        String[] projection = {"bucket_display_name", "_data", "bucket_id"};
        ArrayList<FolderInfo> folderData = new ArrayList<>();
        FolderInfo folderInfo;

        // Collect the distinct bucket ids, then take the newest video of each bucket
        Context c = getApplicationContext();
        // Assumes query returns a cursor; a null result throws here.
        Cursor result = c.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_id"}, null, null, null);
        // The LinkedHashSet drops repeated bucket ids but keeps first-seen order, so ids A, B, A,
        // C become A, B, C.
        while (result.moveToNext()) {
            set.add(result.getString(0));
        }
        result.close();

        // Copied into a list so each bucket id can be taken by index for its own query.
        ArrayList<String> modifiedList = new ArrayList<>(set);

        for (int i = 0; i < modifiedList.size(); i++) {
            Cursor cursor = c.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id =?", new String[]{modifiedList.get(i)}, "date_modified DESC");
            // The break stops the loop after one pass, so each bucket adds at most one entry and
            // an empty result adds nothing. count is the whole cursor's row count, so a bucket of
            // three videos gives "3", and path is the _data of the most recently modified one.
            while (cursor.moveToNext()) {
                folderInfo = new FolderInfo();
                folderInfo.name = cursor.getString(0);
                folderInfo.path = cursor.getString(1);
                folderInfo.bucketId = cursor.getString(2);
                folderInfo.count = String.valueOf(cursor.getCount());
                folderData.add(folderInfo);
                break;
            }
            cursor.close();
        }
        FolderAdapter adapter;
        // Grid mode passes false as the adapter's last argument with a two-column
        // GridLayoutManager, and list mode passes true with a vertical LinearLayoutManager.
        if (isMainViewType) {
            adapter = new FolderAdapter(this, folderData, width, false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            adapter = new FolderAdapter(this, folderData, width, true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The grid icon shows the other layout: bvp_list while in grid mode and bvp_grid in list mode,
     * matching the swap in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_toolbar, menu);

        MenuItem item = menu.findItem(R.id.grid);

        if (settings.isMainViewType()) {
            item.setIcon(R.drawable.bvp_list);
        } else {
            item.setIcon(R.drawable.bvp_grid);
        }

        MenuItem itemgamezope = menu.findItem(R.id.gamezope);
        // The gamezope item follows gamezopeState case-insensitively: "on" shows it and "off"
        // hides it. Any other value, or missing config, leaves the visibility from the menu
        // resource.
        if (bvp_plus_Splash_Screen.adConfigs != null) {
            if (bvp_plus_Splash_Screen.adConfigs.size() > 0) {
                if (bvp_plus_Splash_Screen.adConfigs.get(0).gamezopeState.equalsIgnoreCase("on")) {
                    itemgamezope.setVisible(true);
                } else if (bvp_plus_Splash_Screen.adConfigs.get(0).gamezopeState.equalsIgnoreCase("off")) {
                    itemgamezope.setVisible(false);
                }
            }
        }


        return true;
    }


    /**
     * Cancels AppLifecycleHelper before pausing; onResume schedules it again, so the two calls
     * bracket each time the screen is visible.
     */
    @Override
    public void onPause() {
        AppLifecycleHelper.cancel();
        super.onPause();
    }

    /**
     * Only request code 1 is handled, and only the first result is checked, which is
     * WRITE_EXTERNAL_STORAGE as the first entry of the request. A denial or an empty result array
     * shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadFolders(settings.isMainViewType());
                } else {
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * If the stored theme no longer equals themeIndex, as after the night switch, recreate
     * rebuilds the activity so the new style and colours apply.
     */
    @Override
    public void onResume() {
        AppLifecycleHelper.schedule(this);
        super.onResume();
        if (themeIndex != PlayerPrefs.getInstance(this).getTheme()) {
            recreate();
        }

    }


    /**
     * The positive button opens the system app-details screen for this package, where storage can
     * be granted by hand; the negative button only dismisses the dialog.
     */
    public final void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

                Activity activity = bvp_FolderlistActivity.this;
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null)));
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * The drawer's theme item opens the theme screen; any item closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.theme) {
            startActivity(new Intent(this, bvp_ThemeActivity.class));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Switching on stores theme 13 and off stores theme 4 (style t5); onResume then recreates if
     * the stored value differs from themeIndex. For example, with themeIndex 13, turning the
     * switch off stores 4, and because 4 differs from 13 the activity recreates.
     */
    public void setNightMode(boolean state) {
        if (state) {
            PlayerPrefs.getInstance(this.getApplicationContext()).setTheme(13);

        } else {
            PlayerPrefs.getInstance(this.getApplicationContext()).setTheme(4);
        }
        onResume();
    }
}
