/*
 * Loads one evaluation task by id, builds a question card for each template item with selectable
 * options, and submits the chosen answers. onCreate reads the id, status, house and owner extras.
 * getData then fetches the detail through the IS_ZW proxy with url
 * "evaluate/evaluationTaskDetail", and on success setUI inflates each card plus a footer button.
 * Option taps record one ModelPjCommit per question in mDatas_commit_radio. onClick checks that
 * list against the question count before commitData sends it as JSON. A successful save posts a
 * ModelPjCommit event and finishes the screen.
 */
package com.telrelix.huiservers.ui.index.government;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;
import com.telrelix.huiservers.ui.index.government.model.ModelPJDetail;
import com.telrelix.huiservers.ui.index.government.model.ModelPjCommit;
import com.telrelix.huiservers.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZwPingJiaDetailActivity extends CommonActivity {
    private LinearLayout ll_container;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_community;

    /**
     * Template questions from the detail reply; its size is the number of answers required before
     * submitting.
     */
    private List<ModelPJDetail.TemplateDetailBean> mDatas = new ArrayList<>();
    private List<ModelPjCommit> mDatas_commit= new ArrayList<>();
    /**
     * Answers chosen so far, one entry per question when the replace branch finds it; serialized
     * as service_user_data on submit.
     */
    private List<ModelPjCommit> mDatas_commit_radio= new ArrayList<>();

    private TextView tv_commit;
    ModelPJDetail modelPJDetail;//评价的详情
    HouseBean modelhouse;
    ModelAuth owner_info;

    String id;
    /**
     * Comes from the list screen's plan status. The code also treats 1 as already submitted, and 0
     * is the default when the extra is absent.
     */
    int pj_status;//2号评价未开始 3号评价已截止 4号评价进行中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zw_pingjia);
        back();
        title("评价详情");
        // commitData dereferences modelhouse and owner_info, so both extras must be present before
        // submitting.
        id = getIntent().getStringExtra("id");
        pj_status = getIntent().getIntExtra("pj_status",0);
        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");
        owner_info = (ModelAuth) getIntent().getSerializableExtra("owner_info");
        ll_container = findViewById(R.id.ll_container);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_community = findViewById(R.id.tv_community);
        getData();
    }

    private void getData() {
        // The dialog is dismissed on both the success and the failure path.
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        map.put("url", "evaluate/evaluationTaskDetail");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelPJDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelPJDetail> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        modelPJDetail = response.getData();
                        tv_title.setText(response.getData().getQuality_plan_name());
                        // Takes the first ten characters of the start and end strings; a value
                        // shorter than ten characters throws StringIndexOutOfBoundsException
                        // inside the callback.
                        tv_time.setText(response.getData().getQuality_evaluate_start_at().substring(0,10)+" - "+response.getData().getQuality_evaluate_end_at().substring(0,10));
                        tv_community.setText(response.getData().getFiling_region_cn());
                        // setUI runs only for a non-empty template list, so a task without
                        // questions shows the header text but no cards and no submit button.
                        if (response.getData().getTemplateDetail()!=null&&response.getData().getTemplateDetail().size()>0) {
                            mDatas.clear();
                            mDatas.addAll(response.getData().getTemplateDetail());
                            setUI();
                        }
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
            }
        });
    }

    private void setUI() {
        if (mDatas.size()>0) {
            for (int i = 0; i < mDatas.size(); i++) {
                View qView=null;
                ModelPJDetail.TemplateDetailBean model = mDatas.get(i);
              
                    // Each card is inflated without a parent; its layout params are supplied when
                    // it is added to ll_container.
                    qView = LayoutInflater.from(ZwPingJiaDetailActivity.this).inflate(R.layout.item_zw_tp_1, null);
                TextView tv_radio_title = qView.findViewById(R.id.tv_radio_title);
                MyListView mListView = qView.findViewById(R.id.mListView);
                TextView tv_number = qView.findViewById(R.id.tv_number);
                // Question numbers are 1-based: index 0 shows 第1题.
                tv_number.setText("第" + (i + 1) + "题");
                tv_radio_title.setText("" + model.getEvaluate_title());
                // addAll copies references, so the selection flags set by the click handler live
                // on the same beans the adapter renders.
                ArrayList<ModelPJDetail.TemplateDetailBean.IndicatorBean> checkBeans = new ArrayList<>();
                checkBeans.addAll(model.getIndicator());
                CommonAdapter<ModelPJDetail.TemplateDetailBean.IndicatorBean> adapter = new CommonAdapter<ModelPJDetail.TemplateDetailBean.IndicatorBean>(this,
                        R.layout.item_item_tp_check, checkBeans) {

                    @Override
                    protected void convert(ViewHolder holder, ModelPJDetail.TemplateDetailBean.IndicatorBean o, int position) {
                            ((ImageView)holder.getView(R.id.iv_select)).setBackgroundResource(R.drawable.tp_selector_radio);
                            // The selected flag is mirrored onto the ImageView so its selector
                            // background shows the chosen option.
                            if (o.isSelected()) {
                                ((ImageView)holder.getView(R.id.iv_select)).setSelected(true);
                            } else {
                                ((ImageView)holder.getView(R.id.iv_select)).setSelected(false);
                            }
                        ((TextView)holder.getView(R.id.tv_name)).setText(""+o.getIndicator_cn());
                    }
                };
                mListView.setAdapter(adapter);
                // Makes the options single-choice within one question and records the choice.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        // Statuses 1, 2 and 3 ignore taps; answers can change only under status 4
                        // or any other value, such as the default 0.
                        if (pj_status == 1||pj_status == 2||pj_status == 3){
                            return;
                        }
                            for (int j = 0; j < checkBeans.size(); j++) {
                                ModelPJDetail.TemplateDetailBean.IndicatorBean temp = checkBeans.get(j);
                              
                                // Example: tapping the second of three options (index 1) selects
                                // option 1, clears options 0 and 2, and records option 1 for this
                                // question.
                                if (j == index) {
                                    temp.setSelected(true);
                                    ModelPjCommit modelPjCommit = new ModelPjCommit();
                                    // The question's id and title come from the template item; the
                                    // option id and name come from the tapped indicator.
                                    modelPjCommit.setIndicator_type_id(model.getId());
                                    modelPjCommit.setIndicator_type_cn(model.getEvaluate_title());
                                    modelPjCommit.setIndicator_id(temp.getIndicator_id());
                                    modelPjCommit.setIndicator_cn(temp.getIndicator_cn());
                                    // contains relies on ModelPjCommit's equality. When it
                                    // matches, the loop finds the entry with the same question id
                                    // and overwrites its option instead of adding a second entry.
                                    if (mDatas_commit_radio.size()>0&&mDatas_commit_radio.contains(modelPjCommit)){
                                        //mDatas_commit_radio集合已经存在就替换集合里的modelPjCommit
                                        ModelPjCommit deling=null;
                                        for (int k = 0; k < mDatas_commit_radio.size(); k++) {
                                        // There is no break, so if several entries share the id,
                                        // the last one is the one updated.
                                        if (modelPjCommit.getIndicator_type_id()==mDatas_commit_radio.get(k).getIndicator_type_id()){
                                            deling=mDatas_commit_radio.get(k);
                                        }
                                        }
                                        if (deling!=null) {
                                            deling.setIndicator_id(temp.getIndicator_id());
                                            deling.setIndicator_cn(temp.getIndicator_cn());
                                        }
                                    }else{
                                        // The first answer for a question appends a new entry.
                                        mDatas_commit_radio.add(modelPjCommit);
                                    }
                                } else {
                                    temp.setSelected(false);
                                }
                                // The refresh runs inside the loop, once per option.
                                adapter.notifyDataSetChanged();
                            }
                            Log.d("all***********", new Gson().toJson(mDatas_commit_radio));
                    }
                });
                // Each card fills the width and wraps its content height.
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_container.addView(qView, params3);
            }
            // The footer with the button is added after all cards, so it sits below the last
            // question.
            View qView2 = LayoutInflater.from(ZwPingJiaDetailActivity.this).inflate(R.layout.item_inspect_5, null);
            tv_commit = qView2.findViewById(R.id.tv_confirm);
            //区分评价状态
            if (pj_status==1){
                //已提交
                tv_commit.setVisibility(View.GONE);
            }else if (pj_status==2){
                //未开始
                tv_commit.setText("待开始");
                // For statuses 2 and 3 the button is gray but still sends taps to onClick and its
                // selection check.
                tv_commit.setOnClickListener(this);
                tv_commit.setBackgroundResource(R.drawable.allshape_gray_solid_bb5);
            }else if (pj_status==3){
                //已截止
                tv_commit.setText("已截止");
                tv_commit.setOnClickListener(this);
                tv_commit.setBackgroundResource(R.drawable.allshape_gray_solid_bb5);
            }else if (pj_status==4){
                //进行中
                tv_commit.setText("提交");
                tv_commit.setOnClickListener(this);
                tv_commit.setBackgroundResource(R.drawable.allshape_bluezw5);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_container.addView(qView2, params);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the confirm button is handled here; other ids fall through to the inherited
        // handling called above.
        switch (v.getId()){
            case R.id.tv_confirm:
                //圈选后提交
                if (mDatas_commit_radio.size()==0||mDatas.size()>mDatas_commit_radio.size()){
                    SmartToast.showInfo("还有未选中的评价");
                    return;
                }
                Log.d("提交", "onClick: "+new Gson().toJson(mDatas_commit_radio));
                commitData();
                break;
        }
    }

    /**
     * Sends a GET through IS_ZW with url "evaluate/evaluationTaskDetailSave". The report and plan
     * ids come from modelPJDetail, so a successful getData must come first.
     */
    private void commitData() {
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("credit_report_id", ""+modelPJDetail.getCredit_report_id());
        map.put("service_quality_evaluation_plan_id", ""+modelPJDetail.getId());
        map.put("created_by", ""+BaseApplication.getUser_2().getUid());
        map.put("created_by_name", ""+BaseApplication.getUser_2().getNickname());
        map.put("created_by_phone", ""+BaseApplication.getUser_2().getUsername());
        map.put("community_id", modelhouse.getCommunity_id());
        map.put("community_name", modelhouse.getCommunity_name());
        map.put("buildsing_name", modelhouse.getBuildsing_name());
        map.put("unit", modelhouse.getUnit());
        map.put("code", modelhouse.getCode());
        map.put("owner_id", owner_info.getOwner_id());
        map.put("owner_name", owner_info.getOwner_name());
        map.put("owner_phone", owner_info.getOwner_mobile());
        // All answers go as one JSON array string of ModelPjCommit objects.
        map.put("service_user_data",  new Gson().toJson(mDatas_commit_radio));
        map.put("url", "evaluate/evaluationTaskDetailSave");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp>() {

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // The empty ModelPjCommit is only a signal; ZwPingjiaListActivity's subscriber
                    // reloads page 1 when it arrives.
                    EventBus.getDefault().post(new ModelPjCommit());
                    finish();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }
}
