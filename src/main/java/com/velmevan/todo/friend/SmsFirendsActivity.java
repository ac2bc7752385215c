/*
 * Shows the phone's contacts, sorted by the first letter of their pinyin, with a letter side bar.
 * Above them sits a header list of the same contacts, each with an add-friend button.
 * LoadContactsTask fills contacts and then calls showContacts on the main thread. A tapped add
 * button calls addFriend, which posts the member id and the contact's phone number to the server.
 */
package com.velmevan.todo.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.ui.TopBar;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Friend;
import com.velmevan.todo.bean.SortModel;
import com.velmevan.todo.net.FriendApi;
import com.velmevan.todo.widget.SideBar;
import com.velmevan.todo.zxing.PinyinHelper;
import com.velmevan.todo.zxing.SortModelComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsFirendsActivity extends BaseActivity {
    private PinyinHelper pinyinHelper;
    private ListView selectedListView;
    ListView contactListView;
    private SideBar sideBar;
    private TextView letterOverlay;

    /**
     * Maps contact name to phone number and is replaced by LoadContactsTask. Names are the keys,
     * so two contacts with the same name appear once.
     */
    Map<String, String> contacts = new HashMap<>();
    List<Friend> selectedFriends = new ArrayList<>();
    /**
     * The same list object is held by selectedAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<Friend> allFriends = new ArrayList<>();

    private FriendAddAdapter selectedAdapter;
    private SortModelComparator sortComparator;
    private List<SortModel> sortModels;
    ContactAdapter contactAdapter;

    private List<SortModel> buildSortModels(String[] data) {
        List<SortModel> sortSourceList = new ArrayList<SortModel>();
        for (int i = 0; i < data.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data[i]);
            String pinyin = pinyinHelper.getPinyin(data[i]);
            // Example: a name whose pinyin starts with "z" gets "Z"; one whose pinyin starts with
            // a digit or other non-letter gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            sortSourceList.add(sortModel);
        }
        return sortSourceList;
    }

    private void initTitleBar() {
        TopBar titleBar = getTopBar();
        titleBar.setTitle("新联系人");
    }

    private void initViews() {
        // The header layout holds the add-friend list. It is added to the contact list before
        // showContacts gives that list its adapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_sms_top, null);
        selectedListView = (ListView) headerView.findViewById(R.id.sms_list_view);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterOverlay = (TextView) findViewById(R.id.dialog);
        contactListView = (ListView) findViewById(R.id.country_lvcountry);
        contactListView.addHeaderView(headerView);
        // The list header shows allFriends: the contacts, each with an add-friend button.
        selectedAdapter = new FriendAddAdapter(this, allFriends);
        selectedListView.setAdapter(selectedAdapter);
    }

    private void initSideBar() {
        pinyinHelper = PinyinHelper.getInstance();
        sortComparator = new SortModelComparator();
        sideBar.setTextView(letterOverlay);
        sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
    }

    final void showContacts() {
        // Names are copied from the map's keys, whose order is not defined, and then sorted.
        List<String> list = new ArrayList();
        for (String contactName : contacts.keySet()) {
            list.add(contactName);
        }
        sortModels = buildSortModels(list.toArray(new String[]{}));
        Collections.sort(sortModels, sortComparator);
        // A new adapter is built on each call from the sorted models and the name-to-number map.
        contactAdapter = new ContactAdapter(this, sortModels, contacts);
        contactListView.setAdapter(contactAdapter);
        allFriends.clear();
        // Header rows follow the sorted order; each Friend carries only a nickname and the phone
        // number.
        for (SortModel model : sortModels) {
            Friend friend = new Friend();
            friend.setNickname(model.getName());
            friend.setCellphone(contacts.get(model.getName()));
            allFriends.add(friend);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Package-private so the header rows' add button can call it: asks the server to add the
     * member with this contact's phone number as a friend.
     */
    final void addFriend(Friend friend) {
        JSONObject json = new JSONObject();
        try {
            // A failed put is only logged, and the request still goes out.
            json.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            json.put("cellphone", friend.getCellphone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is given the Friend whose button was tapped.
        new FriendApi(this).addFriend(json, new FriendAddCallback(this, friend));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_contact);
        initTitleBar();
        initViews();
        initSideBar();
        // Started last, because its completion calls showContacts, which uses the views, the
        // pinyin helper and the comparator set up above.
        new LoadContactsTask(this).execute(0);
    }
}
