/*
 * Parses a JSON app list for bvp_Player_Start_Activity into TrendingItem objects. Only the name,
 * package and icon fields of each element are read.
 */
package app.ads;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the static trendingItems list from the reply and rebuilds the grid. Failures are ignored.
 */
public class AppsLoadHandler extends JsonHttpResponseHandler {

    public final bvp_Player_Start_Activity activity;

    public AppsLoadHandler(bvp_Player_Start_Activity activity) {this.activity = activity;}

    @Override public void
    onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {
            JSONObject json = new JSONObject(String.valueOf(response));
            // The flag is stored on the activity whatever its value, but items are read only when
            // it equals 1.
            activity.successFlag = json.getInt("success");
            if(activity.successFlag == 1) {

                JSONArray jsonArray = json.getJSONArray("data");

                for(int i = 0; i < jsonArray.length(); i++){

                    JSONObject explrObject = jsonArray.getJSONObject(i);

                    String title = explrObject.getString("app_name");
                    // The package name goes into item.url, which the grid's click listener later
                    // passes to openPlayStore.
                    String link = explrObject.getString("package_name");
                    String imageUrl = explrObject.getString("app_icon");

                    bvp_Player_Start_Activity.TrendingItem item = new bvp_Player_Start_Activity.TrendingItem();


                    item.title        = title;
                    item.url          = link;
                    item.imageUrl     = imageUrl;

                    // Items are appended without clearing the list, so repeated loads add the rows
                    // again. A missing key throws mid-loop, which keeps the earlier items but
                    // skips the grid rebuild.
                    bvp_Player_Start_Activity.trendingItems.add(item);

                }

                bvp_Player_Start_Activity.populateTrendingGrid(activity);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void
    onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }
}
