/*
 * Applies a preset repeat choice as soon as its row is tapped. It marks the row in the adapter,
 * hides the custom side view and fills the activity's repeat rule with that option's type and
 * description, then saves and closes.
 */
package com.velmevan.todo.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.velmevan.todo.bean.Repeat;

class ScheduleRepeatItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleRepeatActivity activity;

    ScheduleRepeatItemClickListener(ScheduleRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        activity.repeatAdapter.selectRepeat(position);
        activity.customLeft.setVisibility(View.INVISIBLE);
        if (activity.selectedRepeat == null) {
            activity.selectedRepeat = new Repeat();
        }
        // The stored type is the option's own getPosition value turned into a string, not the
        // tapped row index.
        activity.selectedRepeat
                .setRepeat_type(String.valueOf(activity.repeatList.get(position).getPosition()));
        activity.setRepeatDescription(activity.repeatList.get(position));
        activity.saveAndFinish();
    }

}
