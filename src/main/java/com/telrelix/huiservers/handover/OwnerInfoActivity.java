/*
 * Edits the owner record for one house during handover. onCreate fills the house name, owner name
 * and phone from the HouseBean extra, then getData loads the owner's saved marriage, work, health,
 * military, basement and ID card fields. Marriage and health are chosen from bottom lists and kept
 * as the codes "1" or "2". Each ID card side is picked through the image picker and uploaded to
 * OSS, and the returned path is stored. The next button runs upData, which checks the required
 * fields, posts everything back and finishes with RESULT_OK on success.
 */
package com.telrelix.huiservers.handover;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.Config;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.OwnerData;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.OssCallback;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 业主信息
 */
public class OwnerInfoActivity extends CommonActivity {
    HouseBean house;
    TextView houseNameTx, ownerNameTx, phoneNumTx, marriageTx, workInfoTx, healthInfoTx, militaryTx, basementNumTx, basementAreaTx;
    /**
     * Index 0 maps to code "1" and index 1 to code "2" through the click handlers below.
     */
    String[] healthArray = {"健康", "不健康"};
    String[] marriageArray = {"已婚", "未婚"};
    /**
     * marriageInfo and healthInfo hold the server codes, not the displayed text; the other strings
     * are refreshed from the text views in upData.
     */
    String houseName, ownerName, phoneNum, marriageInfo, workInfo, healthInfo, militaryInfo, baseNum, baseArea;
    /**
     * These are server-relative paths of the uploaded ID card images. getData seeds them with the
     * saved paths, and each successful upload replaces one.
     */
    String idFrontPath, idBackPath;
    ImageView frontImg, backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_info);
        back();
        title("业主信息");
        // The shared picker instance is limited to one image, which is why onActivityResult reads
        // only the first returned item.
        ImagePicker.getInstance().setSelectLimit(1);
        houseNameTx = findViewById(R.id.house_name);
        ownerNameTx = findViewById(R.id.owner_name);
        phoneNumTx = findViewById(R.id.phone_num);
        marriageTx = findViewById(R.id.marriage_info);
        workInfoTx = findViewById(R.id.work_info);
        healthInfoTx = findViewById(R.id.health_info);
        militaryTx = findViewById(R.id.military_info);
        basementNumTx = findViewById(R.id.basement_num);
        basementAreaTx = findViewById(R.id.basement_area);
        frontImg = findViewById(R.id.idcard_front);
        backImg = findViewById(R.id.idcard_back);
        findViewById(R.id.add_id_front).setOnClickListener(this);
        findViewById(R.id.add_id_back).setOnClickListener(this);
        marriageTx.setOnClickListener(this);
        healthInfoTx.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        house = (HouseBean) getIntent().getSerializableExtra("house");
        houseNameTx.setText(house.getCommunity_address());
        ownerNameTx.setText(house.getOwnerName());
        phoneNumTx.setText(house.getOwnerPhone());
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_id_front:
                // Storage and camera permissions are requested together, and the picker opens only
                // if all are granted. Request code 10 marks the front side.
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(context, ImageGridActivity.class);
                                    startActivityForResult(intent, 10);
                                } else {
                                    SmartToast.showInfo("权限已拒绝");
                                }
                            }
                        });
                break;
            case R.id.add_id_back:
                // This follows the same flow as the front side, but request code 11 routes the
                // result to the back image.
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(context, ImageGridActivity.class);
                                    startActivityForResult(intent, 11);
                                } else {
                                    SmartToast.showInfo("权限已拒绝");
                                }
                            }
                        });
                break;
            case R.id.marriage_info:
                DialogUtil.bottomList(context, marriageArray, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        marriageTx.setText(marriageArray[position]);
                        // position + 1 is evaluated before the concatenation, so the first item
                        // (position 0) becomes "1" and the second becomes "2". These match the
                        // codes getData reads.
                        marriageInfo = position + 1 + "";
                    }
                });
                break;
            case R.id.health_info:
                DialogUtil.bottomList(context, healthArray, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        healthInfoTx.setText(healthArray[position]);
                        // The mapping is the same as for marriage: position 0 gives "1" and
                        // position 1 gives "2".
                        healthInfo = position + 1 + "";
                    }
                });
                break;
            case R.id.next:
                // upData declares IOException, which onClick cannot rethrow, so it is caught and
                // logged here.
                try {
                    upData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //返回多张照片路径
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // With the one-image limit, the first item is the selected photo.
            final String imgPath = images.get(0).path;
            if (requestCode == 10) {
                // The local file is previewed right away, so the image view can show a new photo
                // even if the upload then fails.
                Glide.with(context).load(imgPath).fitCenter().into(frontImg);
                // The file already uploaded for this side is deleted only after the new upload
                // succeeds. If the new upload fails, idFrontPath keeps the previous file.
                smallDialog.show();
                // The file is uploaded into the ID card directory, and the progress dialog stays
                // up until either callback dismisses it.
                MyOkHttp.get().ossUpload(context, Config.Dir_Card, imgPath, new OssCallback() {
                    @Override
                    public void onSuccess(String path) {
                        smallDialog.dismiss();
                        if (!TextUtils.isEmpty(idFrontPath)) {
                            MyOkHttp.get().delOssFile(idFrontPath);
                        }
                        idFrontPath = path;
                    }

                    @Override
                    public void onFailure() {
                        smallDialog.dismiss();
                    }
                });


            }
            // The back side follows the same order: preview, upload, then delete the previous file
            // and store the new path in idBackPath only on success.
            if (requestCode == 11) {
                Glide.with(context).load(imgPath).fitCenter().into(backImg);
                smallDialog.show();
                MyOkHttp.get().ossUpload(context, Config.Dir_Card, imgPath, new OssCallback() {
                    @Override
                    public void onSuccess(String path) {
                        smallDialog.dismiss();
                        if (!TextUtils.isEmpty(idBackPath)) {
                            MyOkHttp.get().delOssFile(idBackPath);
                        }
                        idBackPath = path;
                    }

                    @Override
                    public void onFailure() {
                        smallDialog.dismiss();
                    }
                });

            }
        }
    }

    private void getData() {
        // Looks up the owner by the community and room ids taken from the HouseBean.
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getOwner";
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<OwnerData>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp<OwnerData> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // The owner and room sections come from the same response. Work unit, military
                    // service and basement fields are written straight into their text views.
                    OwnerData.OwnerInfo info = response.getData().getOwnerInfo();
                    OwnerData.RoomInfo roomInfo = response.getData().getRoomInfo();
                    // Codes other than "1" and "2" leave the selector unset, so upData asks the
                    // user to choose. A null status is treated as unset.
                    if ("1".equals(info.getMarriage_status())) {
                        marriageTx.setText("已婚");
                        marriageInfo = "1";
                    } else if ("2".equals(info.getMarriage_status())) {
                        marriageTx.setText("未婚");
                        marriageInfo = "2";
                    }
                    workInfoTx.setText(info.getWork_unit());
                    if ("1".equals(info.getHealthy_status())) {
                        healthInfoTx.setText("健康");
                        healthInfo = "1";
                    } else if ("2".equals(info.getHealthy_status())) {
                        healthInfoTx.setText("非健康");
                        healthInfo = "2";
                    }
                    militaryTx.setText(info.getMilitary_service());
                    basementNumTx.setText(roomInfo.getBasement_code());
                    basementAreaTx.setText(roomInfo.getBasement_area());
                    // Seeding the paths from the saved record lets upData pass its photo check
                    // without new uploads. It also makes the next upload delete the saved file it
                    // replaces.
                    idFrontPath = info.getID_card_positive();
                    idBackPath = info.getID_card_side();
                    // Stored paths are relative, so IMG_URL is prefixed for display.
                    Glide.with(context).load(ApiHttpClient.IMG_URL + info.getID_card_positive()).into(frontImg);
                    Glide.with(context).load(ApiHttpClient.IMG_URL + info.getID_card_side()).into(backImg);
                }
            }
        });
    }

    //更新数据
    private void upData() throws IOException {
        // Values are read back from the text views at submit time, so what is sent is whatever the
        // views show at that moment.
        houseName = houseNameTx.getText().toString();
        ownerName = ownerNameTx.getText().toString();
        phoneNum = phoneNumTx.getText().toString();
        workInfo = workInfoTx.getText().toString();
        militaryInfo = militaryTx.getText().toString();
        baseNum = basementNumTx.getText().toString();
        baseArea = basementAreaTx.getText().toString();
        // Checks run in the order marriage, work unit, health, then ID photos; the first missing
        // one shows its prompt and nothing is sent. Military service and basement fields are not
        // checked and may be sent empty.
        if (TextUtils.isEmpty(marriageInfo)) {
            SmartToast.showInfo("请选择婚姻状况");
            return;
        } else if (TextUtils.isEmpty(workInfo)) {
            SmartToast.showInfo("请输入工作单位");
            return;
        } else if (TextUtils.isEmpty(healthInfo)) {
            SmartToast.showInfo("请选择健康状况");
            return;
        } else if (TextUtils.isEmpty(idFrontPath) || TextUtils.isEmpty(idBackPath)) {
            SmartToast.showInfo("请提供身份证照片");
            return;
        }
        String url = ApiHttpClient.BASE_URL + "deliverHouse/updOwner";
        // The request carries the codes for marriage and health and the server-relative image
        // paths, not the displayed text or local files.
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        paramMap.put("marriage_status", marriageInfo);
        paramMap.put("work_unit", workInfo);
        paramMap.put("healthy_status", healthInfo);
        paramMap.put("military_service", militaryInfo);
        paramMap.put("basement_code", baseNum);
        paramMap.put("basement_area", baseArea);
        paramMap.put("ID_card_positive", idFrontPath);
        paramMap.put("ID_card_side", idBackPath);
        smallDialog.show();
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                // A network failure only shows a toast and closes the dialog, so the user can
                // press next again.
                SmartToast.info("网络异常");
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp response) {
                // The server's message is shown for both success and rejection; only a successful
                // response closes the screen with RESULT_OK.
                SmartToast.showInfo(response.getMsg());
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }


}
