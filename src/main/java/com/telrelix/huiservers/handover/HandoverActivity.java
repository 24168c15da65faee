/*
 * Shows a room's handover progress and routes the user into each step. getData fetches a banner
 * and a menu status for the room, and the status flags drive both the status labels and which step
 * screens onClick may open. Data is reloaded whenever a child started with REQUEST_CODE returns,
 * whatever its result. It is also reloaded when a HandoverStatuEvent is posted on the default
 * EventBus, which this activity is subscribed to between onCreate and onDestroy. Until the first
 * successful reply info is null, so the steps that depend on it do nothing.
 */
package com.telrelix.huiservers.handover;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.HandoverInfo;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.property.PropertyHomeNewJFActivity;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 交房流程详情
 */
public class HandoverActivity extends CommonActivity {

    HandoverInfo info;
    HouseBean house;
    ImageView coverImg;
    TextView statuInfoTx;
    TextView statuNoteTx;
    TextView statuFeeTx;
    TextView statuHandoverTx;
    /**
     * Coloured backgrounds for the four step icons, each given a rounded fill by getBg.
     */
    View icon1, icon2, icon3, icon4;

    int REQUEST_CODE = 10;
    Map<String, String> statuMap = new HashMap<>();

    {
        statuMap.put("4", "已交房");
        statuMap.put("4", "装修中");
        statuMap.put("4", "已入住");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_handover);
        back();
        title("交房信息");
        coverImg = findViewById(R.id.banner);
        statuInfoTx = findViewById(R.id.statu_info);
        statuNoteTx = findViewById(R.id.statu_note);
        statuFeeTx = findViewById(R.id.statu_fee);
        statuHandoverTx = findViewById(R.id.statu_handover);
        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon4 = findViewById(R.id.icon4);
        icon1.setBackground(getBg(Color.parseColor("#FD567A")));
        icon2.setBackground(getBg(Color.parseColor("#FEC100")));
        icon3.setBackground(getBg(Color.parseColor("#73A9FF")));
        icon4.setBackground(getBg(Color.parseColor("#F99A43")));
        // The house extra is required: its ids are used by getData and by the info, fee and check
        // steps.
        house = (HouseBean) getIntent().getSerializableExtra("house");
        findViewById(R.id.info_ready).setOnClickListener(this);
        findViewById(R.id.notice).setOnClickListener(this);
        findViewById(R.id.fee).setOnClickListener(this);
        findViewById(R.id.house_check).setOnClickListener(this);
        coverImg.setOnClickListener(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's fields are not read; any post simply triggers a full refetch.
     */
    @Subscribe
    public void onEvent(HandoverStatuEvent handoverStatuEvent){
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.banner:
                // The banner detail needs loaded data. Its content arrives Base64 encoded and is
                // decoded into a String with the platform default charset before being passed on,
                // and agree is passed as -1 for this view.
                if(info == null || info.getBanner() == null) return;
                intent.setClass(context, NoticeTextActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("in_title", info.getBanner().getTitle());
                intent.putExtra("content", new String(Base64.decode(info.getBanner().getContent(), Base64.DEFAULT)));
                intent.putExtra("agree", -1);
                startActivity(intent);
                break;
            case R.id.info_ready:
                intent.setClass(context, InfoReadyActivity.class);
                intent.putExtra("house", house);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.notice:
                if (info == null) return;
                // Steps are gated on the menu flags: an info_per of 0 means the info step is not
                // done, so the notice step refuses to open.
                if (info.getMenuStatus().getInfo_per() == 0) {
                    SmartToast.showInfo("请完善信息");
                    return;
                }
                intent.setClass(context, HandoverNoteActivity.class);
                intent.putExtra("house", house);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.fee:
                // Fee payment opens in any state and does not depend on info, since it needs only
                // the house ids.
                Intent intent1 = new Intent(context, PropertyHomeNewJFActivity.class);
                intent1.putExtra("room_id", house.getRoom_id());
                intent1.putExtra("company_id", house.getCompany_id());
                intent1.putExtra("community_id", house.getCommunity_id());
                startActivityForResult(intent1, REQUEST_CODE);
                break;
            case R.id.house_check:
                // Checks run in step order and stop at the first unmet one. Example: info_per 1,
                // inst_del 1, fee_pay 0 and room_status 3 pass every gate, skip the room_status 1
                // branch and open HouseCheckResultActivity.
                if (info == null) return;
                if (info.getMenuStatus().getInfo_per() == 0) {
                    SmartToast.showInfo("请完善信息");
                    return;
                }
                if (info.getMenuStatus().getInst_del() == 0) {
                    SmartToast.showInfo("请先完成交房须知");
                    return;
                }
                // For fee_pay the sense is reversed: 1 blocks as unpaid and 0 counts as paid,
                // matching the label set in getData.
                if (info.getMenuStatus().getFee_pay() == 1) {
                    SmartToast.showInfo("请先完成费用缴纳");
                    return;
                }
                // A room_status of 1 leads to the check category list unless the house status is
                // 4, 5 or 6. Any other room status opens the existing result instead.
                if (info.getMenuStatus().getRoom_status() == 1) {
                    if ((house.getStatus().equals("4") || house.getStatus().equals("5") || house.getStatus().equals("6"))) {
                        SmartToast.showInfo("该房屋不可申请验收，请联系管理员");
                        return;
                    }
                    intent.setClass(context, HouseCheckCateListActivity.class);
                    intent.putExtra("house", house);
                    startActivity(intent);
                    break;
                }
                intent.setClass(context, HouseCheckResultActivity.class);
                intent.putExtra("house", house);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on every return from a REQUEST_CODE child, cancelled ones included, so the
        // labels always reflect the server after a step screen closes.
        if (requestCode == REQUEST_CODE) {
            getData();
        }
    }

    private void getData() {
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getBanner";
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<HandoverInfo>>() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onSuccess(BaseResp<HandoverInfo> response) {
                if (response.isSuccess()) {
                    info = response.getData();
                    // The banner is optional; without it the cover keeps its current image, and
                    // the step statuses still update.
                    if (info.getBanner() != null)
                        Glide.with(context).load(ApiHttpClient.IMG_URL + info.getBanner().getHeadImg())
                                .placeholder(R.mipmap.handover_cover)
                                .centerCrop()
                                .into(coverImg);
                    // Labels and colours follow the same flags as the gates in onClick. Orange
                    // marks done for info_per 1, inst_del 1, fee_pay 0 and room_status 2, and red
                    // marks anything else.
                    statuInfoTx.setText(info.getMenuStatus().getInfo_per() == 1 ? "已完成" : "未完成");
                    statuNoteTx.setText(info.getMenuStatus().getInst_del() == 1 ? "已完成" : "未完成");
                    statuFeeTx.setText(info.getMenuStatus().getFee_pay() == 0 ? "已缴纳" : "未缴纳");
                    statuInfoTx.setTextColor(info.getMenuStatus().getInfo_per() == 1 ? getColor(R.color.orange) : getColor(R.color.red_li));
                    statuNoteTx.setTextColor(info.getMenuStatus().getInst_del() == 1 ? getColor(R.color.orange) : getColor(R.color.red_li));
                    statuFeeTx.setTextColor(info.getMenuStatus().getFee_pay() == 0 ? getColor(R.color.orange) : getColor(R.color.red_li));
                    statuHandoverTx.setTextColor(info.getMenuStatus().getRoom_status() == 2 ? getColor(R.color.orange) : getColor(R.color.red_li));
                    // Only room_status values 1 to 4 set a label; any other value leaves the
                    // previous text in place.
                    switch (info.getMenuStatus().getRoom_status()){
                        case 1:
                            statuHandoverTx.setText("待验收");
                            break;
                        case 2:
                            statuHandoverTx.setText("已通过");
                            break;
                        case 3:
                            statuHandoverTx.setText("待整改");
                            break;
                        case 4:
                            statuHandoverTx.setText("已整改");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds a solid fill in the given colour with 8dp rounded corners. A new drawable is made on
     * each call, so each icon owns its background.
     */
    private Drawable getBg(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(DeviceUtils.dp2px(8));
        return gradientDrawable;
    }
}
