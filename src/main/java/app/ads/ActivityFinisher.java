/*
 * Implements f.a.a.a.b_2.a. b() finishes the wrapped activity, and a(boolean) ignores its flag and
 * does nothing.
 */
package app.ads;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;

public class ActivityFinisher implements f.a.a.a.b_2.a {
    public final bvp_Player_Start_Activity activity;

    public ActivityFinisher(bvp_Player_Start_Activity activity) {this.activity = activity;}

    @Override
    public void b() { activity.finish(); }

    @Override
    public void a(boolean cannotClose) {}
}
