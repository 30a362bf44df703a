/*
 * Stand-in for the privacy-policy dialog library, which is not served: the name the start screen
 * builds it under. The dialog itself is consent.policies.ui.prompt.PoliciesPrompt.
 */
package f.a.a.a;

import android.content.Context;

import consent.policies.ui.prompt.PoliciesPrompt;

public class b_2 extends PoliciesPrompt {

    /** The listener under this name: b() declined, a(boolean) accepted. */
    public interface a extends PoliciesPrompt.Listener {
        void b();

        void a(boolean cannotClose);

        @Override
        default void onAccepted(boolean cannotClose) {
            a(cannotClose);
        }

        @Override
        default void onDeclined() {
            b();
        }
    }

    /** Title colour. */
    public int b;
    /** Accept button colour. */
    public int f;
    /** Title. */
    public String k;
    /** Terms text. */
    public String l;
    public a n;

    public b_2(Context context, String termsUrl, String privacyUrl) {
        super(context, termsUrl, privacyUrl);
    }

    /** Adds a line of the policy. */
    public void b(String line) {
        lines.add(line);
    }

    /** Shows the dialog. */
    public void c() {
        listener = n;
        show(k, b, l, f);
    }
}
