/*
 * Holds filter and sort choices for a listing: a district, a parent type, an ordering code and a
 * title, all plain strings with no checks.
 */
package com.velmevan.todo.bean;

/**
 * 订单类型
 * 
 */
public class OrderType {
	private String company_district;//区域--全部商圈
	private String company_type;//父id
	/**
	 * The ordering code is text, so "10" and "1" differ only as strings. Compare with equals or
	 * parse to int, and treat null as unset.
	 */
	private String order_by;//0举报 1升序 2降序 6评论数最多 7 收藏量最多 8浏览数最多 9人均消费最高 10智能排序
	private String title;//标题
	
	public String getCompany_district() {
		return company_district;
	}
	public String getCompany_type() {
		return company_type;
	}
	public String getOrder_by() {
		return order_by;
	}
	public String getTitle() {
		return title;
	}
	public void setCompany_district(String company_district) {
		this.company_district = company_district;
	}
	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}
	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	

}
