package com.velmevan.todo.friendshop;

import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.server.Store;

import org.junit.Before;

/** A member logged in on this device, and friends of it. */
abstract class FriendShopTestBase extends AppTestBase {
    Store.Member me;

    @Before
    public void logInMe() throws Exception {
        // Every test in these screens starts logged in as this member.
        me = logIn("13800000001", "pw1234");
    }

    /** Another member, a friend of mine. */
    Store.Member friend(String phone, String nickname) throws Exception {
        String id = register(phone, "pw1234").get("member_id").getAsString();
        // The nickname is set straight in the store; it is not sent through a request.
        store.memberById(id).f.put("nickname", nickname);
        post("member/add_friend", "{\"member_id\":\"" + me.id() + "\",\"friend_member_id\":\"" + id + "\"}");
        // Fetched again so the returned record carries the nickname.
        return store.memberById(id);
    }
}
