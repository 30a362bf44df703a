/*
 * Response handler that keeps only the numeric "success" value, in
 * bvp_Player_Start_Activity.successFlag. Nothing else in the reply is read and no callback
 * follows.
 */
package app.ads;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stores the "success" flag of the response in the activity.
 */

public class SuccessFlagHandler extends JsonHttpResponseHandler {
    public final bvp_Player_Start_Activity activity;

    public SuccessFlagHandler(bvp_Player_Start_Activity activity) {this.activity = activity;}

    @Override public void
    onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


    }
    /**
     * A JSONException leaves successFlag unchanged, and failures never touch it.
     */
    @Override public void
    onSuccess(int statusCode, Header[] headers, JSONObject response) {


        try {
            // A null response turns into the text "null", which fails to parse and lands in the
            // catch block.
            JSONObject json = new JSONObject(String.valueOf(response));
            // getInt throws when the key is absent or its value is not a number.
            activity.successFlag = json.getInt("success");
        }
        catch (JSONException e) {
            e.printStackTrace();

        }

    }

}
