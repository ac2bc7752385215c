/*
 * Lists the sellers of one type near a given address and offers a filter popup over them.
 * initViews reads the type, the title and the address from the intent and builds the adapter and
 * the popup. loadSellers then posts the filters to ShopApi, and SellerListCallback takes the
 * reply. onClick either closes the screen or drops the popup below the title bar.
 */
package com.velmevan.todo.appointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.adapter.OrderTypeAdapter;
import com.velmevan.todo.adapter.SellerListAdapter;
import com.velmevan.todo.adapter.SortMenuAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Address;
import com.velmevan.todo.bean.Seller;
import com.velmevan.todo.bean.SellerList;
import com.velmevan.todo.net.ShopApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(value = R.id.left_w_button, click = true)
    private View leftMenu;

    @BindView(value = R.id.center_w_button, click = true)
    private View centerMenu;

    @BindView(R.id.w_menu_weekday)
    TextView categoryName;

    @BindView(R.id.w_menu_category)
    TextView categoryDistrict;

    @BindView(R.id.w_menu_sort)
    TextView categoryOder;

    @BindView(R.id.seller_list_title)
    private View titleLayout;

    @BindView(value = R.id.w_menu_arrow, click = true)
    private ImageView triangleMenu;

    @BindView(R.id.seller_list_layout)
    private ListView sellerListView;

    private ShopApi netClient;
    private CustomPopup menuPopup;
    ListView categoryMenuList;
    ListView sortMenuList;
    SortMenuAdapter categoryAdapter;
    OrderTypeAdapter sortAdapter;
    SellerListAdapter sellerAdapter;
    /**
     * Filter values sent by loadSellers. initViews replaces companyType with the intent's
     * param_type, while orderBy starts as "1" and is sent as it stands.
     */
    String companyType = "0";
    String orderBy = "1";
    int selectedIndex = 0;
    boolean isNearby = true;
    Context context;
    List<Seller> sellers;
    Address address;
    SellerList sellerList;

    private String title = "养发";

    private void initViews() {

        // address may be missing; loadSellers then sends empty strings for latitude, longitude,
        // city and district.
        address = (Address) getIntent().getSerializableExtra("param_address");
        companyType = getIntent().getStringExtra("param_type");
        title = getIntent().getStringExtra("param_title");
        categoryName.setText(title);

        sellerAdapter = new SellerListAdapter(this);

        sellerListView.setAdapter(sellerAdapter);
        sellerListView.setOnItemClickListener(new SellerListItemClickListener(this));

        menuPopup = new SellerFilterPopupWindow(this, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds the popup's lists now: SellerListCallback fills them when the sellers arrive.
        menuPopup.getPopupWindow();
    }

    /**
     * Makes a fresh ShopApi on each call and sends the current companyType and orderBy together
     * with the address fields.
     */
    final void loadSellers() {
        netClient = new ShopApi(this);

        JSONObject json = new JSONObject();
        try {
            json.put("company_type", companyType);
            json.put("latitude", address == null ? "" : address.getLatitude());
            json.put("longitude", address == null ? "" : address.getLongitude());
            json.put("company_city", address == null ? "" : address.getCompany_city());
            json.put("order_by", orderBy);
            json.put("company_district", address == null ? "" : address.getCompany_district());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netClient.getSellerList(json, new SellerListCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_w_button:
                finish();
                break;
            case R.id.w_menu_arrow:
            // The arrow and the center button open the same popup, anchored below the title
            // layout.
            case R.id.center_w_button:
                menuPopup.getPopupWindow().showAsDropDown(titleLayout, 0, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_list);
        context = this;
        initViews();
        loadSellers();
    }
}
