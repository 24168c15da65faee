/*
 * Shows a form for requesting a structural inspection (type 1) or a completion inspection (any
 * other type). onCreate fills the house, owner and fit-out period from one of two sources. When
 * jump is "add" it uses a HouseBean plus a FitTimeBean; otherwise it uses an existing
 * ModelCompetList and also pre-fills the earlier inspection date. A date picker sets yanshou_time,
 * and submit sends all fields to the apply endpoint. On success submit calls JpushRenoPresenter,
 * posts a ModelCompetList event so the list screen reloads, and finishes the activity.
 */
package com.telrelix.huiservers.ui.renovation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelCompetList;
import com.telrelix.huiservers.model.ModelZXBanner;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommitJieGou_jungongActivity extends MyActivity {
    TextView tv_select_type, tv_select_time, submit, tv_house_name, tv_house_person, tv_time;
    LinearLayout ly_select_time;
    /**
     * 1 means structural inspection and any other value means completion; it picks titles, prompts
     * and the push method, and is sent as check_type.
     */
    int type;
    /**
     * "add" starts a new application from a house; any other value edits an existing
     * ModelCompetList.
     */
    String jump;
    HouseBean mHouse;
    /**
     * Filled in onCreate from whichever source object jump selects, then sent unchanged by submit.
     */
    String community_address, company_id, community_id, end_time, start_time;
    /**
     * yanshou_time holds the chosen inspection date; it is null in add mode until a date is
     * picked, and submit refuses to send while it is null or empty.
     */
    String username, room_id, yanshou_time;
    ModelCompetList mModelCompe;
    ModelZXBanner.FitTimeBean mTime;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_jiegou_jungong_commit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        // A missing extra defaults to 1, so the screen falls back to structural inspection.
        type = getIntent().getIntExtra("type", 1);
        jump = getIntent().getStringExtra("jump");
        title(type == 1 ? "结构验收" : "竣工验收");
        tv_select_type = findViewById(R.id.tv_select_type);
        tv_select_type.setText(type == 1 ? "申请结构验收时间" : "申请竣工验收时间");
        ly_select_time = findViewById(R.id.ly_select_time);
        tv_select_time = findViewById(R.id.tv_select_time);
        ly_select_time.setOnClickListener(this);
        tv_house_name = findViewById(R.id.tv_house_name);
        tv_house_person = findViewById(R.id.tv_house_person);
        tv_time = findViewById(R.id.tv_time);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        // Add mode reads the modelHouse and mTime extras; the other branch reads modelCompet, so
        // the caller must supply the extras that match its jump value.
        if (jump.equals("add")) {
            mHouse = (HouseBean) getIntent().getSerializableExtra("modelHouse");
            mTime = (ModelZXBanner.FitTimeBean) getIntent().getSerializableExtra("mTime");
            community_address = mHouse.getCommunity_address();
            company_id = mHouse.getCompany_id();
            community_id = mHouse.getCommunity_id();
            room_id = mHouse.getRoom_id();
            username = mHouse.getOwnerName();
            start_time = StringUtils.getDateToString(mTime.getFitStartTime(), "2");
            end_time = StringUtils.getDateToString(mTime.getFitEndTime(), "2");
        } else {
            mModelCompe = (ModelCompetList) getIntent().getSerializableExtra("modelCompet");
            // In edit mode the address is built from community name plus room info, matching how
            // the list row shows the house.
            community_address = mModelCompe.getCommunityName() + mModelCompe.getRoomInfo();
            username = mModelCompe.getOwnerName();
            company_id = mModelCompe.getCompany_id();
            community_id = mModelCompe.getCommunityId();
            room_id = mModelCompe.getRoomId();

            start_time = StringUtils.getDateToString(mModelCompe.getFitStartTime(), "2");
            end_time = StringUtils.getDateToString(mModelCompe.getFitEndTime(), "2");
            // In edit mode the previous inspection date is pre-filled, so submitting without
            // opening the picker sends it again.
            yanshou_time = StringUtils.getDateToString(mModelCompe.getInspectionTime(), "2");
            tv_select_time.setText(yanshou_time);
        }
        tv_house_name.setText(community_address);
        tv_time.setText(start_time + " 至 " + end_time);
        tv_house_person.setText(username);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ly_select_time:
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            long timestemp = date.getTime();
                            // Formats the picked moment as year-month-day only, dropping the time
                            // of day, so it matches the other dates sent to the server.
                            String time = new SimpleDateFormat("yyyy-MM-dd").format(timestemp);
                            yanshou_time = time + "";
                            tv_select_time.setText(time);

                        }
                    }
                });
                // A new picker is built on each tap; cancelling it leaves yanshou_time unchanged.
                builder.setSubmitColor(ContextCompat.getColor(mContext, R.color.orange)).setCancelColor(ContextCompat.getColor(this, R.color.text_color_hint)).build().show();

                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (yanshou_time == null || yanshou_time.isEmpty()) {
            SmartToast.showInfo(type == 1 ? "请选择结构验收时间" : "请选择竣工验收时间");
            return;
        }
        // The dialog shown here is hidden in both onSuccess and onFailure.
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("company_id", company_id);
        map.put("community_id", community_id);
        map.put("room_id", room_id);
        // Always set here: submitting is refused above until a date is picked.
        map.put("fixed_time", yanshou_time);
        map.put("fitStartTime", start_time);
        map.put("fitEndTime", end_time);
        // type goes out as its decimal text, for example 2 becomes "2".
        map.put("check_type", type + "");
        // The response data is parsed into infos, whose ids then feed the push request below.
        MyOkHttp.get().get(ApiHttpClient.RENOVATION_APPLY_ACCEPT, map, new GsonCallback<BaseResp<infos>>() {
            @Override
            public void onSuccess(BaseResp<infos> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // Add mode opens the application list for this house before finishing. Edit
                    // mode was started from that list, which reloads through the event posted
                    // below.
                    if (jump.equals("add")) {
                        Intent intent = new Intent(mContext, CompletedApplyListActivity.class);
                        intent.putExtra("modelHouse", mHouse);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }


                    // Type 1 sends the structural push with jiegou_id; every other type sends the
                    // completion push with jungong_id.
                    if (type == 1) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("company_id", response.getData().company_id);
                        params.put("community_id", response.getData().community_id);
                        params.put("room_id", response.getData().room_id);
                        params.put("jiegou_id", response.getData().jiegou_id);
                        new JpushRenoPresenter().jpushJiegou(params);
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("company_id", response.getData().company_id);
                        params.put("community_id", response.getData().community_id);
                        params.put("room_id", response.getData().room_id);
                        params.put("jungong_id", response.getData().jungong_id);
                        new JpushRenoPresenter().jpushJungong(params);
                    }
                    // This empty ModelCompetList only acts as a signal: CompletedApplyListActivity
                    // subscribes to this type and reloads its list.
                    EventBus.getDefault().post(new ModelCompetList());
                    finish();
                } else {
                    // The server's message is shown and the form stays open, so the user can
                    // change the date and submit again.
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");
            }
        });

    }

    /**
     * Gson fills these fields by name from the response data, so they have to match the keys the
     * server returns.
     */
    class infos {
        String jiegou_id, jungong_id, company_id, community_id, room_id;
    }
}
