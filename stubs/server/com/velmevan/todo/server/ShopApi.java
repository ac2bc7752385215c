/*
 * Stand-in replacement for the app's backend server (stubs/server, not part of the app):
 * sellers and appointments (shop/get_seller, get_seller_list, get_seller_info, add_collect, get_order_template_two,
 * add_order, get_order, get_order_info, update_order, add_score). Sellers, employees, services and offers come from
 * sellers.json; orders, favourites and scores are made by the calls. Order states as the screens show them:
 * 1 booked (待到店), 2 visited (已到店: the booked time has passed), 3 rated (已评价), 4 cancelled (已取消).
 */
package com.velmevan.todo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ShopApi {

	/** seed keys used by the server only, left out of answers */
	private static final String[] INTERNAL = {"open", "close", "pictures", "off_days", "breaks"};
	private static final String[] SELLER_KEYS = {"parent_id", "admin_user_id", "state", "email", "log_appoint_time",
			"must_appoint_time", "last_time", "admin_group_id", "create_time"};

	private final Store store;
	private final AccountApi accounts;

	ShopApi(Store store, AccountApi accounts) {
		this.store = store;
		this.accounts = accounts;
	}

	void register(Map<String, StubServer.Action> routes) {
		routes.put("shop/get_seller", this::index);
		routes.put("shop/get_seller_list", this::list);
		routes.put("shop/get_seller_info", this::info);
		routes.put("shop/add_collect", this::collect);
		routes.put("shop/get_order_template_two", this::timetable);
		routes.put("shop/add_order", this::addOrder);
		routes.put("shop/get_order", this::orders);
		routes.put("shop/get_order_info", r -> order(findOrder(r), r.base));
		routes.put("shop/update_order", this::cancel);
		routes.put("shop/add_score", this::score);
	}

	/** SellerIndex: the category menu, the member's favourites and the sellers near the place sent (within 20 km). */
	private JsonElement index(Req r) throws Req.ApiError {
		Store.Member m = r.id("member_id").isEmpty() ? null : accounts.member(r);
		JsonArray collect = new JsonArray();
		List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonElement e : store.sellers()) {
			JsonObject s = seller(e.getAsJsonObject(), m, r, false);
			if (s.get("is_collect").getAsString().equals("1")) {
				collect.add(s);
			}
			if (!located(r) || Integer.parseInt(s.get("distance").getAsString()) <= 20000) {
				near.add(s);
			}
		}
		near.sort(Comparator.comparingInt(s -> Integer.parseInt(s.get("distance").getAsString())));
		JsonObject out = new JsonObject();
		out.add("menu", pictures(store.seed.getAsJsonArray("menu"), "menu_pic", r.base));
		out.add("collect", collect);
		JsonArray arr = new JsonArray();
		near.forEach(arr::add);
		out.add("near", arr);
		return out;
	}

	/** SellerList filtered by company_type ("0" all), company_city, company_district, sorted by order_by; with the filter lists. */
	private JsonElement list(Req r) throws Req.ApiError {
		Store.Member m = r.id("member_id").isEmpty() ? null : accounts.member(r);
		String type = r.id("company_type");
		String city = r.str("company_city");
		String district = r.str("company_district");
		boolean allDistricts = district.isEmpty() || district.startsWith("全部");
		List<JsonObject> list = new ArrayList<JsonObject>();
		Set<String> districts = new LinkedHashSet<String>();
		for (JsonElement e : store.sellers()) {
			JsonObject seed = e.getAsJsonObject();
			if (!city.isEmpty() && !city.startsWith(seed.get("company_city").getAsString())) {
				continue;
			}
			districts.add(seed.get("company_district").getAsString());
			if ((type.isEmpty() || type.equals("0") || type.equals(seed.get("company_type").getAsString()))
					&& (allDistricts || district.equals(seed.get("company_district").getAsString()))) {
				list.add(seller(seed, m, r, false));
			}
		}
		Comparator<JsonObject> distance = Comparator.comparingInt(s -> Integer.parseInt(s.get("distance").getAsString()));
		switch (r.id("order_by")) {
		case "6":
			list.sort(Comparator.comparingInt((JsonObject s) -> -s.getAsJsonArray("comment").size()).thenComparing(distance));
			break;
		case "7":
			list.sort(Comparator.comparingInt((JsonObject s) -> -collectors(s.get("company_id").getAsString())).thenComparing(distance));
			break;
		case "9":
			list.sort(Comparator.comparingDouble((JsonObject s) -> -Double.parseDouble(s.get("price").getAsString())));
			break;
		case "10":
			list.sort(Comparator.comparingInt((JsonObject s) -> -Integer.parseInt(s.get("stars").getAsString())).thenComparing(distance));
			break;
		default:
			list.sort(distance);
		}
		JsonObject out = new JsonObject();
		JsonArray arr = new JsonArray();
		list.forEach(arr::add);
		out.add("json_list", arr);
		JsonArray types = new JsonArray();
		types.add(option("全部分类", "0", "", ""));
		for (JsonElement e : store.seed.getAsJsonArray("menu")) {
			types.add(option(e.getAsJsonObject().get("title").getAsString(), e.getAsJsonObject().get("company_type").getAsString(), "", ""));
		}
		out.add("company_type_list", types);
		out.add("order_list", store.seed.getAsJsonArray("order_list").deepCopy());
		JsonArray places = new JsonArray();
		places.add(option("全部商圈", "", "", ""));
		for (String d : districts) {
			places.add(option(d, "", "", d));
		}
		out.add("district_list", places);
		return out;
	}

	private static JsonObject option(String title, String type, String orderBy, String district) {
		JsonObject o = new JsonObject();
		o.addProperty("title", title);
		o.addProperty("company_type", type);
		o.addProperty("order_by", orderBy);
		o.addProperty("company_district", district);
		return o;
	}

	private JsonElement info(Req r) throws Req.ApiError {
		Store.Member m = r.id("member_id").isEmpty() ? null : accounts.member(r);
		return seller(findSeller(r.needId("company_id", "商家不存在")), m, r, true);
	}

	/** type "1" adds the seller (id_value) to the member's favourites, "2" removes it. */
	private JsonElement collect(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		JsonObject seed = findSeller(r.needId("id_value", "商家不存在"));
		String key = m.id() + ":" + seed.get("company_id").getAsString();
		switch (r.id("type")) {
		case "1":
			store.collects.add(key);
			return null;
		case "2":
			store.collects.remove(key);
			return null;
		default:
			throw new Req.ApiError("收藏类型不正确");
		}
	}

	/**
	 * SellerSchedule of a day (now_day): the opening hours, the week of days to choose from, the employees, and per
	 * employee (same order) the booked times and the times not worked.
	 */
	private JsonElement timetable(Req r) throws Req.ApiError {
		JsonObject seed = findSeller(r.needId("company_id", "商家不存在"));
		LocalDate day = Store.parseDay(r.need("now_day", "请选择日期"));
		if (day == null) {
			throw new Req.ApiError("日期格式不正确");
		}
		LocalTime open = LocalTime.parse(seed.get("open").getAsString());
		LocalTime close = LocalTime.parse(seed.get("close").getAsString());
		JsonArray hours = new JsonArray();
		for (LocalTime t = open; t.isBefore(close); t = t.plusHours(1)) {
			hours.add(day.atTime(t).format(Store.DATE_TIME));
		}
		LocalDate today = LocalDate.now();
		LocalDate first = day.isBefore(today) || day.isAfter(today.plusDays(6)) ? day : today;
		JsonArray week = new JsonArray();
		for (int i = 0; i < 7; i++) {
			week.add(first.plusDays(i).format(Store.DATE));
		}
		JsonArray employees = new JsonArray();
		JsonArray work = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("employee")) {
			JsonObject emp = e.getAsJsonObject();
			employees.add(employee(emp, r.base));
			JsonObject w = new JsonObject();
			JsonArray booked = new JsonArray();
			for (Store.Order o : store.orders.values()) {
				if (o.get("worker_id").equals(emp.get("worker_id").getAsString()) && !o.get("order_state").equals("4")
						&& Store.parseDay(o.get("order_start_time")).equals(day)) {
					booked.add(range(o.get("order_start_time"), o.get("order_end_time")));
				}
			}
			w.add("order_time", booked);
			JsonArray off = new JsonArray();
			for (LocalDateTime[] span : offTimes(seed, emp, day)) {
				off.add(range(span[0].format(Store.DATE_TIME), span[1].format(Store.DATE_TIME)));
			}
			w.add("not_work_time", off);
			work.add(w);
		}
		JsonObject out = new JsonObject();
		out.add("all_hour_date", hours);
		out.add("week_list", week);
		out.add("employee", employees);
		out.add("work_list", work);
		return out;
	}

	/** The employee's times not worked on a day: the whole opening hours on a day off, else the breaks. */
	private static List<LocalDateTime[]> offTimes(JsonObject seed, JsonObject emp, LocalDate day) {
		List<LocalDateTime[]> out = new ArrayList<LocalDateTime[]>();
		for (JsonElement d : emp.getAsJsonArray("off_days")) {
			if (d.getAsInt() == day.getDayOfWeek().getValue()) {
				out.add(new LocalDateTime[] {day.atTime(LocalTime.parse(seed.get("open").getAsString())),
						day.atTime(LocalTime.parse(seed.get("close").getAsString()))});
				return out;
			}
		}
		for (JsonElement b : emp.getAsJsonArray("breaks")) {
			JsonArray span = b.getAsJsonArray();
			out.add(new LocalDateTime[] {day.atTime(LocalTime.parse(span.get(0).getAsString())),
					day.atTime(LocalTime.parse(span.get(1).getAsString()))});
		}
		return out;
	}

	private static JsonObject range(String start, String end) {
		JsonObject o = new JsonObject();
		o.addProperty("start_time", start);
		o.addProperty("end_time", end);
		return o;
	}

	/** One order per worker entry; refused when a time is outside opening hours, off work or already booked. */
	private JsonElement addOrder(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		JsonArray workers = r.arr("worker");
		if (workers.size() == 0) {
			throw new Req.ApiError("请选择预约时间");
		}
		List<Object[]> wanted = new ArrayList<Object[]>();
		for (JsonElement e : workers) {
			if (!e.isJsonObject()) {
				throw new Req.ApiError("预约格式不正确");
			}
			Req w = r.sub(e.getAsJsonObject());
			String workerId = w.needId("worker_id", "请选择预约对象");
			JsonObject seed = store.sellerOfWorker(workerId);
			if (seed == null) {
				throw new Req.ApiError("预约对象不存在");
			}
			JsonObject emp = null;
			for (JsonElement x : seed.getAsJsonArray("employee")) {
				emp = x.getAsJsonObject().get("worker_id").getAsString().equals(workerId) ? x.getAsJsonObject() : emp;
			}
			LocalDateTime start = Store.parseTime(w.str("order_start_time"));
			LocalDateTime end = Store.parseTime(w.str("order_end_time"));
			if (start == null || end == null || !end.isAfter(start) || !end.toLocalDate().equals(start.toLocalDate())) {
				throw new Req.ApiError("预约时间不正确");
			}
			if (start.toLocalTime().isBefore(LocalTime.parse(seed.get("open").getAsString()))
					|| end.toLocalTime().isAfter(LocalTime.parse(seed.get("close").getAsString()))) {
				throw new Req.ApiError("不在营业时间内");
			}
			for (LocalDateTime[] off : offTimes(seed, emp, start.toLocalDate())) {
				if (start.isBefore(off[1]) && end.isAfter(off[0])) {
					throw new Req.ApiError("该时段不可预约");
				}
			}
			for (Object[] other : wanted) {
				if (other[2].equals(workerId) && start.isBefore((LocalDateTime) other[4]) && end.isAfter((LocalDateTime) other[3])) {
					throw new Req.ApiError("该时段已被预约");
				}
			}
			for (Store.Order o : store.orders.values()) {
				if (o.get("worker_id").equals(workerId) && !o.get("order_state").equals("4")
						&& start.isBefore(Store.parseTime(o.get("order_end_time")))
						&& end.isAfter(Store.parseTime(o.get("order_start_time")))) {
					throw new Req.ApiError("该时段已被预约");
				}
			}
			wanted.add(new Object[] {seed, emp, workerId, start, end});
		}
		String first = null;
		for (Object[] w : wanted) {
			JsonObject seed = (JsonObject) w[0];
			JsonObject emp = (JsonObject) w[1];
			Store.Order o = new Store.Order();
			String id = store.nextId("order");
			first = first == null ? id : first;
			LocalDateTime start = (LocalDateTime) w[3];
			o.f.put("order_id", id);
			o.f.put("order_sn", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", Integer.parseInt(id)));
			o.f.put("member_id", m.id());
			o.f.put("consignee", m.get("nickname"));
			o.f.put("consignee_tel", m.get("cellphone"));
			for (String key : new String[] {"company_id", "company_name", "company_address", "company_type", "tel", "logo"}) {
				o.f.put(key, seed.get(key).getAsString());
			}
			o.f.put("company_project", seed.get("business_cate").getAsString());
			o.f.put("special_title", seed.get("business_cate").getAsString());
			o.f.put("row_class_id", seed.get("company_type").getAsString());
			o.f.put("title", emp.get("truename").getAsString() + " " + emp.get("job_type").getAsString());
			o.f.put("worker_id", (String) w[2]);
			o.f.put("employee_id", emp.get("employee_id").getAsString());
			o.f.put("order_start_time", start.format(Store.DATE_TIME));
			o.f.put("order_end_time", ((LocalDateTime) w[4]).format(Store.DATE_TIME));
			o.f.put("order_time", start.format(Store.DATE_TIME));
			o.f.put("day_id", start.toLocalDate().format(Store.DATE));
			o.f.put("money", seed.get("price").getAsString());
			o.f.put("order_money", seed.get("price").getAsString());
			o.f.put("order_pay_type", "");
			o.f.put("ad_id", "");
			o.f.put("come_store_time", "");
			o.f.put("create_time", Store.now());
			o.f.put("order_state", "1");
			o.f.put("shop_score", "0");
			o.f.put("employee_score", "");
			o.f.put("is_comment", "0");
			store.orders.put(id, o);
		}
		JsonObject out = new JsonObject();
		out.addProperty("go_to_url", r.base + "/led/public/index.php/wap/shop/order_success/order_id/" + first);
		return out;
	}

	/** OrderList of the member's orders in order_state ("" = all), newest first. */
	private JsonElement orders(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		String state = r.id("order_state");
		List<Store.Order> list = new ArrayList<Store.Order>(store.orders.values());
		JsonArray arr = new JsonArray();
		for (int i = list.size() - 1; i >= 0; i--) {
			Store.Order o = refresh(list.get(i));
			if (o.get("member_id").equals(m.id()) && (state.isEmpty() || state.equals(o.get("order_state")))) {
				arr.add(order(o, r.base));
			}
		}
		JsonObject out = new JsonObject();
		out.add("json_list", arr);
		return out;
	}

	/** update_order cancels a booked order (the app's cancel sends order_state "4"). */
	private JsonElement cancel(Req r) throws Req.ApiError {
		Store.Order o = findOrder(r);
		if (!r.id("member_id").isEmpty() && !r.id("member_id").equals(o.get("member_id"))) {
			throw new Req.ApiError("订单不存在");
		}
		if (!o.get("order_state").equals("1")) {
			throw new Req.ApiError("该订单不能取消");
		}
		o.f.put("order_state", "4");
		return null;
	}

	/** Rates a visited order (state 2): it becomes state 3 and the rating a comment on the seller. */
	private JsonElement score(Req r) throws Req.ApiError {
		Store.Member m = accounts.member(r);
		Store.Order o = findOrder(r);
		if (!o.get("member_id").equals(m.id())) {
			throw new Req.ApiError("订单不存在");
		}
		if (o.get("order_state").equals("3")) {
			throw new Req.ApiError("该订单已评价");
		}
		if (!o.get("order_state").equals("2")) {
			throw new Req.ApiError("到店后才能评价");
		}
		Req score = r.sub(r.obj("shop_score"));
		String rank = score.id("comment_rank");
		if (!rank.matches("[1-5]")) {
			throw new Req.ApiError("请选择评分");
		}
		o.f.put("order_state", "3");
		o.f.put("shop_score", rank);
		o.f.put("employee_score", r.id("employee_score"));
		o.f.put("is_comment", "1");
		Store.Comment c = new Store.Comment();
		c.id = store.nextId("comment");
		c.memberId = m.id();
		c.idValue = o.get("company_id");
		c.type = "1";
		c.rank = rank;
		c.content = score.str("content");
		c.createTime = Store.now();
		store.sellerComments.computeIfAbsent(o.get("company_id"), k -> new ArrayList<Store.Comment>()).add(c);
		return null;
	}

	// ---- lookups and answers

	private JsonObject findSeller(String id) throws Req.ApiError {
		JsonObject seed = store.seller(id);
		if (seed == null) {
			throw new Req.ApiError("商家不存在");
		}
		return seed;
	}

	private Store.Order findOrder(Req r) throws Req.ApiError {
		Store.Order o = store.orders.get(r.needId("order_id", "订单不存在"));
		if (o == null) {
			throw new Req.ApiError("订单不存在");
		}
		return refresh(o);
	}

	/** A booked order whose time has passed counts as visited. */
	private static Store.Order refresh(Store.Order o) {
		if (o.get("order_state").equals("1") && Store.parseTime(o.get("order_end_time")).isBefore(LocalDateTime.now())) {
			o.f.put("order_state", "2");
		}
		return o;
	}

	private static JsonObject order(Store.Order o, String base) {
		JsonObject j = new JsonObject();
		o.f.forEach(j::addProperty);
		j.addProperty("logo", AccountApi.abs(base, o.get("logo")));
		return j;
	}

	private boolean located(Req r) {
		return r.num("latitude") != 0 || r.num("longitude") != 0;
	}

	private int collectors(String companyId) {
		int n = 0;
		for (String key : store.collects) {
			n += key.endsWith(":" + companyId) ? 1 : 0;
		}
		return n;
	}

	/** The Seller bean: seed keys, distance (metres) from the place sent, stars from the ratings, is_collect for m. */
	private JsonObject seller(JsonObject seed, Store.Member m, Req r, boolean detail) {
		JsonObject j = seed.deepCopy();
		for (String key : INTERNAL) {
			j.remove(key);
		}
		for (String key : SELLER_KEYS) {
			if (!j.has(key)) {
				j.addProperty(key, "");
			}
		}
		String id = seed.get("company_id").getAsString();
		double lat = Double.parseDouble(seed.get("latitude").getAsString());
		double lng = Double.parseDouble(seed.get("longitude").getAsString());
		j.addProperty("distance", located(r) ? String.valueOf(metres(r.num("latitude"), r.num("longitude"), lat, lng)) : "0");
		j.addProperty("company_lng_lat", seed.get("longitude").getAsString() + "," + seed.get("latitude").getAsString());
		j.addProperty("is_collect", m != null && store.collects.contains(m.id() + ":" + id) ? "1" : "0");
		j.addProperty("logo", AccountApi.abs(r.base, seed.get("logo").getAsString()));
		int orders = 0;
		for (Store.Order o : store.orders.values()) {
			orders += o.get("company_id").equals(id) ? 1 : 0;
		}
		j.addProperty("order_number", String.valueOf(seed.get("order_number").getAsInt() + orders));
		JsonArray comments = new JsonArray();
		int sum = 0;
		for (JsonElement e : seed.getAsJsonArray("comment")) {
			JsonObject c = e.getAsJsonObject().deepCopy();
			sum += c.get("comment_rank").getAsInt();
			c.addProperty("header_pic", AccountApi.abs(r.base, c.get("header_pic").getAsString()));
			c.addProperty("comment_type_app", "1");
			c.addProperty("id_value", id);
			c.add("file_url", new JsonArray());
			c.add("file_void", new JsonArray());
			c.add("sub_list", new JsonArray());
			comments.add(c);
		}
		for (Store.Comment c : store.sellerComments.getOrDefault(id, new ArrayList<Store.Comment>())) {
			sum += Integer.parseInt(c.rank);
			comments.add(CalendarApi.comment(store, c, r.base));
		}
		j.addProperty("stars", comments.size() == 0 ? seed.get("stars").getAsString() : String.valueOf(Math.round((float) sum / comments.size())));
		j.add("comment", comments);
		JsonArray files = new JsonArray();
		int n = 0;
		for (JsonElement p : seed.getAsJsonArray("pictures")) {
			JsonObject f = new JsonObject();
			f.addProperty("file_id", id + "0" + (++n));
			f.addProperty("file_name", p.getAsString().substring(p.getAsString().lastIndexOf('/') + 1));
			f.addProperty("size", "0");
			f.addProperty("create_time", seed.get("create_time").getAsString());
			f.addProperty("path", AccountApi.abs(r.base, p.getAsString()));
			files.add(f);
		}
		j.add("file_url", files);
		j.add("free_server_format", pictures(seed.getAsJsonArray("free_server_format"), "free_server_pic", r.base));
		j.add("special", pictures(seed.getAsJsonArray("special"), "ad_pic", r.base));
		JsonArray employees = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("employee")) {
			employees.add(employee(e.getAsJsonObject(), r.base));
		}
		j.add("employee", employees);
		return j;
	}

	private JsonObject employee(JsonObject emp, String base) {
		JsonObject j = emp.deepCopy();
		for (String key : INTERNAL) {
			j.remove(key);
		}
		JsonObject seller = store.sellerOfWorker(emp.get("worker_id").getAsString());
		j.addProperty("company_id", seller.get("company_id").getAsString());
		j.addProperty("header_pic", AccountApi.abs(base, emp.get("header_pic").getAsString()));
		return j;
	}

	private static JsonArray pictures(JsonArray items, String key, String base) {
		JsonArray out = items.deepCopy();
		for (JsonElement e : out) {
			JsonObject o = e.getAsJsonObject();
			o.addProperty(key, AccountApi.abs(base, o.get(key).getAsString()));
		}
		return out;
	}

	/** Great-circle distance in whole metres. */
	private static int metres(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1);
		double p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
	}
}
