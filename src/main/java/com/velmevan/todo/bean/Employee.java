/*
 * Holds one employee record as it arrives from a data source. It includes ids linking the record
 * to a member, a company, an admin user and a worker entry, plus profile and contact text and
 * counters such as clicks and orders. Every field is a String with a plain getter and setter, so
 * counts and times stay unparsed text. Null or empty values pass through unchanged.
 */
package com.velmevan.todo.bean;

/**
 * 收藏的雇工
 */
public class Employee {

	/**
	 * employee_id, member_id and worker_id are separate fields, and none is ever filled from
	 * another, so each must be set on its own.
	 */
	private String admin_user_id;
	/**
	 * Click and order counts are text, so sorting them as strings puts "10" before "9"; parse them
	 * before comparing.
	 */
	private String click_number;
	private String company_id;
	/**
	 * Both times are text in whatever format the source gives; nothing here parses or orders them.
	 */
	private String create_time;
	private String email;
	private String employee_about;
	private String employee_id;
	private String employee_sn;
	private String entry_time;
	/**
	 * Holds a picture location string only; nothing here loads the image.
	 */
	private String header_pic;
	private String job_long;
	private String job_type;
	private String member_id;
	private String member_name;
	/**
	 * Several name fields coexist (member name, nickname, true name and chat name). Nothing here
	 * picks one for display, so callers must choose one and handle those left null.
	 */
	private String nickname;
	private String order_number;
	private String truename;
	private String wechat_name;
	private String worker_id;
	public String getAdmin_user_id() {
		return admin_user_id;
	}
	public String getClick_number() {
		return click_number;
	}
	public String getCompany_id() {
		return company_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getEmail() {
		return email;
	}
	public String getEmployee_about() {
		return employee_about;
	}
	public String getEmployee_id() {
		return employee_id;
	}
	public String getEmployee_sn() {
		return employee_sn;
	}
	public String getEntry_time() {
		return entry_time;
	}
	public String getHeader_pic() {
		return header_pic;
	}
	public String getJob_long() {
		return job_long;
	}
	public String getJob_type() {
		return job_type;
	}
	public String getMember_id() {
		return member_id;
	}
	public String getMember_name() {
		return member_name;
	}
	public String getNickname() {
		return nickname;
	}
	public String getOrder_number() {
		return order_number;
	}
	public String getTruename() {
		return truename;
	}
	public String getWechat_name() {
		return wechat_name;
	}
	public String getWorker_id() {
		return worker_id;
	}
	public void setAdmin_user_id(String admin_user_id) {
		this.admin_user_id = admin_user_id;
	}
	public void setClick_number(String click_number) {
		this.click_number = click_number;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEmployee_about(String employee_about) {
		this.employee_about = employee_about;
	}
	public void setEmployee_id(String employee_id) {
		this.employee_id = employee_id;
	}
	public void setEmployee_sn(String employee_sn) {
		this.employee_sn = employee_sn;
	}
	public void setEntry_time(String entry_time) {
		this.entry_time = entry_time;
	}
	public void setHeader_pic(String header_pic) {
		this.header_pic = header_pic;
	}
	public void setJob_long(String job_long) {
		this.job_long = job_long;
	}
	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public void setWechat_name(String wechat_name) {
		this.wechat_name = wechat_name;
	}
	public void setWorker_id(String worker_id) {
		this.worker_id = worker_id;
	}

}
