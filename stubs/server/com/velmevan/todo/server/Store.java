/*
 * Stand-in replacement for the app's backend server (stubs/server, not part of the app):
 * everything the server holds, in memory. Sellers come from the seed file sellers.json;
 * members, schedules, friends, groups, orders, favourites, comments and files are made by the calls.
 * Tests read it through StubServer.store(); the fields are public for that.
 */
package com.velmevan.todo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class Store {

	static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	/** A member; f holds the User keys (member_name, cellphone, password, nickname, header_pic, ...). */
	public static final class Member {
		public final Map<String, String> f = new LinkedHashMap<String, String>();
		/** member_ids of this member's friends (friendship goes both ways). */
		public final Set<String> friends = new LinkedHashSet<String>();

		public String id() {
			return f.get("member_id");
		}

		public String get(String key) {
			String v = f.get(key);
			return v == null ? "" : v;
		}
	}

	/** A friend group a member made; the "all friends" group (group_state "1") is not stored, it is member.friends. */
	public static final class Group {
		public String id, memberId, name, createTime;
		public final List<String> memberIds = new ArrayList<String>();
	}

	/** An uploaded file; path is relative to the server ("/files/12.jpg"). */
	public static final class FileRec {
		public String id, name, size, createTime, path;
	}

	/** A participant of a schedule (a calendar request). */
	public static final class Participant {
		public String requestId, memberId, state = "1";
	}

	/** A comment on a schedule (id_value = calendar_id) or, from an order's score, on a seller. */
	public static final class Comment {
		public String id, memberId, idValue, type, content, createTime, rank = "", parentId = "0";
		public final List<FileRec> files = new ArrayList<FileRec>();
		public final List<String> atMemberIds = new ArrayList<String>();
		public final List<Comment> replies = new ArrayList<Comment>();
	}

	/**
	 * A schedule: f holds its plain keys (title, content, address, latitude, longitude, category_id, is_open,
	 * repeat_type, diy_type_rate, repeat_data_type, month_the_week, month_the_week_day, repeat_desc, state);
	 * start/end are the first occurrence (end null when none was given).
	 */
	public static final class Schedule {
		public String id, ownerId;
		public final Map<String, String> f = new LinkedHashMap<String, String>();
		public LocalDateTime start, end;
		/** last day an occurrence may start on, null = no end */
		public LocalDate repeatEnd;
		public final List<String> repeatData = new ArrayList<String>();
		public final List<Participant> participants = new ArrayList<Participant>();
		/** reminders: ring_id, ring_type, diy_ring_type_value */
		public final List<Map<String, String>> rings = new ArrayList<Map<String, String>>();
		public final List<FileRec> files = new ArrayList<FileRec>();
		public final List<Comment> comments = new ArrayList<Comment>();
		/** state of single occurrences (by the day the occurrence starts), over f.state */
		public final Map<LocalDate, String> occurrenceState = new HashMap<LocalDate, String>();
		/** occurrences deleted one by one */
		public final Set<LocalDate> deleted = new TreeSet<LocalDate>();

		public String get(String key) {
			String v = f.get(key);
			return v == null ? "" : v;
		}

		public boolean involves(String memberId) {
			if (ownerId.equals(memberId)) {
				return true;
			}
			for (Participant p : participants) {
				if (p.memberId.equals(memberId)) {
					return true;
				}
			}
			return false;
		}
	}

	/** An order; f holds the Order keys (order_id, order_sn, member_id, worker_id, order_state, ...). */
	public static final class Order {
		public final Map<String, String> f = new LinkedHashMap<String, String>();

		public String get(String key) {
			String v = f.get(key);
			return v == null ? "" : v;
		}
	}

	public final Map<String, Member> members = new LinkedHashMap<String, Member>();
	/** the last SMS code sent to each phone number */
	public final Map<String, String> verifyCodes = new HashMap<String, String>();
	public final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	public final Map<String, Schedule> schedules = new LinkedHashMap<String, Schedule>();
	public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	/** "member_id:company_id" of each favourite seller */
	public final Set<String> collects = new HashSet<String>();
	/** comments made by add_score, per company_id (the seed's comments stay in the seed) */
	public final Map<String, List<Comment>> sellerComments = new HashMap<String, List<Comment>>();
	/** bytes of uploaded files by path */
	public final Map<String, byte[]> blobs = new HashMap<String, byte[]>();
	/** WeChat stand-in: access token -> openid */
	public final Map<String, String> wxTokens = new HashMap<String, String>();

	/** the seed: {"menu":[...],"company_type_list":[...],"order_list":[...],"district_list":[...],"cities":[...],"sellers":[...]} */
	public final JsonObject seed;

	private final Map<String, Integer> counters = new HashMap<String, Integer>();

	Store() {
		seed = loadSeed();
	}

	/** The next id of a kind, as digits. */
	String nextId(String kind) {
		int base = kind.equals("member") ? 1000 : 0;
		Integer n = counters.get(kind);
		n = (n == null ? base : n) + 1;
		counters.put(kind, n);
		return String.valueOf(n);
	}

	public Member memberById(String id) {
		return id == null ? null : members.get(id);
	}

	/** The member whose login name or phone number is the given text. */
	public Member memberByPhone(String phone) {
		for (Member m : members.values()) {
			if (phone.equals(m.get("member_name")) || phone.equals(m.get("cellphone"))) {
				return m;
			}
		}
		return null;
	}

	public JsonArray sellers() {
		return seed.getAsJsonArray("sellers");
	}

	public JsonObject seller(String companyId) {
		for (JsonElement e : sellers()) {
			if (e.getAsJsonObject().get("company_id").getAsString().equals(companyId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The seller an employee works for, found by the employee's worker_id. */
	public JsonObject sellerOfWorker(String workerId) {
		for (JsonElement e : sellers()) {
			for (JsonElement w : e.getAsJsonObject().getAsJsonArray("employee")) {
				if (w.getAsJsonObject().get("worker_id").getAsString().equals(workerId)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	static String now() {
		return LocalDateTime.now().withNano(0).format(DATE_TIME);
	}

	/** Reads "yyyy-M-d", "yyyy-M-d H:m" and "yyyy-M-d H:m:s" (padded or not); null when it is none of them. */
	static LocalDateTime parseTime(String s) {
		if (s == null) {
			return null;
		}
		String[] parts = s.trim().split("[ T]+");
		try {
			String[] d = parts[0].split("[-/]");
			LocalDateTime t = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])).atStartOfDay();
			if (parts.length > 1) {
				String[] h = parts[1].split(":");
				t = t.withHour(Integer.parseInt(h[0])).withMinute(h.length > 1 ? Integer.parseInt(h[1]) : 0)
						.withSecond(h.length > 2 ? Integer.parseInt(h[2]) : 0);
			}
			return t;
		} catch (RuntimeException e) {
			return null;
		}
	}

	static LocalDate parseDay(String s) {
		LocalDateTime t = parseTime(s);
		return t == null ? null : t.toLocalDate();
	}

	private static JsonObject loadSeed() {
		try (InputStream in = Store.class.getResourceAsStream("sellers.json")) {
			InputStream src = in != null ? in
					: Files.newInputStream(Paths.get("stubs/server/com/velmevan/todo/server/sellers.json"));
			try (Reader r = new InputStreamReader(src, StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(r).getAsJsonObject();
			}
		} catch (IOException e) {
			throw new IllegalStateException("seed data sellers.json not found", e);
		}
	}
}
