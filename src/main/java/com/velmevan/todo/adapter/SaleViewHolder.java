/*
 * Resolves the four views of a sale row once, at inflation, so recycled rows rebind without
 * searching the layout again. price and priceText are separate views that both receive the sale's
 * price.
 */
package com.velmevan.todo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.R;

class SaleViewHolder {
	ImageView picture;
	TextView price;
	TextView priceText;
	TextView marketPrice;
	final SaleAdapter owner;
	
	public SaleViewHolder(SaleAdapter owner, View view) {
		this.owner = owner;
		this.picture = (ImageView) view.findViewById(R.id.img_sale_list_item);
		this.price = (TextView) view.findViewById(R.id.txt_sale_price);
		this.priceText = (TextView) view.findViewById(R.id.txt_sale_price_item);
		this.marketPrice = (TextView) view.findViewById(R.id.txt_sale_market_price);
	}

}
