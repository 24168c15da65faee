/*
 * Shows the renovation progress of one house and sends taps on its menu rows to the screen for
 * that step. The house and an ownership status code arrive as intent extras. getData sends the
 * house's community and room ids to the renovation index endpoint, fills a banner image and five
 * step labels from the reply, and keeps the banner, menu status and fit time in fields. onClick
 * reads those fields and the status code to decide whether a step may open; if it may not, a toast
 * names the step still required. Pull-to-refresh and four EventBus event types rerun getData, so
 * labels and gates follow changes made on the screens this one opens.
 */
package com.telrelix.huiservers.ui.renovation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.EventCompet;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelCompetList;
import com.telrelix.huiservers.model.ModelXuzhi;
import com.telrelix.huiservers.model.ModelZXBanner;
import com.telrelix.huiservers.model.ModelZXList;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.coronavirus.PermitListActivity;
import com.telrelix.huiservers.ui.index.property.PropertyHomeNewJFActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//装修
public class RenovationIndexActivity extends MyActivity {
    /**
     * Status labels for the application, fee, structure and completion rows; getData rewrites them
     * after each successful load.
     */
    @BindView(R.id.tv_shenqing_status)
    TextView mTvShenqingStatus;
    @BindView(R.id.tv_feiyong_status)
    TextView mTvFeiyongStatus;
    @BindView(R.id.tv_jiegou_status)
    TextView mTvJiegouStatus;
    @BindView(R.id.tv_jungong_status)
    TextView mTvJungongStatus;
    @BindView(R.id.tv_kaigong_status)
    TextView mTvKaigongStatus;
    @BindView(R.id.img1)
    SimpleDraweeView mImg1;
    @BindView(R.id.img2)
    SimpleDraweeView mImg2;
    @BindView(R.id.img3)
    SimpleDraweeView mImg3;
    @BindView(R.id.img4)
    SimpleDraweeView mImg4;
    @BindView(R.id.img5)
    SimpleDraweeView mImg5;
    @BindView(R.id.img6)
    SimpleDraweeView mImg6;
    /**
     * Tappable rows; onClick lists each of these ids, plus the banner image, and dispatches on the
     * view id.
     */
    @BindView(R.id.ly_xuzhi)
    LinearLayout mLyXuzhi;
    @BindView(R.id.ly_shenqing)
    LinearLayout mLyShenqing;
    @BindView(R.id.ly_feiyong)
    LinearLayout mLyFeiyong;
    @BindView(R.id.ly_jiegou)
    LinearLayout mLyJiegou;
    @BindView(R.id.ly_jungong)
    LinearLayout mLyJungong;
    @BindView(R.id.ly_kaigong)
    LinearLayout mLyKaigong;
    @BindView(R.id.iv_banner)
    ImageView mIv_banner;
    @BindView(R.id.tv_xuzhi_status)
    TextView mTvXuzhiStatus;

    /**
     * Supplies the content layout to the base activity, which is expected to inflate it before
     * ButterKnife.bind runs in onCreate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_zx_info;
    }

    //房屋信息
    private HouseBean mHouse;
    //状态 0，无房屋信息 ，1未认证，2认证中，3认证失败，4认证成功,5,以前所有权人，6，DB公用房屋
    String status;
    /**
     * Replaced on every successful load, even with null; the banner tap opens details only when it
     * is non-null.
     */
    ModelZXBanner.BannerBean mBanner;//banner
    /**
     * Stays null until a reply carries menu status, and is not cleared when a later reply lacks
     * it, so the previous gates stay in force.
     */
    ModelZXBanner.MenuStatusBean mMenuStat;//菜单类状态
    /**
     * Passed unchanged as the "mTime" extra when a structure or completion application is started.
     */
    ModelZXBanner.FitTimeBean mTime;//装修指定时间
    //下拉刷新
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before anything else so a renovation event posted while the screen exists
        // triggers a reload; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // The refresh layout is looked up by hand rather than bound, and getData's callbacks call
        // finishRefresh on it, so it must be assigned before the first request.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // A pull reruns the same load as the first open; load-more is off because the screen has
        // no paged list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        back();
        title("装修信息");
        // Both extras are required: getData dereferences mHouse immediately, and status is
        // compared against "4", "5" and "6" in onClick.
        mHouse = (HouseBean) getIntent().getSerializableExtra("modelHouse");
        status = getIntent().getStringExtra("status");
        getData();
    }

    /**
     * Shows the small dialog, then fetches the renovation index for the house; both callbacks hide
     * the dialog and end any pull-to-refresh, so neither stays stuck.
     */
    private void getData() {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("community_id", mHouse.getCommunity_id());//小区id
        map.put("room_id", mHouse.getRoom_id());//房屋id
        // The request is keyed only by the community and room ids; the status code is never sent
        // and is used only on the client.
        MyOkHttp.get().get(ApiHttpClient.RENOVATION_INDEX, map, new GsonCallback<BaseResp<ModelZXBanner>>() {

            @Override
            public void onSuccess(BaseResp<ModelZXBanner> modelJieguo) {
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                // On a reply with success false the fields keep their old values and only the
                // server message is shown.
                if (modelJieguo.isSuccess()) {
                    mBanner = modelJieguo.getData().getBanner();
                    if (mBanner != null) {

                        // The banner's head image path is appended to the image base URL; the
                        // placeholder shows until it loads or if it fails.
                        Glide.with(mContext)
                                .load(ApiHttpClient.IMG_URL + mBanner.getHeadImg())
                                .centerCrop()
                                .placeholder(R.mipmap.handover_cover)
                                .into(mIv_banner);
                    }

                    if (modelJieguo.getData().getMenuStatus() != null) {
                        mMenuStat = modelJieguo.getData().getMenuStatus();

                        // fix_do of 1 means the notice has been read; any other number shows the
                        // row as unfinished, and onClick treats only 0 as unread.
                        mTvXuzhiStatus.setText(mMenuStat.getFix_do() == 1 ? "已完成" : "未完成");
                        // Application status codes "0" to "3" map to four labels; any other value
                        // leaves the label unchanged.
                        if ("0".equals(mMenuStat.getApply_status())) {
                            mTvShenqingStatus.setText("待申请");

                        } else if ("1".equals(mMenuStat.getApply_status())) {
                            mTvShenqingStatus.setText("待审核");
                        } else if ("2".equals(mMenuStat.getApply_status())) {
                            mTvShenqingStatus.setText("已通过");
                        } else if ("3".equals(mMenuStat.getApply_status())) {
                            mTvShenqingStatus.setText("已拒绝");
                        }

                        // fee_pay of 1 is shown as unpaid, and onClick uses the same value to
                        // block the structure, completion and start steps.
                        mTvFeiyongStatus.setText(mMenuStat.getFee_pay() == 1 ? "未缴纳" : "已缴纳");

                        // Structure and completion use the same five codes: "0" not applied, "1"
                        // awaiting inspection, "2" passed, "3" needs rectification, "4" rectified.
                        if ("0".equals(mMenuStat.getStructure_status())) {
                            mTvJiegouStatus.setText("待申请");
                        } else if ("1".equals(mMenuStat.getStructure_status())) {
                            mTvJiegouStatus.setText("待验收");
                        } else if ("2".equals(mMenuStat.getStructure_status())) {
                            mTvJiegouStatus.setText("已通过");
                        } else if ("3".equals(mMenuStat.getStructure_status())) {
                            mTvJiegouStatus.setText("待整改");
                        } else if ("4".equals(mMenuStat.getStructure_status())) {
                            mTvJiegouStatus.setText("已整改");
                        }


                        if ("0".equals(mMenuStat.getCompleted_status())) {
                            mTvJungongStatus.setText("待申请");
                        } else if ("1".equals(mMenuStat.getCompleted_status())) {
                            mTvJungongStatus.setText("待验收");
                        } else if ("2".equals(mMenuStat.getCompleted_status())) {
                            mTvJungongStatus.setText("已通过");
                        } else if ("3".equals(mMenuStat.getCompleted_status())) {
                            mTvJungongStatus.setText("待整改");
                        } else if ("4".equals(mMenuStat.getCompleted_status())) {
                            mTvJungongStatus.setText("已整改");
                        }

                    }

                    // Stored even when null, and read only when a structure or completion form is
                    // opened.
                    mTime = modelJieguo.getData().getFitTime();


                } else {
                    SmartToast.showInfo(modelJieguo.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                // The toast text is a generic network-error message; the status code is not shown.
                SmartToast.showInfo("网络异常");
            }
        });
    }

    /**
     * Handles every bound row; each step checks its preconditions in order and shows a toast at
     * the first one that fails.
     */
    @Override
    @OnClick({R.id.ly_xuzhi, R.id.ly_shenqing, R.id.ly_feiyong, R.id.ly_jiegou,
            R.id.ly_jungong, R.id.ly_kaigong, R.id.iv_banner})
    public void onClick(View view) {
        // Before menu status has loaded, only the banner and notice rows respond, because every
        // other branch reads mMenuStat.
        if (mMenuStat == null && view.getId() != R.id.iv_banner && view.getId() != R.id.ly_xuzhi) {
            return;
        }
        switch (view.getId()) {
            // Opens the detail screen with type 0, passing the banner's title and content as text
            // extras.
            case R.id.iv_banner://banner详情
                if (mBanner != null) {
                    Intent intent = new Intent(RenovationIndexActivity.this, XuzhiDetailActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("title", mBanner.getTitle());
                    intent.putExtra("content", mBanner.getContent());
                    startActivity(intent);
                }
                break;
            // The fee row needs the notice read and, unless the status code is "5", an application
            // that is not at "0".
            case R.id.ly_feiyong://缴费

                // mMenuStat is only set once a successful response carried menu status, so a tap
                // before that is ignored here and in the other menu cases.
                if (mMenuStat.getFix_do()==0){
                    SmartToast.showInfo("请先阅读装修须知");
                    return;
                }

                // Status "5" skips this check entirely. Status "4" then also requires status "2".
                // For example, with status "4" and apply status "1", this check passes because the
                // value is not "0", but the next one blocks because it is not "2".
                if (!"5".equals(status))
                    if ("0".equals(mMenuStat.getApply_status()) && !"2".equals(mMenuStat.getApply_status())) {
                        SmartToast.showInfo("请先完成装修申请");
                        return;
                    }
                if ("4".equals(status)) {
                    if (!"2".equals(mMenuStat.getApply_status())) {
                        SmartToast.showInfo("请先完成装修申请");
                        return;
                    }
                }


                // Opens the property payment screen with room, company and community ids taken
                // straight from the house.
                Intent jfyIntent = new Intent(mContext, PropertyHomeNewJFActivity.class);
                jfyIntent.putExtra("room_id", mHouse.getRoom_id());
                jfyIntent.putExtra("company_id", mHouse.getCompany_id());
                jfyIntent.putExtra("community_id", mHouse.getCommunity_id());
                startActivity(jfyIntent);
                break;
            case R.id.ly_jiegou://  结构

                // For status "6", a structure application that was never made is refused before
                // any other check, with a message to contact the administrator.
                if ("6".equals(status)&&"0".equals(mMenuStat.getStructure_status())){
                    SmartToast.showInfo("该房屋不可申请结构,请联系管理员");
                    return;
                }

                if (mMenuStat.getFix_do()==0){
                    SmartToast.showInfo("请先阅读装修须知");
                    return;
                }
            if (!"5".equals(status))
                if ("0".equals(mMenuStat.getApply_status()) && !"2".equals(mMenuStat.getApply_status())) {
                    SmartToast.showInfo("请先完成装修申请");
                    return;
                }
            if ("4".equals(status)) {
                if (!"2".equals(mMenuStat.getApply_status())) {
                    SmartToast.showInfo("请先完成装修申请");
                    return;
                }
            }
            // On top of the application checks, structure also needs fee_pay to differ from 1.
            if (mMenuStat.getFee_pay() == 1) {
                SmartToast.showInfo("请先完成费用缴纳");
                return;
            }


                // With no structure record yet ("0"), the form opens in add mode with type 1; any
                // other code opens the list of existing records with the same type.
                if ("0".equals(mMenuStat.getStructure_status())) {
                    Intent intent = new Intent(mContext, CommitJieGou_jungongActivity.class);
                    intent.putExtra("modelHouse", mHouse);
                    intent.putExtra("mTime", mTime);
                    intent.putExtra("type", 1);
                    intent.putExtra("jump", "add");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CompletedApplyListActivity.class);
                    intent.putExtra("modelHouse", mHouse);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }


                break;
            case R.id.ly_jungong:// 竣工
                // Completion repeats the structure gates with its own status and type 2, and also
                // needs the structure step finished.
                if ("6".equals(status)&&"0".equals(mMenuStat.getCompleted_status())){
                    SmartToast.showInfo("该房屋不可申请竣工,请联系管理员");
                    return;
                }

                if (mMenuStat.getFix_do()==0){
                    SmartToast.showInfo("请先阅读装修须知");
                    return;
                }
                if (!"5".equals(status))
                    if ("0".equals(mMenuStat.getApply_status()) && !"2".equals(mMenuStat.getApply_status())) {
                        SmartToast.showInfo("请先完成装修申请");
                        return;
                    }
                if ("4".equals(status)) {
                    if (!"2".equals(mMenuStat.getApply_status())) {
                        SmartToast.showInfo("请先完成装修申请");
                        return;
                    }
                }
                if (mMenuStat.getFee_pay() == 1) {
                    SmartToast.showInfo("请先完成费用缴纳");
                    return;
                }
            // Only structure status "2" (passed) or "4" (rectified) counts as finished; "1" or "3"
            // blocks completion.
            if (!"2".equals(mMenuStat.getStructure_status())&&!"4".equals(mMenuStat.getStructure_status())){
                SmartToast.showInfo("请先完成结构申请");
                return;
            }


                // Type 2 sends the shared form and list screens to completion mode, just as type 1
                // sends them to structure mode.
                if ("0".equals(mMenuStat.getCompleted_status())) {
                    Intent intent = new Intent(mContext, CommitJieGou_jungongActivity.class);
                    intent.putExtra("modelHouse", mHouse);
                    intent.putExtra("mTime", mTime);
                    intent.putExtra("type", 2);
                    intent.putExtra("jump", "add");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CompletedApplyListActivity.class);
                    intent.putExtra("modelHouse", mHouse);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }


                break;
            // The start row runs the notice, application and fee checks but has no status "6" rule
            // and does not look at structure status.
            case R.id.ly_kaigong://开工
                if (mMenuStat.getFix_do()==0){
                    SmartToast.showInfo("请先阅读装修须知");
                    return;
                }
                if (!"5".equals(status))
                    if ("0".equals(mMenuStat.getApply_status()) && !"2".equals(mMenuStat.getApply_status())) {
                        SmartToast.showInfo("请先完成装修申请");
                        return;
                    }
                if ("4".equals(status)) {
                    if (!"2".equals(mMenuStat.getApply_status())) {
                        SmartToast.showInfo("请先完成装修申请");
                        return;
                    }
                }
            if (mMenuStat.getFee_pay() == 1) {
                SmartToast.showInfo("请先完成费用缴纳");
                return;
            }

                // The permit list gets the house's ids, community name and address as separate
                // extras rather than the whole house object.
                Intent intent = new Intent(mContext, PermitListActivity.class);
                intent.putExtra("company_id", mHouse.getCompany_id());
                intent.putExtra("community_id", mHouse.getCommunity_id());
                intent.putExtra("community_name", mHouse.getCommunity_name());
                intent.putExtra("room_id", mHouse.getRoom_id());
                intent.putExtra("room_info", mHouse.getAddress());
                startActivity(intent);
                break;
            case R.id.ly_shenqing://装修申请
                //根据指定房屋认证状态判断 5 以前所有权人 ，
                if ("5".equals(status)) {
                    // Status "5" or "6" with no application yet blocks a new one. If an
                    // application already exists, both fall through to the normal checks and list.
                    if ("0".equals(mMenuStat.getApply_status())) {
                        SmartToast.showInfo("该房屋不可申请装修,请联系管理员");
                        return;
                    }
                }
                if ("6".equals(status)&&"0".equals(mMenuStat.getApply_status())){
                    SmartToast.showInfo("该房屋不可申请装修,请联系管理员");
                    return;
                }

                if (mMenuStat.getFix_do()==0){
                    SmartToast.showInfo("请先阅读装修须知");
                    return;
                }

                // Apply status "0" opens an empty application form in add mode; any other value
                // shows the list of existing applications.
                if ("0".equals(mMenuStat.getApply_status())) {
                    Intent intent2 = new Intent(mContext, CommitRenovationApplyActivity.class);
                    intent2.putExtra("modelHouse", mHouse);
                    intent2.putExtra("jump_type", "add");
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(mContext, RenovationListActivity.class);
                    intent2.putExtra("modelHouse", mHouse);
                    startActivity(intent2);
                }


                break;

            // The notice list opens even before menu status loads; reading it presumably changes
            // fix_do, and the next reload shows that.
            case R.id.ly_xuzhi:
                Intent intent2 = new Intent(mContext, RenovationXuzhiListActivity.class);
                intent2.putExtra("modelHouse", mHouse);
                startActivity(intent2);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, matching the registration in onCreate, so no
        // event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each of the four event types only triggers a full reload; the event's content is not read.
     */
    @Subscribe
    public void onEvent(ModelXuzhi model) {
        getData();
    }

    /**
     * Reload after an application list event, so the application label and gates are refreshed.
     */
    @Subscribe
    public void onEvent(ModelZXList model) {
        getData();
    }

    /**
     * Reload after a completion list event, refreshing the structure and completion labels.
     */
    @Subscribe
    public void onEvent(ModelCompetList model) {
        getData();
    }

    /**
     * Reload for this event type as well, using the same request as a pull-to-refresh.
     */
    @Subscribe
    public void onEvent(EventCompet model) {
        getData();
    }
}
