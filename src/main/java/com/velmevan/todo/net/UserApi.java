package com.velmevan.todo.net;

import android.content.Context;

import com.common.lib.net.NetRequest;
import com.common.lib.net.ResponseListener;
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

	private Context context;

	public UserApi(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 获取用户信息
	 */
	public void getMemberInfo(ResponseListener<User> listener) {
		JSONObject jsonObject = new JSONObject();
		NetRequest request = newRequest(1, getBaseUrl() + "member/member_info", listener);
		try {
			jsonObject.put("member_id", TodoTimesApplication.getInstance().getCurrentUser()
					.getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.send(jsonObject,
				new UserLoginHandler(this, "data"));
	}

	/**
	 * 发送短信验证码
	 */
	public void sendVerifyCode(String cellphone, ResponseListener<VerifyCode> listener) {
		if (StringUtils.isEmpty(cellphone)) {
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", cellphone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetRequest cc = newRequest(1, getBaseUrl()
				+ "login/send_mobile_verify_code", listener);
		cc.send(jsonObject, new VerifyCodeCallback(this, "data"));
	}

	/**
	 * 绑定品牌号码
	 */
	public void bindBrandMedia(String member_id, String cellphone,
			ResponseListener<Void> listener) {
		NetRequest request = newRequest(1, getBaseUrl() + "member/brand_media",
				listener);
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("member_id", member_id);
			jsonObject.put("cellphone", cellphone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.send(jsonObject, new BrandMediaCallback(this,
				"data"));
	}

	/**
	 * 修改密码
	 */
	public void updatePassword(JSONObject request,
			ResponseListener<Void> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "member/update_password", listener);
		cc.send(request, new VoidResponseHandler(this, "data"));
	}

	/**
	 * 获取微信用户相关信息（携带参数access_token 和 openid）
	 */
	public void getWxInfo(String access_token, ResponseListener<WXInfo> listener) {
		NetRequest request = newRequest(0, access_token, listener);
		request.send(new WXInfoCallback(UserApi.this));
	}

	/**
	 * 注册
	 */
	public void register(String member_name, String password, ResponseListener<User> listener) {
		if (StringUtils.isEmpty(member_name) || StringUtils.isEmpty(password)) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("member_name", member_name);
			jsonObject.put("password", password);
			jsonObject.put("mobile_sn", SystemUtils.getDeviceId2(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetRequest request = newRequest(1, getBaseUrl() + "login/register", listener);
		request.send(jsonObject, new RegisterCallback(this, "data"));
	}

	/**
	 * 更新账号信息
	 */
	public void updateMember(JSONObject request,
			ResponseListener<User> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "member/update_member", listener);
		cc.send(request, new UpdateMemberCallback(this, "data"));
	}

	/**
	 * 根据ACCESS_TOKEN OPENID获取信息
	 */
	public void getWxUserInfo(String wxUrl,
			ResponseListener<WXUserInfo> listener) {
		NetRequest request = newRequest(0, wxUrl, listener);
		request.send(new WXUserInfoCallback(this));
	}

	/**
	 * 通过手机号重置密码
	 */
	public void findPasswordByMobile(String cellphone, String newPassword,
			ResponseListener<User> listener) {
		if (StringUtils.isEmpty(cellphone) || StringUtils.isEmpty(newPassword)) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cellphone", cellphone);
			jsonObject.put("password", newPassword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetRequest request = newRequest(1,
				getBaseUrl() + "login/mobile_find_password", listener);
		request.send(jsonObject, new UserInfoHandler(this,
				"data"));

	}

	/**
	 * 登录
	 */
	public void login(JSONObject request, ResponseListener<User> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "login/login", listener);
		cc.send(request, new LoginCallback(this, "data"));
	}

	/**
	 * 登录
	 */
	public void loginByPassword(String member_name, String password,
			ResponseListener<User> listener) {
		if (StringUtils.isEmpty(member_name) || StringUtils.isEmpty(password)) {
			return;
		}
		NetRequest request = newRequest(1, getBaseUrl() + "login/login", listener);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("member_name", member_name);
			jsonObject.put("password", password);
			jsonObject.put("mobile_sn", PushAgent.getInstance(context)
					.getRegistrationId());
			jsonObject.put("login_type", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.send(jsonObject, new UserProfileHandler(this,
				"data"));
	}
}
