/*
 * Uploads a named list of custom words to an online service when it receives "slot.start", then
 * reports the outcome as "slot.finish". The request runs on a fresh thread so the handler thread
 * is not blocked by network I/O. The finish event is published back through the base class, so
 * listeners receive it on the handler thread. Any other event name is ignored.
 */
package com.baidu.speech;

import android.content.Context;

import com.baidu.voicerecognition.android.Device;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定制识别语，在线上传词接口的Event消息转换。
 */
class SlotsEventManager extends AbsStreamManager {
    Context mContext;
    static final String SERVER_URL = "https://upl.baidu.com/words/add";

    SlotsEventManager(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    void sendOnUiThread(final String name, final String params, byte[] data, int offset, int length) {

        if ("slot.start".equals(name)) {
            EventManagerFactory.logger.log(Level.FINE, name);
            new Thread() {
                public void run() {
                    Map<String, Object> response = new HashMap<String, Object>();
                    try {
                        // params must be JSON with string fields "name" and "words"; words is
                        // comma-separated, e.g. "a,b" becomes two entries each with frequency 100,
                        // and an empty string gives one entry with an empty name.
                        JSONObject json = new JSONObject(params);
                        String slotName = json.getString("name");
                        String string = json.getString("words");
                        String[] words = string.split(",");
                        JSONObject slot = new JSONObject();
                        slot.put("slot_name", slotName);
                        JSONArray array = new JSONArray();
                        if (words != null) {
                            for (String word : words) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("name", word);
                                jsonObject.put("frequency", 100);
                                array.put(jsonObject);
                            }
                        }
                        slot.put("slot_value", array);

                        String uid = Device.getDeviceID(mContext);
                        // A new random id is generated for every upload.
                        String globalID = UUID.randomUUID().toString();

                        String content = slot.toString();
                        // Form body of three URL-encoded UTF-8 fields joined with "&", matching
                        // the form Content-Type header below.
                        List<String> postDataList = new ArrayList<String>();
                        postDataList.add("uid=" + URLEncoder.encode(uid, "utf-8"));
                        postDataList.add("glb=" + URLEncoder.encode(globalID, "utf-8"));
                        postDataList.add("content=" + URLEncoder.encode(content, "utf-8"));
                        String postData = new EventContext(mContext).join(postDataList, "&");

                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/x-www-form-urlencoded");

                        String url = SERVER_URL + "?version=" + 1;
                        byte[] requestData = postData.getBytes("utf-8");
                        String responseData = new EventContext(mContext).httpRequest(url,
                                headers, requestData, true);

                        // Success is read from result.err_no in the response; 0 maps to "success",
                        // anything else to "fail" with that number as error.
                        JSONObject object = new JSONObject(responseData);
                        int errNum = object.getJSONObject("result").getInt("err_no");
                        response.put("error", errNum);
                        response.put("desc", errNum == 0 ? "success" : "fail");

                        EventManagerFactory.logger.info("slot uplad, server response : " + object);
                    } catch (Exception e) {
                        // Any exception in the upload, such as a missing field or an unparsable
                        // response, ends here as error -1 with the exception text as desc, so
                        // slot.finish is still published.
                        response.put("error", -1);
                        response.put("desc", "" + e);
                        e.printStackTrace();
                        EventManagerFactory.logger.log(Level.WARNING, "slot upload, error", e);
                    }

                    String json = new JSONObject(response).toString();
                    publishEvent("slot.finish", json, null, 0, 0);
                };

            }.start();
        }
    }

}
