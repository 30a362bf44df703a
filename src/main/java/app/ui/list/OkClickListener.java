/*
 * Dialog button handler that dismisses its dialog and does nothing else, whichever button was
 * pressed.
 */
package app.ui.list;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {
    public OkClickListener(VideoAdapter.VideoViewHolder holder) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
