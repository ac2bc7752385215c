/*
 * Account requests. Most methods POST a JSON body to the base URL plus a login or member path, and
 * deliver the result to the caller's listener through a handler keyed "data". The two WeChat
 * lookups instead send a GET to a resolved URL and use handlers built without a key. Several
 * methods return early on empty input without ever calling the listener, so callers that wait for
 * a callback must validate their input first. The stored context supplies the device identifiers
 * used for registration and for password login.
 */
package com.velmevan.todo.net;

import android.content.Context;

import com.android.volley.Request.Method;
import com.common.lib.net.ApiRequest;
import com.common.lib.net.ResultListener;
import com.common.lib.util.StringUtils;
import com.common.lib.util.SystemUtils;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.bean.VerifyCode;
import com.velmevan.todo.bean.WXInfo;
import com.velmevan.todo.bean.WXUserInfo;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关的请求
 * 
 */
public class UserApi extends ApiBase {

	/**
	 * Used for SystemUtils.getDeviceId in register and for PushAgent in loginByPassword.
	 */
	private Context context;

	public UserApi(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 获取用户信息
	 */
	public void getMemberInfo(ResultListener<User> listener) {
		JSONObject jsonObject = new JSONObject();
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/member_info", listener);
		try {
			// Needs a current user, because getMember_id is called on it directly.
			jsonObject.put("member_id", TodoTimesApplication.getInstance().getCurrentUser()
					.getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeJson(jsonObject,
				new MemberInfoCallback(this, "data"));
	}

	/**
	 * 发送短信验证码
	 */
	public void sendVerifyCode(String cellphone, ResultListener<VerifyCode> listener) {
		// An empty number returns at once without creating a request, so the listener is never
		// called.
		if (StringUtils.isEmpty(cellphone)) {
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", cellphone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl()
				+ "login/send_mobile_verify_code", listener);
		apiRequest.executeJson(jsonObject, new VerifyCodeCallback(this, "data"));
	}

	/**
	 * 绑定品牌号码
	 */
	public void bindBrandMedia(String member_id, String cellphone, String verifyCode,
			ResultListener<Void> listener) {
		// The member id, number and code are sent as given, with no local checks.
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "member/brand_media",
				listener);
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("member_id", member_id);
			jsonObject.put("cellphone", cellphone);
			jsonObject.put("verify_code", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeJson(jsonObject, new BrandMediaCallback(this,
				"data"));
	}

	/**
	 * 修改密码
	 */
	public void updatePassword(JSONObject request,
			ResultListener<Void> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "member/update_password", listener);
		apiRequest.executeJson(request, new UpdatePasswordCallback(this, "data"));
	}

	/**
	 * 获取微信用户相关信息（携带参数access_token 和 openid）
	 */
	public void getWxInfo(String wxUrl, ResultListener<WXInfo> listener) {
		// The URL goes through ApiConfig.resolveUrl instead of being joined to the base URL. The
		// handler has no key, and its isCheckCode returns false.
		ApiRequest request = createRequest(Method.GET, ApiConfig.resolveUrl(wxUrl), listener);
		request.execute(new WXInfoCallback(this));
	}

	/**
	 * 注册
	 */
	public void register(String member_name, String password, String verifyCode, ResultListener<User> listener) {
		// Only the name and password are required. An empty verifyCode is still sent, and the
		// early return leaves the listener uncalled.
		if (StringUtils.isEmpty(member_name) || StringUtils.isEmpty(password)) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("member_name", member_name);
			jsonObject.put("password", password);
			// Registration sends the device id as mobile_sn, while loginByPassword sends the push
			// registration id under the same key.
			jsonObject.put("mobile_sn", SystemUtils.getDeviceId(context));
			jsonObject.put("verify_code", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "login/register", listener);
		request.executeJson(jsonObject, new RegisterCallback(this, "data"));
	}

	/**
	 * 更新账号信息
	 */
	public void updateMember(JSONObject request,
			ResultListener<User> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "member/update_member", listener);
		apiRequest.executeJson(request, new UpdateMemberCallback(this, "data"));
	}

	/**
	 * 根据ACCESS_TOKEN OPENID获取信息
	 */
	public void getWxUserInfo(String wxUrl,
			ResultListener<WXUserInfo> listener) {
		// Same GET flow as getWxInfo, but it produces a WXUserInfo.
		ApiRequest request = createRequest(Method.GET, ApiConfig.resolveUrl(wxUrl), listener);
		request.execute(new WXUserInfoCallback(this));
	}

	/**
	 * 通过手机号重置密码
	 */
	public void findPasswordByMobile(String cellphone, String newPassword, String verifyCode,
			ResultListener<User> listener) {
		// An empty number or new password returns without a request or a callback. The verify code
		// itself is not checked here.
		if (StringUtils.isEmpty(cellphone) || StringUtils.isEmpty(newPassword)) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cellphone", cellphone);
			jsonObject.put("password", newPassword);
			jsonObject.put("verify_code", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest request = createRequest(Method.POST,
				getBaseUrl() + "login/mobile_find_password", listener);
		request.executeJson(jsonObject, new FindPasswordCallback(this,
				"data"));

	}

	/**
	 * 登录
	 */
	public void login(JSONObject request, ResultListener<User> listener) {
		// Uses the same login path as loginByPassword, but sends the caller's body with
		// LoginCallback instead of building one.
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "login/login", listener);
		apiRequest.executeJson(request, new LoginCallback(this, "data"));
	}

	/**
	 * 登录
	 */
	public void loginByPassword(String member_name, String password,
			ResultListener<User> listener) {
		if (StringUtils.isEmpty(member_name) || StringUtils.isEmpty(password)) {
			return;
		}
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "login/login", listener);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("member_name", member_name);
			jsonObject.put("password", password);
			// Here mobile_sn is the push registration id from PushAgent, and login_type is fixed
			// at "1".
			jsonObject.put("mobile_sn", PushAgent.getInstance(context)
					.getRegistrationId());
			jsonObject.put("login_type", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeJson(jsonObject, new PasswordLoginCallback(this,
				"data"));
	}
}
