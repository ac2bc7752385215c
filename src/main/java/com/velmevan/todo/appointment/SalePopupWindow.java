/*
 * Builds the popup for one sale item of the seller on the detail screen, showing its image as a
 * circle, its name, price, market price and description. The close button dismisses the popup, and
 * the submit button's listener does nothing.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Sale;

class SalePopupWindow extends CustomPopup {

    final SaleItemClickListener owner;

    private final int position;

    SalePopupWindow(SaleItemClickListener owner, Activity context, int width, int height, int position) {
        super(context, width, height);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public View createContentView() {
        // Position minus one indexes the special list: list position 1 shows special item 0, and
        // position 0 would index -1 and be out of range.
        Sale sale = owner.activity.seller.getSpecial().get(position - 1);
        View contentView = LayoutInflater.from(owner.activity.context).inflate(R.layout.pop_seller_sale, null);
        contentView.findViewById(R.id.spClose).setOnClickListener(new SalePopupCloseListener(this));
        ImageView imageView = (ImageView) contentView.findViewById(R.id.spIcon);
        ImageLoader.displayCircle(sale.getAd_pic(), imageView);
        ((TextView) contentView.findViewById(R.id.spName)).setText(sale.getAd_name());
        ((TextView) contentView.findViewById(R.id.spPrice)).setText(sale.getPrice());
        ((TextView) contentView.findViewById(R.id.spOrginPrice)).setText("￥ " + sale.getMarket_price());
        ((TextView) contentView.findViewById(R.id.spContent)).setText(sale.getAd_desc());
        contentView.findViewById(R.id.spSubmit).setOnClickListener(new SalePopupNoopListener(this));
        return contentView;
    }
}
