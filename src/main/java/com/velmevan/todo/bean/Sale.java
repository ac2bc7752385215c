package com.velmevan.todo.bean;

import java.io.Serializable;

/**
 * 特价项目, an element of Seller.special
 */
public class Sale implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ad_pic;// 图片地址
	private String ad_name;// 名称
	/**
	 * Prices stay as received text; nothing here parses or rounds them.
	 */
	private String price;// 价格
	private String market_price;// 原价, may be empty
	private String ad_desc;// 说明
	public String getAd_pic() {
		return ad_pic;
	}
	public String getAd_name() {
		return ad_name;
	}
	public String getPrice() {
		return price;
	}
	/**
	 * Returned as stored, an empty value included.
	 */
	public String getMarket_price() {
		return market_price;
	}
	public String getAd_desc() {
		return ad_desc;
	}
}
