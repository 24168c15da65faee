/*
 * Shows the details of one points-exchange order, fetched with the "id" string extra. initView
 * binds the annotated header views, sets a scroll listener that turns the header from transparent
 * to white once the page scrolls past the title bar's height, and looks up every other view by id;
 * initData then reads the id and calls getData. setData fills the views and uses the status to
 * choose which pickup parts are shown: "1" means awaiting pickup, "2" means picked up. Returning
 * from the QR code screen, started with request code 10, calls getData again, so the order reloads
 * with its latest status.
 */
package com.telrelix.huiservers.ui.vip;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.util.CallUtil;
import com.telrelix.huiservers.util.DateUtils;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.libraryservice.utils.TDevice;

/**
 * 积分兑换详情
 */

public class PointShopDetailActivity extends MyActivity {

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    TextView shopTitleTx;//商品名字
    TextView shopSpecsTx;//商品规格
    TextView shopNumTx;//数量
    TextView pointNumTx;//积分数量
    TextView exDateTx;//兑换日期
    View pickV;
    TextView pickDateTx;//提货日期
    TextView orderNumTx;//订单编号
    TextView sendTypeTx;//物流方式
    TextView remarkTx;//备注信息
    View locationV;
    TextView statuTx;
    TextView statusInfoTx;//提示信息
    TextView userNameTx;//用户名字
    TextView orderPhoneTx;//用户手机号
    TextView userAddressTx;//用户地址
    TextView merchantNameTx;//商户名字
    ImageView shopImg;//商品图片
    ImageView statuImg;
    TextView liftDateTx;//提货日期
    TextView liftAddressTx;//提货地址
    TextView showCodeTx;//展示二维码
    TextView linkTx;//联系电话
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.left)
    ImageView mLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.lin_title)
    View mLinTitle;
    @BindView(R.id.view_title_line)
    View mViewTitleLine;
    @BindView(R.id.title_bar)
    View titleBar;

    /**
     * Read once in initData and reused by every reload through getData.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the value is already in place while the base class is
        // created.
        isStatusBar=true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding has to happen before the annotated fields below are used; until then they are
        // null.
        unbinder = ButterKnife.bind(this);

        // Gives the status-bar placeholder the device's status bar height, so the header sits
        // below the system bar.
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TDevice.getStatuBarHeight(this)));
        mLinTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        mLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Scroll threshold taken from the title bar's layout height; for example with 50 px,
        // scrolling to 51 px shows a white header, black arrow, divider and title, and scrolling
        // back to 50 px or less restores the transparent look.
        final int titleHeight = titleBar.getLayoutParams().height;
        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the
        // transparent header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > titleHeight) {
                        mLeft.setImageResource(R.mipmap.ic_arrow_left_black);
                        mViewTitleLine.setVisibility(View.VISIBLE);
                        mLinTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        mTitleName.setVisibility(View.VISIBLE);
                    } else {
                        mLeft.setImageResource(R.mipmap.ic_arrow_left_white);
                        mViewTitleLine.setVisibility(View.GONE);
                        mLinTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                        mTitleName.setVisibility(View.GONE);
                    }
                }
            });
        }

        // These views have no annotations, so they are looked up by id here and must exist in the
        // layout.
        statuImg = findViewById(R.id.iv_status);
        statuTx = findViewById(R.id.tv_status);
        statusInfoTx = findViewById(R.id.tv_status_info);
        userNameTx = findViewById(R.id.tv_order_name);
        orderPhoneTx = findViewById(R.id.tv_order_phone);
        userAddressTx = findViewById(R.id.tv_order_address);
        merchantNameTx = findViewById(R.id.txt_mer_name);
        shopImg = findViewById(R.id.img);
        shopTitleTx = findViewById(R.id.tv_title_one);
        shopSpecsTx = findViewById(R.id.specs);
        shopNumTx = findViewById(R.id.num);
        pointNumTx = findViewById(R.id.point_num);
        exDateTx = findViewById(R.id.ex_time);
        pickDateTx = findViewById(R.id.pick_time);
        pickV = findViewById(R.id.pickv);
        orderNumTx = findViewById(R.id.tv_order_no);
        sendTypeTx = findViewById(R.id.tv_send_type);
        remarkTx = findViewById(R.id.tv_remarks);
        locationV = findViewById(R.id.location);
        liftDateTx = findViewById(R.id.lift_time);
        liftAddressTx = findViewById(R.id.lift_address);
        showCodeTx = findViewById(R.id.lift_code);
        linkTx = findViewById(R.id.link);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the annotated view fields once the activity is destroyed.
        unbinder.unbind();
    }

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {

        showDialog(smallDialog);
        // paramMap is inherited; put replaces any earlier "id", so each reload sends the key once.
        paramMap.put("id", id);
        String exchangeDetail = ApiHttpClient.BASE_URL + "integralMarket/goodsExchangeDetail";
        MyOkHttp.get().get(exchangeDetail, paramMap, new GsonCallback<BaseResp<PointShopDetail>>() {
            @Override
            public void onFailure(int failureCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(final BaseResp<PointShopDetail> response) {
                hideDialog(smallDialog);
                // A response that is not a success only hides the dialog and leaves the views as
                // they were.
                if (response.isSuccess()) {
                    setData(response.getData());
                }
            }
        });

    }

    private void setData(final PointShopDetail shopDetail) {
        //status 1 待取货  2已取货
        statuTx.setText(shopDetail.getStatus().equals("1") ? "待用户取货" : "兑换成功");
        statuImg.setBackgroundResource(shopDetail.getStatus().equals("1") ? R.mipmap.ic_wait : R.mipmap.ic_finish);
        // Status "2" shows the pickup time from overtime and hides the QR code button; every other
        // status hides the pickup row and shows the status hint.
        if (shopDetail.getStatus().equals("2")) {
            pickDateTx.setText(DateUtils.stampToDate(shopDetail.getOvertime()));
            pickV.setVisibility(View.VISIBLE);
            statusInfoTx.setVisibility(View.GONE);
            showCodeTx.setVisibility(View.GONE);
        } else {
            pickV.setVisibility(View.GONE);
            statusInfoTx.setVisibility(View.VISIBLE);
        }


        userNameTx.setText(shopDetail.getContact());
        orderPhoneTx.setText(shopDetail.getMobile());
        userAddressTx.setText(shopDetail.getAddress());
        merchantNameTx.setText(shopDetail.getP_m_name());

        Glide.with(mContext).load(ApiHttpClient.IMG_URL + shopDetail.getP_title_img()).placeholder(R.drawable.ic_default).into(shopImg);
        shopTitleTx.setText(shopDetail.getP_title());
        shopSpecsTx.setText(shopDetail.getP_tag_name());
        // The quantity is shown with an "x" prefix, for example 2 becomes "x2".
        shopNumTx.setText("x" + shopDetail.getNumber());
        remarkTx.setText(shopDetail.getDescription());
        pointNumTx.setText(shopDetail.getAmount_int() + "积分");
        exDateTx.setText(DateUtils.stampToDate(shopDetail.getAddtime()));
        orderNumTx.setText(shopDetail.getOrder_number());
        // The delivery method is always the fixed self-pickup text, whatever the response holds.
        sendTypeTx.setText("到店自提");

        liftDateTx.setText(shopDetail.getSend_date());
        liftAddressTx.setText(shopDetail.getMer_address());
        // Each setData call replaces these listeners, so after a reload they use the newest order
        // data.
        showCodeTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent  =new Intent();
                intent.setClass(mContext,QRCodeActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("code",shopDetail.getQrcode());
                intent.putExtra("id",shopDetail.getId());
                // Request code 10 is what onActivityResult matches to trigger the reload.
                startActivityForResult(intent,10);
            }
        });


        linkTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallUtil.callPhone(mContext,shopDetail.getMer_telphone());
            }
        });

        locationV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The geo URI puts latitude before longitude, for example "geo:34.2,108.9".
                Uri mUri = Uri.parse("geo:" + shopDetail.getLat() + "," + shopDetail.getLon());
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                // resolveActivity returns null when no installed app handles geo URIs; the toast
                // then asks the user to install a navigation app.
                if (mIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mIntent);
                } else {
                      SmartToast.showInfo("请先安装第三方导航软件");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so even a cancelled QR screen triggers a new
        // request.
        if (requestCode==10){
            getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_shop_detail;
    }
}
