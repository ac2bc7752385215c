/*
 * Stores the loaded schedule list on the fragment and hands its rows to the schedule adapter,
 * trimming long lists; failures are ignored.
 */
package com.velmevan.todo.home;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.ScheduleList;

class ScheduleLoadCallback implements ResultListener<ScheduleList> {
    final CalendarHomeFragment owner;

    ScheduleLoadCallback(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onSuccess(ApiResult<ScheduleList> result) {
        owner.scheduleList = result.getData();
        // More than five rows shows subList(0,4), the first four, e.g. seven rows show indices 0
        // to 3, while exactly five rows show all five; a null payload leaves the adapter
        // unchanged.
        if (owner.scheduleList != null && owner.scheduleList.getJson_list() != null && owner.scheduleList.getJson_list().size() > 5) {
            owner.scheduleAdapter.setSchedules(owner.scheduleList.getJson_list().subList(0,4));
        } else if (owner.scheduleList != null) {
            owner.scheduleAdapter.setSchedules(owner.scheduleList.getJson_list());
        }
    }

    @Override
    public void onFailure(ApiResult<ScheduleList> result) {
    }
}
