/*
 * Runs on a background thread to fetch a channel's user info over HTTP and reports the audience
 * total to the handler on the main thread. The constructor derives the channel id once from the
 * AgoraData. doInBackground reads that id and writes audienceCount. onPostExecute then wraps the
 * result in a Message whose obj carries the boxed count.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvovex.florasaini.models.agoramodel.AgoraData;

import org.json.JSONException;

import org.json.JSONObject;

/**
 * Asks the Agora REST API how many viewers are in the channel and reports
 * the count to the handler (arg1 is 1 when there are viewers, else 0).
 */
public class AgoraAudienceCountTask extends AsyncTask<String, Void, Integer> {
    public Handler handler;
    public String channelId = "";
    public int audienceCount = 0;

    public AgoraAudienceCountTask(Context context, Handler handler, AgoraData data, int oneToOneType) {
        this.handler = handler;
        // The channel id is fixed here, so the request path built in doInBackground always uses
        // this value.
        channelId = AppUtils.buildAgoraChannel(data);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Integer doInBackground(String... strings) {
        AgoraRestRequest apiRequestAlt = new AgoraRestRequest();
        //get channel info
        String url = AgoraRestRequest.baseUrl + "dev/v1/channel/user/" + channelId;
        // A null response skips parsing and the task returns 0.
        JSONObject jsonObject1 = apiRequestAlt.request(url, "GET", null, 1);
        if (jsonObject1 != null) {
            try {
                Log.e("CheckSum result >>", jsonObject1.toString());
                JSONObject data = jsonObject1.getJSONObject("data");
                boolean isExist = data.optBoolean("channel_exist");
                // The count is taken only when channel_exist is true and the broadcasters array is
                // present and non-empty. Otherwise audienceCount stays 0, which onPostExecute
                // reports as arg1 0.
                if (isExist && data.has("broadcasters") && data.optJSONArray("broadcasters").length() != 0) {
                    //call exist
                    audienceCount = data.optInt("audience_total");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return audienceCount;
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Any non-zero count, including a negative one, gives arg1 1. Both branches put the count
        // in obj, so the receiver can read the number as well as the flag.
        if (integer != 0) {
            Message message = new Message();
            message.obj = integer;
            message.arg1 = 1;
            handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.obj = integer;
            message.arg1 = 0;
            handler.sendMessage(message);
        }
    }
}
