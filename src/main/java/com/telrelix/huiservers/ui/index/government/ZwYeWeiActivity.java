/*
 * Shows the owners' committee of one community. It reads the house from the intent and shows its
 * community name, then sends one "yeweihui/detail" request. From the response it fills in the
 * leader's name and mobile and inflates one row per organization member into lyView. There is no
 * paging or refresh; the data loads once in onCreate.
 */
package com.telrelix.huiservers.ui.index.government;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.government.model.ModelYeWei;

import java.util.HashMap;
import java.util.Map;

public class ZwYeWeiActivity extends CommonActivity {

    private TextView tvCommunity;
    private LinearLayout lyView;
    /**
     * Comes from the "modelhouse" intent extra; both the heading and the request use its community
     * name, so the extra must be present.
     */
    HouseBean modelhouse;
    private TextView tvDNumber;
    private TextView tvDName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zw_yewei);

        back();
        title("业委会");

        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");

        tvCommunity = (TextView) findViewById(R.id.tv_community);
        lyView = (LinearLayout) findViewById(R.id.ly_view);
        tvDNumber = (TextView) findViewById(R.id.tv_d_number);
        tvDName = (TextView) findViewById(R.id.tv_d_name);

        // The community name is shown at once, before the committee details arrive.
        tvCommunity.setText(modelhouse.getCommunity_name());


        getData();
    }


    private void getData() {
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        smallDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("url", "yeweihui/detail");
        map.put("community_name", modelhouse.getCommunity_name());
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelYeWei>>() {
            @Override
            public void onSuccess(BaseResp<ModelYeWei> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // The leader's name and mobile are set whenever data is present, whether
                        // or not the organization list has entries.
                        tvDName.setText(response.getData().getLeader());
                        tvDNumber.setText(response.getData().getMobile());

                        // A null or empty organization list leaves lyView as it is. A non-empty
                        // list clears it first, so the new rows replace the old ones instead of
                        // being added after them.
                        if (response.getData().getOrganization() != null && response.getData().getOrganization().size() > 0) {
                            lyView.removeAllViews();
                            for (int i = 0; i < response.getData().getOrganization().size(); i++) {
                                // Each member row is inflated without a parent and then attached
                                // by addView, in the same order as the response list.
                                View view = LayoutInflater.from(context).inflate(R.layout.item_yewei, null);
                                TextView tvGW = view.findViewById(R.id.tv_gw);
                                TextView tvName = view.findViewById(R.id.tv_name);
                                tvGW.setText(response.getData().getOrganization().get(i).getPost_name());
                                // The member's name and mobile share one text view, separated by
                                // four spaces.
                                tvName.setText(response.getData().getOrganization().get(i).getName() + "    " + response.getData().getOrganization().get(i).getMobile());

                                lyView.addView(view);
                            }
                        }
                    }
                } else {
                    // A response the server marks as failed shows its message and leaves the
                    // screen unchanged.
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                smallDialog.dismiss();
            }
        });
    }
}
