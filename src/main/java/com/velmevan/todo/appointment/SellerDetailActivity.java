/*
 * Shows one seller's profile in a single ListView: a header with banner, rating, address, services
 * and employees, the seller's specials as list rows, and a footer with comments. onCreate inflates
 * the parts, asks ShopApi for the seller by id through SellerDetailCallback, and registers the
 * WeChat API. refreshUi fills every part once seller is set and does nothing before that. onClick
 * handles taps from the header, the footer and the book button: it collects, shares, calls, opens
 * a map app or starts SellerAppointActivity.
 */
package com.velmevan.todo.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.util.MediaScanUtil;
import com.common.lib.widget.CustomPopup;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.adapter.SellerCommentAdapter;
import com.velmevan.todo.adapter.EmployeeCardAdapter;
import com.velmevan.todo.adapter.FreeServiceAdapter;
import com.velmevan.todo.adapter.SaleAdapter;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.bean.Seller;
import com.velmevan.todo.net.ShopApi;
import com.velmevan.todo.widget.BannerLayout;
import com.velmevan.todo.widget.ProperRatingBar;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.seller_info_list)
    private ListView mainList;

    private BannerLayout banner;
    private IWXAPI wxApi;
    private ImageView collectIcon;
    private TextView attachCount;
    private SaleAdapter specialAdapter;
    private TextView companyNameView;
    private TextView starsView;
    private TextView orderNumberView;
    private ProperRatingBar ratingBar;
    private TextView aboutView;
    private TextView addressView;
    private ImageView callButton;
    private RecyclerView serviceRlv;
    private FreeServiceAdapter serviceAdapter;
    private RecyclerView employeeRlv;
    private EmployeeCardAdapter employeeAdapter;
    private ListView commentList;
    private SellerCommentAdapter commentAdapter;
    private TextView commentCount;
    private TextView commentMore;
    private ShopApi netClient;
    @BindView(value = R.id.seller_appoint, click = true)
    private View sellerAppoint;

    private View headerView;
    private View commentFooter;

    /**
     * Local copy of is_collect. toggleCollect flips it before it tells the server.
     */
    private boolean collected = false;
    /**
     * Company id from the intent. It is used to load the seller, to build the share link and as
     * param_company_id when booking.
     */
    String sellerId = "";

    List<String> bannerUrls;
    Seller seller;
    CustomPopup sharePopup;
    Context context;

    private List<Attachment> attachments;

    /**
     * Makes a unique tag by appending the current milliseconds; a null head gives the milliseconds
     * alone. shareToWeChat passes "webpage", so its tag is "webpage" followed by the time.
     */
    String appendTimestamp(String head) {
        if (head == null)
            return String.valueOf(System.currentTimeMillis());
        return head + System.currentTimeMillis();
    }

    private void initViews() {
        // Read here, before loadSellerDetail needs it.
        sellerId = getIntent().getStringExtra("param_seller_id");
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_seller_detail_header, null);
        banner = (BannerLayout) headerView.findViewById(R.id.seller_images_banner);
        headerView.findViewById(R.id.seller_detail_back).setOnClickListener(this);
        collectIcon = (ImageView) headerView.findViewById(R.id.seller_detail_favorite);
        collectIcon.setOnClickListener(this);
        headerView.findViewById(R.id.seller_detail_share).setOnClickListener(this);
        attachCount = (TextView) headerView.findViewById(R.id.seller_attachment_count);
        companyNameView = (TextView) headerView.findViewById(R.id.seller_detail_company_name);
        starsView = (TextView) headerView.findViewById(R.id.seller_detail_stars);
        orderNumberView = (TextView) headerView.findViewById(R.id.seller_detail_number_order);
        aboutView = (TextView) headerView.findViewById(R.id.seller_detail_about);
        ratingBar = (ProperRatingBar) headerView.findViewById(R.id.seller_detail_rating);
        addressView = (TextView) headerView.findViewById(R.id.seller_detail_location);
        addressView.setOnClickListener(this);
        callButton = (ImageView) headerView.findViewById(R.id.seller_detail_call);
        callButton.setOnClickListener(this);

        serviceRlv = (RecyclerView) headerView.findViewById(R.id.seller_service_list);
        employeeRlv = (RecyclerView) headerView.findViewById(R.id.seller_employee_list);

        commentFooter = LayoutInflater.from(this).inflate(R.layout.layout_seller_detai_footer, null);
        commentCount = (TextView) commentFooter.findViewById(R.id.seller_comment_count);
        commentMore = (TextView) commentFooter.findViewById(R.id.seller_comment_more);
        commentMore.setOnClickListener(this);
        commentList = (ListView) commentFooter.findViewById(R.id.seller_comment_list);
        commentAdapter = new SellerCommentAdapter(this);
        commentList.setAdapter(commentAdapter);
        // Header and footer are added before setAdapter. Older ListView versions throw if they are
        // added afterwards.
        // Not selectable: a tap on them is not a tap on a special (SaleItemClickListener).
        mainList.addHeaderView(headerView, null, false);
        mainList.addFooterView(commentFooter, null, false);
        specialAdapter = new SaleAdapter(this);
        mainList.setAdapter(specialAdapter);
    }

    /**
     * Sets the given activity window's alpha and adds FLAG_DIM_BEHIND. A value of 1 leaves the
     * window opaque, and smaller values make it more transparent.
     */
    final void setWindowAlpha(Activity context, float bgAlpha) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Sends the seller as a web page message. The title names the current member and the company,
     * the description holds the about text and the address on two lines, and the app icon is the
     * thumbnail. sendSession chooses a chat over the timeline scene. The activity finishes right
     * after the request is handed off.
     */
    void shareToWeChat(boolean sendSession) {
        String title = "来至" + TodoTimesApplication.getInstance().getCurrentUser().getMember_name() + "推荐" + seller.getCompany_name();
        String about = "介绍:" + seller.getAbout();
        String addr = "地址:" + seller.getCompany_address();
        String desc = about + "\n" + addr;
        WXWebpageObject webpage = new WXWebpageObject();
        // The link embeds the seller id and the current member id.
        webpage.webpageUrl = "http://www.shop-portal.example/led/public/index.php/wap/shop/shop_info/company_id/" +
                sellerId + "/member_id/" + TodoTimesApplication.getInstance().getCurrentUser().getMember_id() + ".html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thump = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        msg.thumbData = MediaScanUtil.bitmapToByteArray(thump, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = sendSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
        SellerDetailActivity.this.finish();
    }

    /**
     * Must run before shareToWeChat, which uses wxApi; onCreate calls it.
     */
    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Treats an app as installed when a directory named after its package exists under the app
     * data root.
     */
    private boolean isAppInstalled(String packageName) {
        String path = "/data/data/" + packageName;
        File file = new File(path);
        return file.exists();
    }

    /**
     * SellerDetailCallback receives the reply, and refreshUi is what turns the seller into views.
     */
    private void loadSellerDetail() {
        netClient = new ShopApi(this);
        netClient.getSellerInfo(sellerId, new SellerDetailCallback(this));
    }

    final void refreshUi() {
        if (seller != null) {
            fillBanner();
            fillHeaderInfo();
            fillAddress();
            fillServices();
            fillEmployees();
            fillSpecials();
            fillComments();
        }
    }

    private void fillComments() {
        // With no comments the whole footer is hidden, count text included. Otherwise the count is
        // the number followed by a fixed suffix, so 3 comments give "3条评论".
        if (seller.getComment() != null && seller.getComment().size() > 0) {
            commentCount.setText(seller.getComment().size() + "条评论");
            commentAdapter.setComments(seller.getComment());
            commentList.setOnItemClickListener(new SellerCommentClickListener(this));
        } else {
            commentFooter.setVisibility(View.GONE);
        }
    }

    private void fillSpecials() {
        // Item clicks on mainList reach only the specials, because the header and footer were
        // added as not selectable.
        specialAdapter.setSales(seller.getSpecial());
        mainList.setOnItemClickListener(new SaleItemClickListener(this));
    }

    private void fillEmployees() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        employeeRlv.setLayoutManager(manager);
        // A new layout manager and adapter are made on each call. EmployeeItemClickListener
        // handles taps on a card.
        employeeAdapter = new EmployeeCardAdapter(this, seller.getEmployee());
        employeeAdapter.setListener(new EmployeeItemClickListener(this));
        employeeRlv.setAdapter(employeeAdapter);
    }

    private void fillServices() {

        // With a null or empty list, the row gets no layout manager or adapter and shows nothing.
        if (seller.getFree_server_format() != null && seller.getFree_server_format().size() > 0) {

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            serviceRlv.setLayoutManager(manager);
            serviceAdapter = new FreeServiceAdapter(this, seller.getFree_server_format());
            serviceRlv.setAdapter(serviceAdapter);
        }
    }

    private void fillAddress() {
        addressView.setText(seller.getCompany_address());
    }

    private void fillHeaderInfo() {
        companyNameView.setText(seller.getCompany_name());
        starsView.setText(seller.getStars());
        orderNumberView.setText(seller.getOrder_number());
        aboutView.setText(seller.getAbout());
        // stars is parsed as a float and rounded to the nearest whole star, so "4.5" gives 5 and
        // "4.4" gives 4. A value that is not a number throws NumberFormatException.
        ratingBar.setRating(Math.round(Float.valueOf(seller.getStars())));
    }

    private void fillBanner() {
        attachments = seller.getFile_url();
        // Only a non-empty attachment list feeds the banner and the photo count. The banner click
        // listener and the collect icon below are set in every case.
        if (attachments != null && attachments.size() > 0) {
            bannerUrls = new ArrayList<String>();
            for (Attachment attachment : attachments) {
                bannerUrls.add(attachment.getPath());
            }
            banner.setViewUrls(bannerUrls);

            attachCount.setText(attachments.size() + "张");
        }
        banner.setOnBannerItemClickListener(new SellerImageClickListener(this));

        // "1" means collected.
        collected = "1".equals(seller.getIs_collect());
        if (collected)
            collectIcon.setImageResource(R.drawable.right);
        else
            collectIcon.setImageResource(R.drawable.ic_favorite);
    }

    /**
     * Updates the icon and the toast first, then flips collected and posts the new state. The type
     * is "1" after collecting and "2" after removing.
     */
    private void toggleCollect() {
        if (collected) {
            collectIcon.setImageResource(R.drawable.ic_favorite);
            showToast("取消收藏");
        } else {
            collectIcon.setImageResource(R.drawable.right);
            showToast("已收藏");
        }
        collected = !collected;
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
            json.put("id_value", seller.getCompany_id());
            json.put("type", collected ? "1" : "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the ShopApi made in loadSellerDetail.
        netClient.addCollect(json, new EmptyVoidCallback(this));
    }

    private void callSeller() {
        // With no phone number the tap is ignored. ACTION_CALL places the call directly instead of
        // opening the dialer.
        if (!TextUtils.isEmpty(seller.getTel())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + seller.getTel()));
            startActivity(intent);
        }
    }

    /**
     * Creates the popup on first use only; later shares reuse it along with its dismiss listener.
     */
    private void ensureSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SellerActionPopupWindow(this, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setOnDismissListener(new SellerDetailDimDismissListener(this));
        }
    }

    private void showSharePopup() {
        ensureSharePopup();
        sharePopup.setBackgroundAlpha(0.4f);
        // Anchored at the bottom of the content root, 10 pixels up from the edge.
        sharePopup.getPopupWindow().showAtLocation(getContentRootView(), Gravity.BOTTOM, 0, 10);
    }

    /**
     * Opens the seller's location in the first of two map apps found, tried in order, with the
     * address as the marker title. Both coordinates must be non-empty and not "0". Otherwise, or
     * when neither app is present, nothing happens. A malformed intent URI is only logged.
     */
    private void openMap() {
        try {
            Intent intent;
            String La = seller.getLatitude();
            String Lo = seller.getLongitude();
            if (!La.equals("0") && !Lo.equals("0") && !TextUtils.isEmpty(La) && !TextUtils.isEmpty(Lo)) {
                String title = seller.getCompany_address();
                if (isAppInstalled("com.baidu.BaiduMap")) { // 百度
                    intent = Intent.getIntent("intent://map/marker?location="
                            + La + "," + Lo + "&title=" + title
                            + "&content=日程地点&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent);
                } else if (isAppInstalled("com.autonavi.minimap")) { // 高德
                    intent = Intent.getIntent("androidamap://viewMap?sourceApplication="
                            + "简约"
                            + "&poiname=" + title
                            + "&lat=" + La
                            + "&lon=" + Lo
                            + "&dev=0");
                    startActivity(intent);
                }
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seller_detail_back:
                finish();
                break;
            case R.id.seller_detail_favorite:
                toggleCollect();
                break;
            case R.id.seller_detail_location:
                openMap();
                break;
            case R.id.seller_detail_share:
                showSharePopup();
                break;
            case R.id.seller_detail_call:
                callSeller();
                break;
            case R.id.seller_appoint:
                Intent intent = new Intent(this, SellerAppointActivity.class);
                // These extra keys, including param_comany_name, are the ones
                // SellerAppointActivity reads. No worker id is passed, so no employee is
                // preselected there. This branch needs a loaded seller for the name and the type.
                intent.putExtra("param_company_id", sellerId);
                intent.putExtra("param_comany_name", seller.getCompany_name());
                // A company_type of 0 or 1 sends the staff label, and any other number sends the
                // venue label, which SellerAppointActivity shows as its type name. A type that is
                // not a number throws NumberFormatException.
                switch (Integer.valueOf(seller.getCompany_type())) {
                    case 0:
                    case 1:
                        intent.putExtra("param_company_type", "员工");
                        break;
                    default:
                        intent.putExtra("param_company_type", "场地");
                        break;
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.context = this;
        setContentView(R.layout.activity_seller_detail);
        initViews();
        loadSellerDetail();
        // Registered after the request is sent; sharing needs it, but loading does not.
        registerWeChat();
    }
}
