/*
 * Order detail screen. onCreate reads the order id from the intent extra "param_order_id" and asks
 * ShopApi for the order, passing OrderStateCallback. bindOrderInfo and updateStateViews fill and
 * show or hide the views according to order_state: 1 waiting for visit, 2 visited, 3 done, 4
 * cancelled. The operation button either cancels the order (updateOrder with state "4") or opens a
 * rating popup. The popup dims the window while shown, and submitComment then sends the rating
 * through addScore.
 */
package com.velmevan.todo.appointment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.TopBar;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Order;
import com.velmevan.todo.net.ShopApi;
import com.velmevan.todo.widget.ProperRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(value = R.id.location_row)
    private View locationView;
    @BindView(value = R.id.location_row_sure)
    private TextView orderTitle;
    @BindView(value = R.id.order_state)
    private TextView orderStateDesc;
    @BindView(value = R.id.location_bar_address)
    private TextView address;
    @BindView(value = R.id.location_call, click = true)
    private ImageView locationCall;
    @BindView(value = R.id.order_item)
    private TextView orderItem;

    @BindView(value = R.id.order_info)
    private View orderInfo;
    @BindView(value = R.id.order_start_time)
    private TextView orderStartTime;
    @BindView(value = R.id.order_end_time)
    private TextView orderEndTime;
    @BindView(value = R.id.order_sale_title)
    private TextView orderSaleTitle;
    @BindView(value = R.id.order_money_info)
    private View orderMoneyInfo;
    @BindView(value = R.id.order_money)
    private TextView orderMoney;
    @BindView(value = R.id.order_long)
    private TextView orderLong;

    @BindView(value = R.id.order_num)
    private TextView orderNum;
    @BindView(value = R.id.order_phone)
    private TextView orderPhone;
    @BindView(value = R.id.order_time)
    private TextView orderTime;
    @BindView(value = R.id.order_operation, click = true)
    private TextView orderOperation;
    @BindView(value = R.id.ordder_comment)
    private View orderComment;
    @BindView(value = R.id.order_rating)
    private ProperRatingBar orderRating;
    @BindView(value = R.id.order_zan)
    private TextView orderZan;

    @BindView(value = R.id.order_cancel)
    private TextView orderCancel;
    @BindView(value = R.id.order_refund_money)
    private TextView orderRefundMoney;
    @BindView(value = R.id.order_refund_desc)
    private TextView orderRefundDesc;
    @BindView(value = R.id.order_refunding)
    private View refundView;
    @BindView(value = R.id.order_state_desc)
    private TextView stateDesc;

    /**
     * Sent unchanged in the load, cancel and rating requests.
     */
    private String orderId = "";
    private void setupTitleBar() {
        TopBar topBar = this.getTopBar();
        topBar.setTitle("订单详情");
        ImageView clean = topBar.createLeftButton();
        clean.setBackgroundResource(R.drawable.app_nav_background);
        clean.setOnClickListener(new FinishClickListener(this));
        topBar.setLeftView(clean);
    }
    private ShopApi api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
        orderId = getIntent().getStringExtra("param_order_id");
        api = new ShopApi(this);
        setupTitleBar();
        // The load is asynchronous, so order is still null when onCreate returns; onClick checks
        // for that.
        loadOrder();
    }
    /**
     * Package-visible and null until the order has loaded.
     */
    Order order;
    /**
     * Sets the alpha of the whole window, e.g. 0.5 for half-transparent and 1.0 for opaque.
     */
    void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        getWindow().setAttributes(wl);
    }
    private void loadOrder() {
        api.getOrderInfo(orderId, new OrderStateCallback(this));
    }
    final void bindOrderInfo() {
    	orderTitle.setText(order.getCompany_name());
    	address.setText(order.getCompany_address());
    	orderItem.setText(order.getTitle());

    	orderStartTime.setText(order.getOrder_start_time());
    	orderEndTime.setText(order.getOrder_end_time());
    	orderSaleTitle.setText(order.getSpecial_title());
    	// Appends the amount to the text the view already holds, so a second call would append the
    	// value again.
    	orderMoney.setText(orderMoney.getText().toString() + order.getMoney());
    	orderLong.setText(orderLong.getText().toString() + order.getOrder_end_time());
    	orderNum.setText("订单号:" + order.getOrder_sn());
    	orderPhone.setText("手机号:" + order.getConsignee_tel());
    	orderTime.setText("订单时间:" + order.getCreate_time());

    	// order_state is parsed as an integer. Values other than 1 to 4 leave the state text and
    	// button as the layout set them.
    	switch (Integer.valueOf(order.getOrder_state())) {
		case 1:
	    	orderStateDesc.setText("待到店");

	    	orderOperation.setText("取消");
	    	orderOperation.setTextColor(getResources().getColor(R.color.app_red));
	    	orderOperation.setBackgroundResource(R.drawable.bt_red_shape);
	    	// In states 1 and 2 the button is clickable, and onClick chooses cancel or rate by the
	    	// state.
	    	orderOperation.setClickable(true);
			break;
		case 2:
	    	orderStateDesc.setText("已到店");

	    	orderOperation.setText("评价");
	    	orderOperation.setTextColor(getResources().getColor(R.color.text_blue));
	    	orderOperation.setBackgroundResource(R.drawable.bg_even_row_normal);
	    	orderOperation.setClickable(true);
			break;
		case 3:
	    	orderStateDesc.setText("已完成");

	    	orderOperation.setText("已评价");
	    	orderOperation.setTextColor(getResources().getColor(R.color.text_sub_gray));
	    	orderOperation.setBackgroundResource(0);
	    	orderOperation.setClickable(false);
	    	orderComment.setVisibility(View.VISIBLE);
	    	// Shows the stored shop score parsed as an integer, e.g. "4" gives four stars.
	    	orderRating.setRating(Integer.valueOf(order.getShop_score()));
			break;
		case 4:
	    	orderStateDesc.setText("已取消");

	    	orderOperation.setText("已取消");
	    	orderOperation.setTextColor(getResources().getColor(R.color.text_sub_gray));
	    	orderOperation.setBackgroundResource(0);
	    	orderOperation.setClickable(false);
			break;
		default:
			break;
		}
    }
    /**
     * Controls which sections are shown for each state; state 4 also hides the money and info
     * sections and shows the refund block.
     */
    final void updateStateViews() {
    	switch (Integer.valueOf(order.getOrder_state())) {
		case 1:
			stateDesc.setVisibility(View.VISIBLE);
			refundView.setVisibility(View.GONE);
			orderCancel.setVisibility(View.GONE);
			orderComment.setVisibility(View.GONE);
			stateDesc.setText("到店凭借手机号或用户名完成验证");
			break;
		case 2:
			stateDesc.setVisibility(View.GONE);
			refundView.setVisibility(View.GONE);
			orderCancel.setVisibility(View.GONE);
			orderComment.setVisibility(View.GONE);
			stateDesc.setVisibility(View.GONE);
			break;
		case 3:
			stateDesc.setVisibility(View.GONE);
			refundView.setVisibility(View.GONE);
			orderCancel.setVisibility(View.GONE);
			orderComment.setVisibility(View.VISIBLE);
			stateDesc.setVisibility(View.GONE);
			break;
		case 4:
			stateDesc.setVisibility(View.VISIBLE);
			refundView.setVisibility(View.VISIBLE);
			orderCancel.setVisibility(View.VISIBLE);
			orderMoneyInfo.setVisibility(View.GONE);
			orderInfo.setVisibility(View.GONE);
			orderComment.setVisibility(View.GONE);
			stateDesc.setText("退款成功后将会原账户返回");
			break;
		default:
			break;
		}
    }
    CustomPopup dialog;
    /**
     * The popup gets this activity twice, as context and as the activity it reports back to. The
     * show and dismiss listeners dim the window and restore it.
     */
    private void showCommentPopup() {
        dialog = new RatingPopup(this, this,
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.setOnShowListener(new DimShowListener(this));
        dialog.setOnDismissListener(new DimHideListener(this));
        dialog.show();
    }
    /**
     * Must be set before submitComment runs, because its text is read there.
     */
    EditText remarkInput;

    /**
     * Rating sent as comment_rank; it starts at 1.
     */
    int commentRank = 1;
    /**
     * Sent as employee_score "1" when true and "0" when false.
     */
    boolean employeeRated = false;
    final void submitComment() {
    	// Builds {"shop_score": {"comment_rank", "content"}, "member_id", "order_id",
    	// "employee_score"}; member_id comes from the current user held by the application.
    	JSONObject jo = new JSONObject();
    	JSONObject score = new JSONObject();
    	try {
			score.put("comment_rank", commentRank);
			score.put("content", remarkInput.getText().toString());
			jo.put("shop_score", score);
			jo.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
			jo.put("order_id", orderId);
			jo.put("employee_score", employeeRated ? "1" : "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	api.addScore(jo, new CommentCallback(this));
    }
    private void cancelOrder() {
    	JSONObject jo = new JSONObject();
    	try {
			jo.put("order_id", orderId);
			// State "4" is the cancelled state that bindOrderInfo and updateStateViews display.
			jo.put("order_state", "4");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	api.updateOrder(jo, new CancelCallback(this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_operation:
                // the order's info has not come yet
                if (order == null) {
                    break;
                }
                // "取消" while waiting for the visit (state 1), "评价" after it (state 2)
                if ("1".equals(order.getOrder_state())) {
                    cancelOrder();
                } else {
                    showCommentPopup();
                }
                break;
            // The cancel view calls cancelOrder directly, without checking the order state.
            case R.id.order_cancel:
            	cancelOrder();
                break;
            case R.id.location_call: {
                if (order == null) {
                    break;
                }
                // ACTION_CALL places the call directly instead of opening the dialer, which needs
                // the CALL_PHONE permission.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + order.getTel()));
                startActivity(intent);
                break;
            }
            default:
            	break;
        }
    }
}
