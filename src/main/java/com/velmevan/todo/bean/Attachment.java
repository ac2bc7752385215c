package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 附件: an element of file_url in Schedule, Comment and Seller. uri (the local file) and isadd
 * ("enable" marks the add-a-file tile) stay on the device.
 */
public class Attachment implements Serializable {
	/**
	 * Fixed at 1, so serialized copies passed in Intents stay readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private String file_id = "";// 附件ID, "" until uploaded
	private String file_name;// 文件名
	private String size = "0";// 字节数
	private Date create_time;// 上传时间
	private String path;// 附件地址
	private String uri;// 本地文件
	private String isadd = "";
	/**
	 * There is no setter, so file_id changes only through deserialization or reflection.
	 */
	public String getFile_id() {
		return file_id;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public Date getCreate_time() {
		return create_time;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	public String getIsadd() {
		return isadd;
	}
}
