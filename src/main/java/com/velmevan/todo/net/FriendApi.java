/*
 * Friend requests. Each method POSTs a JSON body to the base URL plus a member path, and passes
 * the result to the caller's listener through a handler keyed "data" whose type matches that
 * listener. Only getFriends builds its own body; the others send the caller's JSONObject as given.
 */
package com.velmevan.todo.net;

import android.content.Context;

import com.android.volley.Request.Method;
import com.common.lib.net.ApiRequest;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.bean.FriendGroup;
import com.velmevan.todo.bean.FriendGroupList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友相关的请求
 */
public class FriendApi extends ApiBase {

  public FriendApi(Context context) {
    super(context);
  }

  /**
   * 获取所有好友
   */
  public void getFriends(String member_id, ResultListener<FriendGroupList> listener) {
    ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/get_friend", listener);
    JSONObject jsonObject = new JSONObject();
    // If put fails, the stack trace is printed and the request is still sent without member_id.
    try {
      jsonObject.put("member_id", member_id);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    request.executeJson(jsonObject, new FriendListCallback(this, "data"));
  }

  /**
   * 添加好友分组
   */
  public void addFriendGroup(JSONObject request, ResultListener<FriendGroup> listener) {
    ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "member/add_friend_group", listener);
    apiRequest.executeJson(request, new AddFriendGroupCallback(this, "data"));
  }

  /**
   * Same flow as addFriendGroup but against update_friend_group, and it also yields a FriendGroup.
   */
  public void updateFriendGroup(JSONObject request, ResultListener<FriendGroup> listener) {
    ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "member/update_friend_group", listener);
    apiRequest.executeJson(request, new UpdateFriendGroupCallback(this, "data"));
  }

  public void addFriend(JSONObject request, ResultListener<Void> listener) {
    ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "member/add_friend", listener);
    apiRequest.executeJson(request, new AddFriendCallback(this, "data"));
  }
}
