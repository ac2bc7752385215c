/*
 * Shows the home screen: a ListView of sellers whose header holds two tabs, a category grid and an
 * add-order button. onActivityCreated builds the header and the list, then starts a location
 * client. loadIndex posts the member id and the held latitude and longitude through ShopApi, and
 * the reply goes to SellerIndexCallback. The tabs swap the seller list between the loaded index's
 * near and collected sellers. Helper listeners and callbacks are built with this fragment and can
 * reach its package-private fields.
 */
package com.velmevan.todo.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.lib.bind.BindView;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.CategoryAdapter;
import com.velmevan.todo.adapter.SellerListAdapter;
import com.velmevan.todo.appointment.OrderListActivity;
import com.velmevan.todo.base.BaseFragment;
import com.velmevan.todo.bean.Address;
import com.velmevan.todo.bean.SellerIndex;
import com.velmevan.todo.net.ShopApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Must be bound by the time initViews runs, which uses it without a null check.
     */
    @BindView(R.id.shop_home_listview)
    private ListView listview;

    /**
     * Created in initViews; the tab handlers replace its rows.
     */
    SellerListAdapter sellerAdapter;
    /**
     * Created in initViews for the header's category grid.
     */
    CategoryAdapter categoryAdapter;

    private GridView gridView;

    private TextView tabOne;
    private TextView tabTwo;
    private View indicatorOne;
    private View indicatorTwo;

    /**
     * Null until it is loaded; tab taps before then change only the styling.
     */
    SellerIndex index; // 首页对象实体
    /**
     * Replaced with a new ShopApi on each loadIndex call.
     */
    private ShopApi request; //商家请求接口

    /**
     * Null until startLocation runs; onDestroyView dereferences it, so it assumes
     * onActivityCreated ran.
     */
    private LocationClient locationClient = null; //声明LocationClient类

    /**
     * One listener per fragment, registered with each client that startLocation creates and
     * unregistered in onDestroyView.
     */
    private BDLocationListener locationListener = new SellerLocationListener(this);

    /**
     * Package-private, like the coordinates, so the helpers built with this fragment can reach it.
     */
    Address address;  // 地址实体
    /**
     * Holds 0.0 until set; loadIndex sends whatever is held, so a call before any fix sends 0.0
     * for both coordinates.
     */
    double longitude; // 经度
    double latitude; // 纬度

    /**
     * Creates a new client on each call and registers the listener before start.
     */
    private void startLocation() {
        locationClient = new LocationClient(getActivity()); //创建LocationClient类的实例
        locationClient.registerLocationListener(locationListener);//注册监听函数
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        locationClientOption.setCoorType("bd09ll");//设置返回经纬度类型
        locationClientOption.setScanSpan(100);//设置发起定位请求间隔时间
        locationClientOption.setIsNeedAddress(true);//是否需要地址信息
        locationClientOption.setNeedDeviceDirect(true);//是否需要设备方向
        locationClient.setLocOption(locationClientOption);
        locationClient.start();//启动
    }

    /**
     * 加载数据
     */
    final void loadIndex() {
        request = new ShopApi(getContext());

        // Request body with the keys member_id, latitude and longitude.
        JSONObject index = new JSONObject();

        try {
            // Requires a logged-in member, since getCurrentUser() is dereferenced directly.
            index.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            index.put("latitude", latitude);
            index.put("longitude", longitude);
        } catch (JSONException localException) {
            // A JSON error is only printed; the request below is still sent with whatever keys
            // were put.
            localException.printStackTrace();
        }
        // The reply goes to a SellerIndexCallback built with this fragment.
        request.getSellerIndex(index, new SellerIndexCallback(this));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //第一层 将该布局添加到ListView 头部显示
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_home_listview, null);

        // 商家头部TAB
        tabOne = (TextView) headerView.findViewById(R.id.buyer_tab_one);
        tabTwo = (TextView) headerView.findViewById(R.id.buyer_tab_two);
        indicatorOne = headerView.findViewById(R.id.buyer_indicator_one);
        indicatorTwo = headerView.findViewById(R.id.buyer_indicator_two);

        // All three header controls share this fragment's onClick, which dispatches on the view
        // id.
        tabTwo.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        headerView.findViewById(R.id.seller_add_order).setOnClickListener(this);

        gridView = (GridView)headerView.findViewById(R.id.week_grid_view);
        categoryAdapter = new CategoryAdapter(this.getContext());
        gridView.setAdapter(categoryAdapter);
        gridView.setOnItemClickListener(new SellerCategoryClickListener(this));
        // The header is added before setAdapter below, which ListView required before Android 4.4.
        listview.addHeaderView(headerView);

        //第二层 列表
        sellerAdapter = new SellerListAdapter(this.getActivity());
        listview.setAdapter(this.sellerAdapter);
        // Header rows count in ListView positions, so position 0 here is the header view.
        listview.setOnItemClickListener(new SellerClickListener(this));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //得到 addHeaderView 下的 tab框，设置跳转下单的按钮
        initViews();

        // 开启百度地图定位
        startLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seller_add_order://代约
                startActivity(new Intent(this.getContext(), OrderListActivity.class));
                break;

            case R.id.buyer_tab_one://近约 代约
                // The active tab is red4 and the inactive one black2; the hidden indicator is
                // INVISIBLE, so it keeps its space.
                tabOne.setTextColor(this.getActivity().getResources().getColor(R.color.red4));
                tabTwo.setTextColor(this.getActivity().getResources().getColor(R.color.black2));

                indicatorOne.setVisibility(View.VISIBLE);
                indicatorTwo.setVisibility(View.INVISIBLE);

                if (index != null) {
                    // The same adapter is refilled in place; tab two loads getCollect() instead.
                    sellerAdapter.setSellers(index.getNear()); //初始化代约列表
                }
                break;

            case R.id.buyer_tab_two://收藏
                tabOne.setTextColor(this.getActivity().getResources().getColor(R.color.black2));
                tabTwo.setTextColor(this.getActivity().getResources().getColor(R.color.red4));

                indicatorOne.setVisibility(View.INVISIBLE);
                indicatorTwo.setVisibility(View.VISIBLE);

                if (index != null) {
                    sellerAdapter.setSellers(index.getCollect()); //初始化收藏列表
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // location updates end with the screen's view; onActivityCreated starts a new client for
        // the next one
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
