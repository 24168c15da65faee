/*
 * Shows one election, passed in the intent as a ModelXuanjuDetail, with its options in a list.
 * With type 0 the user taps one option, toggles the agree image and commits. Any other type shows
 * the options read-only, with the option matching voteLog checked. The adapter's convert copies
 * the selected option into option_id and option_name while binding, so a tap reaches commit only
 * after the list rebinds. A successful vote posts a ModelXuanju on EventBus, which makes
 * XuanjuListActivity reload, and closes the screen.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangSh;
import com.telrelix.huiservers.ui.index.dang.model.ModelXuanju;
import com.telrelix.huiservers.ui.index.dang.model.ModelXuanjuDetail;
import com.telrelix.huiservers.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XuanjuCommitActivity extends CommonActivity {
    private TextView tvTitle;
    private MyListView mListView;
    private LinearLayout ly_btn;
    private TextView tvCommit;
    private ImageView agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xuanju_tp);
        back();
        title("投票");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (MyListView) findViewById(R.id.mListView);
        ly_btn = (LinearLayout) findViewById(R.id.ly_btn);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        agree = (ImageView) findViewById(R.id.agree);
        // This activity is the click listener; onClick below handles both ids.
        tvCommit.setOnClickListener(this);
        agree.setOnClickListener(this);
        // A missing extra defaults to 0, voting mode. The "model" extra must be present because
        // setData dereferences it at once.
        type = getIntent().getIntExtra("type", 0);
        mDetail = (ModelXuanjuDetail) getIntent().getSerializableExtra("model");
        // The agree and commit row appears only in voting mode.
        ly_btn.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        setData(mDetail);

    }

    private void setData(ModelXuanjuDetail mDetail) {
        tvTitle.setText(mDetail.getTitle());
        CommonAdapter adapter = new CommonAdapter<ModelXuanjuDetail.OptionListBean>(this, R.layout.item_item_tp_check, mDetail.getOptionList()) {



            @Override
            protected void convert(ViewHolder viewHolder, ModelXuanjuDetail.OptionListBean item, int position) {
                // The selector drawable lets setSelected switch the radio appearance.
                viewHolder.getView(R.id.iv_select).setBackgroundResource(R.drawable.tp_selector_radio3);
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getName() + "");
                // In voting mode the icon follows item.isSelected, and binding a selected row
                // records its id and name as the vote. If no row is selected, option_id stays null
                // and onClick refuses to commit.
                if (type == 0) {
                    if (item.isSelected()) {
                        viewHolder.getView(R.id.iv_select).setSelected(true);
                        option_id = item.getId() + "";
                        option_name = item.getName();
                    } else {
                        viewHolder.getView(R.id.iv_select).setSelected(false);
                    }
                } else {

                    // Read-only rows are disabled, and a row is checked when voteLog equals its id
                    // as text: voteLog "5" checks the option with id 5.
                    viewHolder.getView(R.id.iv_select).setEnabled(false);
                    if (mDetail.getVoteLog().equals(item.getId()+"")) {
                        viewHolder.getView(R.id.iv_select).setSelected(true);
                    } else {
                        viewHolder.getView(R.id.iv_select).setSelected(false);
                    }
                }

            }
        };
        mListView.setAdapter(adapter);
        // The click listener is set in both modes; read-only binding ignores isSelected, so the
        // display stays on voteLog.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaves only the tapped option selected, then rebinds so convert picks up the new
                // option_id and option_name.
                for (int i = 0; i < mDetail.getOptionList().size(); i++) {
                    if (i == position) {
                        mDetail.getOptionList().get(i).setSelected(true);
                    } else {
                        mDetail.getOptionList().get(i).setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    int type;
    ModelXuanjuDetail mDetail;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.agree:
                // The image's activated state works as the rules checkbox, flipping on each tap.
                agree.setActivated(!agree.isActivated());
                break;
            case R.id.tv_commit:
                // Agreement is checked before an option has been chosen, so with neither done only
                // the agreement message shows.
                if (!agree.isActivated()) {
                    SmartToast.showInfo("请先同意投票规则");
                    return;
                }
                if (TextUtils.isEmpty(option_id)) {
                    SmartToast.showInfo("请选择投票");
                    return;
                }
                commit();
                break;
        }
    }

    /**
     * Filled in by convert; null until a selected row has been bound.
     */
    String option_id;
    String option_name;

    private void commit() {
        smallDialog.show();
        Map map = new HashMap<>();
        map.put("url", "Party/electionOption");
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        // The vote is sent as the election id plus the chosen option's id and name.
        map.put("election_id", "" + mDetail.getId());
        map.put("option_id", "" + option_id);
        map.put("option_name", "" + option_name);
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelDangSh.ItemsBean>>() {
            @Override
            public void onFailure(int errCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelDangSh.ItemsBean> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // The event is only a signal: XuanjuListActivity's onEvent ignores its
                    // contents and reloads page 1.
                    EventBus.getDefault().post(new ModelXuanju());
                    finish();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }

            }
        });


    }


}
