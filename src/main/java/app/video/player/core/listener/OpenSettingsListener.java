/*
 * Handles a dialog button by cancelling the dialog and then opening the system application details
 * settings screen for the activity's own package. The screen is addressed by a "package" scheme
 * URI built from the package name.
 */
package app.video.player.core.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The permission dialog's settings button: opens this app's system settings page.
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
