/*
 * Checks the small rules the account and schedule screens depend on, each in isolation on
 * Robolectric's application context. They cover phone and password validation and the password
 * encoding, JSON-to-bean mapping by field name, the network broadcast receiver, Volley request
 * headers and cache lifetimes, and the send-code countdown driven by the main looper's clock. No
 * server or screen is involved, so no test needs setup.
 */
package com.velmevan.todo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.bigkoo.pickerview.ReTimePickerView;
import com.common.lib.util.DateUtils;
import com.common.lib.util.EncodeUtils;
import com.common.lib.util.JsonUtils;
import com.common.lib.util.NetworkObserver;
import com.common.lib.volley.StringRequest;
import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.bean.AttachmentList;
import com.velmevan.todo.session.CountdownButton;
import com.velmevan.todo.session.InputValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Rules the account and schedule screens rest on: input checks, password encoding, bean mapping, send-code countdown. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void phoneAndPasswordChecksAndThePasswordSentAsMd5() {
        // A valid phone number has 11 digits and starts with 1; one digit short or a leading 2
        // fails.
        assertTrue(InputValidator.validatePhone(app, "13800001111"));
        assertFalse(InputValidator.validatePhone(app, "1380000111"));
        assertFalse(InputValidator.validatePhone(app, "23800001111"));
        // Six characters is the shortest password accepted.
        assertTrue(InputValidator.validatePassword(app, "123456"));
        assertFalse(InputValidator.validatePassword(app, "12345"));
        // The encoder returns a 32-character lowercase hex digest, pinned here for one input.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncodeUtils.encode("123456"));
    }

    @Test
    public void jsonFillsBeanFieldsByNameIncludingNestedLists() throws Exception {
        // The unknown key has no field in the bean and is skipped without failing.
        AttachmentList list = JsonUtils.fromJsonString("{\"annexList\":[{\"file_id\":\"12\",\"file_name\":\"a.jpg\","
                + "\"path\":\"http://127.0.0.1/a.jpg\",\"unknown\":1}]}", AttachmentList.class);
        Attachment a = list.getAnnexList().get(0);
        assertEquals("12", a.getFile_id());
        assertEquals("a.jpg", a.getFile_name());
        assertEquals("http://127.0.0.1/a.jpg", a.getPath());
        assertEquals("0", a.getSize()); // absent key keeps the bean's default
        // Unparseable text yields null rather than an exception.
        assertNull(DateUtils.parseDate("tomorrow", "yyyy-MM-dd"));
        // An explicit null list stays null and is not replaced by an empty one.
        assertNull(JsonUtils.fromJsonString("{\"annexList\":null}", AttachmentList.class).getAnnexList());
        // An enum field is filled from the constant's name.
        assertEquals(ReTimePickerView.Type.HOURS_MINS, JsonUtils.fromJsonString("{\"type\":\"HOURS_MINS\"}", Picker.class).type);
    }

    /** A bean with an enum field. */
    public static class Picker {
        /**
         * Package-private with no accessors, so the mapping has to fill the field itself.
         */
        ReTimePickerView.Type type;
    }

    @Test
    public void networkBroadcastAndVolleyRequestHeadersAndCacheLifetimes() {
        // Delivering the connectivity broadcast must not throw.
        new NetworkObserver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        StringRequest request = new StringRequest(Request.Method.GET, "http://127.0.0.1/", null, null);
        assertTrue(request.getHeaders().isEmpty()); // no headers set: volley copies an empty map
        // A lifetime of 60000 ms applies to entries built from responses without cache headers.
        request.setTtl(60000);
        Cache.Entry plain = cacheEntry(request, new NetworkResponse("{}".getBytes()));
        assertTrue(plain.ttl > System.currentTimeMillis()); // no cache headers: the request's own lifetime
        assertNull(cacheEntry(request, new NetworkResponse(200, "{}".getBytes(),
                Collections.singletonMap("Cache-Control", "no-cache"), false)));
    }

    private static Cache.Entry cacheEntry(StringRequest request, NetworkResponse response) {
        // buildCacheEntry is reached by reflection; it returns null when the response must not be
        // cached.
        return ReflectionHelpers.callInstanceMethod(request, "buildCacheEntry", ClassParameter.from(NetworkResponse.class, response));
    }

    @Test
    public void sendCodeButtonCountsDownThenComesBack() {
        TextView button = new TextView(app);
        button.setText("获取验证码");
        // The count is in seconds, and each second of the looper's clock lowers the label by one.
        CountdownButton countdown = new CountdownButton(button, 60);
        countdown.start();
        assertFalse(button.isEnabled());
        assertEquals("60秒后重发", button.getText().toString());
        // Idling the main looper advances its clock, so timed messages run without real waiting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒后重发", button.getText().toString());
        // After 1 + 59 = 60 seconds the count ends and the button returns to its first text.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        countdown.start();
        countdown.reset(); // the request failed: the user may send again at once
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
