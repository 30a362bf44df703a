/*
 * Handles a tap on one of the policy prompt's buttons: the action code picks accept or decline,
 * then it closes the prompt, tells its listener if one is set, and stores the choice as a boolean
 * preference.
 */
package consent.policies.ui.prompt;

import android.view.View;

public final class PolicyClickListener implements View.OnClickListener {
    // 0 accepts the policies, 1 declines them
    public final int action;
    /**
     * Cast to PoliciesPrompt on every click, so it must be one.
     */
    public final Object target;

    public PolicyClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
        case 0: {
            // The prompt is closed before the listener runs, and the preference is written last,
            // with apply() saving it asynchronously.
            PoliciesPrompt.close((PoliciesPrompt) this.target);
            PoliciesPrompt.Listener listener = ((PoliciesPrompt) this.target).listener;
            if (listener != null) {
                listener.onAccepted(true);
            }
            ((PoliciesPrompt) this.target).preferences.edit().putBoolean("netExamplePoliciesAccepted", true).apply();
            return;
        }
        case 1: {
            PoliciesPrompt.close((PoliciesPrompt) this.target);
            PoliciesPrompt.Listener listener = ((PoliciesPrompt) this.target).listener;
            if (listener != null) {
                listener.onDeclined();
            }
            ((PoliciesPrompt) this.target).preferences.edit().putBoolean("netExamplePoliciesAccepted", false).apply();
            return;
        }
        default:
            throw null;
        }
    }
}
