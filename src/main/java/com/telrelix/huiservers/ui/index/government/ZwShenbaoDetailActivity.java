/*
 * Shows the detail of one declaration. onCreate reads the "id" extra, binds five TextViews and a
 * list, and then calls getData, which fetches "entrust/read" from ApiHttpClient.IS_ZW. On success
 * the entrust part fills the text fields and the audit part replaces the adapter's rows.
 * smallDialog is shown before the request and dismissed in both callbacks, so the spinner never
 * stays up after the call ends.
 */
package com.telrelix.huiservers.ui.index.government;

import android.os.Bundle;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.government.adapter.AdapterShenbaoDetail;
import com.telrelix.huiservers.ui.index.government.model.ModelSbDetail;
import com.telrelix.huiservers.view.MyListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：申报详情
 */
public class ZwShenbaoDetailActivity extends CommonActivity {

    int id;
    private TextView tvSbType;
    private TextView tvZjType;
    private TextView tvZjNumber;
    private TextView tvWtName;
    private TextView tvWtPhone;
    private MyListView mListView;
    private AdapterShenbaoDetail mapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zw_shenbao_detail);
        back();
        title("申报记录");
        // With no "id" extra the default 0 is used, and the request then sends "0".
        id = getIntent().getIntExtra("id", 0);
        tvSbType = findViewById(R.id.tv_sb_type);
        tvWtName = findViewById(R.id.tv_wt_name);
        tvWtPhone = findViewById(R.id.tv_wt_phone);
        tvZjType = findViewById(R.id.tv_zj_type);
        tvZjNumber = findViewById(R.id.tv_zj_number);
        mListView = findViewById(R.id.mListView);
        mListView = findViewById(R.id.mListView);
        // The adapter starts empty and is attached before getData, so the callback only has to
        // change its data.
        mapAdapter = new AdapterShenbaoDetail();
        mListView.setAdapter(mapAdapter);
        getData();

    }

    public void getData() {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("url", "entrust/read");
        // Integer to string by concatenation, so an id of 42 is sent as "42".
        map.put("id", id + "");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelSbDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelSbDetail> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    if (response.getData() == null) {
                        return;
                    }
                    // The entrust and audit parts are checked separately, so a response carrying
                    // only one of them still fills its half of the screen.
                    if (response.getData().getEntrust() != null) {
                        tvSbType.setText(response.getData().getEntrust().getZD_SBLB_NAME());
                        tvWtName.setText(response.getData().getEntrust().getEntrust_name());
                        tvWtPhone.setText(response.getData().getEntrust().getEntrust_mobile());
                        tvZjType.setText(response.getData().getEntrust().getZD_ZJLB_NAME());
                        tvZjNumber.setText(response.getData().getEntrust().getCertificate_number());
                    }
                    if (response.getData().getAudit() != null) {
                        // Clearing before adding makes a repeated call replace the rows instead of
                        // appending duplicates.
                        mapAdapter.clearData();
                        mapAdapter.addData(response.getData().getAudit());
                        mapAdapter.notifyDataSetChanged();
                    }
                } else {
                    // When the server reports failure, its message is toasted and the views keep
                    // whatever they showed before.
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // A transport failure only closes the spinner and shows nothing to the user.
                smallDialog.dismiss();
            }
        });
    }
}
