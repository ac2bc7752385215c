/*
 * Holds one location as plain text: the administrative parts from country down to street, a full
 * address line, and a coordinate pair. Each field is read and written through its own getter and
 * setter with no checks, so null, empty or malformed values are stored exactly as given.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

/**
 * 地址类
 * @Title: Address.java
 */
public class Address implements Serializable {

	/**
	 * The serial version is fixed, so serialized instances stay readable while the field set is
	 * unchanged; altering this value makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String company_address;//地址
	private String company_city;//城市
	private String company_country;//国家
	private String company_district;//区县
	private String company_province;//省份
	private String company_street;//街道
	/**
	 * Coordinates are kept as text rather than numbers, so any map or distance use must parse them
	 * first and handle a failed parse.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	public String getCompany_address() {
		return company_address;
	}
	public String getCompany_city() {
		return company_city;
	}
	public String getCompany_country() {
		return company_country;
	}
	public String getCompany_district() {
		return company_district;
	}
	public String getCompany_province() {
		return company_province;
	}
	public String getCompany_street() {
		return company_street;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}
	public void setCompany_city(String company_city) {
		this.company_city = company_city;
	}
	public void setCompany_country(String company_country) {
		this.company_country = company_country;
	}
	public void setCompany_district(String company_district) {
		this.company_district = company_district;
	}
	public void setCompany_province(String company_province) {
		this.company_province = company_province;
	}
	public void setCompany_street(String company_street) {
		this.company_street = company_street;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	

}
