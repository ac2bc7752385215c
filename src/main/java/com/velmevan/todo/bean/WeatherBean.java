/*
 * Serializable holder for one day's weather report, with every value kept as a String property.
 * The string fields start as empty strings, so getters return "" rather than null unless a setter
 * stores null. result starts as "1" instead of being empty. weather_id starts as a fresh
 * Weather_idBean, so a new instance already has a nested object to read.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {

	/**
	 *city
	 *@return 城市
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 城市
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Defaults to "" like the other text fields, so callers can concatenate or compare without a
	 * null check.
	 */
	private String city = "";

	/**
	 *comfort_index
	 *@return 舒适指数
	 */
	public String getComfort_index() {
		return comfort_index;
	}

	/**
	 * 舒适指数
	 */
	public void setComfort_index(String comfort_index) {
		this.comfort_index = comfort_index;
	}

	private String comfort_index = "";

	/**
	 *date_y
	 *@return 日期
	 */
	public String getDate_y() {
		return date_y;
	}

	/**
	 * 日期
	 */
	public void setDate_y(String date_y) {
		this.date_y = date_y;
	}

	private String date_y = "";

	/**
	 *dressing_advice
	 *@return 穿衣指数说明
	 */
	public String getDressing_advice() {
		return dressing_advice;
	}

	/**
	 * 穿衣指数说明
	 */
	public void setDressing_advice(String dressing_advice) {
		this.dressing_advice = dressing_advice;
	}

	private String dressing_advice = "";

	/**
	 *dressing_index
	 *@return 穿衣指数
	 */
	public String getDressing_index() {
		return dressing_index;
	}

	/**
	 * 穿衣指数
	 */
	public void setDressing_index(String dressing_index) {
		this.dressing_index = dressing_index;
	}

	private String dressing_index = "";

	/**
	 *drying_index
	 *@return 洗晒指数
	 */
	public String getDrying_index() {
		return drying_index;
	}

	/**
	 * 洗晒指数
	 */
	public void setDrying_index(String drying_index) {
		this.drying_index = drying_index;
	}

	private String drying_index = "";

	/**
	 *exercise_index
	 *@return 运动指数
	 */
	public String getExercise_index() {
		return exercise_index;
	}

	/**
	 * 运动指数
	 */
	public void setExercise_index(String exercise_index) {
		this.exercise_index = exercise_index;
	}

	private String exercise_index = "";

	/**
	 *result
	 *@return 返回结果
	 */
	public String getResult() {
		return result;
	}

	/**
	 * 返回结果
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * The only string field whose default is not empty, so a bean that nobody filled in still
	 * reports "1".
	 */
	private String result = "1";

	/**
	 *temperature
	 *@return 温度范围
	 */
	public String getTemperature() {
		return temperature;
	}

	/**
	 * 温度范围
	 */
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	private String temperature = "";

	/**
	 *travel_index
	 *@return 旅游指数
	 */
	public String getTravel_index() {
		return travel_index;
	}

	/**
	 * 旅游指数
	 */
	public void setTravel_index(String travel_index) {
		this.travel_index = travel_index;
	}

	private String travel_index = "";

	/**
	 *uv_index
	 *@return 紫外线指数
	 */
	public String getUv_index() {
		return uv_index;
	}

	/**
	 * 紫外线指数
	 */
	public void setUv_index(String uv_index) {
		this.uv_index = uv_index;
	}

	private String uv_index = "";

	/**
	 *wash_index
	 *@return 洗车指数
	 */
	public String getWash_index() {
		return wash_index;
	}

	/**
	 * 洗车指数
	 */
	public void setWash_index(String wash_index) {
		this.wash_index = wash_index;
	}

	private String wash_index = "";

	/**
	 *weather
	 *@return 天气状况
	 */
	public String getWeather() {
		return weather;
	}

	/**
	 * 天气状况
	 */
	public void setWeather(String weather) {
		this.weather = weather;
	}

	private String weather = "";

	/**
	 *week
	 *@return 星期
	 */
	public String getWeek() {
		return week;
	}

	/**
	 * 星期
	 */
	public void setWeek(String week) {
		this.week = week;
	}

	private String week = "";

	/**
	 *wind
	 *@return 风力
	 */
	public String getWind() {
		return wind;
	}

	/**
	 * 风力
	 */
	public void setWind(String wind) {
		this.wind = wind;
	}

	private String wind = "";

	/**
	 * Java serialization compares this value when reading an instance back, and a mismatch throws
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the nested object itself, so changes made through it alter this bean.
	 */
	public Weather_idBean getWeather_id() {
		return weather_id;
	}

	public void setWeather_id(Weather_idBean weather_id) {
		this.weather_id = weather_id;
	}

	/**
	 * Each new WeatherBean gets its own Weather_idBean with that class's defaults; setWeather_id
	 * can still replace it with null.
	 */
	private Weather_idBean weather_id = new Weather_idBean();

}
