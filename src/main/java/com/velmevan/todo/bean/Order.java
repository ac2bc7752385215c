/*
 * Describes one booking of an employee at a business. It holds the business's name, address, type
 * and contact, the customer contact, the time slot, money fields, payment type, state and scores.
 * All values are strings as received, so callers must compare the state, payment and comment codes
 * as text or parse them. Amounts and times are never converted here, and getters and setters
 * simply read and write each field.
 */
package com.velmevan.todo.bean;

/**
 * 预约雇工
 */
public class Order {

	private String ad_id;//广告ID
	private String come_store_time;//到店时间
	private String company_address;//地址
	private String company_id;//商家id
	private String company_name;//商家名称
	private String company_project;//商家服务
	private String company_type;//商家类别
	private String consignee;//联系人姓名
	private String consignee_tel;//联系人电话
	private String create_time;//创建时间
	private String day_id;//日期id
	/**
	 * employee_id and worker_id are both kept, and nothing here links or compares them, so code
	 * must pick the one it needs.
	 */
	private String employee_id;//雇工id
	private String employee_score;//雇工评分
	/**
	 * The "greater than 0" rule needs a numeric parse of this string; a null or non-numeric value
	 * fails that parse, so check before converting.
	 */
	private String is_comment;//是否已经评论>0表示已经评论
	private String logo;//商家logo
	private String member_id;//用户id
	/**
	 * Two deposit fields exist and are set separately; nothing here keeps them equal or derives
	 * one from the other.
	 */
	private String money;//订金--宝贝订金
	private String order_end_time;//预约结束时间
	private String order_id;//订单id--预约id
	private String order_money;//订金---订单
	/**
	 * The code stays a string, so "1" and "01" count as different values in an equals check.
	 */
	private String order_pay_type;//支付方式1--支付宝 2--微信 3--商圈金币
	private String order_sn;//预约号
	/**
	 * Start, end, booking and arrival times are separate strings, and no check keeps the start
	 * before the end.
	 */
	private String order_start_time;//开始时间
	/**
	 * The state codes are text, so switch on the string or parse it, and handle null for a record
	 * never given a state.
	 */
	private String order_state;//订单状态4--待评论  0--待支付 1--已支付未消费 2--已消费 
	private String order_time;//预约时间
	private String row_class_id;//订单/商品类别id
	/**
	 * Scores are text, so averaging or sorting them needs parsing first.
	 */
	private String shop_score;//商家评分--综合评分
	private String special_title;//服务特色
	private String tel;//商家电话
	private String title;//服务标题
	private String worker_id;//订单雇工id
	public String getAd_id() {
		return ad_id;
	}
	public String getCome_store_time() {
		return come_store_time;
	}
	public String getCompany_address() {
		return company_address;
	}
	public String getCompany_id() {
		return company_id;
	}
	public String getCompany_name() {
		return company_name;
	}
	public String getCompany_project() {
		return company_project;
	}
	public String getCompany_type() {
		return company_type;
	}
	public String getConsignee() {
		return consignee;
	}
	public String getConsignee_tel() {
		return consignee_tel;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getDay_id() {
		return day_id;
	}
	public String getEmployee_id() {
		return employee_id;
	}
	public String getEmployee_score() {
		return employee_score;
	}
	public String getIs_comment() {
		return is_comment;
	}
	public String getLogo() {
		return logo;
	}
	public String getMember_id() {
		return member_id;
	}
	public String getMoney() {
		return money;
	}
	public String getOrder_end_time() {
		return order_end_time;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_money() {
		return order_money;
	}
	public String getOrder_pay_type() {
		return order_pay_type;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public String getOrder_start_time() {
		return order_start_time;
	}
	public String getOrder_state() {
		return order_state;
	}
	public String getOrder_time() {
		return order_time;
	}
	public String getRow_class_id() {
		return row_class_id;
	}
	public String getShop_score() {
		return shop_score;
	}
	public String getSpecial_title() {
		return special_title;
	}
	public String getTel() {
		return tel;
	}
	public String getTitle() {
		return title;
	}
	public String getWorker_id() {
		return worker_id;
	}
	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}
	public void setCome_store_time(String come_store_time) {
		this.come_store_time = come_store_time;
	}
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public void setCompany_project(String company_project) {
		this.company_project = company_project;
	}
	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public void setConsignee_tel(String consignee_tel) {
		this.consignee_tel = consignee_tel;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setDay_id(String day_id) {
		this.day_id = day_id;
	}
	public void setEmployee_id(String employee_id) {
		this.employee_id = employee_id;
	}
	public void setEmployee_score(String employee_score) {
		this.employee_score = employee_score;
	}
	public void setIs_comment(String is_comment) {
		this.is_comment = is_comment;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrder_end_time(String order_end_time) {
		this.order_end_time = order_end_time;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_money(String order_money) {
		this.order_money = order_money;
	}
	public void setOrder_pay_type(String order_pay_type) {
		this.order_pay_type = order_pay_type;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setOrder_start_time(String order_start_time) {
		this.order_start_time = order_start_time;
	}
	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public void setRow_class_id(String row_class_id) {
		this.row_class_id = row_class_id;
	}
	public void setShop_score(String shop_score) {
		this.shop_score = shop_score;
	}
	public void setSpecial_title(String special_title) {
		this.special_title = special_title;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWorker_id(String worker_id) {
		this.worker_id = worker_id;
	}
	
}
