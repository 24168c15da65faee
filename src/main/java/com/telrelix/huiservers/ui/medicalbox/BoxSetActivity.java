/*
 * Device management screen for one box: it loads the box's details by id, then acts on the box by
 * its dn. initData reads both extras and calls getData, whose reply fills the views through
 * setData. The rename row opens BoxEditNameActivity for a result, and onActivityResult shows the
 * new name and posts it with setBoxName. Unbind and reset each run only after a confirmation
 * dialog. A successful change posts a BoxEvent on EventBus, and unbind and reset also close the
 * screen, as does any NetConfigEvent.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoxSetActivity extends MyActivity {

    ImageView boxImg;
    TextView nameTx;
    TextView modelTx;
    TextView boxNoTx;
    TextView versionTx;
    TextView cellNumTx;
    /**
     * Device number from the launching intent. Every write request and every screen started from
     * here identifies the box by it, while the detail load uses id instead.
     */
    String dn;
    View nameV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only runs while the activity
        // exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("设备管理");
        // right opens network config, name_v renames, unbind and reset ask for confirmation, and
        // param_set opens parameter settings. All of these are handled in onClick below.
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.name_v).setOnClickListener(this);
        findViewById(R.id.unbind).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.param_set).setOnClickListener(this);
        boxImg = findViewById(R.id.box_img);
        nameTx = findViewById(R.id.box_name);
        modelTx = findViewById(R.id.box_model);
        boxNoTx = findViewById(R.id.box_no);
        versionTx = findViewById(R.id.version);
        cellNumTx = findViewById(R.id.cell_num);
    }
    /**
     * Any NetConfigEvent closes this screen, whatever it carries.
     */
    @Subscribe
    public void onEvent(NetConfigEvent event){
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);


        if (v.getId() == R.id.right){
            Intent intent = new Intent();
            intent.setClass(mContext,NetConfigActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.name_v){
            Intent intent = new Intent();
            intent.setClass(mContext,BoxEditNameActivity.class);
            // The current dn and displayed name are passed so the edit screen can prefill. Request
            // code 100 is matched in onActivityResult.
            intent.putExtra("dn",dn);
            intent.putExtra("name",nameTx.getText().toString());
            startActivityForResult(intent,100);
        }
        if (v.getId() == R.id.unbind){
            // unbind() runs from the confirm button's listener, so the request is sent only after
            // the user confirms.
            DialogUtil.customConfirm(mContext, "是否确定解绑设备?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbind();

                }
            });//函数里面的有确定按钮单击
        }
        if (v.getId() == R.id.reset){
            DialogUtil.customConfirm(mContext, "是否确定药盘复位?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        reset();
                }
            });//函数里面的有确定按钮单击
        }
        if (v.getId() == R.id.param_set){
            Intent intent = new Intent();
            intent.setClass(mContext,ParamSetActivity.class);
            intent.putExtra("dn",dn);
            startActivity(intent);

        }
    }

    String id;

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getStringExtra("id");
        dn = getIntent().getStringExtra("dn");
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 renames. The label is updated before the server
        // call, so it shows the new name even if the request later fails.
        if (requestCode == 100){
            if (resultCode == RESULT_OK ){
                String name = data.getStringExtra("name");
                nameTx.setText(name);
                setBoxName(name);
            }
        }
    }

    /**
     * Posts the new title for dn to set_title and shows smallDialog until either callback runs. On
     * success it posts a plain BoxEvent so other subscribers can refresh, and the screen stays
     * open.
     */
    public void setBoxName(String name){
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/set_title";
        paramMap.put("dn", dn);
        paramMap.put("title", name);
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorType) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp result) {
                smallDialog.dismiss();
                SmartToast.showInfo(result.getMsg());
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new BoxEvent());
                }
            }
        });
    }

    /**
     * Sends a reset for dn after confirmation. On success it posts a BoxEvent carrying STATU_RESET
     * and finishes, so subscribers can tell a reset from a rename.
     */
    public void reset(){
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/reset";
        paramMap.put("dn", dn);
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorType) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp result) {
                smallDialog.dismiss();
                SmartToast.showInfo(result.getMsg());
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new BoxEvent(BoxEvent.STATU_RESET));
                    finish();
                }
            }
        });
    }
    /**
     * Same flow as reset but against unbind_device, posting STATU_UNBIND and finishing on success.
     */
    public void unbind(){
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/unbind_device";
        paramMap.put("dn", dn);
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorType) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp result) {
                smallDialog.dismiss();
                SmartToast.showInfo(result.getMsg());
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new BoxEvent(BoxEvent.STATU_UNBIND));
                    finish();
                }
            }
        });
    }
    /**
     * Loads the box details by id with a GET. Only a successful reply reaches setData; otherwise
     * the server message is shown and the views keep their layout defaults.
     */
    private void getData() {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/device_set";
        paramMap.put("id", id);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<BoxInfo>>() {
            @Override
            public void onFailure(int errorType) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<BoxInfo> result) {
                smallDialog.dismiss();
                if (result.isSuccess()) {
                    setData(result.getData());
                } else {
                    SmartToast.showInfo(result.getMsg());
                }
            }
        });

    }

    /**
     * Fills the views. The image URL is IMG_URL with the relative img path appended.
     */
    public void setData(BoxInfo data){
        Glide.with(this)
                .load(ApiHttpClient.IMG_URL + data.getImg())
                .into(boxImg);
        nameTx.setText(data.getTitle());
        modelTx.setText(data.getModel());
        boxNoTx.setText(data.getDn());
        versionTx.setText(data.getFirmware_version());
        cellNumTx.setText(data.getDevice_ceil_amount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_set_activity;
    }
}
