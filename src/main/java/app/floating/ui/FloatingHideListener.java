/*
 * Click handler that calls hide() on the floating service it was constructed with.
 */
package app.floating.ui;

import android.view.View;

import com.velvirio.hdvideoplayar.morehdplayar.service.floating;

public class FloatingHideListener implements View.OnClickListener {

    public final floating service;

    public FloatingHideListener(floating service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        service.hide();
    }
}
