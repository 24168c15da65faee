/*
 * Shows a grid of five party-service entries under a header image and, on each tap, asks the
 * server whether the current user is bound before opening the matching screen. onCreate sizes the
 * header to the window width. It fills mDatas with five empty ModelVipIndex placeholders so the
 * adapter gets a row for each icon and name, and it sends taps to getDangAuth with the tapped
 * position. getDangAuth makes one GET to the IS_ZW endpoint. A bound result opens one of five
 * screens chosen by position, and any other result opens DangCommitUserActivity with the position
 * as "type".
 */
package com.telrelix.huiservers.ui.index.dang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelVipIndex;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.dang.adapter.AdapterDangindex;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangAuth;
import com.telrelix.huiservers.view.MyGridview;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页--红色物业--首页
 */
public class DangIndexActivity extends CommonActivity {

    MyGridview mGridview;
    ImageView iv_top;

    /**
     * imgList and nameList are parallel arrays indexed by grid position. Their order must match
     * the position checks in getDangAuth, or a tile would open another tile's screen.
     */
    private int[] imgList = {R.mipmap.ic_index_red1, R.mipmap.ic_index_red2, R.mipmap.ic_index_red3, R.mipmap.ic_index_red4
            , R.mipmap.ic_index_red6};
    private String[] nameList = {"党组织简介", "党组织生活", "换届选举", "党费缴纳", "党员联户"};

    private List<ModelVipIndex> mDatas = new ArrayList<>();
    AdapterDangindex adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dang_index);
        back();
        title("红色物业");
        mGridview = findViewById(R.id.grid);
        iv_top = findViewById(R.id.iv_top);

        // The height is the window width divided by 1.56. For example, a 1080-pixel-wide window
        // gives 692, because the int cast drops the 0.3.
        int img_top_height = (int) (DeviceUtils.getWindowWidth(this) / 1.56);
        //顶部图片的长和宽1.56
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, img_top_height);
        // FIT_XY stretches the image to fill this exact width-by-height box, so the header always
        // keeps the 1.56 proportion whatever the image's own size.
        leftParams.setMargins(0, 0, 0, 0);
        iv_top.setLayoutParams(leftParams);
        iv_top.setScaleType(ImageView.ScaleType.FIT_XY);

        // The loop bound is a literal five that matches the array lengths. Adding a tile means
        // changing this bound together with both arrays.
        for(int i = 0;i < 5;i++){
            mDatas.add(new ModelVipIndex());
        }

        adapter = new AdapterDangindex(this, R.layout.item_dang_index, mDatas, imgList, nameList);
        mGridview.setAdapter(adapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getDangAuth(position);
            }
        });

    }

    /**
     * The progress dialog is shown before the request and dismissed in both callbacks, so it never
     * stays up after a reply or a network failure.
     */
    private void getDangAuth(int position){
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The uid comes from getUser_2() with no null check, so this runs only while a user object
        // is available.
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        map.put("url", "Party/isPartyPensionBind");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelDangAuth>>() {
            @Override
            public void onSuccess(BaseResp<ModelDangAuth> response) {
                smallDialog.dismiss();
                // isSuccess false means the server answered with an error. Its message is shown as
                // it came, while a network failure gets the fixed message in onFailure.
                if (response.isSuccess()) {
                    //是否绑定，0：未绑定，1：已绑定
                    if(response.getData().getIsbind() == 1){
                        Intent mIntent = new Intent();
                        if(position == 0){//0.党组织简介、1.党组织生活、2.换届选举、3.党费缴纳、4.党员联户
                            mIntent = new Intent(DangIndexActivity.this, DangZzListActivity.class);
                            startActivity(mIntent);
                        }else if (position == 1){
                            mIntent = new Intent(DangIndexActivity.this, DangServiceListActivity.class);
                            startActivity(mIntent);
                        }else if (position == 2){
                            mIntent = new Intent(DangIndexActivity.this, XuanjuListActivity.class);
                            startActivity(mIntent);
                        }else if (position == 3){
                            mIntent = new Intent(DangIndexActivity.this, DangMoneyActivity.class);
                            // The fee screen is the only one given extra data: the pension info
                            // from this same auth response, under the key "info".
                            mIntent.putExtra("info",response.getData().getPensionINfo());
                            startActivity(mIntent);
                        }else if (position == 4){
                            mIntent = new Intent(DangIndexActivity.this, DangLhListActivity.class);
                            startActivity(mIntent);
                        }
                    }else{//未绑定，输入身份证和姓名
                        // Passing the position lets the registration screen receive which of the
                        // five tiles the user tapped.
                        Intent mIntent = new Intent(context,DangCommitUserActivity.class);
                        mIntent.putExtra("type",position);
                        startActivity(mIntent);
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }
}
