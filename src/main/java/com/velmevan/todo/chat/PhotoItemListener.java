/*
 * Callback that PhotoAdapter rows use to report a thumbnail tap with its view and position.
 */
package com.velmevan.todo.chat;

import android.view.View;

public interface PhotoItemListener
{
    void onItemClick(View view, int position);
}
