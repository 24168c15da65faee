/*
 * Shows one detail page for either an organisation-life activity (type 0) or an election (type 1),
 * chosen by the intent's "type" and "id" extras. onCreate sets which rows and whether the submit
 * button are visible. It then calls one of two loaders, which send a GET to ApiHttpClient.IS_ZW
 * with a "url" parameter naming the record kind and fill the shared text views. Only the election
 * loader keeps its result, in xuanjuDetail, whose status_cn and voteLog decide both the submit
 * button's look and where a tap on it leads. While alive the screen is subscribed to EventBus, and
 * any ModelXuanju event reloads the page for the current type.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DangServiceDetailActivity extends CommonActivity {


    TextView tv_top_time;
    TextView tv_bm_time;
    TextView tv_title;
    TextView tv_yewei;
    TextView tv_time;
    TextView content;
    TextView tv_submit;

    //0组织生活，1换届选举
    int type;
    /**
     * Record id sent to the server; it is 0 when the extra is missing.
     */
    int id;
    /**
     * Last election detail loaded; null until getTPData succeeds and never set for type 0, in
     * which case onClick ignores the submit button.
     */
    ModelXuanjuDetail xuanjuDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus needs at least one @Subscribe method to register, which onEvent provides; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dang_huodong_detail);
        back();
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);

        title(type == 0 ? "党组织生活管理" : "换届选举");

        tv_top_time = findViewById(R.id.tv_top_time);
        tv_bm_time = findViewById(R.id.tv_bm_time);
        tv_title = findViewById(R.id.tv_title);
        tv_yewei = findViewById(R.id.tv_yewei);
        // Type 0 shows the organiser and sign-up time rows and hides the submit button; type 1
        // does the reverse.
        tv_yewei.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tv_time = findViewById(R.id.tv_time);
        content = findViewById(R.id.content);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tv_bm_time.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
      if (type==0){
          getServiceData();
      }else {
          getTPData();
      }

        tv_submit.setOnClickListener(this);


    }
  /**
   * Loads one election for the current user; BaseApplication.getUser_2() must return a user, or
   * building the params throws.
   */
  private void getTPData(){
      smallDialog.show();
      HashMap<String, String> params = new HashMap<>();
      params.put("url","Party/electionInfo");
      params.put("uid", BaseApplication.getUser_2().getUid()+"");
      params.put("id", id+"");
      MyOkHttp.get().get(ApiHttpClient.IS_ZW,params, new GsonCallback<BaseResp<ModelXuanjuDetail>>() {
          @Override
          public void onFailure(int code) {
              smallDialog.dismiss();
              SmartToast.showInfo("网络异常，请检查网络设置");
          }

          @Override
          public void onSuccess(BaseResp<ModelXuanjuDetail> response) {
              smallDialog.dismiss();
              if (response.isSuccess()){
                  if (response.getData()!=null){
                      xuanjuDetail=response.getData();
                      // Only the first ten characters of start_at and end_at are shown; a string
                      // shorter than ten characters throws StringIndexOutOfBoundsException.
                      tv_top_time.setText("投票时间："+(response.getData().getStart_at().substring(0,10)+"-"+
                              response.getData().getEnd_at().substring(0,10)));
                              tv_title.setText(response.getData().getTitle());
                      tv_time.setText(response.getData().getCreated_at());
                      content.setText(response.getData().getContent());

                      // Button state by status: "待开始" gives "去投票" on gray with the text colour
                      // untouched; "进行中" gives "已投票" on gray with a vote log, else "去投票" on red;
                      // "已结束" gives "查看投票结果" with a red outline with a vote log, else "投票已结束" on
                      // gray. Any other status leaves the button unchanged.
                      if (xuanjuDetail.getStatus_cn().equals("待开始")){
                          tv_submit.setText("去投票");
                          tv_submit.setBackgroundResource(R.drawable.allshape_gray_bb30);
                      }else if (xuanjuDetail.getStatus_cn().equals("进行中")){
                          if (!TextUtils.isEmpty(xuanjuDetail.getVoteLog())){
                              tv_submit.setText("已投票");
                              tv_submit.setTextColor(getColor(R.color.white));
                              tv_submit.setBackgroundResource(R.drawable.allshape_gray_bb30);
                          }else {
                              tv_submit.setText("去投票");
                              tv_submit.setTextColor(getColor(R.color.white));
                              tv_submit.setBackgroundResource(R.drawable.allshape_red_dang30);
                          }
                      }else if (xuanjuDetail.getStatus_cn().equals("已结束")){
                          if (!TextUtils.isEmpty(xuanjuDetail.getVoteLog())){
                              tv_submit.setText("查看投票结果");
                              tv_submit.setTextColor(getColor(R.color.red_dang));
                              tv_submit.setBackgroundResource(R.drawable.allshape_red__stroke_dang30);
                          }else{
                              tv_submit.setText("投票已结束");
                              tv_submit.setTextColor(getColor(R.color.white));
                              tv_submit.setBackgroundResource(R.drawable.allshape_gray_bb30);
                          }

                      }


                  }
              }else {
                  SmartToast.showInfo(response.getMsg());
              }
          }
      });
  }
    /**
     * Loads one organisation-life activity; the result is not stored, so xuanjuDetail stays null
     * for this type.
     */
    private void getServiceData(){
        smallDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("url","Party/LifeInfo");
        params.put("uid", BaseApplication.getUser_2().getUid()+"");
        params.put("id", id+"");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW,params, new GsonCallback<BaseResp<ModelDangSh.ItemsBean>>() {
            @Override
            public void onFailure(int code) {

                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelDangSh.ItemsBean> response) {
                smallDialog.dismiss();
                if (response.isSuccess()){
                    if (response.getData()!=null){
                        // Unlike the election page, the start and end times are shown whole,
                        // joined by a hyphen.
                        tv_top_time.setText("活动时间："+response.getData().getActivity_start_at()+"-"+
                                response.getData().getActivity_end_at());
                        tv_title.setText(response.getData().getTitle());
                        tv_yewei.setText(response.getData().getCreated_by_name());
                        tv_time.setText(response.getData().getCreated_at());
                        content.setText(response.getData().getContent());
                        tv_bm_time.setText("报名时间："+response.getData().getApply_start_at()+"-"+
                                response.getData().getApply_end_at());

                    }
                }else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The branches follow the states set in getTPData: an ongoing vote opens
        // XuanjuCommitActivity with type 0 when there is no vote log and type 1 when there is one,
        // an ended vote with a log also opens it with type 1, and every other case only shows a
        // toast.
        if (v.getId()==R.id.tv_submit){
            // details not loaded yet (or loading failed)
            if (xuanjuDetail == null) {
                return;
            }
            if (xuanjuDetail.getStatus_cn().equals("待开始")){
                SmartToast.showInfo("投票未开始");
            }else if (xuanjuDetail.getStatus_cn().equals("进行中")){
                if (!TextUtils.isEmpty(xuanjuDetail.getVoteLog())){
                    Intent intent=new Intent(context,XuanjuCommitActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("model",xuanjuDetail);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(context,XuanjuCommitActivity.class);
                    intent.putExtra("type",0);
                    intent.putExtra("model",xuanjuDetail);
                    startActivity(intent);
                }
            }else if (xuanjuDetail.getStatus_cn().equals("已结束")){
                if (!TextUtils.isEmpty(xuanjuDetail.getVoteLog())){
                    Intent intent=new Intent(context,XuanjuCommitActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("model",xuanjuDetail);
                    startActivity(intent);
                }else{
                    SmartToast.showInfo("投票已结束");
                }

            }
        }
    }

    /**
     * The event's contents are ignored; it only reloads the detail for the current type, which for
     * elections also resets the submit button.
     */
    @Subscribe
    public void onEvent(ModelXuanju model){
        if (type==0){
            getServiceData();
        }else {
            getTPData();
        }
    }
}
