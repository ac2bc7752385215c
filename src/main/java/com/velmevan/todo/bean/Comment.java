/*
 * Models one posted comment with its rating, author details, attachment lists and a list of
 * replies of the same type, so a thread forms a tree. All values are kept as text or lists exactly
 * as set, with no parsing or checks. Rank, time and status strings must be converted by whoever
 * reads them, and the lists are stored and returned by reference.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */
public class Comment implements Serializable {
	/**
	 * Serializing one comment also walks the attachment lists and the whole reply tree, so every
	 * element type reached must itself be serializable for that to succeed.
	 */
	private static final long serialVersionUID = 1L;
	private String comment_id;
	private String comment_rank;//评分
	private String comment_rank_extent;//星级
	private String comment_type_app;//评论类型
	private String content;//内容
	private String create_time;//发布时间
	private String header_pic;//用户头像
	private String member_id;//成员id
	private String member_name;//成员昵称
	/**
	 * One field serves several kinds of target, so the id alone does not say which kind it names.
	 */
	private String id_value;//商品id/雇工id/动态id
	private String status;//状态		
	private List<Attachment> file_url;//图片
	private List<Attachment> file_void;//音频评论
	
	/**
	 * Replies nest to whatever depth the data gives. Code that walks this list recursively should
	 * expect null as well as empty lists at any level.
	 */
	private List<Comment> sub_list;//子评论--回复
	public String getComment_id() {
		return comment_id;
	}
	public String getComment_rank() {
		return comment_rank;
	}
	public String getComment_rank_extent() {
		return comment_rank_extent;
	}
	public String getComment_type_app() {
		return comment_type_app;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public List<Attachment> getFile_url() {
		return file_url;
	}
	public List<Attachment> getFile_void() {
		return file_void;
	}
	public String getHeader_pic() {
		return header_pic;
	}
	public String getId_value() {
		return id_value;
	}
	public String getMember_id() {
		return member_id;
	}
	public String getMember_name() {
		return member_name;
	}
	public String getStatus() {
		return status;
	}
	public List<Comment> getSub_list() {
		return sub_list;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public void setComment_rank(String comment_rank) {
		this.comment_rank = comment_rank;
	}
	public void setComment_rank_extent(String comment_rank_extent) {
		this.comment_rank_extent = comment_rank_extent;
	}
	public void setComment_type_app(String comment_type_app) {
		this.comment_type_app = comment_type_app;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setFile_url(List<Attachment> file_url) {
		this.file_url = file_url;
	}
	public void setFile_void(List<Attachment> file_void) {
		this.file_void = file_void;
	}
	public void setHeader_pic(String header_pic) {
		this.header_pic = header_pic;
	}
	public void setId_value(String id_value) {
		this.id_value = id_value;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Stores the given list reference, so adding a reply through it also changes the list the
	 * caller still holds.
	 */
	public void setSub_list(List<Comment> sub_list) {
		this.sub_list = sub_list;
	}
	
	
}
