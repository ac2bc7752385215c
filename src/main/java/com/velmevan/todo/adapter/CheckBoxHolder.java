/*
 * Holds one row's checkbox, with a reference to the ClockOptionAdapter that owns it.
 */
package com.velmevan.todo.adapter;

import android.widget.CheckBox;

class CheckBoxHolder {

    final ClockOptionAdapter owner;

    CheckBox checkBox;

    CheckBoxHolder(ClockOptionAdapter owner) {
        this.owner = owner;
    }
}
