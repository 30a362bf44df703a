/*
 * Checks the theme picker and checks that the stored theme index drives colours on the folder
 * list, video list and theme screens. Expected colours come from the colors string array via
 * themeColor. Each screen's resolved colorPrimary and toolbar background are compared against that
 * colour. The contrast test walks all 15 themes and requires a ratio of at least 4.5 for toolbar
 * and row texts. The last test checks which native ad view the folder list and theme screens show
 * for fb, admob and off ad types.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.settings.prefs.PlayerPrefs;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_ThemeActivity;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideolistActivity;

public class ThemeTest extends AppTestBase {

    static int themeColor(int theme) {
        // Parses the colour string at the theme's index in R.array.colors; an index past the
        // array's end throws.
        return Color.parseColor(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.colors)[theme]);
    }

    static int colorPrimary(AppCompatActivity activity) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so value.data holds the final colour int instead of a
        // resource id.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void swatchTapStoresTheThemeAndRecreates() {
        ActivityController<bvp_ThemeActivity> controller = Robolectric.buildActivity(bvp_ThemeActivity.class).setup();
        RecyclerView swatches = controller.get().findViewById(R.id.rec);
        // Idling lets the RecyclerView lay out its swatches before holders are looked up by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, swatches.getAdapter().getItemCount());
        // Position 4 must be checked before any tap, so the stored theme starts at index 4.
        RecyclerView.ViewHolder current = swatches.findViewHolderForAdapterPosition(4);
        assertEquals(View.VISIBLE, current.itemView.findViewById(R.id.checked).getVisibility());
        assertEquals(themeColor(4), ((CardView) current.itemView).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.INVISIBLE, swatches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checked).getVisibility());

        // The tap stores theme 7 and recreates the activity, so controller.get() afterwards
        // returns the new instance.
        swatches.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, PlayerPrefs.getInstance(RuntimeEnvironment.getApplication()).getTheme());
        bvp_ThemeActivity recreated = controller.get();
        assertEquals(themeColor(7), colorPrimary(recreated));
        assertEquals(themeColor(7), ((ColorDrawable) ((Toolbar) recreated.findViewById(R.id.toolbar)).getBackground()).getColor());
        RecyclerView again = recreated.findViewById(R.id.rec);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.checked).getVisibility());
    }

    @Test
    public void everyScreenAppliesTheStoredStyleAndToolbarColour() {
        FolderListTest.grantStorage();
        registerMediaStore();
        // 0, 13 and 14 cover the first theme and the last two of the 15.
        for (int theme : new int[]{0, 13, 14}) {
            PlayerPrefs.getInstance(RuntimeEnvironment.getApplication()).setTheme(theme);
            AppCompatActivity[] screens = {
                    Robolectric.buildActivity(bvp_FolderlistActivity.class).setup().get(),
                    VideoListTest.openCamera(),
                    Robolectric.buildActivity(bvp_ThemeActivity.class).setup().get()};
            for (AppCompatActivity screen : screens) {
                assertEquals(screen.getClass().getSimpleName(), themeColor(theme), colorPrimary(screen));
                // The folder list's toolbar is toolbar2, while the other screens use toolbar.
                Toolbar toolbar = screen.findViewById(screen instanceof bvp_FolderlistActivity ? R.id.toolbar2 : R.id.toolbar);
                assertEquals(themeColor(theme), ((ColorDrawable) toolbar.getBackground()).getColor());
            }
        }
    }

    @Test
    public void toolbarTextsAndRowTextsReadOnEveryTheme() {
        FolderListTest.grantStorage();
        registerMediaStore();
        addVideo("10", "Camera", "/sdcard/DCIM/Camera/Beach.mp4", 1700000000L, 3725000, 1572864);
        // view_type is written as false before any video list opens, so every theme pass uses the
        // same row layout.
        PlayerPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("view_type", false).commit();
        for (int theme = 0; theme < 15; theme++) {
            PlayerPrefs.getInstance(RuntimeEnvironment.getApplication()).setTheme(theme);
            bvp_VideolistActivity videos = VideoListTest.openCamera();
            Toolbar toolbar = videos.findViewById(R.id.toolbar);
            TextView title = null;
            // The last TextView child wins because the loop keeps overwriting title, so a later
            // TextView in the toolbar would be taken instead.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof TextView) {
                    title = (TextView) toolbar.getChildAt(i);
                }
            }
            TypedValue background = new TypedValue();
            videos.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            View row = VideoListTest.holder(videos, 0).itemView;
            TextView[] onToolbar = {title, toolbar.findViewById(R.id.search)};
            TextView[] onRow = {row.findViewById(R.id.name), row.findViewById(R.id.duration), row.findViewById(R.id.date)};
            for (TextView text : onToolbar) {
                // Toolbar texts are measured against the theme colour and row texts against the
                // theme's colorBackground; 4.5 is the WCAG minimum contrast for normal text.
                assertTrue("theme " + theme, ColorUtils.calculateContrast(text.getCurrentTextColor(), themeColor(theme)) >= 4.5);
            }
            for (TextView text : onRow) {
                assertTrue("theme " + theme, ColorUtils.calculateContrast(text.getCurrentTextColor(), background.data) >= 4.5);
            }
        }
    }

    @Test
    public void folderListAndThemeNativeAdsFollowTheirAdTypes() throws Exception {
        FolderListTest.grantStorage();
        useConfig("folderListAdType", "fb", "themeAdType", "fb");
        bvp_FolderlistActivity folders = Robolectric.buildActivity(bvp_FolderlistActivity.class).setup().get();
        // The listener is called directly with the activity's nativeBannerAd, after which
        // adContainer must be the container's first child.
        new player.video.app.main.ads.FacebookNativeListener(folders).onAdLoaded(folders.nativeBannerAd);
        assertEquals(folders.adContainer, ((android.view.ViewGroup) folders.findViewById(R.id.native_banner_ad_container)).getChildAt(0));
        bvp_ThemeActivity themes = Robolectric.buildActivity(bvp_ThemeActivity.class).setup().get();
        new player.video.app.main.ads.ThemeFacebookListener(themes).onAdLoaded(themes.nativeBannerAd);
        assertEquals(themes.adContainer, ((android.view.ViewGroup) themes.findViewById(R.id.native_banner_ad_container)).getChildAt(0));

        // Cleared so that the second useConfig's ad types are the ones read.
        com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen.adConfigs.clear();
        useConfig("folderListAdType", "admob", "themeAdType", "off");
        folders = Robolectric.buildActivity(bvp_FolderlistActivity.class).setup().get();
        // The loader is fed MainAndExitTest's native ad, after which the AdMob template must be
        // visible.
        new app.ads.MainAdMobLoader(folders).a(MainAndExitTest.NATIVE_AD);
        assertEquals(View.VISIBLE, folders.findViewById(R.id.admobnativetemplate).getVisibility());
        // With themeAdType off, the theme screen must not create its Facebook native banner.
        assertEquals(null, Robolectric.buildActivity(bvp_ThemeActivity.class).setup().get().nativeBannerAd);
    }
}
