/*
 * Serializable holder pairing a verification code with a session identifier; both are plain String
 * properties with no checks, so either stays null until its setter runs.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

public class VerifyCode implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	  *code 验证码
	  *@return 验证码
	  */
	public String getCode ()
	{
	return code;
	}
	/**
	* 验证码
	*/
	public void setCode(String code)
	{
	this.code = code;
	}
	private String code;
	
	
	/**
	  *sessionid 会话标识，作为用户登录依据
	  *@return 会话标识，作为用户登录依据
	  */
	public String getSessionid ()
	{
	return sessionid;
	}
	/**
	* 会话标识，作为用户登录依据
	*/
	public void setSessionid(String sessionid)
	{
	this.sessionid = sessionid;
	}
	private String sessionid;
	
	
 
}
