/*
 * Sends an SMS invitation for one contact row. The number is looked up in the adapter's
 * name-to-number map, and the text joins the current user's nickname, the app name and a download
 * link.
 */
package com.velmevan.todo.friend;

import android.view.View;

import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.SortModel;

class InviteClickListener implements View.OnClickListener {
    private final SortModel model;
    final ContactAdapter adapter;

    InviteClickListener(ContactAdapter adapter, SortModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // If the looked-up number fails sendSms's validity check, the tap has no visible effect.
        adapter.sendSms(adapter.context, adapter.phoneNumbers.get(model.getName()), TodoTimesApplication.getInstance().getCurrentUser().getNickname()
                + "邀请你加入" + adapter.context.getResources().getString(R.string.app_name) + ",下载地址" + "http://www.download.example");
    }
}
