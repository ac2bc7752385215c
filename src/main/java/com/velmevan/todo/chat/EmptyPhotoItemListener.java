/*
 * Item listener given to the helper's PhotoAdapter. The switch has only a default branch, so every
 * thumbnail click does nothing.
 */
package com.velmevan.todo.chat;

import android.view.View;

class EmptyPhotoItemListener implements PhotoItemListener {
    final ChatInputHelper helper;

    EmptyPhotoItemListener(ChatInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
