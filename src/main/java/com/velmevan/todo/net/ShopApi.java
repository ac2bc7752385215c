/*
 * Shop and order requests. Every method POSTs JSON to the base URL plus a shop path, using a
 * handler keyed "data" whose result type matches the caller's listener. That listener receives a
 * Seller, SellerIndex, SellerList, Order, OrderList, SellerSchedule or OrderResult, or Void for
 * order updates, scores and collects. getSellerInfo and getOrderInfo build their own bodies from
 * the ids they are given. All other methods send the caller's JSONObject as the body, so its field
 * names must match what each endpoint expects.
 */
package com.velmevan.todo.net;

import android.content.Context;

import com.android.volley.Request.Method;
import com.common.lib.net.ApiRequest;
import com.common.lib.net.ResultListener;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.Order;
import com.velmevan.todo.bean.OrderList;
import com.velmevan.todo.bean.OrderResult;
import com.velmevan.todo.bean.Seller;
import com.velmevan.todo.bean.SellerIndex;
import com.velmevan.todo.bean.SellerList;
import com.velmevan.todo.bean.SellerSchedule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家预约接口
 * 
 */
public class ShopApi extends ApiBase {

	public ShopApi(Context context) {
		super(context);
	}

	/**
	 * 商家详情数据
	 */
	public void getSellerInfo(String company_id, ResultListener<Seller> listener) {
		// The request is created before the body is filled. This works because the body is only
		// handed over when executeJson runs.
		ApiRequest request = createRequest(Method.POST, getBaseUrl() + "shop/get_seller_info", listener);
		JSONObject jsonObject = new JSONObject();

		// member_id comes from the current user, so a user must be set before this is called. A
		// JSONException only prints a trace, and the request is still sent with whatever fields
		// were already added.
		try {
			jsonObject.put("company_id", company_id);
			jsonObject.put("member_id", TodoTimesApplication.getInstance().getCurrentUser()
					.getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeJson(jsonObject, new SellerInfoCallback(this, "data"));
	}

	/**
	 * 预约商家信息
	 */
	public void getSellerIndex(JSONObject request,
			ResultListener<SellerIndex> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "shop/get_seller",
				listener);
		apiRequest.executeJson(request, new SellerIndexCallback(this, "data"));
	}

	/**
	 * 订单详情数据
	 */
	public void getOrderInfo(String order_id, ResultListener<Order> listener) {
		ApiRequest request = createRequest(Method.POST,
				getBaseUrl() + "shop/get_order_info", listener);
		JSONObject jsonObject = new JSONObject();
		try {
			// Only order_id is sent here; unlike getSellerInfo, no member_id is added.
			jsonObject.put("order_id", order_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeJson(jsonObject, new OrderInfoCallback(this, "data"));
	}

	/**
	 * 获取商家列表
	 */
	public void getSellerList(JSONObject request,
			ResultListener<SellerList> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "shop/get_seller_list",
				listener);
		apiRequest.executeJson(request, new SellerListCallback(this, "data"));
	}
	
	/**
	 * 获取指定商家订单
	 */
	public void getOrders(JSONObject request, ResultListener<OrderList> listener) {
		// Which orders come back depends only on the fields the caller puts in the body.
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "shop/get_order",
				listener);
		apiRequest.executeJson(request, new OrderListCallback(this, "data"));
	}

	/**
	 * 商家预约时间
	 */
	public void getSellerSchedule(JSONObject request,
			ResultListener<SellerSchedule> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl()
				+ "shop/get_order_template_two",
				listener);
		apiRequest.executeJson(request, new SellerScheduleCallback(this,
				"data"));
	}

	/**
	 * 提交预约订单
	 */
	public void addOrder(JSONObject request, ResultListener<OrderResult> listener) {
		// This returns an OrderResult to the listener, unlike the write calls below, which report
		// Void.
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "shop/add_order",
				listener);
		apiRequest.executeJson(request, new AddOrderCallback(this, "data"));
	}

	/**
	 * 修改订单
	 */
	public void updateOrder(JSONObject request,
			ResultListener<Void> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "shop/update_order",
				listener);
		apiRequest.executeJson(request, new UpdateOrderCallback(this, "data"));
	}

	/**
	 * 订单评论
	 */
	public void addScore(JSONObject request,
			ResultListener<Void> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "shop/add_score",
				listener);
		apiRequest.executeJson(request, new AddScoreCallback(this, "data"));
	}

	/**
	 * 收藏商家
	 */
	public void addCollect(JSONObject request,
			ResultListener<Void> listener) {
		ApiRequest apiRequest = createRequest(Method.POST, getBaseUrl() + "shop/add_collect",
				listener);
		apiRequest.executeJson(request,
				new AddCollectCallback(this,
						"data"));
	}
}
