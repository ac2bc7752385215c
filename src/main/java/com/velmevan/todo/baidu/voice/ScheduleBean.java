/*
 * Serializable schedule filled from the understander's datetime slot JSON and then completed with
 * date, time and repeat settings. It is returned to the caller as the "baseBean" extra. Every text
 * field defaults to an empty string.
 */
package com.velmevan.todo.baidu.voice;

import java.io.Serializable;

public class ScheduleBean  implements Serializable{
	private String title="";
	private String content="";
	private String time="";
	private String place="";
	private String date="";
	private int repeatMode = 0;
	private boolean repeat = false;

	public String getTime() {
		return time;
	}

	

	public void setRepeatMode(int repeatMode) {
		this.repeatMode = repeatMode;
	}



	public void setTime(String time) {
		this.time = time;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
