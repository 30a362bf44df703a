/*
 * Lists the videos of one media bucket. onCreate applies the stored theme and sets up the toolbar
 * from the intent extras, then calls loadVideos. loadVideos queries the videos with the current
 * sortBy and installs a fresh adapter and layout manager. The options menu adds three controls: a
 * search view whose text filters the current adapter, a grid/list toggle that stores the
 * preference and reloads, and a sort dialog that sets sortBy and reloads. sortBy is kept only in
 * the activity, so each new screen starts at order 0.
 */
package com.velvirio.hdvideoplayar.morehdplayar.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;

import app.settings.prefs.PlayerPrefs;
import app.ui.list.VideoAdapter;
import app.video.VideoLoader;

/**
 * The videos of one folder (extras "id", the bucket, and "name"): tiles in a two-column grid while
 * the stored view type is set, detailed rows otherwise; searchable and sortable.
 */
public class bvp_VideolistActivity extends AppCompatActivity {

    /** VideoLoader's orders, by sortBy value. */
    public static final String[] SORT_ORDERS = {"Date (newest first)", "Date (oldest first)", "Duration (longest first)",
            "Duration (shortest first)", "Name (A to Z)", "Name (Z to A)", "Size (largest first)", "Size (smallest first)"};

    /**
     * Style resources indexed by the stored theme number; the same number also picks the toolbar
     * colour string from R.array.colors.
     */
    public static final int[] THEMES = {R.style.t1, R.style.t2, R.style.t3, R.style.t4, R.style.t5, R.style.t6, R.style.t7,
            R.style.t8, R.style.t9, R.style.t10, R.style.t11, R.style.t12, R.style.t13, R.style.t14, R.style.t15};

    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public PlayerPrefs settings;
    public SearchView searchView;
    public String bucketId;
    public int sortBy = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = PlayerPrefs.getInstance(this);
        int theme = settings.getTheme();
        // A theme number outside the array keeps the theme the activity was declared with.
        if (theme >= 0 && theme < THEMES.length) {
            setTheme(THEMES[theme]);
        }
        setContentView(R.layout.bvp_videolist_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bvp_back);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getStringArray(R.array.colors)[theme])));
        bucketId = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.rec);
        loadVideos();
    }

    public void loadVideos() {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display width, system bars included, and that width is
        // handed to the adapter.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        boolean tiles = settings.isViewType();
        // The last argument is true for the detailed list layout and false for tiles.
        adapter = new VideoAdapter(this, new VideoLoader(this).loadVideos(bucketId, sortBy), metrics.widthPixels, !tiles);
        // Tiles use two columns; rows use a single vertical list.
        recyclerView.setLayoutManager(tiles ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A new adapter shows every video: the typed search still applies to it.
        if (searchView != null) {
            adapter.getFilter().filter(searchView.getQuery());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_list, menu);
        // The icon shows the layout the toggle would switch to: the list icon while tiles are on
        // screen, the grid icon while rows are.
        menu.findItem(R.id.grid).setIcon(settings.isViewType() ? R.drawable.bvp_list : R.drawable.bvp_grid);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling; filtering already happens
                // on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                adapter.getFilter().filter(text);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.grid) {
            boolean tiles = !settings.isViewType();
            // The flag is flipped from the current preference. commit stores it before returning,
            // ahead of the reload that reads the view type again.
            settings.preferences.edit().putBoolean("view_type", tiles).commit();
            item.setIcon(tiles ? R.drawable.bvp_list : R.drawable.bvp_grid);
            loadVideos();
        } else if (item.getItemId() == R.id.sort) {
            // sortBy serves both as the checked item and as the order index handed to VideoLoader.
            // Choosing an item reloads at once and closes the dialog.
            new AlertDialog.Builder(this).setTitle("Sort by").setSingleChoiceItems(SORT_ORDERS, sortBy, (dialog, which) -> {
                sortBy = which;
                loadVideos();
                dialog.dismiss();
            }).show();
        }
        // The home item also falls through to the superclass after going back.
        return super.onOptionsItemSelected(item);
    }
}
