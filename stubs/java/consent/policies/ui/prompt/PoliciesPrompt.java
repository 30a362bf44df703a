/*
 * Stand-in for the privacy-policy dialog library, which is not served: an AlertDialog with the
 * policy's lines, its title, the terms text and accept/decline buttons, handled by
 * PolicyClickListener. It shows only while the stored accepted flag is false.
 */
package consent.policies.ui.prompt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PoliciesPrompt {

    public interface Listener {
        void onAccepted(boolean cannotClose);

        void onDeclined();
    }

    public static final String ACCEPTED_KEY = "netExamplePoliciesAccepted";

    public final Context context;
    public final SharedPreferences preferences;
    public final String termsUrl;
    public final String privacyUrl;
    public final List<String> lines = new ArrayList<>();
    public Listener listener;
    public AlertDialog dialog;

    public PoliciesPrompt(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void close(PoliciesPrompt prompt) {
        if (prompt.dialog != null) {
            prompt.dialog.dismiss();
        }
    }

    /** Shows the dialog unless the policies were accepted before. */
    public void show(String title, int titleColor, String termsText, int acceptColor) {
        if (preferences.getBoolean(ACCEPTED_KEY, false)) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(20);
        content.addView(titleView);
        for (String line : lines) {
            TextView lineView = new TextView(context);
            lineView.setText(line);
            lineView.setTextColor(Color.DKGRAY);
            lineView.setPadding(0, 12, 0, 0);
            content.addView(lineView);
        }
        TextView termsView = new TextView(context);
        termsView.setText(termsText.replace("{accept}", "Accept").replaceAll("\\{/?(terms|privacy)\\}", ""));
        termsView.setPadding(0, 24, 0, 0);
        content.addView(termsView);
        Button accept = new Button(context);
        accept.setText("Accept");
        accept.setTextColor(Color.WHITE);
        accept.setBackgroundColor(acceptColor);
        accept.setOnClickListener(new PolicyClickListener(0, this));
        content.addView(accept);
        Button decline = new Button(context);
        decline.setText("Decline");
        decline.setOnClickListener(new PolicyClickListener(1, this));
        content.addView(decline);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        dialog = new AlertDialog.Builder(context).setView(scroll).setCancelable(false).create();
        dialog.show();
    }
}
