/*
 * Serializable nested record of two String codes and an int. fa and fb start as "00" and "53" and
 * LID as 0, and WeatherBean embeds one of these by default.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

public class Weather_idBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String getFa() {
		return fa;
	}

	public void setFa(String fa) {
		this.fa = fa;
	}

	private String fa = "00";

	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	private String fb = "53";

	public int getLID() {
		return LID;
	}

	public void setLID(int LID) {
		this.LID = LID;
	}

	private int LID;
}
