// Stand-in for the iFlytek MSC SDK (not served by any registry), a cloud text-understanding service:
// nothing is sent anywhere. understandText reads the date and time spoken in a Chinese text (今天/明天/
// 后天, 下周三, 12月5日, 8号, 上午/下午/晚上 十点半, 14:30, 两小时后 ...) against the current clock and
// answers on the main thread, as the service does, with
//   {"rc":0,"service":"schedule","operation":"CREATE","text":...,
//    "semantic":{"slots":{"datetime":{"date":"yyyy-MM-dd","time":"HH:mm:ss","dateOrig":..,"timeOrig":..}}}}
// (date or time left out when not spoken), or {"rc":4,"text":...} when it finds neither.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUnderstander {
    private static final int ERROR_EMPTY_TEXT = 20009;
    private static final String NUM = "([0-9]+|[零〇一二两三四五六七八九十]+)";
    private static final Pattern FULL_DATE = Pattern.compile(
            "(?:([0-9]{4}|[零〇一二三四五六七八九]{4})年)?" + NUM + "月" + NUM + "[日号]");
    private static final Pattern DAY_OF_MONTH = Pattern.compile("(下个?月|这个?月|本月)?" + NUM + "[日号]");
    private static final Pattern RELATIVE_DAY = Pattern.compile("大后天|后天|明天|明日|明早|明晚|今天|今日|今早|今晚|今夜|大前天|前天|昨天");
    private static final Pattern WEEKDAY = Pattern.compile("(下下|下|这|本|上)?个?(?:周|星期|礼拜)([一二三四五六日天1-7])");
    private static final Pattern DAYS_LATER = Pattern.compile(NUM + "天(?:后|以后|之后)");
    private static final Pattern SPAN_LATER = Pattern.compile(NUM + "个?(小时|分钟)(?:后|以后|之后)");
    private static final Pattern CLOCK = Pattern.compile("([0-9]{1,2})[:：]([0-9]{2})");
    private static final Pattern HOUR = Pattern.compile(NUM + "[点时]钟?(半|一刻|三刻|" + NUM + "分?)?");
    private static final Pattern PERIOD = Pattern.compile("凌晨|早上|早晨|清晨|上午|中午|下午|傍晚|晚上|今晚|明晚|夜里|晚");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    private TextUnderstander() {
    }

    public static TextUnderstander createTextUnderstander(Context context, final InitListener listener) {
        TextUnderstander understander = new TextUnderstander();
        if (listener != null) {
            understander.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The init listener always gets 0 in this stub, while the SDK can report a
                    // nonzero error code here.
                    listener.onInit(0);
                }
            });
        }
        return understander;
    }

    public boolean isUnderstanding() {
        return pending != null;
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /** 0 when the text is taken; the answer follows on the main thread. */
    public int understandText(final String text, final TextUnderstanderListener listener) {
        if (text == null || text.trim().length() == 0) {
            return ERROR_EMPTY_TEXT;
        }
        final String answer = understand(text, Calendar.getInstance());
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                listener.onResult(new UnderstanderResult(answer));
            }
        };
        handler.post(pending);
        return 0;
    }

    /**
     * Only dates and times are read here, while the cloud service understands many other kinds of
     * request; any other text gets rc 4.
     */
    static String understand(String text, Calendar now) {
        Calendar when = (Calendar) now.clone();
        String dateOrig = readDate(text, now, when);
        String timeOrig = readTime(text, now, when);
        if (timeOrig != null && SPAN_LATER.matcher(text).find()) {
            dateOrig = timeOrig;
        }
        try {
            JSONObject answer = new JSONObject().put("text", text);
            if (dateOrig == null && timeOrig == null) {
                return answer.put("rc", 4).toString();
            }
            JSONObject datetime = new JSONObject().put("type", "DT_BASIC");
            if (dateOrig != null) {
                datetime.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(when.getTime()))
                        .put("dateOrig", dateOrig);
            }
            if (timeOrig != null) {
                datetime.put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(when.getTime()))
                        .put("timeOrig", timeOrig);
            }
            JSONObject semantic = new JSONObject().put("slots", new JSONObject().put("datetime", datetime));
            return answer.put("rc", 0).put("service", "schedule").put("operation", "CREATE")
                    .put("semantic", semantic).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the day of {@code when}; the words that named it, or null. */
    private static String readDate(String text, Calendar now, Calendar when) {
        Matcher m = FULL_DATE.matcher(text);
        if (m.find()) {
            if (m.group(1) != null) {
                when.set(Calendar.YEAR, number(m.group(1)));
            }
            when.set(Calendar.DAY_OF_MONTH, 1);
            when.set(Calendar.MONTH, number(m.group(2)) - 1);
            when.set(Calendar.DAY_OF_MONTH, number(m.group(3)));
            return m.group();
        }
        m = DAY_OF_MONTH.matcher(text);
        if (m.find()) {
            if (m.group(1) != null && m.group(1).startsWith("下")) {
                when.set(Calendar.DAY_OF_MONTH, 1);
                when.add(Calendar.MONTH, 1);
            }
            when.set(Calendar.DAY_OF_MONTH, number(m.group(2)));
            return m.group();
        }
        m = RELATIVE_DAY.matcher(text);
        if (m.find()) {
            String word = m.group();
            int days = word.startsWith("大后") ? 3 : word.startsWith("后") ? 2 : word.startsWith("明") ? 1
                    : word.startsWith("大前") ? -3 : word.startsWith("前") ? -2 : word.startsWith("昨") ? -1 : 0;
            when.add(Calendar.DAY_OF_MONTH, days);
            return word;
        }
        m = WEEKDAY.matcher(text);
        if (m.find()) {
            String d = m.group(2);
            int weekday = "日天".contains(d) ? 7 : "一二三四五六".indexOf(d) >= 0 ? "一二三四五六".indexOf(d) + 1
                    : Integer.parseInt(d);
            int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            int offset = weekday - today;
            String prefix = m.group(1);
            if (prefix == null) {
                offset = (offset + 7) % 7;
            } else if (prefix.equals("下下")) {
                offset += 14;
            } else if (prefix.equals("下")) {
                offset += 7;
            } else if (prefix.equals("上")) {
                offset -= 7;
            }
            when.add(Calendar.DAY_OF_MONTH, offset);
            return m.group();
        }
        m = DAYS_LATER.matcher(text);
        if (m.find()) {
            when.add(Calendar.DAY_OF_MONTH, number(m.group(1)));
            return m.group();
        }
        return null;
    }

    /** Sets the time of day of {@code when}; the words that named it, or null. */
    private static String readTime(String text, Calendar now, Calendar when) {
        Matcher m = SPAN_LATER.matcher(text);
        if (m.find()) {
            when.setTimeInMillis(now.getTimeInMillis());
            when.add(m.group(2).equals("小时") ? Calendar.HOUR_OF_DAY : Calendar.MINUTE, number(m.group(1)));
            when.set(Calendar.SECOND, 0);
            return m.group();
        }
        int hour;
        int minute;
        String orig;
        m = CLOCK.matcher(text);
        Matcher h = HOUR.matcher(text);
        if (m.find()) {
            hour = Integer.parseInt(m.group(1));
            minute = Integer.parseInt(m.group(2));
            orig = m.group();
        } else if (h.find()) {
            hour = number(h.group(1));
            String part = h.group(2);
            minute = part == null ? 0 : part.equals("半") ? 30 : part.equals("一刻") ? 15 : part.equals("三刻") ? 45
                    : number(h.group(3));
            orig = h.group();
        } else {
            return null;
        }
        Matcher p = PERIOD.matcher(text);
        if (p.find() && hour <= 12) {
            String period = p.group();
            if (period.equals("凌晨") && hour == 12) {
                hour = 0;
            } else if (period.equals("中午") ? hour < 11 : period.matches("下午|傍晚|晚上|今晚|明晚|夜里|晚") && hour < 12) {
                hour += 12;
            }
            orig = period + orig;
        }
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);
        when.set(Calendar.SECOND, 0);
        return orig;
    }

    /** "12", "十二", "二十三", "两", "二〇二六" as a number. */
    private static int number(String s) {
        if (s.matches("[0-9]+")) {
            return Integer.parseInt(s);
        }
        String digits = "零一二三四五六七八九";
        if (s.indexOf('十') < 0) {
            int n = 0;
            for (char c : s.toCharArray()) {
                n = n * 10 + (c == '两' ? 2 : c == '〇' ? 0 : digits.indexOf(c));
            }
            return n;
        }
        int ten = s.indexOf('十');
        int tens = ten == 0 ? 1 : number(s.substring(0, ten));
        int ones = ten == s.length() - 1 ? 0 : number(s.substring(ten + 1));
        return tens * 10 + ones;
    }
}
