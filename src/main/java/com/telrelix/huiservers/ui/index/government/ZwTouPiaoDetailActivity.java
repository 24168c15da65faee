/*
 * Shows the detail of one vote, lets the owner answer each of its topics, and submits the answers.
 * onCreate reads the house, vote list item and owner records from the intent, then getData fetches
 * the vote detail. Its callback fills the header counts and passes the topics to setUI, which adds
 * one card per topic plus a bottom bar whose button depends on the vote's two status strings.
 * Option taps update the per-topic answer lists; onClick merges them after the agree toggle and
 * checkReady pass, and commitData posts the result as JSON.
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
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;
import com.telrelix.huiservers.ui.index.government.model.ModelTpCommit;
import com.telrelix.huiservers.ui.index.government.model.ModelTpDetail;
import com.telrelix.huiservers.ui.index.government.model.ModelTpList;
import com.telrelix.huiservers.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen is built in one pass after the detail request returns, and answers live only in the
 * fields below, so they are not kept across activity recreation.
 */
public class ZwTouPiaoDetailActivity extends CommonActivity {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_commit;
    private TextView tv_yt;
    private TextView tv_wt;
    private TextView tv_zt;
    /**
     * Parent that receives the topic cards and the bottom bar, in that order, so the bar always
     * sits below the last topic.
     */
    private LinearLayout ll_container;
    /**
     * Detail returned by getData; onClick reads its id as the voting id, so a submit needs a
     * successful detail load first.
     */
    ModelTpDetail modelTp;
    /**
     * Topics of the vote in server order; each index i becomes the label number i + 1, so the
     * first topic is shown as topic 1.
     */
    private List<ModelTpDetail.TopicsBean> mDatas = new ArrayList<>();
    /**
     * Final topic list sent with a submit, rebuilt on each confirm tap as the single-choice
     * entries followed by the multiple-choice entries.
     */
    private List<ModelTpCommit.TopicBean> mDatas_commit = new ArrayList<>();
    /**
     * One answer entry per single-choice topic, each holding the one chosen option; the entry is
     * added on the first tap in that topic.
     */
    private List<ModelTpCommit.TopicBean> mDatas_commit_radio = new ArrayList<>();
    /**
     * One answer entry per multiple-choice topic the owner has tapped, holding every currently
     * selected option; the list can be empty for a topic whose options were all deselected.
     */
    private List<ModelTpCommit.TopicBean> mDatas_commit_check = new ArrayList<>();
    HouseBean modelhouse;
    ModelTpList.ItemsBean mTpList;
    ModelTpCommit modelCommit;
    ModelAuth owner_info;
    /**
     * Assigned only when the vote is open and not yet cast; its activated state is the agree flag
     * checked before a submit.
     */
    ImageView agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three extras are read without null checks, and getData dereferences all of them, so
        // callers must supply the house, vote list item and owner info.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zw_toupiao);
        back();
        title("投票详情");
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_yt = (TextView) findViewById(R.id.tv_yt);
        tv_wt = (TextView) findViewById(R.id.tv_wt);
        tv_zt = (TextView) findViewById(R.id.tv_zt);
        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");
        mTpList = (ModelTpList.ItemsBean) getIntent().getSerializableExtra("modeltpList");
        owner_info = (ModelAuth) getIntent().getSerializableExtra("owner_info");
        getData();
    }

    /**
     * Loads the vote detail with a GET request and fills the screen from it; the dialog is
     * dismissed on both success and failure.
     */
    private void getData() {
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The id comes from the vote list item and the owner id from the owner info, so the detail
        // is fetched for this owner's view of the vote.
        map.put("id", "" + mTpList.getId());
        map.put("community_name", modelhouse.getCommunity_name());
        map.put("owner_id", "" + owner_info.getOwner_id());
        // The endpoint path travels as a query parameter to the shared IS_ZW base address rather
        // than as part of the URL.
        map.put("url", "voting/detail");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelTpDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelTpDetail> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        modelTp = response.getData();
                        tv_title.setText(response.getData().getSubject());
                        // Only the first ten characters of each timestamp are kept, so both start
                        // and end strings must be at least ten characters long or substring
                        // throws.
                        tv_time.setText(response.getData().getVoting_start_at().substring(0, 10) + " - " + response.getData().getVoting_end_at().substring(0, 10));
                        tv_zt.setText("" + response.getData().getOwnerCount());
                        tv_yt.setText("" + response.getData().getVotingOwnerCount());
                        // Owners who have not voted are the total minus those who voted; for 120
                        // owners with 45 votes the screen shows 120, 45 and 75.
                        tv_wt.setText("" + (response.getData().getOwnerCount() - response.getData().getVotingOwnerCount()));
                        // With no topics setUI is never called, so neither topic cards nor the
                        // bottom submit bar are added.
                        if (response.getData().getTopics() != null && response.getData().getTopics().size() > 0) {
                            // Clearing before the refill keeps the list equal to the latest
                            // response.
                            mDatas.clear();
                            mDatas.addAll(response.getData().getTopics());
                            setUI();
                        }
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole form: a card per topic chosen by voting mode 1 (single choice) or 2
     * (multiple choice), then a bottom bar; topics with any other mode get no card.
     */
    private void setUI() {
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                ModelTpDetail.TopicsBean model = mDatas.get(i);
                if (model.getVoting_mode() == 1) {
                    View itemView = LayoutInflater.from(ZwTouPiaoDetailActivity.this).inflate(R.layout.item_zw_tp_1, null);
                    TextView tv_radio_title = (TextView) itemView.findViewById(R.id.tv_radio_title);
                    MyListView mListView = (MyListView) itemView.findViewById(R.id.mListView);
                    TextView tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                    tv_number.setText("议题" + (i + 1) + "(单选题)");
                    tv_radio_title.setText(model.getTopic());
                    // Each card gets its own copy of the option list, so the select flags toggled
                    // below are per card and are what the adapter renders.
                    List<ModelTpDetail.TopicsBean.OptionsBean> checkBeans = new ArrayList<>();
                    checkBeans.addAll(model.getOptions());
                    // Both card types share the option row layout; only the selector drawable
                    // differs, and the row's selected state mirrors the option's select flag.
                    CommonAdapter<ModelTpDetail.TopicsBean.OptionsBean> myAdapter = new CommonAdapter<ModelTpDetail.TopicsBean.OptionsBean>(ZwTouPiaoDetailActivity.this, R.layout.item_item_tp_check, checkBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final ModelTpDetail.TopicsBean.OptionsBean bean, int position) {
                            ImageView iv_select = ((ImageView) holder.getView(R.id.iv_select));
                            iv_select.setBackgroundResource(R.drawable.tp_selector_radio);
                            if (bean.isSelect()) {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(true);
                            } else {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(false);
                            }
                            ((TextView) holder.getView(R.id.tv_name)).setText("" + bean.getOption_name());
                        }
                    };
                    mListView.setAdapter(myAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Taps are ignored once the vote is closed or this owner has already
                            // voted, so the options stay read-only in those states.
                            if (!mTpList.getVoting_status().equals("已截止") && !mTpList.getVoting_status1().equals("已投票")) {
                                // Walks every option so that exactly the tapped one ends up
                                // selected and all others are cleared, giving radio behaviour.
                                for (int i = 0; i < checkBeans.size(); i++) {
                                    ModelTpDetail.TopicsBean.OptionsBean bean = checkBeans.get(i);
                                    if (i == position) {
                                        bean.setSelect(true);
                                        // This local entry is a per-topic answer and is different
                                        // from the field of the same name that holds the whole
                                        // submission.
                                        ModelTpCommit.TopicBean modelCommit = new ModelTpCommit.TopicBean();
                                        modelCommit.setId(model.getId());
                                        modelCommit.setName(model.getTopic());

                                        List<ModelTpCommit.TopicBean.OptionBean> options = new ArrayList<>();
                                        ModelTpCommit.TopicBean.OptionBean optionBean = new ModelTpCommit.TopicBean.OptionBean();
                                        optionBean.setId(bean.getId());
                                        optionBean.setName(bean.getOption_name());
                                        options.add(optionBean);

                                        // When an entry for this topic is already stored, its
                                        // option list is swapped for the new single option; the
                                        // loop finds it by topic id, and the last match wins.
                                        if (mDatas_commit_radio.size() > 0 && mDatas_commit_radio.contains(modelCommit)) {
                                            ModelTpCommit.TopicBean model_select = null;
                                            for (int j = 0; j < mDatas_commit_radio.size(); j++) {
                                                if (modelCommit.getId() == mDatas_commit_radio.get(j).getId()) {
                                                    model_select = mDatas_commit_radio.get(j);
                                                }
                                            }
                                            if (model_select != null) {
                                                model_select.setOption(options);
                                            }
                                        } else {
                                            modelCommit.setOption(options);
                                            mDatas_commit_radio.add(modelCommit);
                                        }
                                    } else {
                                        bean.setSelect(false);
                                    }
                                    myAdapter.notifyDataSetChanged();
                                }
                                // Logs the current single-choice answers as JSON after each tap.
                                Log.d("单选onclick========", new Gson().toJson(mDatas_commit_radio));
                            }
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(itemView, params);
                } else if (model.getVoting_mode() == 2) {
                    View itemView = LayoutInflater.from(ZwTouPiaoDetailActivity.this).inflate(R.layout.item_zw_tp_2, null);
                    TextView tv_checkbox_title = (TextView) itemView.findViewById(R.id.tv_checkbox_title);
                    MyListView mListView = (MyListView) itemView.findViewById(R.id.mListView);
                    TextView tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                    // Multiple-choice cards are numbered from the same counter as single-choice
                    // ones, so labels follow the topic order whatever the mode.
                    tv_number.setText("议题" + (i + 1) + "(多选题)");
                    tv_checkbox_title.setText("" + model.getTopic());
                    List<ModelTpDetail.TopicsBean.OptionsBean> checkBeans = new ArrayList<>();
                    checkBeans.addAll(model.getOptions());
                    CommonAdapter<ModelTpDetail.TopicsBean.OptionsBean> myAdapter = new CommonAdapter<ModelTpDetail.TopicsBean.OptionsBean>(ZwTouPiaoDetailActivity.this, R.layout.item_item_tp_check, checkBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final ModelTpDetail.TopicsBean.OptionsBean bean, final int position) {

                            ImageView iv_select = ((ImageView) holder.getView(R.id.iv_select));
                            iv_select.setBackgroundResource(R.drawable.tp_selector_radio2);
                            if (bean.isSelect()) {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(true);
                            } else {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(false);
                            }
                            ((TextView) holder.getView(R.id.tv_name)).setText("" + bean.getOption_name());
                        }
                    };
                    mListView.setAdapter(myAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            if (!mTpList.getVoting_status().equals("已截止") && !mTpList.getVoting_status1().equals("已投票")) {
                                // Toggles only the tapped option; other options of the topic keep
                                // their state.
                                ModelTpDetail.TopicsBean.OptionsBean bean = checkBeans.get(position);
                                // Before any multiple-choice entry exists, the limit is not
                                // checked, so the very first tap always selects.
                                if (mDatas_commit_check == null || mDatas_commit_check.size() <= 0) {
                                    if (bean.isSelect()) {
                                        bean.setSelect(false);
                                    } else {
                                        bean.setSelect(true);
                                    }
                                } else if (bean.isSelect()) {
                                    bean.setSelect(false);
                                } else {
                                    // 该题已选数量达到上限时不再选中
                                    boolean isFull = false;
                                    for (int i = 0; i < mDatas_commit_check.size(); i++) {
                                        if (mDatas_commit_check.get(i).getId() == model.getId() && mDatas_commit_check.get(i).getOption().size() >= model.getAt_most()) {
                                            isFull = true;
                                        }
                                    }
                                    if (isFull) {
                                        SmartToast.showInfo("该题最多只能选择" + model.getAt_most() + "个选项");
                                    } else {
                                        bean.setSelect(true);
                                    }
                                }
                                // Refreshes the rows so the selector images match the updated
                                // flags, including when a selection was refused.
                                myAdapter.notifyDataSetChanged();

                                ModelTpCommit.TopicBean topicBean = new ModelTpCommit.TopicBean();
                                topicBean.setId(model.getId());
                                topicBean.setName(model.getTopic());

                                // The answer is rebuilt from every selected option of this card on
                                // each tap, so deselecting all options leaves an entry with an
                                // empty list, which checkReady treats as unanswered.
                                List<ModelTpCommit.TopicBean.OptionBean> options = new ArrayList<>();
                                for (int i = 0; i < checkBeans.size(); i++) {
                                    if (checkBeans.get(i).isSelect()) {
                                        ModelTpCommit.TopicBean.OptionBean option = new ModelTpCommit.TopicBean.OptionBean();
                                        option.setId(checkBeans.get(i).getId());
                                        option.setName(checkBeans.get(i).getOption_name());
                                        options.add(option);
                                    }
                                }

                                // As with single choice, an existing entry for this topic gets the
                                // new option list, found by matching topic id; otherwise the entry
                                // is appended.
                                if (mDatas_commit_check.size() > 0 && mDatas_commit_check.contains(topicBean)) {
                                    ModelTpCommit.TopicBean model_select = null;
                                    for (int j = 0; j < mDatas_commit_check.size(); j++) {
                                        if (topicBean.getId() == mDatas_commit_check.get(j).getId()) {
                                            model_select = mDatas_commit_check.get(j);
                                        }
                                    }

                                    if (model_select != null) {
                                        model_select.setOption(options);
                                    }
                                } else {
                                    topicBean.setOption(options);
                                    mDatas_commit_check.add(topicBean);
                                }
                                Log.d("多选onclick========", new Gson().toJson(mDatas_commit_check));
                            }
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(itemView, params);
                }
            }
            // The bottom bar holds the submit button and the agree row; its look is chosen from
            // the vote status and this owner's status.
            View itemViewBottom = LayoutInflater.from(ZwTouPiaoDetailActivity.this).inflate(R.layout.item_inspect_5, null);
            tv_commit = (TextView) itemViewBottom.findViewById(R.id.tv_confirm);


            LinearLayout ly_agree = (LinearLayout) itemViewBottom.findViewById(R.id.ly_agree);
            // Open and not yet voted is the only case that makes the button a clickable submit,
            // shows the agree row and wires the agree toggle.
            if (mTpList.getVoting_status().equals("投票中")) {//投票中
                if (mTpList.getVoting_status1().equals("未投票")) {//未投票
                    tv_commit.setText("提交");
                    tv_commit.setOnClickListener(this);
                    tv_commit.setBackgroundResource(R.drawable.allshape_bluezw5);
                    ly_agree.setVisibility(View.VISIBLE);
                    agree = (ImageView) itemViewBottom.findViewById(R.id.agree);
                    agree.setOnClickListener(this);
                } else if (mTpList.getVoting_status1().equals("已投票")) {//已投票
                    // Once the owner has voted, the button is hidden whether the vote is open or
                    // closed.
                    tv_commit.setVisibility(View.GONE);
                }
            } else if (mTpList.getVoting_status().equals("已截止")) {//已截止
                // A closed vote the owner missed keeps the button visible but shows a closed label
                // on a grey background with no click listener.
                if (mTpList.getVoting_status1().equals("未投票")) {//未投票
                    tv_commit.setVisibility(View.VISIBLE);
                    tv_commit.setText("投票已截止");
                    tv_commit.setBackgroundResource(R.drawable.shape_round_lefttop_rightbottom_gray);
                } else if (mTpList.getVoting_status1().equals("已投票")) {//已投票
                    tv_commit.setVisibility(View.GONE);
                }
            }
            LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_container.addView(itemViewBottom, paramss);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_confirm:
                //提交
                if (!agree.isActivated()) {
                    SmartToast.showInfo("请先同意投票规则");
                    return;
                }
                if (checkReady()) {
                    Log.d("提交多选", "onClick: " + new Gson().toJson(mDatas_commit_check));
                    Log.d("提交单选", "onClick: " + new Gson().toJson(mDatas_commit_radio));
                    // Clearing first keeps repeated confirm taps from sending duplicate topic
                    // entries.
                    mDatas_commit.clear();
                    mDatas_commit.addAll(mDatas_commit_radio);
                    mDatas_commit.addAll(mDatas_commit_check);

                    modelCommit = new ModelTpCommit();
                    modelCommit.setVoting_id(modelTp.getId());
                    // Owner type "1" sends only the owner id; any other type also sends the
                    // entrust id.
                    if (owner_info.getType().equals("1")) {
                        modelCommit.setOwner_id(owner_info.getOwner_id());
                    } else {
                        modelCommit.setOwner_id(owner_info.getOwner_id());
                        modelCommit.setEntrust_id(owner_info.getEntrust_id());
                    }
                    modelCommit.setTopic(mDatas_commit);
                    // The endpoint path, token and secret travel inside the JSON body, since
                    // commitData posts to the shared base address with an empty parameter map.
                    modelCommit.setUrl("voting/voting");
                    modelCommit.setToken(ApiHttpClient.TOKEN);
                    modelCommit.setTokenSecret(ApiHttpClient.TOKEN_SECRET);
                    commitData();
                }

                break;
            case R.id.agree:
                agree.setActivated(!agree.isActivated());
                break;
        }
    }

    /**
     * Shows a toast when the single-choice or multiple-choice answer lists look empty; it returns
     * nothing, and submission relies on checkReady.
     */
    private void isSelectCheck() {
        if (mDatas_commit_radio.size() == 0) {
            SmartToast.showInfo("有单选题未选");

            return;
        } else {
            boolean isok = false;
            if (mDatas_commit_radio.size() > 0) {
                for (int i = 0; i < mDatas_commit_radio.size(); i++) {
                    if (mDatas_commit_radio.get(i).getOption() != null) {
                        isok = true;
                        break;
                    }
                }
            }
            if (!isok) {
                SmartToast.showInfo("有单选题未选");
                return;
            }
        }

        if (mDatas_commit_check.size() == 0) {
            SmartToast.showInfo("有多选题未选");

        } else {
            boolean isok = false;
            if (mDatas_commit_radio.size() > 0) {
                for (int i = 0; i < mDatas_commit_radio.size(); i++) {
                    if (mDatas_commit_radio.get(i).getOption() != null) {
                        isok = true;
                        break;
                    }
                }
            }
            if (!isok) {
                SmartToast.showInfo("有多选题未选");
            }
        }
    }

    /**
     * Posts the assembled submission as JSON and closes the screen on success; on failure the
     * dialog is dismissed and a retry message is shown, with the answers left in place.
     */
    private void commitData() {
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        String data = new Gson().toJson(modelCommit);
        MyOkHttp.get().post(ApiHttpClient.IS_ZW, data, map, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // An empty commit model is broadcast so any subscriber can react to the
                    // completed vote before this screen finishes.
                    EventBus.getDefault().post(new ModelTpCommit());
                    finish();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("投票提交失败，请重试");
            }
        });
    }

    /**
     * Returns true only if every topic with mode 1 or 2 has a stored entry with at least one
     * option, toasting and returning false at the first that does not; no topics means true.
     */
    private boolean checkReady() {
        boolean bool = true;
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                ModelTpDetail.TopicsBean model = mDatas.get(i);
                if (model.getVoting_mode() == 1) {
                    // An empty answer list fails at once for the first topic of this mode.
                    if (mDatas_commit_radio.size() == 0) {
                        SmartToast.showInfo("有单选框为空");
                        return false;
                    } else {
                        // Starts each topic as unanswered and turns true only on an entry with the
                        // same topic id and a non-empty option list.
                        bool = false;
                        for (int j = 0; j < mDatas_commit_radio.size(); j++) {
                            ModelTpCommit.TopicBean mTpCommitModel = mDatas_commit_radio.get(j);
                            if (mTpCommitModel.getId() == model.getId()) {
                                if (mTpCommitModel.getOption() != null && mTpCommitModel.getOption().size() > 0) {
                                    bool = true;
                                    break;
                                } else {
                                    bool = false;
                                }
                            }
                        }
                    }

                    // With topics A (mode 1) and B (mode 2) and only A answered, A passes here, B
                    // finds no entry below, and the method returns false.
                    if (!bool) {
                        SmartToast.showInfo("有单选框为空");
                        return bool;
                    }
                } else if (model.getVoting_mode() == 2) {
                    if (mDatas_commit_check.size() == 0) {
                        SmartToast.showInfo("有复选框为空");
                        return false;
                    } else {
                        bool = false;
                        for (int j = 0; j < mDatas_commit_check.size(); j++) {
                            ModelTpCommit.TopicBean mTpCommitModel = mDatas_commit_check.get(j);
                            if (mTpCommitModel.getId() == model.getId()) {
                                if (mTpCommitModel.getOption() != null && mTpCommitModel.getOption().size() > 0) {
                                    bool = true;
                                    break;
                                } else {
                                    bool = false;
                                }
                            }
                        }
                    }

                    if (!bool) {
                        SmartToast.showInfo("有复选框为空");
                        return bool;
                    }
                }
            }
        } else {
            return true;
        }
        // Reached after every topic passed, so the last topic's result is returned.
        return bool;
    }
}
