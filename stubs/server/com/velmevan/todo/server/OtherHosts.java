/*
 * Stand-in replacement for the app's backend server (stubs/server, not part of the app):
 * what the app asks of other hosts, served here: the weather call (Juhe "weather/geo" shape, the day's weather
 * worked out from the place and the date), the two WeChat OAuth GETs (a code gives a token and an openid,
 * the token gives the user's info), and the web pages the app opens (order result, shared schedule and seller).
 */
package com.velmevan.todo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

final class OtherHosts {

	private static final String[][] WEATHERS = {{"00", "晴"}, {"01", "多云"}, {"02", "阴"}, {"07", "小雨"}, {"13", "阵雪"}};
	private static final String[] WINDS = {"北风3-4级", "东南风微风", "西北风4-5级", "南风微风"};

	private final Store store;

	OtherHosts(Store store) {
		this.store = store;
	}

	/** POST/GET weather/geo?lon=..&lat=..&key=..: {"resultcode","reason","result":{"sk","today","future"},"error_code"}. */
	JsonObject weather(Req r) {
		JsonObject out = new JsonObject();
		String lon = r.str("lon");
		String lat = r.str("lat");
		if (r.str("key").isEmpty() || lon.isEmpty() || lat.isEmpty()) {
			out.addProperty("resultcode", "202");
			out.addProperty("reason", r.str("key").isEmpty() ? "错误的请求KEY" : "查询不到该城市的信息");
			out.add("result", null);
			out.addProperty("error_code", r.str("key").isEmpty() ? 10001 : 203902);
			return out;
		}
		double la = r.num("lat");
		double lo = r.num("lon");
		String city = "";
		double best = Double.MAX_VALUE;
		for (JsonElement e : store.seed.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject();
			double d = Math.hypot(c.get("lat").getAsDouble() - la, c.get("lng").getAsDouble() - lo);
			if (d < best) {
				best = d;
				city = c.get("city").getAsString();
			}
		}
		LocalDate today = LocalDate.now();
		JsonObject result = new JsonObject();
		// Unlike the real weather service, which reports observed and forecast conditions, every
		// value here is made up: temperatures follow latitude and day of year, and sky and wind
		// come from a hash of city and date, so one place on one day always gets the same answer.
		JsonObject day = day(city, la, today);
		JsonObject sk = new JsonObject();
		sk.addProperty("temp", String.valueOf((day.remove("low").getAsInt() + day.remove("high").getAsInt()) / 2));
		String wind = day.get("wind").getAsString();
		sk.addProperty("wind_direction", wind.substring(0, wind.indexOf('风') + 1));
		sk.addProperty("wind_strength", wind.substring(wind.indexOf('风') + 1));
		sk.addProperty("humidity", (40 + Math.abs(city.hashCode() % 40)) + "%");
		sk.addProperty("time", java.time.LocalTime.now().withSecond(0).withNano(0).toString());
		result.add("sk", sk);
		result.add("today", day);
		JsonArray future = new JsonArray();
		for (int i = 0; i < 7; i++) {
			JsonObject d = day(city, la, today.plusDays(i));
			d.remove("low");
			d.remove("high");
			future.add(d);
		}
		result.add("future", future);
		out.addProperty("resultcode", "200");
		out.addProperty("reason", "successed!");
		out.add("result", result);
		out.addProperty("error_code", 0);
		return out;
	}

	/** One day's weather (WeatherBean keys, plus low/high for the caller to take out): colder further from the equator and in winter, sky from city and date. */
	private static JsonObject day(String city, double lat, LocalDate date) {
		double season = Math.cos((date.getDayOfYear() - 200) / 365.0 * 2 * Math.PI) * (lat >= 0 ? 1 : -1);
		int high = (int) Math.round(30 - (Math.abs(lat) - 20) * 0.6 + season * 12);
		int low = high - 8;
		int pick = Math.abs((city + date).hashCode());
		String[] sky = WEATHERS[pick % (high < 3 ? 5 : 4)];
		JsonObject j = new JsonObject();
		j.addProperty("city", city);
		j.addProperty("date_y", date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
		j.addProperty("week", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
		j.addProperty("temperature", low + "℃~" + high + "℃");
		j.addProperty("low", low);
		j.addProperty("high", high);
		j.addProperty("weather", sky[1]);
		JsonObject id = new JsonObject();
		id.addProperty("fa", sky[0]);
		id.addProperty("fb", sky[0]);
		j.add("weather_id", id);
		j.addProperty("wind", WINDS[pick % WINDS.length]);
		j.addProperty("dressing_index", high < 10 ? "冷" : high < 25 ? "舒适" : "炎热");
		j.addProperty("dressing_advice", high < 10 ? "建议着厚外套。" : high < 25 ? "建议着薄外套。" : "建议着短袖。");
		j.addProperty("uv_index", sky[0].equals("00") ? "强" : "弱");
		j.addProperty("comfort_index", "");
		j.addProperty("wash_index", sky[0].equals("07") ? "不宜" : "适宜");
		j.addProperty("travel_index", sky[0].equals("07") ? "较不宜" : "适宜");
		j.addProperty("exercise_index", sky[0].equals("07") ? "较不宜" : "适宜");
		j.addProperty("drying_index", "");
		return j;
	}

	/** GET sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code */
	JsonObject wxAccessToken(Req r) {
		String code = r.str("code");
		// Real WeChat checks appid and secret and takes each code only once and for a short time;
		// this stub never reads secret and accepts any non-empty code again and again.
		if (code.isEmpty() || r.str("appid").isEmpty()) {
			return wxError(40029, "invalid code");
		}
		if (!r.str("grant_type").isEmpty() && !r.str("grant_type").equals("authorization_code")) {
			return wxError(40002, "invalid grant_type");
		}
		// the sign-in stand-in's codes are "<account>_<one-time part>": one account, one openid
		String account = code.lastIndexOf('_') > 0 ? code.substring(0, code.lastIndexOf('_')) : code;
		String openid = "o" + AccountApi.md5("openid:" + account).substring(0, 27);
		String token = AccountApi.md5("token:" + code + ":" + System.nanoTime());
		store.wxTokens.put(token, openid);
		JsonObject j = new JsonObject();
		j.addProperty("access_token", token);
		j.addProperty("expires_in", 7200);
		j.addProperty("refresh_token", AccountApi.md5("refresh:" + token));
		j.addProperty("openid", openid);
		j.addProperty("scope", "snsapi_userinfo");
		j.addProperty("unionid", "u" + openid.substring(1));
		return j;
	}

	/** GET sns/userinfo?access_token&openid */
	JsonObject wxUserInfo(Req r) {
		// Tokens here never expire, unlike WeChat's, which lapse after expires_in seconds; the
		// profile fields below are fixed values rather than the user's own.
		String openid = store.wxTokens.get(r.str("access_token"));
		if (openid == null) {
			return wxError(40001, "invalid credential, access_token is invalid or not latest");
		}
		if (!openid.equals(r.str("openid"))) {
			return wxError(40003, "invalid openid");
		}
		JsonObject j = new JsonObject();
		j.addProperty("openid", openid);
		j.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
		j.addProperty("sex", 1);
		j.addProperty("province", "广东");
		j.addProperty("city", "深圳");
		j.addProperty("country", "中国");
		j.addProperty("headimgurl", r.base + "/static/wx_" + openid + ".png");
		j.add("privilege", new JsonArray());
		j.addProperty("unionid", "u" + openid.substring(1));
		return j;
	}

	private static JsonObject wxError(int code, String msg) {
		JsonObject j = new JsonObject();
		j.addProperty("errcode", code);
		j.addProperty("errmsg", msg);
		return j;
	}

	/** Pages under .../index.php/wap/: shop/order_success/order_id/N, calendar/calendar_info/calendar_id/N/..., shop/shop_info/company_id/N/... */
	String page(String path) {
		String[] p = path.replace(".html", "").split("/");
		String title = "页面不存在";
		String text = "";
		String link = "";
		if (p.length >= 4 && p[1].equals("order_success")) {
			Store.Order o = store.orders.get(p[3]);
			if (o != null) {
				title = "预约成功";
				text = o.get("company_name") + " " + o.get("title") + "\n" + o.get("order_start_time") + " - "
						+ o.get("order_end_time") + "\n预约号 " + o.get("order_sn");
				// the app's page bridge ("Android", AppointSuccussActivity) opens its week view
				link = "<p><a href=\"javascript:Android.toWeekView()\">查看我的日程</a></p>";
			}
		} else if (p.length >= 4 && p[1].equals("calendar_info")) {
			Store.Schedule s = store.schedules.get(p[3]);
			if (s != null && s.get("is_open").equals("1")) {
				title = s.get("title");
				text = s.start.format(Store.DATE_TIME) + "\n" + s.get("address") + "\n" + s.get("content");
			}
		} else if (p.length >= 4 && p[1].equals("shop_info")) {
			JsonObject seller = store.seller(p[3]);
			if (seller != null) {
				title = seller.get("company_name").getAsString();
				text = seller.get("company_address").getAsString() + "\n" + seller.get("tel").getAsString();
			}
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
				+ "</h3><p>" + esc(text).replace("\n", "<br>") + "</p>" + link + "</body></html>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;");
	}
}
