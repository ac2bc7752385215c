/*
 * Lists sellers, reusing rows through a SellerHolder kept in each row's tag. For each position it
 * fills the name, street, logo, a price with a ￥ prefix, a struck-through market price, a distance
 * in kilometres and the star rating. setSellers ignores null and keeps the previous list. An unset
 * list gives a count of zero.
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
import com.velmevan.todo.bean.Seller;

import java.math.BigDecimal;
import java.util.List;

public class SellerListAdapter extends BaseAdapter {
	
	private Context context;

	private List<Seller> sellers;
	
	public SellerListAdapter(Context context) {
		this.context = context;
	}

	public List<Seller> getSellers() {
		return sellers;
	}

	public void setSellers(List<Seller> sellers) {
		if(sellers != null){
			this.sellers = sellers;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return sellers == null ? 0 : sellers.size();
	}

	@Override
	public Object getItem(int position) {
		return sellers == null ? null : sellers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellerHolder holder ;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_seller_item, parent, false);
			holder = new SellerHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (SellerHolder)convertView.getTag();
		}
		holder.nameText.setText(sellers.get(position).getCompany_name());
		holder.streetText.setText(sellers.get(position).getCompany_street());
		ImageLoader.displayImage(sellers.get(position).getLogo(), holder.avatar);
		holder.priceText.setText("￥"+ sellers.get(position).getPrice());
		holder.marketPriceText.setText(sellers.get(position).getMarket_price());
		// setFlags puts strike-through on the view's Paint and replaces any other flags on that
		// Paint.
		holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		// A null or empty distance stays 0 and shows as 0.0Km.
		double d_distance = 0;
		if(!TextUtils.isEmpty(sellers.get(position).getDistance())){
			// metres to kilometres
			d_distance = Integer.valueOf(sellers.get(position).getDistance()) / 1000.0;
		}
		// Example: "1236" becomes 1.236, rounds half up to 1.24 and shows as 1.24Km. "1500" rounds
		// to 1.50, but doubleValue prints it as 1.5Km.
		BigDecimal distance = new BigDecimal(d_distance);
		distance = distance.setScale(2, BigDecimal.ROUND_HALF_UP);
		holder.distanceText.setText(distance.doubleValue() + "Km");
		
		// Stars must be an integer string, and its value goes to the rating bar as is.
		holder.ratingBar.setRating(Integer.valueOf(sellers.get(position).getStars()));
		holder.categoryText.setText(sellers.get(position).getBusiness_cate());
		
		return convertView;
	}
}
