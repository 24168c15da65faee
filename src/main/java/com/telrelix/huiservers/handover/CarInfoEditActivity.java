/*
 * Edits or adds a parking number for one room. It is opened with a serialized house and, when
 * editing, an existing record id and number. It posts the trimmed number with the house's company,
 * community and room ids, and on a successful reply returns RESULT_OK so the caller can reload.
 */
package com.telrelix.huiservers.handover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;

public class CarInfoEditActivity extends CommonActivity {

    HouseBean house;
    TextView carNoTx;
    String id;
    String carNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carinfo_edit);
        back();
        title("车辆信息");
        carNoTx = findViewById(R.id.car_no);
        house = (HouseBean) getIntent().getSerializableExtra("house");
        id = getIntent().getStringExtra("id");
        carNo = getIntent().getStringExtra("car_no");
        // The field is prefilled only when editing; in add mode it starts empty.
        if(!TextUtils.isEmpty(carNo)){
            carNoTx.setText(carNo);
        }
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.next:
                updata();
                break;
        }
    }

    /**
     * Precondition: the house extra must be present, because its ids are read below with no null
     * check.
     */
    private void updata(){
        carNo = carNoTx.getText().toString().trim();
        if(TextUtils.isEmpty(carNo)){
            SmartToast.showInfo("请输入车牌号");
            return;
        }
        String url = ApiHttpClient.BASE_URL + "deliverHouse/addPark";
        // The id is sent only in edit mode, so the same endpoint URL serves both adding and
        // updating.
        if(!TextUtils.isEmpty(id)){
            paramMap.put("id", id);
        }
        paramMap.put("company_id", house.getCompany_id());
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        paramMap.put("parkNumber", carNo);
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                // The server message is shown whatever the outcome. Only a success closes the
                // screen, so after a rejected number the user stays here to correct it.
                SmartToast.showInfo(response.getMsg());
                if(response.isSuccess()){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }
}
