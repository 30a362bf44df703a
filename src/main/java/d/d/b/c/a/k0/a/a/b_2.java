/*
 * Wraps a JSON object and maps its media_type field to a media kind, then to a string.
 */
package d.d.b.c.a.k0.a.a;

import org.json.JSONObject;

public class b_2 {

    public final JSONObject a_4;

    public b_2(JSONObject data) {
        this.a_4 = data;
    }

    public a a() {
        // A missing or unparsable media_type reads as -1 and so yields UNKNOWN, while 1 yields
        // VIDEO.
        switch (a_4.optInt("media_type", -1)) {
            case 0:
                return a.DISPLAY;
            case 1:
                return a.VIDEO;
            default:
                return a.UNKNOWN;
        }
    }

    public String b() {
        // Only VIDEO gives null, and any other kind gives "javascript".
        switch (a()) {
            case VIDEO:
                return null;
            case DISPLAY:
            case UNKNOWN:
            default:
                return "javascript";
        }
    }

}
