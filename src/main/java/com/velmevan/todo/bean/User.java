package com.velmevan.todo.bean;

import java.io.Serializable;

/**
 * Serializable bean in which every field, including counts, times and flags, is held as a String,
 * so callers parse and format values themselves.
 */
public class User implements Serializable{

	 
	/**
	 * Fixed at 1 so serialized copies stay readable after fields are added or reordered.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	  *member_id 用户ID
	  *@return 用户ID
	  */
	public String getMember_id ()
	{
	return member_id;
	}
	/**
	* 用户ID
	*/
	public void setMember_id(String member_id)
	{
	this.member_id = member_id;
	}
	/**
	 * No default value, so every field is null until its setter runs.
	 */
	private String member_id;
	
	
	/**
	  *member_name 用户名
	  *@return 用户名
	  */
	public String getMember_name ()
	{
	return member_name;
	}
	/**
	* 用户名
	*/
	public void setMember_name(String member_name)
	{
	this.member_name = member_name;
	}
	private String member_name;
	
	
	/**
	  *truename 真实姓名
	  *@return 真实姓名
	  */
	public String getTruename ()
	{
	return truename;
	}
	/**
	* 真实姓名
	*/
	public void setTruename(String truename)
	{
	this.truename = truename;
	}
	private String truename;
	
	
	/**
	  *nickname 昵称
	  *@return 昵称
	  */
	public String getNickname ()
	{
	return nickname;
	}
	/**
	* 昵称
	*/
	public void setNickname(String nickname)
	{
	this.nickname = nickname;
	}
	private String nickname;
	
	
	/**
	  *wechat_openid 微信ID
	  *@return 微信ID
	  */
	public String getWechat_openid ()
	{
	return wechat_openid;
	}
	/**
	* 微信ID
	*/
	public void setWechat_openid(String wechat_openid)
	{
	this.wechat_openid = wechat_openid;
	}
	private String wechat_openid;
	
	
	/**
	  *wechat_name 微信昵称
	  *@return 微信昵称
	  */
	public String getWechat_name ()
	{
	return wechat_name;
	}
	/**
	* 微信昵称
	*/
	public void setWechat_name(String wechat_name)
	{
	this.wechat_name = wechat_name;
	}
	private String wechat_name;
	
	
	/**
	  *password 密码
	  *@return 密码
	  */
	public String getPassword ()
	{
	return password;
	}
	/**
	* 密码
	*/
	public void setPassword(String password)
	{
	this.password = password;
	}
	/**
	 * Held as a plain String with the other fields, so it travels with any serialized or copied
	 * instance.
	 */
	private String password;
	
	
	/**
	  *birthday 生日
	  *@return 生日
	  */
	public String getBirthday ()
	{
	return birthday;
	}
	/**
	* 生日
	*/
	public void setBirthday(String birthday)
	{
	this.birthday = birthday;
	}
	private String birthday;
	
	
	/**
	  *sex 性别
	  *@return 性别
	  */
	public String getSex ()
	{
	return sex;
	}
	/**
	* 性别
	*/
	public void setSex(String sex)
	{
	this.sex = sex;
	}
	private String sex;
	
	
	/**
	  *cellphone 手机号码
	  *@return 手机号码
	  */
	public String getCellphone ()
	{
	return cellphone;
	}
	/**
	* 手机号码
	*/
	public void setCellphone(String cellphone)
	{
	this.cellphone = cellphone;
	}
	private String cellphone;
	
	
	/**
	  *email 邮箱
	  *@return 邮箱
	  */
	public String getEmail ()
	{
	return email;
	}
	/**
	* 邮箱
	*/
	public void setEmail(String email)
	{
	this.email = email;
	}
	private String email;
	
	
	/**
	  *qq QQ
	  *@return QQ
	  */
	public String getQq ()
	{
	return qq;
	}
	/**
	* QQ
	*/
	public void setQq(String qq)
	{
	this.qq = qq;
	}
	private String qq;
	
	
	/**
	  *address 通信地址
	  *@return 通信地址
	  */
	public String getAddress ()
	{
	return address;
	}
	/**
	* 通信地址
	*/
	public void setAddress(String address)
	{
	this.address = address;
	}
	private String address;
	
	
	/**
	  *diy_sign 签名
	  *@return 签名
	  */
	public String getDiy_sign ()
	{
	return diy_sign;
	}
	/**
	* 签名
	*/
	public void setDiy_sign(String diy_sign)
	{
	this.diy_sign = diy_sign;
	}
	private String diy_sign;
	
	
	/**
	  *header_pic 头像
	  *@return 头像
	  */
	public String getHeader_pic ()
	{
	return header_pic;
	}
	/**
	* 头像
	*/
	public void setHeader_pic(String header_pic)
	{
	this.header_pic = header_pic;
	}
	private String header_pic;
	
	
	/**
	  *pay_password 支付密码
	  *@return 支付密码
	  */
	public String getPay_password ()
	{
	return pay_password;
	}
	/**
	* 支付密码
	*/
	public void setPay_password(String pay_password)
	{
	this.pay_password = pay_password;
	}
	/**
	 * Stored and serialized like password, with no separate handling.
	 */
	private String pay_password;
	
	
	/**
	  *friend_count 好友数量
	  *@return 好友数量
	  */
	public String getFriend_count ()
	{
	return friend_count;
	}
	/**
	* 好友数量
	*/
	public void setFriend_count(String friend_count)
	{
	this.friend_count = friend_count;
	}
	/**
	 * Count kept as text; callers must parse it and handle null or non-numeric values.
	 */
	private String friend_count;
	
	
	/**
	  *file_count 文件数量
	  *@return 文件数量
	  */
	public String getFile_count ()
	{
	return file_count;
	}
	/**
	* 文件数量
	*/
	public void setFile_count(String file_count)
	{
	this.file_count = file_count;
	}
	private String file_count;
	
	
	/**
	  *calendar_count 日程数量
	  *@return 日程数量
	  */
	public String getCalendar_count ()
	{
	return calendar_count;
	}
	/**
	* 日程数量
	*/
	public void setCalendar_count(String calendar_count)
	{
	this.calendar_count = calendar_count;
	}
	private String calendar_count;
	
	
	/**
	  *state 状态
	  *@return 状态
	  */
	public String getState ()
	{
	return state;
	}
	/**
	* 状态
	*/
	public void setState(String state)
	{
	this.state = state;
	}
	private String state;
	
	
	/**
	  *is_calendar 日程表标志
	  *@return 日程表标志
	  */
	public String getIs_calendar ()
	{
	return is_calendar;
	}
	/**
	* 日程表标志
	*/
	public void setIs_calendar(String is_calendar)
	{
	this.is_calendar = is_calendar;
	}
	private String is_calendar;
	
	
	/**
	  *last_time 最后登录
	  *@return 最后登录
	  */
	public String getLast_time ()
	{
	return last_time;
	}
	/**
	* 最后登录
	*/
	public void setLast_time(String last_time)
	{
	this.last_time = last_time;
	}
	/**
	 * Times are kept as text with no format enforced here.
	 */
	private String last_time;
	
	
	/**
	  *reg_time 注册时间
	  *@return 注册时间
	  */
	public String getReg_time ()
	{
	return reg_time;
	}
	/**
	* 注册时间
	*/
	public void setReg_time(String reg_time)
	{
	this.reg_time = reg_time;
	}
	private String reg_time;
	
	
	/**
	  *state_sys_radio 是否开启系统电台
	  *@return 是否开启系统电台
	  */
	public String getState_sys_radio ()
	{
	return state_sys_radio;
	}
	/**
	* 是否开启系统电台
	*/
	public void setState_sys_radio(String state_sys_radio)
	{
	this.state_sys_radio = state_sys_radio;
	}
	private String state_sys_radio;
	
	
	/**
	  *state_app_radio 是否开启app电台
	  *@return 是否开启app电台
	  */
	public String getState_app_radio ()
	{
	return state_app_radio;
	}
	/**
	* 是否开启app电台
	*/
	public void setState_app_radio(String state_app_radio)
	{
	this.state_app_radio = state_app_radio;
	}
	private String state_app_radio;
	
	
	/**
	  *radio_style 电台样式
	  *@return 电台样式
	  */
	public String getRadio_style ()
	{
	return radio_style;
	}
	/**
	* 电台样式
	*/
	public void setRadio_style(String radio_style)
	{
	this.radio_style = radio_style;
	}
	private String radio_style;
	
	
	/**
	  *group_id 分组ID
	  *@return 分组ID
	  */
	public String getGroup_id ()
	{
	return group_id;
	}
	/**
	* 分组ID
	*/
	public void setGroup_id(String group_id)
	{
	this.group_id = group_id;
	}
	private String group_id;
	
	
	/**
	 *sessionid 会话标识
	 *@return 会话标识
	 */
	public String getSessionid ()
	{
		return sessionid;
	}
	/**
	 * 会话标识
	 */
	public void setSessionid(String sessionid)
	{
		this.sessionid = sessionid;
	}
	/**
	 * Separate from VerifyCode's sessionid; nothing here ties the two together.
	 */
	private String sessionid;
	
	
	/**
	 *radion_mins 电台（开始延迟）---分钟
	 *@return 电台（开始延迟）---分钟
	 */
	public String getRadion_mins ()
	{
		return radion_mins;
	}
	/**
	 * 电台（开始延迟）---分钟
	 */
	public void setRadion_mins(String radion_mins)
	{
		this.radion_mins = radion_mins;
	}
	/**
	 * Delay is split into minutes and hours, both as text, so the total delay needs both fields.
	 */
	private String radion_mins;
	
	
	/**
	 *radion_hours 电台（开始延迟）---小时
	 *@return 电台（开始延迟）---小时
	 */
	public String getRadion_hours ()
	{
		return radion_hours;
	}
	/**
	 * 电台（开始延迟）---小时
	 */
	public void setRadion_hours(String radion_hours)
	{
		this.radion_hours = radion_hours;
	}
	private String radion_hours;
	
	
 
}
