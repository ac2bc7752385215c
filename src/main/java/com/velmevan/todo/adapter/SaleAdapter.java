/*
 * Binds Sale items to item_seller_sale rows. Each row shows a picture loaded by URL through
 * ImageLoader, the price in two text views, and an optional struck-through market price. setSales
 * swaps the list and invalidates the list view; a null list yields no rows.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Sale;

import java.util.List;

public class SaleAdapter extends BaseAdapter {
	private Context context;
	private List<Sale> sales;

	public SaleAdapter(Context context) {
		this.context = context;
	}
	
	public void setSales(List<Sale> sales) {
		this.sales = sales;
		notifyDataSetInvalidated();
	}
	
	@Override
	public int getCount() {
		return sales == null ? 0 : sales.size();
	}

	@Override
	public Object getItem(int position) {
		return sales == null ? null : sales.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SaleViewHolder viewHolder = null;
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_seller_sale, parent, false);
			viewHolder = new SaleViewHolder(this, view);
			view.setTag(viewHolder);
		}else {
			viewHolder = (SaleViewHolder) view.getTag();
		}
		// The first price view gets the raw value; the second gets it with a ￥ prefix, so a price
		// of 99 shows as ￥99.
		viewHolder.price.setText(sales.get(position).getPrice());
		
		ImageLoader.displayImage(sales.get(position).getAd_pic(), viewHolder.picture);
		viewHolder.priceText.setText("￥"+sales.get(position).getPrice());
		// TextUtils.isEmpty treats null and an empty string alike, so either one hides the market
		// price.
		if(TextUtils.isEmpty(sales.get(position).getMarket_price())){
			viewHolder.marketPrice.setVisibility(View.GONE);
		}else{
			// Visibility is set in both branches because a recycled row may still carry the state
			// left by another sale.
			viewHolder.marketPrice.setVisibility(View.VISIBLE);
			viewHolder.marketPrice.setText(sales.get(position).getMarket_price());
			viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		return view;
	}

}
