// Stand-in for Android-PickerView 2.x (not served by any registry): told the index a WheelView settled
// on after the user scrolled or tapped it.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
