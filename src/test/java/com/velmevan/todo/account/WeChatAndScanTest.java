/*
 * Drives three WeChat and scanner flows end to end against the test server's store, using
 * AppTestBase's helpers to open screens, tap views and wait for asynchronous work. Logging in with
 * WeChat goes from the login screen through WXEntryActivity to the main screen and ties the member
 * to the issued open id. Sharing a schedule is checked through the request handed to the WX API
 * and the link it carries. Scanning feeds hand-built camera frames into CaptureActivity's preview
 * callback, so startCamera must run on each new capture screen before any frame is delivered.
 */
package com.velmevan.todo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.R;
import com.velmevan.todo.base.WebActivity;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.mine.LoginActivity;
import com.velmevan.todo.schedule.ScheduleDetailActivity;
import com.velmevan.todo.server.Store;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.StandInWXApi;
import com.velmevan.todo.wxapi.WXEntryActivity;
import com.velmevan.todo.mine.ZxingActivity;
import com.velmevan.todo.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** WeChat login, QR scan, and sharing a schedule to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAndScanTest extends AppTestBase {
    /**
     * Preview width and height in pixels. frame builds its byte layout from them, and startCamera
     * sets the camera to the same size, so the decoder reads each frame as it was drawn.
     */
    private static final int W = 320, H = 240;

    @Test
    public void logInWithWeChat() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_byWX);
        // WeChat (the stand-in) answers the sign-in through the app's WXEntryActivity
        WXEntryActivity entry = next(login, WXEntryActivity.class);
        // The current user is set asynchronously once the server answers, so the test waits for it
        // before reading the started activity.
        waitFor(() -> TodoTimesApplication.getInstance().getCurrentUser() != null);
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals("com.velmevan.todo.base.MainActivity", main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);   // no way back to the login screen
        User me = TodoTimesApplication.getInstance().getCurrentUser();
        Store.Member m = store.memberById(me.getMember_id());
        // The store issues one WeChat token in this test, so the first value of wxTokens is the
        // open id the member must now carry.
        assertEquals(store.wxTokens.values().iterator().next(), m.get("wechat_openid"));
        // The nickname the app shows comes from the WeChat name the store recorded for the member.
        assertEquals(m.get("wechat_name"), me.getNickname());
    }

    @Test
    public void shareScheduleToWeChat() throws Exception {
        Store.Member me = logIn("13800000009", "secret9");
        // An open schedule with start and end an hour apart gives the detail screen something to
        // load and share.
        String id = addSchedule("{\"member_id\":\"" + me.id() + "\",\"title\":\"周会\","
                + "\"category_id\":\"1\",\"start_time\":\"2030-05-06 09:00:00\",\"end_time\":\"2030-05-06 10:00:00\","
                + "\"is_open\":\"1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
                .putExtra("param_schedule_id", id).putExtra("param_schedule_start_time", "2030-05-06 09:00:00");
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        // The detail loads from the server, so the title is awaited before the share button is
        // used.
        waitFor(() -> text(detail, R.id.schedule_title).equals("周会"));

        tap(detail, R.id.share_layout);
        // The session button lives in the share popup that the previous tap opened.
        tap(popupView(R.id.btn_share_wx_session));
        // getLastRequest returns the request the share handed to the WX API, and its scene must be
        // a chat session.
        SendMessageToWX.Req req = (SendMessageToWX.Req) StandInWXApi.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The link holds the schedule id and its start time as path segments and ends with the
        // sharing member's id.
        assertTrue(url, url.contains("/wap/calendar/calendar_info/calendar_id/" + id + "/start_time/"));
        assertTrue(url, url.endsWith("/member_id/" + me.id()));
        // Sending the share closes the detail screen.
        assertTrue(detail.isFinishing());
        // WeChat's answer comes back through WXEntryActivity, which closes
        assertTrue(next(detail, WXEntryActivity.class).isFinishing());
    }

    @Test
    public void scanQrCodeFromCameraFrame() throws Exception {
        ZxingActivity mine = open(ZxingActivity.class);
        tap(mine, R.id.btn_scan);
        CaptureActivity capture = next(mine, CaptureActivity.class);
        Camera camera = startCamera(capture);

        // A blank white frame holds no code, so the screen must stay unchanged and keep scanning.
        shadowOf(camera).invokePreviewCallback(frame(null));       // nothing to read yet
        shadowOf(camera).invokePreviewCallback(frame("ROOM 302"));
        // Plain text is shown on the capture screen itself.
        assertEquals(View.VISIBLE, capture.findViewById(R.id.scan_result).getVisibility());
        assertEquals("ROOM 302", text(capture, R.id.scan_result));

        // Each scan needs a fresh capture screen and its own camera start.
        tap(mine, R.id.btn_scan);
        capture = next(mine, CaptureActivity.class);
        camera = startCamera(capture);
        // A result that is a web address opens WebActivity, which loads the address unchanged.
        shadowOf(camera).invokePreviewCallback(frame("http://127.0.0.1/a?b=1"));
        WebActivity web = next(capture, WebActivity.class);
        assertEquals("http://127.0.0.1/a?b=1", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The device hands the preview surface over; the camera (Robolectric's) then runs. */
    private static Camera startCamera(CaptureActivity capture) {
        // Firing surfaceCreated on every registered callback makes CaptureActivity open its
        // camera, and the private camera field is read by reflection only after that.
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // Setting the preview size to W by H keeps the decoder reading frames with the same
        // dimensions that frame draws.
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(W, H);
        camera.setParameters(p);
        return camera;
    }

    /** An NV21 preview frame showing the QR code of the text (or a blank one). */
    private static byte[] frame(String text) throws Exception {
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution: 320
        // × 240 = 76800 luma bytes plus 38400 chroma bytes, 115200 in all.
        byte[] yuv = new byte[W * H * 3 / 2];
        // Luma 0xFF is white and chroma 128 is neutral, which gives a blank white picture.
        Arrays.fill(yuv, (byte) 0xFF);
        Arrays.fill(yuv, W * H, yuv.length, (byte) 128);
        if (text != null) {
            // Dark QR modules become black luma at an offset of 60 columns and 20 rows, so the 200
            // by 200 code spans columns 60 to 259 and rows 20 to 219, inside the frame with a
            // white margin.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (m.get(x, y)) {
                        yuv[(y + 20) * W + x + 60] = 0;
                    }
                }
            }
        }
        return yuv;
    }
}
