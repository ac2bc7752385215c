// Stand-in for Android-PickerView 2.x (not served by any registry): a WheelView shows the numbers min to
// max; getItem gives an Integer.
package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Object> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? Integer.valueOf(min + index) : Integer.valueOf(0);
    }
}
