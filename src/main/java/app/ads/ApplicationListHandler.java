/*
 * Handles the JSON reply that lists partner apps for bvp_Application. On success it stores the
 * "success" flag on the application, turns each element of "data" into an AdEntry, appends it to
 * the static bvp_Application.adEntries, and then calls onLoadSucceeded. Failures, retries and
 * parse errors all call onLoadFailed. The callback is read from application.callback at each event
 * and is skipped when it is null.
 */
package app.ads;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Application;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationListHandler extends JsonHttpResponseHandler {

    public final bvp_Application application;

    public ApplicationListHandler(bvp_Application app) {
        application = app;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        final com.velvirio.hdvideoplayar.morehdplayar.localad.Callback callback = application.callback;
        if (callback != null) callback .onLoadFailed();
    }
    @Override
    public void onRetry(int retryNo) {
        // Every retry also reports onLoadFailed, so one request can give the callback several
        // failures before a later success.
        super.onRetry(retryNo);
        final com.velvirio.hdvideoplayar.morehdplayar.localad.Callback callback = application.callback;
        if (callback != null) callback .onLoadFailed();


    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {
            // A null response becomes the text "null", which JSONObject rejects, so it ends in the
            // catch block and triggers onLoadFailed.
            JSONObject json = new JSONObject(String.valueOf(response));
            application.successFlag = json.getInt("success");

            // For any flag other than 1, neither callback method is called and adEntries is left
            // as it was.
            if (application.successFlag==1) {

                JSONArray jsonArray = json.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject explrObject = jsonArray.getJSONObject(i);

                    // getString throws when a key is missing. Entries already added for earlier
                    // elements stay in the list.
                    String partnerName = explrObject.getString("app_name");
                    String partnerLink = explrObject.getString("package_name");
                    String pImage = explrObject.getString("app_icon");
                    String privacyPolicy = explrObject.getString("privacypolicy");
                    String moreApps = explrObject.getString("moreapps");

                    com.velvirio.hdvideoplayar.morehdplayar.localad.AdEntry e1 = new com.velvirio.hdvideoplayar.morehdplayar.localad.AdEntry(partnerName, partnerLink, pImage, privacyPolicy, moreApps);

                    // The list is not cleared first, so a second successful load appends the same
                    // entries again.
                    bvp_Application.adEntries.add(e1);


                }

                final com.velvirio.hdvideoplayar.morehdplayar.localad.Callback callback = application.callback;
                if (callback != null) callback.onLoadSucceeded();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            final com.velvirio.hdvideoplayar.morehdplayar.localad.Callback callback = application.callback;
            if (callback != null) callback.onLoadFailed();

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        final com.velvirio.hdvideoplayar.morehdplayar.localad.Callback callback = application.callback;
        if (callback != null) callback .onLoadFailed();


    }
}
