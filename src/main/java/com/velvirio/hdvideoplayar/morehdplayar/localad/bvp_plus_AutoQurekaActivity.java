/*
 * Shows one clickable view. A tap opens the first ad configuration's chromeUrl in Chrome, with the
 * custom tab extras set directly by their string keys rather than through a helper library.
 */
package com.velvirio.hdvideoplayar.morehdplayar.localad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvirio.hdvideoplayar.morehdplayar.R;

/**
 * Shows the Qureka link; a tap opens chromeUrl in a Chrome custom tab. Back closes the screen.
 */
public class bvp_plus_AutoQurekaActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvp_plus_auto_qureka);
        findViewById(R.id.qureka).setOnClickListener(view -> {
            try {
                // This needs at least one entry in adConfigs and Chrome installed. An empty list,
                // or no app matching the package, throws inside the try, and the exception is only
                // printed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bvp_plus_Splash_Screen.adConfigs.get(0).chromeUrl));
                Bundle extras = new Bundle();
                // A session extra, even a null binder, is what marks a plain view intent as a
                // custom tab request.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
