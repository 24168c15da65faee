/*
 * Shows the renovation application for the house passed in the intent: its house text, submit
 * time, a coloured status and any refusal reason. getData fills the views, and onClick uses the
 * stored response to open CommitRenovationApplyActivity in detail mode for approved requests or
 * edit mode for refused ones. Pulling to refresh reloads the data and posts a ModelZXList event.
 * Any ModelZXList event received while the screen exists (it registers in onCreate and unregisters
 * in onDestroy) triggers getData.
 */
package com.telrelix.huiservers.ui.renovation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelZXList;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 装修申请 列表
 */
public class RenovationListActivity extends MyActivity {

    SmartRefreshLayout refreshLayout;
    TextView tv_house,tv_time,tv_status,tv_see;
    HouseBean mHouse;
    LinearLayout ly_zhenggai;
    TextView tv_zhenggai;
    /**
     * Stays null until the first successful response, which is why onClick returns early when it
     * is still unset.
     */
    ModelZXList modelZXList;
    LinearLayout ly_onclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is on and load-more is off, because the screen shows a single
        // application, not a paged list.
        refreshLayout.setEnableRefresh(true);//开启刷新功能
        refreshLayout.setEnableLoadMore(false);//关闭加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
                // The post goes to every ModelZXList subscriber on the default bus, and that
                // includes this activity's own onEvent.
                EventBus.getDefault().post(new ModelZXList());
            }
        });
        back();
        title("装修申请");
        mHouse = (HouseBean) getIntent().getSerializableExtra("modelHouse");
        tv_house = findViewById(R.id.tv_house);
        tv_time = findViewById(R.id.tv_time);
        tv_status = findViewById(R.id.tv_status);
        tv_see = findViewById(R.id.tv_see);
        ly_zhenggai = findViewById(R.id.ly_zhenggai);
        tv_zhenggai = findViewById(R.id.tv_zhenggai);
        ly_onclick = findViewById(R.id.ly_onclick);
        // Both views use the activity itself as the listener, so their taps go to the onClick
        // override below.
        tv_see.setOnClickListener(this);
        ly_onclick.setOnClickListener(this);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_renovation_apply;
    }

    /**
     * 装修列表
     */
    private void getData() {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        // mHouse must be present in the intent, because the three request parameters are read from
        // it without a null check.
        map.put("community_id",mHouse.getCommunity_id());
        map.put("room_id", mHouse.getRoom_id());
        map.put("company_id",mHouse.getCompany_id());// 物业公司ID
        MyOkHttp.get().get(ApiHttpClient.RENOVATION_APPLY_LIST, map, new GsonCallback<BaseResp<ModelZXList>>() {
            @Override
            public void onSuccess(BaseResp<ModelZXList> response) {
                hideDialog(smallDialog);
                // The refresh indicator is closed in both callbacks, so a pull always ends whether
                // the request succeeds or fails.
                refreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    modelZXList = response.getData();
                    tv_house.setText(modelZXList.getCommunityname()+modelZXList.getRoominfo());
                    tv_time.setText(response.getData().getAddTime());
                    // A status outside 1, 2 or 3 leaves the status text, its colour and tv_see as
                    // they were before.
                    if ("1".equals(modelZXList.getApply_status())) {//1=待审核 2=通过 3=拒绝
                        tv_status.setText("待审核");
                        tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
                        tv_see.setVisibility(View.GONE);
                    } else if ("2".equals(modelZXList.getApply_status())) {
                        tv_status.setText("已通过");
                        tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.coupon_green));
                        tv_see.setVisibility(View.VISIBLE);
                        tv_see.setText("查看详情");
                    } else if ("3".equals(modelZXList.getApply_status())) {
                        tv_status.setText("已拒绝");
                        tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.red_li));
                        tv_see.setVisibility(View.VISIBLE);
                        tv_see.setText("重新上传");
                    }
                    
                    // The refusal block is shown only when the text is non-empty, no matter which
                    // status branch ran above.
                    if (!TextUtils.isEmpty(modelZXList.getRefuseInfo())) {//拒绝内容
                        ly_zhenggai.setVisibility(View.VISIBLE);
                        tv_zhenggai.setText(modelZXList.getRefuseInfo());
                    } else {// 没有拒绝内容
                        ly_zhenggai.setVisibility(View.GONE);
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                SmartToast.showInfo("网络异常");
            }
        });
    }
    
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Both the row and the tv_see label use the same routing, so tapping the row behaves like
        // tapping the button.
        if (id == R.id.ly_onclick || id == R.id.tv_see) {//重新上传 查看详情
            if (modelZXList == null) {
                return;
            }
            // A pending application (status "1") only shows a waiting message and opens nothing.
            if ("1".equals(modelZXList.getApply_status())) {
                SmartToast.showInfo("请等待审核");
                return;
            }
            // The approved and refused branches pass the same house and id, and only the jump_type
            // value ("detail" or "edit") differs.
            if ("2".equals(modelZXList.getApply_status())) {// 查看详情
                Intent intent = new Intent(mContext, CommitRenovationApplyActivity.class);
                intent.putExtra("modelHouse", mHouse);
                intent.putExtra("id", modelZXList.getId());
                intent.putExtra("jump_type", "detail");
                startActivity(intent);
            } else if ("3".equals(modelZXList.getApply_status())) {//重新上传
                Intent intent = new Intent(mContext, CommitRenovationApplyActivity.class);
                intent.putExtra("modelHouse", mHouse);
                intent.putExtra("id", modelZXList.getId());
                intent.putExtra("jump_type", "edit");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新数据
     */
    @Subscribe
    public void onEvent(ModelZXList bus) {
        getData();
    }
}
