/*
 * Opens AddScheduleFriendsActivity for a result with the activity's requestFriends code whenever a
 * row is tapped; the position and id are ignored, so every row leads to the same picker.
 */
package com.velmevan.todo.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CreateScheduleFriendsListener implements AdapterView.OnItemClickListener {
    final CreateScheduleActivity activity;

    CreateScheduleFriendsListener(CreateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, AddScheduleFriendsActivity.class);
        activity.startActivityForResult(intent, activity.requestFriends);
    }
}
