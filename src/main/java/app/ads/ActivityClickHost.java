/*
 * Holds a bvp_Player_Start_Activity so that ItemClickSupport's click listener can cast its host to
 * this type and reach the activity.
 */
package app.ads;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;

public class ActivityClickHost implements ItemClickSupport.ClickHost {

    public final bvp_Player_Start_Activity activity;

    public ActivityClickHost(bvp_Player_Start_Activity activity) {
        this.activity = activity;
    }
}
