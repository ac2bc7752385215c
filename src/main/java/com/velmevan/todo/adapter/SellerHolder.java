package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.widget.ProperRatingBar;

/**
 * View cache for one seller row, stored in the row's tag by SellerListAdapter. The layout must
 * use a ProperRatingBar for starsbar.
 */
class SellerHolder {

	final SellerListAdapter adapter;
	
	ImageView avatar;
	TextView nameText;
	TextView streetText;
	TextView priceText;
	TextView marketPriceText;
	ProperRatingBar ratingBar;
	TextView distanceText;
	TextView categoryText;
	
	public SellerHolder(SellerListAdapter adapter, View item){
		this.adapter = adapter;
		avatar = (ImageView) item.findViewById(R.id.icon);
		nameText = (TextView) item.findViewById(R.id.name);
		streetText = (TextView) item.findViewById(R.id.street);
		priceText = (TextView) item.findViewById(R.id.price);
		marketPriceText = (TextView) item.findViewById(R.id.marketprice);
		ratingBar = (ProperRatingBar) item.findViewById(R.id.starsbar);
		distanceText = (TextView) item.findViewById(R.id.distance);
		categoryText = (TextView) item.findViewById(R.id.category);
	}

}
