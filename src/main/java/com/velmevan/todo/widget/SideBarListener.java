package com.velmevan.todo.widget;

/**
 * Told the letter under the finger while the side bar is touched.
 */
public interface SideBarListener {
    /**
     * s is one of SideBar.LETTERS; called once per change of letter.
     */
    void onTouchingLetterChanged(String s);
}
