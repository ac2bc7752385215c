/*
 * Registers and logs in through UserApi, waiting on each callback with Answer. Registration uses
 * the SMS code that smsCode returns for the phone. The returned member id is compared with store's
 * record, so the User must come from the server's reply. A wrong password must arrive on the
 * failure path as an API error, carrying the server's message both in the result and in a toast.
 */
package com.velmevan.todo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.lib.net.ApiResult;
import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.bean.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** UserApi against the stub server: a parsed User back, and the server's refusal on the failure path. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest extends AppTestBase {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// A bare Activity serves as the context UserApi needs.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void registerAndLogInGiveTheUser() throws Exception {
		Answer<User> registered = new Answer<User>();
		new UserApi(activity).register("13800001111", "pw1", smsCode("13800001111"), registered);
		User user = registered.await().getData();
		assertTrue(registered.succeeded);
		assertEquals("13800001111", user.getCellphone());
		// The member id must match the record the server stored for that phone.
		assertEquals(user.getMember_id(), store.memberByPhone("13800001111").id());

		Answer<User> loggedIn = new Answer<User>();
		// The login body names the account by member_name, here the registered phone.
		new UserApi(activity).login(new JSONObject().put("member_name", "13800001111").put("password", "pw1"), loggedIn);
		assertEquals(user.getMember_id(), loggedIn.await().getData().getMember_id());
		// A successful login carries a non-empty session id.
		assertFalse(loggedIn.result.getData().getSessionid().isEmpty());
	}

	@Test
	public void refusedLoginReachesFailureWithTheServerMessage() throws Exception {
		Answer<User> registered = new Answer<User>();
		new UserApi(activity).register("13800002222", "pw2", smsCode("13800002222"), registered);
		// The result is not checked; waiting only makes sure the account exists before the login
		// below.
		registered.await();

		Answer<User> a = new Answer<User>();
		new UserApi(activity).login(new JSONObject().put("member_name", "13800002222").put("password", "wrong"), a);
		ApiResult<User> r = a.await();
		// isApiError sets a refusal the server answered normally apart from the parse and HTTP
		// errors tested in ApiEnvelopeTest.
		assertTrue(!a.succeeded && r.isApiError());
		assertEquals("密码错误", r.getErrorMessage());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
	}
}
