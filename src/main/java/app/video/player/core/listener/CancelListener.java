package app.video.player.core.listener;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The permission dialog's cancel button: only closes the dialog.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    /**
     * The activity is accepted but not kept, because a cancel only needs the dialog itself.
     */
    public CancelListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
