/*
 * Moves the floating player window by following the finger's raw screen coordinates, and flips the
 * player's controller visibility on each touch-down. A down event records the window's current
 * layout position and the finger's raw point. Each later move event adds the finger's displacement
 * to that recorded start and pushes the updated params through the service's window manager. Moves
 * therefore rely on a preceding down in the same gesture, since only a down sets the start values.
 */
package app.floating.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.velvirio.hdvideoplayar.morehdplayar.service.floating;

/**
 * Drags the floating window with the finger; a touch-down also toggles the player's controls, so
 * every drag starts by showing or hiding them.
 */
public class FloatingDragListener implements View.OnTouchListener {

    public final floating service;

    public final WindowManager.LayoutParams layoutParams;

    /**
     * Raw screen coordinates are used because coordinates relative to the view would shift as the
     * window itself moves under the finger.
     */
    public float touchDownRawX;
    public float touchDownRawY;

    public int layoutStartX;
    public int layoutStartY;

    public FloatingDragListener(floating service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                boolean controllerVisible = service.playerView.isControllerVisible();

                if (controllerVisible) {
                    service.playerView.hideController();
                } else {
                    service.playerView.showController();
                }

                layoutStartX = layoutParams.x;
                layoutStartY = layoutParams.y;

                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();

                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: down at raw (100, 200) with the window at (10, 20), then a move to
                // (130, 180), gives an offset of (30, -20) and a window at (40, 0); the cast drops
                // fractional pixels.
                int x = (int) (event.getRawX() - touchDownRawX);
                int y = (int) (event.getRawY() - touchDownRawY);

                layoutParams.x = layoutStartX + x;
                layoutParams.y = layoutStartY + y;

                service.windowManager.updateViewLayout(service.floatingView, layoutParams);

                return true;
        }
        // Up, cancel and other actions are not consumed.
        return false;
    }

}
