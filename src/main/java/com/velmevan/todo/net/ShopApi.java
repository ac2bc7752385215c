package com.velmevan.todo.net;

import android.content.Context;

import com.common.lib.net.NetRequest;
import com.common.lib.net.ResponseListener;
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
	public void getSellerInfo(String company_id, ResponseListener<Seller> listener) {
		NetRequest request = newRequest(1, getBaseUrl() + "shop/get_seller_info", listener);
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("company_id", company_id);
			jsonObject.put("member_id", TodoTimesApplication.getInstance().getCurrentUser()
					.getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.send(jsonObject, new SellerInfoCallback(this, "data"));
	}

	/**
	 * 预约商家信息
	 */
	public void getSellerIndex(JSONObject request,
			ResponseListener<SellerIndex> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "shop/get_seller",
				listener);
		cc.send(request, new SellerIndexCallback(this, "data"));
	}

	/**
	 * 订单详情数据
	 */
	public void getOrderInfo(String order_id, ResponseListener<Order> listener) {
		NetRequest request = newRequest(1,
				getBaseUrl() + "shop/get_order_info", listener);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("order_id", order_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.send(jsonObject, new OrderInfoCallback(this, "data"));
	}

	/**
	 * 获取商家列表
	 */
	public void getSellerList(JSONObject request,
			ResponseListener<SellerList> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "shop/get_seller_list",
				listener);
		cc.send(request, new SellerListCallback(this, "data"));
	}
	
	/**
	 * 获取指定商家订单
	 */
	public void getOrders(JSONObject request, ResponseListener<OrderList> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "shop/get_order",
				listener);
		cc.send(request, new OrderListCallback(this, "data"));
	}

	/**
	 * 商家预约时间
	 */
	public void getSellerSchedule(JSONObject request,
			ResponseListener<SellerSchedule> listener) {
		NetRequest cc = newRequest(1, getBaseUrl()
				+ "shop/get_order_template_two",
				listener);
		cc.send(request, new SellerScheduleCallback(this,
				"data"));
	}

	/**
	 * 提交预约订单
	 */
	public void addOrder(JSONObject request, ResponseListener<OrderResult> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "shop/add_order",
				listener);
		cc.send(request, new AddOrderCallback(this, "data"));
	}

	/**
	 * 修改订单
	 */
	public void updateOrder(JSONObject request,
			ResponseListener<Void> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "shop/update_order",
				listener);
		cc.send(request, new UpdateOrderCallback(this, "data"));
	}

	/**
	 * 订单评论
	 */
	public void addScore(JSONObject request,
			ResponseListener<Void> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "shop/add_score",
				listener);
		cc.send(request, new AddScoreCallback(this, "data"));
	}

	/**
	 * 收藏商家
	 */
	public void addCollect(JSONObject request,
			ResponseListener<Void> listener) {
		NetRequest cc = newRequest(1, getBaseUrl() + "shop/add_collect",
				listener);
		cc.send(request,
				new AddCollectCallback(this,
						"data"));
	}
}
