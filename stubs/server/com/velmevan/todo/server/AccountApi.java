/*
 * Stand-in replacement for the app's backend server (stubs/server, not part of the app):
 * accounts (login/*, member/member_info, update_member, update_password, brand_media) and friends
 * (member/get_friend, add_friend, add_friend_group, update_friend_group).
 */
package com.velmevan.todo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountApi {

	/** User keys a member may change through update_member */
	private static final String[] PROFILE_KEYS = {"nickname", "truename", "sex", "birthday", "email", "qq", "address",
			"diy_sign", "header_pic", "wechat_name", "state_sys_radio", "state_app_radio", "radio_style", "radion_mins",
			"radion_hours"};
	/** every User key but the secrets, as answered */
	private static final String[] USER_KEYS = {"member_id", "member_name", "truename", "nickname", "wechat_openid",
			"wechat_name", "birthday", "sex", "cellphone", "email", "qq", "address", "diy_sign", "header_pic", "state",
			"is_calendar", "last_time", "reg_time", "state_sys_radio", "state_app_radio", "radio_style", "group_id",
			"sessionid", "radion_mins", "radion_hours"};

	private final Store store;
	private final SecureRandom random = new SecureRandom();

	AccountApi(Store store) {
		this.store = store;
	}

	void register(Map<String, StubServer.Action> routes) {
		routes.put("login/send_mobile_verify_code", this::sendCode);
		routes.put("login/register", this::register);
		routes.put("login/login", this::login);
		routes.put("login/mobile_find_password", this::findPassword);
		routes.put("member/member_info", r -> user(member(r), r.base));
		routes.put("member/update_member", this::updateMember);
		routes.put("member/update_password", this::updatePassword);
		routes.put("member/brand_media", this::bindMobile);
		routes.put("member/get_friend", this::friends);
		routes.put("member/add_friend", this::addFriend);
		routes.put("member/add_friend_group", r -> saveGroup(r, false));
		routes.put("member/update_friend_group", r -> saveGroup(r, true));
	}

	/** The member named by member_id; an error when there is none. */
	Store.Member member(Req r) throws Req.ApiError {
		String id = r.needId("member_id", "请先登录");
		Store.Member m = store.memberById(id);
		if (m == null) {
			throw new Req.ApiError("用户不存在");
		}
		return m;
	}

	private static String phone(Req r, String key) throws Req.ApiError {
		String phone = r.need(key, "请输入手机号");
		if (!phone.matches("1\\d{10}")) {
			throw new Req.ApiError("手机号格式不正确");
		}
		return phone;
	}

	/** The SMS code the request carries as verify_code must be the one last sent to this phone. */
	private void checkCode(Req r, String phone) throws Req.ApiError {
		String code = store.verifyCodes.get(phone);
		if (code == null || !code.equals(r.str("verify_code"))) {
			throw new Req.ApiError("验证码不正确");
		}
	}

	/**
	 * No SMS is sent; the new code comes back in the answer instead.
	 */
	private JsonElement sendCode(Req r) throws Req.ApiError {
		String phone = phone(r, "mobile");
		String code = String.format("%06d", random.nextInt(1000000));
		store.verifyCodes.put(phone, code);
		JsonObject out = new JsonObject();
		out.addProperty("code", code);
		out.addProperty("sessionid", "");
		return out;
	}

	private JsonElement register(Req r) throws Req.ApiError {
		String phone = phone(r, "member_name");
		String password = r.need("password", "请输入密码");
		if (store.memberByPhone(phone) != null) {
			throw new Req.ApiError("该手机号已注册");
		}
		checkCode(r, phone);
		Store.Member m = newMember();
		m.f.put("member_name", phone);
		m.f.put("cellphone", phone);
		m.f.put("nickname", phone.substring(0, 3) + "****" + phone.substring(7));
		m.f.put("password", password);
		m.f.put("mobile_sn", r.str("mobile_sn"));
		return signIn(m, r);
	}

	private Store.Member newMember() {
		Store.Member m = new Store.Member();
		String id = store.nextId("member");
		m.f.put("member_id", id);
		m.f.put("header_pic", "/static/avatar_" + id + ".png");
		m.f.put("state", "1");
		m.f.put("is_calendar", "1");
		m.f.put("reg_time", Store.now());
		store.members.put(id, m);
		return m;
	}

	private JsonElement signIn(Store.Member m, Req r) {
		m.f.put("sessionid", UUID.randomUUID().toString().replace("-", ""));
		m.f.put("last_time", Store.now());
		return user(m, r.base);
	}

	/** Log in by member_name (the phone) + password, or by wechat_openid (a WeChat login makes the member once). */
	private JsonElement login(Req r) throws Req.ApiError {
		String name = r.str("member_name");
		if (name.isEmpty() && !r.str("wechat_openid").isEmpty()) {
			String openid = r.str("wechat_openid");
			for (Store.Member m : store.members.values()) {
				if (openid.equals(m.get("wechat_openid"))) {
					return signIn(m, r);
				}
			}
			Store.Member m = newMember();
			m.f.put("member_name", "wx_" + openid);
			m.f.put("wechat_openid", openid);
			m.f.put("wechat_name", r.str("wechat_name"));
			m.f.put("nickname", r.str("wechat_name").isEmpty() ? "微信用户" : r.str("wechat_name"));
			if (r.str("header_pic").startsWith("http")) {
				m.f.put("header_pic", r.str("header_pic"));
			}
			return signIn(m, r);
		}
		if (name.isEmpty()) {
			throw new Req.ApiError("请输入手机号");
		}
		String password = r.need("password", "请输入密码");
		Store.Member m = store.memberByPhone(name);
		if (m == null) {
			throw new Req.ApiError("账号不存在");
		}
		if (!samePassword(m.get("password"), password)) {
			throw new Req.ApiError("密码错误");
		}
		if (!r.str("mobile_sn").isEmpty()) {
			m.f.put("mobile_sn", r.str("mobile_sn"));
		}
		return signIn(m, r);
	}

	/**
	 * Register and change-password send the password as typed, log-in and find-password send it through the
	 * app's EncodeUtils.encode: the two match when equal or when one is the MD5 (hex) of the other.
	 */
	static boolean samePassword(String stored, String sent) {
		return stored.equals(sent) || md5(stored).equalsIgnoreCase(sent) || md5(sent).equalsIgnoreCase(stored);
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private JsonElement findPassword(Req r) throws Req.ApiError {
		String phone = phone(r, "cellphone");
		String password = r.need("password", "请输入新密码");
		Store.Member m = store.memberByPhone(phone);
		if (m == null) {
			throw new Req.ApiError("该手机号未注册");
		}
		checkCode(r, phone);
		m.f.put("password", password);
		return user(m, r.base);
	}

	private JsonElement updateMember(Req r) throws Req.ApiError {
		Store.Member m = member(r);
		for (String key : PROFILE_KEYS) {
			if (r.has(key)) {
				m.f.put(key, r.str(key));
			}
		}
		return user(m, r.base);
	}

	private JsonElement updatePassword(Req r) throws Req.ApiError {
		Store.Member m = member(r);
		String old = r.need("old_password", "请输入原密码");
		String password = r.need("password", "请输入新密码");
		if (!password.equals(r.str("really_password"))) {
			throw new Req.ApiError("两次输入的密码不一致");
		}
		if (!samePassword(m.get("password"), old)) {
			throw new Req.ApiError("原密码错误");
		}
		m.f.put("password", password);
		return null;
	}

	private JsonElement bindMobile(Req r) throws Req.ApiError {
		Store.Member m = member(r);
		String phone = phone(r, "cellphone");
		Store.Member other = store.memberByPhone(phone);
		if (other != null && other != m) {
			throw new Req.ApiError("该手机号已被绑定");
		}
		checkCode(r, phone);
		if (m.get("member_name").equals(m.get("cellphone")) || m.get("member_name").startsWith("wx_")) {
			m.f.put("member_name", phone);
		}
		m.f.put("cellphone", phone);
		return null;
	}

	private JsonElement friends(Req r) throws Req.ApiError {
		return friendGroups(member(r), r.base);
	}

	/** FriendGroupList: "我的好友" (group_state "1", every friend), then the member's own groups. */
	JsonObject friendGroups(Store.Member m, String base) {
		JsonArray groups = new JsonArray();
		groups.add(groupJson("0", "我的好友", "1", m, m.get("reg_time"), List.copyOf(m.friends), base));
		for (Store.Group g : store.groups.values()) {
			if (g.memberId.equals(m.id())) {
				groups.add(groupJson(g, m, base));
			}
		}
		JsonObject out = new JsonObject();
		out.add("json_list", groups);
		return out;
	}

	/** Makes two members friends, found by friend_member_id, cellphone or member_name. */
	private JsonElement addFriend(Req r) throws Req.ApiError {
		Store.Member m = member(r);
		List<String> ids = r.strs("friend_member_id");
		Store.Member f = ids.isEmpty() ? null : store.memberById(ids.get(0));
		if (f == null && !r.str("cellphone").isEmpty()) {
			f = store.memberByPhone(r.str("cellphone"));
		}
		if (f == null && !r.str("member_name").isEmpty()) {
			f = store.memberByPhone(r.str("member_name"));
		}
		if (f == null) {
			throw new Req.ApiError("用户不存在");
		}
		if (f == m) {
			throw new Req.ApiError("不能添加自己为好友");
		}
		if (m.friends.contains(f.id())) {
			throw new Req.ApiError("已经是好友了");
		}
		m.friends.add(f.id());
		f.friends.add(m.id());
		return null;
	}

	private JsonElement saveGroup(Req r, boolean update) throws Req.ApiError {
		Store.Member m = member(r);
		Store.Group g;
		if (update) {
			g = store.groups.get(r.needId("friend_group_id", "分组不存在"));
			if (g == null || !g.memberId.equals(m.id())) {
				throw new Req.ApiError("分组不存在");
			}
		} else {
			g = new Store.Group();
		}
		String name = r.need("friend_group_name", "请输入分组名称");
		for (Store.Group other : store.groups.values()) {
			if (other != g && other.memberId.equals(m.id()) && other.name.equals(name)) {
				throw new Req.ApiError("分组名称已存在");
			}
		}
		List<String> ids = r.strs("friend_member_id");
		for (String id : ids) {
			if (!m.friends.contains(id)) {
				throw new Req.ApiError("只能添加好友到分组");
			}
		}
		if (!update) {
			g.id = store.nextId("group");
			g.memberId = m.id();
			g.createTime = Store.now();
			store.groups.put(g.id, g);
		}
		g.name = name;
		g.memberIds.clear();
		for (String id : ids) {
			if (!g.memberIds.contains(id)) {
				g.memberIds.add(id);
			}
		}
		return groupJson(g, m, r.base);
	}

	JsonObject groupJson(Store.Group g, Store.Member owner, String base) {
		return groupJson(g.id, g.name, "0", owner, g.createTime, g.memberIds, base);
	}

	/** A FriendGroup of the owner's friends among ids (members no longer friends are left out). */
	JsonObject groupJson(String id, String name, String state, Store.Member owner, String created, List<String> ids,
			String base) {
		JsonObject g = new JsonObject();
		g.addProperty("friend_group_id", id);
		g.addProperty("friend_group_name", name);
		g.addProperty("group_state", state);
		g.addProperty("member_id", owner.id());
		g.addProperty("create_time", created);
		g.addProperty("request_number", "0");
		JsonArray list = new JsonArray();
		for (String fid : ids) {
			Store.Member f = store.memberById(fid);
			if (f != null && owner.friends.contains(fid)) {
				JsonObject fj = friend(f, owner.id(), base);
				fj.addProperty("friend_group_id", id);
				list.add(fj);
			}
		}
		g.add("list", list);
		return g;
	}

	/** A member as the Friend bean, seen by the member viewerId. */
	static JsonObject friend(Store.Member f, String viewerId, String base) {
		JsonObject j = new JsonObject();
		j.addProperty("friend_member_id", f.id());
		for (String key : new String[] {"member_name", "nickname", "email", "cellphone", "wechat_name"}) {
			j.addProperty(key, f.get(key));
		}
		j.addProperty("header_pic", abs(base, f.get("header_pic")));
		j.addProperty("remark", "");
		j.addProperty("friend_state", "1");
		j.addProperty("friend_group_id", "0");
		j.addProperty("request_state", "1");
		j.addProperty("is_request", "0");
		j.addProperty("is_me", f.id().equals(viewerId) ? "我" : "");
		j.addProperty("calendar_id", "");
		j.addProperty("calendar_request_id", "");
		return j;
	}

	/** A member as the User bean, with its counts; no password. */
	JsonObject user(Store.Member m, String base) {
		JsonObject j = new JsonObject();
		for (String key : USER_KEYS) {
			j.addProperty(key, m.get(key));
		}
		j.addProperty("header_pic", abs(base, m.get("header_pic")));
		j.addProperty("friend_count", String.valueOf(m.friends.size()));
		int calendars = 0;
		int files = 0;
		for (Store.Schedule s : store.schedules.values()) {
			if (s.ownerId.equals(m.id())) {
				calendars++;
				files += s.files.size();
			}
		}
		j.addProperty("calendar_count", String.valueOf(calendars));
		j.addProperty("file_count", String.valueOf(files));
		return j;
	}

	/** An absolute URL for a stored picture path ("/static/x.png" on this server) or an outside URL as it is. */
	static String abs(String base, String path) {
		return path.isEmpty() || path.startsWith("http") ? path : base + path;
	}
}
