/*
 * Subclass of c_2 that takes one more constructor argument than it passes on and forwards the
 * other ten unchanged.
 */
package d.d.b.c.a.i0;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class i extends c_2 {

    // config is accepted but not forwarded to the base class.
    public i(
            Context context,
            String bidResponse,
            Bundle configuration,
            Bundle extras,
            boolean flag,
            Location location,
            int firstOption,
            int secondOption,
            String optionText,
            d.d.b.c.a.g_2 config,
            String extraText) {
        // Arguments keep their declared order, so extraText fills the base constructor's last
        // slot, right after optionText.
        super(context, bidResponse, configuration, extras, flag, location, firstOption, secondOption, optionText, extraText);
    }
}
