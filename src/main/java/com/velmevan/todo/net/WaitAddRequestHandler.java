/*
 * Turns the reply's data-key element into a FriendGroupList by its type argument; keeps its
 * CalendarApi.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.FriendGroupList;

class WaitAddRequestHandler extends ResponseHandler<FriendGroupList> {

    final CalendarApi api;
    WaitAddRequestHandler(CalendarApi api, String dataKey) {
        super(dataKey);
        this.api = api;
    }

}
