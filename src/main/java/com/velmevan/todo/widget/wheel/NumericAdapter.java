/*
 * Gives a wheel a fixed list of integers with their decimal labels, built once at construction, so
 * an item index maps straight to its value.
 */
package com.velmevan.todo.widget.wheel;

class NumericAdapter implements WheelAdapter {
	private String[] labels;
	private int maxLength = 0;
	private int[] numbers;

	public NumericAdapter(int min, int max) {
		this(createRange(min, max));
	}

	public NumericAdapter(int[] numbers) {
		if (numbers == null || numbers.length == 0) {
			throw new IllegalArgumentException("Numbers can not be empty.");
		}
		maxLength = 0;
		this.numbers = numbers;
		labels = new String[this.numbers.length];
		for (int i = labels.length; --i >= 0;) {
			labels[i] = String.valueOf(this.numbers[i]);
			// Width of the widest label in characters; for example, 0 to 59 gives 2.
			maxLength = Math.max(maxLength, labels[i].length());
		}
	}

	/**
	 * Fills from min inclusive to max exclusive, so (1, 13) gives 1 to 12. Equal bounds give an
	 * empty array, which the other constructor rejects.
	 */
	private static int[] createRange(int min, int max) {
		final int[] range = new int[max - min];
		for (int i = 0; i < range.length; i++) {
			range[i] = min++;
		}
		return range;
	}

	@Override
	public int getItemCount() {
		return labels == null ? 0 : labels.length;
	}

	public String getLabel(int index) {
		return labels[index];
	}

	@Override
	public int getMaxLength() {
		return maxLength;
	}

	@Override
	public String getItemLabel(int index) {
		return labels[index];
	}

	public int getValue(int index) {
		return numbers[index];
	}

	@Override
	public CharSequence getItemText(int index) {
		return getLabel(index);
	}
}
