/*
 * Copies a check change at a list position into the preview adapter: checking adds the friend at
 * that position in allFriends, and unchecking removes it.
 */
package com.velmevan.todo.friend;

class GroupItemCheckListener implements CheckListener {
    final EditFriendGroupItemActivity activity;

    GroupItemCheckListener(EditFriendGroupItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean checked, int position) {
        activity.previewAdapter.addOrRemoveFriend(activity.allFriends.get(position), checked);
    }
}
