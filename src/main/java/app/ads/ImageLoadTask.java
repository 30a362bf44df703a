package app.ads;

import android.content.Context;
import android.net.Uri;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;

import d.f.a.a0;
import d.f.a.d0;
import d.f.a.f0;

import java.io.File;

/**
 * Loads the icon of one app entry into its row's image view.
 */
public class ImageLoadTask implements Runnable {

    public final bvp_Player_Start_Activity.AppAdapter owner;
    public final com.velvirio.hdvideoplayar.morehdplayar.localad.AppItem item;
    public final AdItemViewHolder holder;

    public ImageLoadTask(bvp_Player_Start_Activity.AppAdapter owner, com.velvirio.hdvideoplayar.morehdplayar.localad.AppItem item, AdItemViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override public void run(){

        Context context = owner.context;
        // Lazily create the shared image loader instance
        if (d.f.a.t.p_2 == null) {
            synchronized (d.f.a.t.class) {
                if (d.f.a.t.p_2 == null) {
                    // The context is checked only on first creation. Later runs never use it here.
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    // Uses the application context so the shared instance does not keep an
                    // activity alive.
                    Context applicationContext = context.getApplicationContext();
                    StringBuilder builder = f0.a;
                    d.f.a.j downloader;
                    try {
                        // Chooses the OkHttp-based downloader only when that class is on the
                        // classpath. Otherwise it falls back to the other downloader.
                        Class.forName("com.squareup.okhttp.OkHttpClient");
                        File cacheDir;
                        downloader = new d.f.a.s(cacheDir = f0.d(applicationContext), f0.a(cacheDir));
                    } catch (ClassNotFoundException e) {
                        downloader = new d0(applicationContext);
                    }
                    d.f.a.m cache = new d.f.a.m(applicationContext);
                    d.f.a.v service = new d.f.a.v();
                    d.f.a.t.f_2 requestTransformer = d.f.a.t.f_2.a;
                    a0 stats = new a0(cache);
                    d.f.a.i dispatcher = new d.f.a.i(applicationContext, service, d.f.a.t.o, downloader, cache, stats);
                    d.f.a.t.p_2 = new d.f.a.t(applicationContext, dispatcher, cache, null, requestTransformer, null, stats, null, false, false);
                }
            }
        }
        d.f.a.t picasso = d.f.a.t.p_2;
        String path = item.imageUrl;
        // Load the app icon into the holder's image view
        d.f.a.x request;
        // A null path is allowed. An empty or whitespace-only path throws
        // IllegalArgumentException.
        if (path == null) {
            request = new d.f.a.x(picasso, null, 0);
        } else {
            if (path.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            Uri uri = Uri.parse(path);
            request = new d.f.a.x(picasso, uri, 0);
        }
        request.a(holder.icon, null);

    }
}
