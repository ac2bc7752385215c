/*
 * Serializable wrapper that, with each Attachment, lets a list of attachments travel as one Intent
 * extra.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachments handed between the schedule screens in an Intent.
 */
public class AttachmentList implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<Attachment> annexList = new ArrayList<Attachment>();
	public List<Attachment> getAnnexList() {
		return annexList;
	}
	public void setAnnexList(List<Attachment> annexList) {
		this.annexList = annexList;
	}
	/**
	 * Appends in place, so after setAnnexList this grows the caller's own list.
	 */
	public void addAll(List<Attachment> attachments) {
		annexList.addAll(attachments);
	}
}
