/*
 * Carries one category entry: a parent-type value, a picture location and a title, all as
 * unchecked text held through plain getters and setters.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

/**
 * 一级-二级-三级-底级分类类
 */
public class Category implements Serializable {
	/**
	 * The serial version is fixed, so stored forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String company_type;// 父类ID
	private String menu_pic;// 图片地址
	private String title;// 类别标题
	public String getCompany_type() {
		return company_type;
	}
	public String getMenu_pic() {
		return menu_pic;
	}
	public String getTitle() {
		return title;
	}
	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}
	public void setMenu_pic(String menu_pic) {
		this.menu_pic = menu_pic;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
