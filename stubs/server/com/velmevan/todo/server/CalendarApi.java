/*
 * Stand-in replacement for the app's backend server (stubs/server, not part of the app):
 * schedules (member/add_calendar, get_calendar_*, update_calendar_state, del_calendar, del_batch_calendar,
 * update_calendar_ring, add_file, add_comment) and their participants (get_wait_add_request, add_calendar_request,
 * get_all_calendar_request, delete_calendar_request). A schedule is stored once with its repeat rule; the day,
 * month and week answers list its occurrences. Repeat types: 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly;
 * 5/6/7/8 every diy_type_rate days/weeks/months/years, on the weekdays "1".."7" (weeks), days "1".."31" (months)
 * or months "1".."12" (years) of repeat_data, or with repeat_data_type "1" on weekday month_the_week_day (0 = Monday)
 * of week month_the_week (0..4 first..fifth, 5 last).
 */
package com.velmevan.todo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CalendarApi {

	/** schedule keys stored as sent, with their defaults */
	private static final String[][] PLAIN_KEYS = {{"title", ""}, {"content", ""}, {"address", ""}, {"latitude", "0"},
			{"longitude", "0"}, {"category_id", "0"}, {"is_open", "1"}, {"repeat_type", "0"}, {"diy_type_rate", "1"},
			{"repeat_data_type", "0"}, {"month_the_week", "0"}, {"month_the_week_day", "0"}, {"repeat_desc", ""}};
	private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");

	/** one occurrence of a schedule: the day it starts, its start and end */
	private static final class Occurrence {
		final LocalDate day;
		final LocalDateTime start, end;

		Occurrence(Store.Schedule s, LocalDate day) {
			this.day = day;
			start = day.atTime(s.start.toLocalTime());
			end = s.end == null ? null : start.plus(Duration.between(s.start, s.end));
		}
	}

	private final Store store;
	private final AccountApi accounts;

	CalendarApi(Store store, AccountApi accounts) {
		this.store = store;
		this.accounts = accounts;
	}

	void register(Map<String, StubServer.Action> routes) {
		routes.put("member/add_calendar", this::add);
		routes.put("member/get_calendar_info", this::info);
		routes.put("member/get_calendar_clone", this::month);
		routes.put("member/get_calendar_day", r -> day(accounts.member(r), day(r), r.base, null));
		routes.put("member/get_calendar_week", this::week);
		routes.put("member/get_calendar_clone_week_view", this::weekView);
		routes.put("member/update_calendar_state", this::update);
		routes.put("member/del_calendar", this::delete);
		routes.put("member/del_batch_calendar", this::deleteBatch);
		routes.put("member/update_calendar_ring", this::updateRings);
		routes.put("member/add_file", this::addFiles);
		routes.put("member/add_comment", this::comment);
		routes.put("member/get_wait_add_request", this::inviteList);
		routes.put("member/add_calendar_request", this::invite);
		routes.put("member/get_all_calendar_request", this::participants);
		routes.put("member/delete_calendar_request", this::removeParticipants);
	}

	// ---- the calls

	private JsonElement add(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		r.need("title", "请输入日程标题");
		Store.Schedule s = new Store.Schedule();
		s.ownerId = m.id();
		s.f.put("state", "0");
		for (String[] key : PLAIN_KEYS) {
			s.f.put(key[0], key[1]);
		}
		edit(s, r, m);
		if (s.start == null) {
			throw new Req.ApiError("请选择开始时间");
		}
		s.id = store.nextId("calendar");
		store.schedules.put(s.id, s);
		return view(s, new Occurrence(s, s.start.toLocalDate()), null, m.id(), r.base);
	}

	/** Applies the schedule keys present in the request (add, and edits through update_calendar_state). */
	private void edit(Store.Schedule s, Req r, Store.Member m) throws Req.ApiError {
		LocalDateTime start = s.start;
		LocalDateTime end = s.end;
		if (r.has("start_time")) {
			start = Store.parseTime(r.str("start_time"));
			if (start == null) {
				throw new Req.ApiError("开始时间格式不正确");
			}
		}
		if (r.has("end_time")) {
			end = r.str("end_time").isEmpty() ? null : Store.parseTime(r.str("end_time"));
			if (end == null && !r.str("end_time").isEmpty()) {
				throw new Req.ApiError("结束时间格式不正确");
			}
		}
		if (start != null && end != null && end.isBefore(start)) {
			throw new Req.ApiError("结束时间不能早于开始时间");
		}
		String type = r.has("repeat_type") ? r.str("repeat_type") : s.get("repeat_type");
		if (!type.matches("[0-8]")) {
			throw new Req.ApiError("重复类型不正确");
		}
		if (r.has("title") && r.str("title").isEmpty()) {
			throw new Req.ApiError("请输入日程标题");
		}
		List<String> invited = r.strs("calendar_request");
		for (String id : invited) {
			if (!m.friends.contains(id)) {
				throw new Req.ApiError("只能邀请好友参与日程");
			}
		}
		List<Map<String, String>> rings = r.has("calendar_ring") ? rings(r) : null;
		List<Store.FileRec> files = saveFiles(r.arr("file_url"));
		s.start = start;
		s.end = end;
		for (String[] key : PLAIN_KEYS) {
			if (r.has(key[0])) {
				s.f.put(key[0], r.str(key[0]).isEmpty() ? key[1] : r.str(key[0]));
			}
		}
		if (r.has("repeat_data")) {
			s.repeatData.clear();
			s.repeatData.addAll(r.strs("repeat_data"));
		}
		if (r.has("repeat_end_time")) {
			s.repeatEnd = Store.parseDay(r.str("repeat_end_time"));
		}
		for (String id : invited) {
			addParticipant(s, id);
		}
		if (rings != null) {
			s.rings.clear();
			s.rings.addAll(rings);
		}
		s.files.addAll(files);
	}

	private JsonElement info(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = visible(r, m);
		Occurrence o = resolve(s, r.str("start_time"));
		if (o == null) {
			throw new Req.ApiError("该日程已删除");
		}
		return view(s, o, null, m.id(), r.base);
	}

	/** CalendarIndex: the days around the month of now_time that hold a schedule, and how many schedules there are. */
	private JsonElement month(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		LocalDate first = day(r).withDayOfMonth(1);
		JsonArray days = new JsonArray();
		for (LocalDate d = first.minusDays(7); d.isBefore(first.plusMonths(1).plusDays(14)); d = d.plusDays(1)) {
			for (Store.Schedule s : store.schedules.values()) {
				if (s.involves(m.id()) && !covering(s, d).isEmpty()) {
					days.add(d.format(Store.DATE));
					break;
				}
			}
		}
		int count = 0;
		for (Store.Schedule s : store.schedules.values()) {
			count += s.involves(m.id()) ? 1 : 0;
		}
		JsonObject out = new JsonObject();
		out.addProperty("calendar_number", String.valueOf(count));
		out.add("json_list", days);
		return out;
	}

	/** ScheduleList of one day: the occurrences that start on it or span it, by time; of one category unless null. */
	private JsonObject day(Store.Member m, LocalDate day, String base, String category) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Store.Schedule s : store.schedules.values()) {
			if (s.involves(m.id()) && (category == null || category.equals(s.get("category_id")))) {
				for (Occurrence o : covering(s, day)) {
					list.add(view(s, o, day, m.id(), base));
				}
			}
		}
		list.sort(Comparator.comparing(j -> j.get("this_time_format").getAsString()));
		JsonObject out = new JsonObject();
		out.addProperty("day", day.format(Store.DATE));
		out.addProperty("week", String.valueOf(day.getDayOfWeek().getValue()));
		out.addProperty("week_format", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
		out.addProperty("day_format", day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
		JsonArray arr = new JsonArray();
		list.forEach(arr::add);
		out.add("json_list", arr);
		return out;
	}

	/**
	 * The all-schedules title menu (全部约, 默认, 工作, 学习, 娱乐, 纪念, 预约) sends its index as category_id; the
	 * create screen saves 默认 0, 工作 1, 娱乐 2, 学习 3, 纪念 4, and none as 预约. 全部约 is no filter.
	 */
	private static final String[] MENU_CATEGORIES = {null, "0", "1", "3", "2", "4", "5"};

	/** ScheduleRefresh: the seven days (Monday first) of the week of now_time, of the menu's category_id. */
	private JsonElement week(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		LocalDate monday = day(r).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
		String category = r.id("category_id").isEmpty() ? null : MENU_CATEGORIES[Integer.parseInt(r.id("category_id"))];
		JsonArray days = new JsonArray();
		for (int i = 0; i < 7; i++) {
			days.add(day(m, monday.plusDays(i), r.base, category));
		}
		JsonObject out = new JsonObject();
		out.addProperty("last_week", monday.minusWeeks(1).format(Store.DATE));
		out.addProperty("next_week", monday.plusWeeks(1).format(Store.DATE));
		out.add("json_list", days);
		return out;
	}

	/** The occurrences starting in the month of now_time, as an array, each with its own start and end. */
	private JsonElement weekView(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		LocalDate first = day(r).withDayOfMonth(1);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Store.Schedule s : store.schedules.values()) {
			if (!s.involves(m.id())) {
				continue;
			}
			for (LocalDate d = first; d.isBefore(first.plusMonths(1)); d = d.plusDays(1)) {
				if (startsOn(s, d)) {
					Occurrence o = new Occurrence(s, d);
					JsonObject j = view(s, o, d, m.id(), r.base);
					j.addProperty("start_time_format", o.start.format(Store.DATE_TIME));
					j.addProperty("end_time_format", (o.end != null ? o.end : o.start.plusHours(1)).format(Store.DATE_TIME));
					list.add(j);
				}
			}
		}
		list.sort(Comparator.comparing(j -> j.get("start_time_format").getAsString()));
		JsonArray out = new JsonArray();
		list.forEach(out::add);
		return out;
	}

	/**
	 * state "1" done / "0" not done, for the occurrence at start_time (update_type "1") or the whole schedule
	 * (other types). A body with a title is the edit screen's: its schedule keys (title, times, repeat, rings,
	 * participants, files) change the schedule.
	 */
	private JsonElement update(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = mine(r, m);
		boolean edits = r.has("title");
		if (!edits && !r.has("state")) {
			throw new Req.ApiError("缺少参数state");
		}
		if (r.has("state") && !r.str("state").matches("[01]")) {
			throw new Req.ApiError("状态不正确");
		}
		if (edits) {
			if (!s.ownerId.equals(m.id())) {
				throw new Req.ApiError("只有发起人可以修改日程");
			}
			edit(s, r, m);
		}
		if (r.has("state")) {
			if (r.str("update_type").equals("1") && !s.get("repeat_type").equals("0")) {
				Occurrence o = resolve(s, r.str("start_time"));
				if (o == null) {
					throw new Req.ApiError("该日程已删除");
				}
				s.occurrenceState.put(o.day, r.str("state"));
			} else {
				s.f.put("state", r.str("state"));
				s.occurrenceState.clear();
			}
		}
		return null;
	}

	/** delete_type "1": the occurrence at start_time; else the whole schedule (a participant leaves it). */
	private JsonElement delete(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = mine(r, m);
		String type = r.need("delete_type", "缺少参数delete_type");
		if (type.equals("1") && !s.get("repeat_type").equals("0")) {
			Occurrence o = resolve(s, r.str("start_time"));
			if (o == null) {
				throw new Req.ApiError("该日程已删除");
			}
			s.deleted.add(o.day);
		} else {
			deleteAll(s, m);
		}
		return null;
	}

	private void deleteAll(Store.Schedule s, Store.Member m) {
		if (s.ownerId.equals(m.id())) {
			store.schedules.remove(s.id);
		} else {
			s.participants.removeIf(p -> p.memberId.equals(m.id()));
		}
	}

	private JsonElement deleteBatch(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		List<String> ids = r.strs(r.has("calendar_ids") ? "calendar_ids" : "calendar_id");
		if (ids.isEmpty()) {
			throw new Req.ApiError("请选择日程");
		}
		List<Store.Schedule> found = new ArrayList<Store.Schedule>();
		for (String id : ids) {
			Store.Schedule s = store.schedules.get(id);
			if (s == null || !s.involves(m.id())) {
				throw new Req.ApiError("日程不存在");
			}
			found.add(s);
		}
		for (Store.Schedule s : found) {
			deleteAll(s, m);
		}
		return null;
	}

	private JsonElement updateRings(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = mine(r, m);
		List<Map<String, String>> rings = rings(r);
		s.rings.clear();
		s.rings.addAll(rings);
		return null;
	}

	private List<Map<String, String>> rings(Req r) throws Req.ApiError {
		List<Map<String, String>> rings = new ArrayList<Map<String, String>>();
		for (JsonElement e : r.arr("calendar_ring")) {
			if (!e.isJsonObject()) {
				throw new Req.ApiError("提醒格式不正确");
			}
			Req ring = r.sub(e.getAsJsonObject());
			String type = ring.id("ring_type");
			if (!type.matches("[0-8]")) {
				throw new Req.ApiError("提醒类型不正确");
			}
			Map<String, String> map = new java.util.LinkedHashMap<String, String>();
			map.put("ring_id", store.nextId("ring"));
			map.put("ring_type", type);
			map.put("diy_ring_type_value", ring.id("diy_ring_type_value"));
			rings.add(map);
		}
		return rings;
	}

	private JsonElement addFiles(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = mine(r, m);
		List<Store.FileRec> files = saveFiles(r.arr("file_url"));
		if (files.isEmpty()) {
			throw new Req.ApiError("请选择附件");
		}
		s.files.addAll(files);
		return null;
	}

	/** Stores the {"pic": base64, "suffix": "jpg"} entries; entries already on the server (file_id) are skipped. */
	private List<Store.FileRec> saveFiles(JsonArray entries) throws Req.ApiError {
		List<Store.FileRec> out = new ArrayList<Store.FileRec>();
		for (JsonElement e : entries) {
			if (!e.isJsonObject() || e.getAsJsonObject().has("file_id")) {
				continue;
			}
			JsonObject o = e.getAsJsonObject();
			String pic = o.has("pic") ? o.get("pic").getAsString() : "";
			byte[] data;
			try {
				data = Base64.getMimeDecoder().decode(pic);
			} catch (IllegalArgumentException ex) {
				throw new Req.ApiError("文件格式不正确");
			}
			if (data.length == 0) {
				throw new Req.ApiError("文件内容为空");
			}
			String suffix = o.has("suffix") ? o.get("suffix").getAsString().replaceAll("[^A-Za-z0-9]", "") : "";
			Store.FileRec f = new Store.FileRec();
			f.id = store.nextId("file");
			f.name = f.id + "." + (suffix.isEmpty() ? "jpg" : suffix);
			f.path = "/files/" + f.name;
			f.size = String.valueOf(data.length);
			f.createTime = Store.now();
			store.blobs.put(f.path, data);
			out.add(f);
		}
		return out;
	}

	/** A comment on a schedule (id_value), or a reply to one (parent_id_first = the main comment, parent_id = the one answered). */
	private JsonElement comment(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = store.schedules.get(r.needId("id_value", "日程不存在"));
		if (s == null || !(s.involves(m.id()) || s.get("is_open").equals("1"))) {
			throw new Req.ApiError("日程不存在");
		}
		String type = r.str("comment_type_app").isEmpty() ? "1" : r.id("comment_type_app");
		if (!type.matches("[123]")) {
			throw new Req.ApiError("评论类型不正确");
		}
		List<String> at = r.strs("at_member_id");
		for (String id : at) {
			if (store.memberById(id) == null) {
				throw new Req.ApiError("@的用户不存在");
			}
		}
		String first = r.id("parent_id_first");
		Store.Comment main = null;
		if (!first.isEmpty() && !first.equals("0")) {
			for (Store.Comment c : s.comments) {
				main = c.id.equals(first) ? c : main;
			}
			if (main == null) {
				throw new Req.ApiError("回复的评论不存在");
			}
		}
		List<Store.FileRec> files = saveFiles(r.arr("file_url"));
		if (r.str("content").isEmpty() && files.isEmpty()) {
			throw new Req.ApiError("请输入评论内容");
		}
		Store.Comment c = new Store.Comment();
		c.id = store.nextId("comment");
		c.memberId = m.id();
		c.idValue = s.id;
		c.type = type;
		c.content = r.str("content");
		c.createTime = Store.now();
		c.parentId = r.id("parent_id").isEmpty() ? "0" : r.id("parent_id");
		c.files.addAll(files);
		c.atMemberIds.addAll(at);
		(main == null ? s.comments : main.replies).add(c);
		return null;
	}

	/** FriendGroupList of the member's friend groups; is_request "1" for friends already taking part. */
	private JsonElement inviteList(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		String id = r.id("calendar_id");
		Store.Schedule s = id.isEmpty() || id.equals("0") ? null : store.schedules.get(id);
		if (s == null && !id.isEmpty() && !id.equals("0")) {
			throw new Req.ApiError("日程不存在");
		}
		JsonObject out = (JsonObject) accounts.friendGroups(m, r.base);
		for (JsonElement g : out.getAsJsonArray("json_list")) {
			for (JsonElement f : g.getAsJsonObject().getAsJsonArray("list")) {
				JsonObject fj = f.getAsJsonObject();
				boolean in = s != null && s.involves(fj.get("friend_member_id").getAsString());
				fj.addProperty("is_request", in ? "1" : "0");
				fj.addProperty("calendar_id", s == null ? "" : s.id);
			}
		}
		return out;
	}

	private JsonElement invite(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = mine(r, m);
		List<String> ids = r.strs("friend_member_id");
		if (ids.isEmpty()) {
			throw new Req.ApiError("请选择参与者");
		}
		for (String id : ids) {
			if (!m.friends.contains(id)) {
				throw new Req.ApiError("只能邀请好友参与日程");
			}
		}
		for (String id : ids) {
			addParticipant(s, id);
		}
		return null;
	}

	private void addParticipant(Store.Schedule s, String memberId) {
		if (!s.involves(memberId)) {
			Store.Participant p = new Store.Participant();
			p.requestId = store.nextId("request");
			p.memberId = memberId;
			s.participants.add(p);
		}
	}

	/** FriendGroupList with one group, the schedule's participants (calendar_request_id to remove one). */
	private JsonElement participants(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Schedule s = visible(r, m);
		JsonObject group = new JsonObject();
		group.addProperty("friend_group_id", "0");
		group.addProperty("friend_group_name", "参与者");
		group.addProperty("group_state", "1");
		group.addProperty("member_id", s.ownerId);
		group.addProperty("create_time", "");
		group.addProperty("request_number", String.valueOf(s.participants.size()));
		group.add("list", participantList(s, m.id(), r.base));
		JsonArray groups = new JsonArray();
		groups.add(group);
		JsonObject out = new JsonObject();
		out.add("json_list", groups);
		return out;
	}

	/** Removes participants by calendar_request_id (the owner, or a participant leaving, when member_id is sent). */
	private JsonElement removeParticipants(Req r) throws Req.ApiError {
		List<String> ids = r.strs("calendar_request_id");
		if (ids.isEmpty()) {
			throw new Req.ApiError("请选择要移除的参与者");
		}
		String by = r.id("member_id");
		List<Runnable> removals = new ArrayList<Runnable>();
		for (String id : ids) {
			Runnable found = null;
			for (Store.Schedule s : store.schedules.values()) {
				for (Iterator<Store.Participant> it = s.participants.iterator(); it.hasNext();) {
					Store.Participant p = it.next();
					if (p.requestId.equals(id)) {
						if (!by.isEmpty() && !by.equals(s.ownerId) && !by.equals(p.memberId)) {
							throw new Req.ApiError("只有发起人可以移除参与者");
						}
						found = () -> s.participants.remove(p);
					}
				}
			}
			if (found == null) {
				throw new Req.ApiError("参与者不存在");
			}
			removals.add(found);
		}
		removals.forEach(Runnable::run);
		return null;
	}

	// ---- lookups

	private LocalDate day(Req r) throws Req.ApiError {
		LocalDate d = Store.parseDay(r.need("now_time", "缺少参数now_time"));
		if (d == null) {
			throw new Req.ApiError("日期格式不正确");
		}
		return d;
	}

	private Store.Schedule find(Req r) throws Req.ApiError {
		Store.Schedule s = store.schedules.get(r.needId("calendar_id", "缺少参数calendar_id"));
		if (s == null) {
			throw new Req.ApiError("日程不存在");
		}
		return s;
	}

	/** A schedule the member owns or takes part in. */
	private Store.Schedule mine(Req r, Store.Member m) throws Req.ApiError {
		Store.Schedule s = find(r);
		if (!s.involves(m.id())) {
			throw new Req.ApiError("没有权限操作该日程");
		}
		return s;
	}

	/** A schedule the member owns, takes part in, or that is public. */
	private Store.Schedule visible(Req r, Store.Member m) throws Req.ApiError {
		Store.Schedule s = find(r);
		if (!s.involves(m.id()) && !s.get("is_open").equals("1")) {
			throw new Req.ApiError("没有权限查看该日程");
		}
		return s;
	}

	// ---- repeat rule

	/** Whether an occurrence of the schedule starts on day d. */
	static boolean startsOn(Store.Schedule s, LocalDate d) {
		LocalDate s0 = s.start.toLocalDate();
		if (d.isBefore(s0) || s.deleted.contains(d) || (s.repeatEnd != null && d.isAfter(s.repeatEnd))) {
			return false;
		}
		int n = 1;
		try {
			n = Math.max(1, Integer.parseInt(s.get("diy_type_rate")));
		} catch (NumberFormatException ignored) {
			// every one
		}
		List<String> data = s.repeatData;
		switch (s.get("repeat_type")) {
		case "1":
			return true;
		case "2":
			return d.getDayOfWeek() == s0.getDayOfWeek();
		case "3":
			return d.getDayOfMonth() == s0.getDayOfMonth();
		case "4":
			return d.getMonth() == s0.getMonth() && d.getDayOfMonth() == s0.getDayOfMonth();
		case "5":
			return ChronoUnit.DAYS.between(s0, d) % n == 0;
		case "6":
			long weeks = ChronoUnit.WEEKS.between(s0.with(DayOfWeek.MONDAY), d.with(DayOfWeek.MONDAY));
			return weeks % n == 0 && (data.isEmpty() ? d.getDayOfWeek() == s0.getDayOfWeek()
					: data.contains(String.valueOf(d.getDayOfWeek().getValue())));
		case "7":
			long months = ChronoUnit.MONTHS.between(s0.withDayOfMonth(1), d.withDayOfMonth(1));
			return months % n == 0 && dayOfMonth(s, d, data);
		case "8":
			return (d.getYear() - s0.getYear()) % n == 0
					&& (data.isEmpty() ? d.getMonth() == s0.getMonth() : data.contains(String.valueOf(d.getMonthValue())))
					&& dayOfMonth(s, d, new ArrayList<String>());
		default:
			return d.equals(s0);
		}
	}

	/** The day within its month: the nth weekday (repeat_data_type "1"), one of the days in data, or the first day's. */
	private static boolean dayOfMonth(Store.Schedule s, LocalDate d, List<String> data) {
		if (s.get("repeat_data_type").equals("1")) {
			int weekday = Integer.parseInt(s.get("month_the_week_day").isEmpty() ? "0" : s.get("month_the_week_day"));
			int nth = Integer.parseInt(s.get("month_the_week").isEmpty() ? "0" : s.get("month_the_week"));
			if (d.getDayOfWeek().getValue() != weekday % 7 + 1) {
				return false;
			}
			return nth >= 5 ? d.plusWeeks(1).getMonth() != d.getMonth() : (d.getDayOfMonth() - 1) / 7 == nth;
		}
		return data.isEmpty() ? d.getDayOfMonth() == s.start.getDayOfMonth()
				: data.contains(String.valueOf(d.getDayOfMonth()));
	}

	private static long spanDays(Store.Schedule s) {
		return s.end == null ? 0 : ChronoUnit.DAYS.between(s.start.toLocalDate(), s.end.toLocalDate());
	}

	/** The occurrences that start on day or run over it. */
	private static List<Occurrence> covering(Store.Schedule s, LocalDate day) {
		List<Occurrence> out = new ArrayList<Occurrence>();
		for (long k = spanDays(s); k >= 0; k--) {
			if (startsOn(s, day.minusDays(k))) {
				out.add(new Occurrence(s, day.minusDays(k)));
			}
		}
		return out;
	}

	/**
	 * The occurrence a time names: the one running at that time, else one on its day, else the next one after it
	 * (within a year), else the first; null when none is left. The app sends an occurrence's start or end time.
	 */
	private static Occurrence resolve(Store.Schedule s, String time) {
		LocalDateTime t = Store.parseTime(time);
		if (t != null) {
			List<Occurrence> on = covering(s, t.toLocalDate());
			for (Occurrence o : on) {
				if (!t.isBefore(o.start) && !t.isAfter(o.end == null ? o.start : o.end)) {
					return o;
				}
			}
			if (!on.isEmpty()) {
				return on.get(0);
			}
			for (LocalDate d = t.toLocalDate().plusDays(1); d.isBefore(t.toLocalDate().plusYears(1)); d = d.plusDays(1)) {
				if (startsOn(s, d)) {
					return new Occurrence(s, d);
				}
			}
		}
		LocalDate s0 = s.start.toLocalDate();
		for (LocalDate d = s0; d.isBefore(s0.plusYears(1)); d = d.plusDays(1)) {
			if (startsOn(s, d)) {
				return new Occurrence(s, d);
			}
		}
		return null;
	}

	// ---- answers

	/** The Schedule bean of one occurrence; listed on day (null = the occurrence's first day), seen by viewerId. */
	private JsonObject view(Store.Schedule s, Occurrence o, LocalDate listed, String viewerId, String base) {
		JsonObject j = new JsonObject();
		j.addProperty("calendar_id", s.id);
		j.addProperty("member_id", s.ownerId);
		Store.Member owner = store.memberById(s.ownerId);
		j.addProperty("header_pic", owner == null ? "" : AccountApi.abs(base, owner.get("header_pic")));
		for (String[] key : PLAIN_KEYS) {
			j.addProperty(key[0], s.get(key[0]));
		}
		String state = s.occurrenceState.get(o.day);
		j.addProperty("state", state != null ? state : s.get("state"));
		j.addProperty("start_time_format", s.start.format(Store.DATE_TIME));
		j.addProperty("end_time_format", s.end == null ? "" : s.end.format(Store.DATE_TIME));
		j.addProperty("start_time_hour", s.start.format(HOUR));
		j.addProperty("end_time_hour", s.end == null ? "" : s.end.format(HOUR));
		LocalDateTime end = o.end == null ? o.start : o.end;
		j.addProperty("this_time_format", o.start.format(Store.DATE_TIME));
		j.addProperty("this_end_format", end.format(Store.DATE_TIME));
		j.addProperty("wx_start_time", o.day.format(Store.DATE));
		long left = ChronoUnit.DAYS.between(listed == null ? o.day : listed, end.toLocalDate());
		j.addProperty("span_day_last", spanDays(s) == 0 ? "0" : left == 0 ? "-1" : String.valueOf(left));
		boolean allDay = s.end != null && s.start.toLocalTime().equals(java.time.LocalTime.MIDNIGHT)
				&& (s.end.getHour() == 23 && s.end.getMinute() == 59 || s.end.toLocalTime().equals(java.time.LocalTime.MIDNIGHT));
		j.addProperty("is_all_day", allDay ? "1" : "0");
		j.addProperty("repeat_end_time", s.repeatEnd == null ? "" : s.repeatEnd.format(Store.DATE));
		JsonArray data = new JsonArray();
		s.repeatData.forEach(data::add);
		j.add("repeat_data_array", data);
		j.addProperty("repeat_data", String.join(",", s.repeatData));
		j.add("calendar_request", participantList(s, viewerId, base));
		JsonArray rings = new JsonArray();
		for (Map<String, String> ring : s.rings) {
			JsonObject rj = new JsonObject();
			rj.addProperty("calendar_id", s.id);
			ring.forEach(rj::addProperty);
			rj.addProperty("ring_time", ring.get("ring_type").equals("0") ? "" : ringTime(o.start, ring).format(Store.DATE_TIME));
			rings.add(rj);
		}
		j.add("calendar_ring", rings);
		j.add("file_url", files(s.files, base));
		JsonArray comments = new JsonArray();
		for (Store.Comment c : s.comments) {
			comments.add(comment(store, c, base));
		}
		j.add("comment", comments);
		return j;
	}

	/** When a reminder rings: ring_type 1 on time, 2..7 10, 15, 30 minutes, 1 hour, 1, 2 days before, 8 at diy_ring_type_value ("yyyy-MM-dd HH:mm", as the app sends it). */
	private static LocalDateTime ringTime(LocalDateTime start, Map<String, String> ring) {
		long[] before = {0, 0, 10, 15, 30, 60, 1440, 2880};
		int type = Integer.parseInt(ring.get("ring_type"));
		long minutes = 0;
		if (type < before.length) {
			minutes = before[type];
		} else {
			LocalDateTime at = Store.parseTime(ring.get("diy_ring_type_value"));
			return at == null ? start : at; // unreadable: on time
		}
		return start.minusMinutes(minutes);
	}

	private JsonArray participantList(Store.Schedule s, String viewerId, String base) {
		JsonArray list = new JsonArray();
		for (Store.Participant p : s.participants) {
			Store.Member f = store.memberById(p.memberId);
			if (f != null) {
				JsonObject fj = AccountApi.friend(f, viewerId, base);
				fj.addProperty("calendar_id", s.id);
				fj.addProperty("calendar_request_id", p.requestId);
				fj.addProperty("request_state", p.state);
				fj.addProperty("is_request", "1");
				list.add(fj);
			}
		}
		return list;
	}

	static JsonArray files(List<Store.FileRec> files, String base) {
		JsonArray arr = new JsonArray();
		for (Store.FileRec f : files) {
			JsonObject fj = new JsonObject();
			fj.addProperty("file_id", f.id);
			fj.addProperty("file_name", f.name);
			fj.addProperty("size", f.size);
			fj.addProperty("create_time", f.createTime);
			fj.addProperty("path", AccountApi.abs(base, f.path));
			arr.add(fj);
		}
		return arr;
	}

	/** The Comment bean, with its replies in sub_list. */
	static JsonObject comment(Store store, Store.Comment c, String base) {
		Store.Member m = store.memberById(c.memberId);
		JsonObject j = new JsonObject();
		j.addProperty("comment_id", c.id);
		j.addProperty("comment_type_app", c.type);
		j.addProperty("content", c.content);
		j.addProperty("create_time", c.createTime);
		j.addProperty("member_id", c.memberId);
		String name = m == null ? "" : m.get("nickname").isEmpty() ? m.get("member_name") : m.get("nickname");
		j.addProperty("member_name", name);
		j.addProperty("header_pic", m == null ? "" : AccountApi.abs(base, m.get("header_pic")));
		j.addProperty("id_value", c.idValue);
		j.addProperty("parent_id", c.parentId);
		j.addProperty("comment_rank", c.rank);
		j.addProperty("comment_rank_extent", c.rank);
		j.addProperty("status", "1");
		j.add("file_url", files(c.files, base));
		j.add("file_void", new JsonArray());
		JsonArray at = new JsonArray();
		c.atMemberIds.forEach(at::add);
		j.add("at_member_id", at);
		JsonArray subs = new JsonArray();
		for (Store.Comment reply : c.replies) {
			subs.add(comment(store, reply, base));
		}
		j.add("sub_list", subs);
		return j;
	}
}
