package com.velmevan.todo.bean;

/**
 * A phone contact in the invite list, with the letter it is sorted under
 */
public class SortModel {
	private String name;
	private String sortLetters;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	/**
	 * Stored as given; nothing here checks its length or case.
	 */
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
