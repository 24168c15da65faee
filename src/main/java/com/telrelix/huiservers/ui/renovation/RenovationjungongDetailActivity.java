/*
 * Shows the result of one acceptance inspection for the record passed as "modelCompet". getData
 * sends that record's ids with check_type "2" to RENOVATION_APPLY_ACCEPT_DETAIL, and setData
 * renders the reply. The reply fills the owner line, the inspection time, a status colour and
 * label, two image grids and an optional note. The owner status decides whether the submit bar is
 * shown; tapping submit opens CommitJieGou_jungongActivity to edit the same record. Tapping an
 * image opens a one-image preview. Any ModelCompetList event posted on EventBus closes this
 * screen.
 */
package com.telrelix.huiservers.ui.renovation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCompetList;
import com.telrelix.huiservers.model.ModelJIdegouDetail;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.libraryservice.widget.GridViewNoScroll;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.stx.xhb.xbanner.OnDoubleClickListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 验收结果详情
 */
public class RenovationjungongDetailActivity extends MyActivity {

    /**
     * These views are bound in onCreate before getData runs, because setData writes into them when
     * the response arrives.
     */
    LinearLayout ly_content, ly_img,ly_submit;
    TextView tv_content, tv_person, tv_time,submit,tv_status;

    ImageView iv_color,iv_status;
    GridViewNoScroll grid_biaodan, grid_question;
    ModelCompetList modelCompet;
    /**
     * Comes from the "is_first" extra; when it is "no", the submit bar stays hidden even for a
     * result that awaits rectification.
     */
    String is_first;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zx_jung_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the ModelCompetList subscriber is active until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        back();
        title("验收结果");
        // This record must be present, since getData reads its id, community, room and company
        // ids.
        modelCompet = (ModelCompetList) getIntent().getSerializableExtra("modelCompet");
        is_first  = getIntent().getStringExtra("is_first");
        iv_color = findViewById(R.id.iv_color);
        iv_status = findViewById(R.id.iv_status);
        tv_status = findViewById(R.id.tv_status);
        ly_img = findViewById(R.id.ly_img);
        grid_biaodan = findViewById(R.id.grid_biaodan);
        grid_question = findViewById(R.id.grid_question);
        tv_content = findViewById(R.id.tv_content);
        ly_content = findViewById(R.id.ly_content);
        tv_person = findViewById(R.id.tv_person);
        tv_time = findViewById(R.id.tv_time);
        ly_submit = findViewById(R.id.ly_submit);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The commit screen gets this same record, with type 2 and jump "edit".
                Intent it =new Intent(mContext, CommitJieGou_jungongActivity.class);
                it.putExtra("modelCompet",modelCompet);
                it.putExtra("type",2);
                it.putExtra("jump","edit");
                startActivity(it);
            }
        });

        // Runs after every findViewById above, so setData never touches an unbound field.
        getData();
    }
    /**
     * 获取验收
     */
    private void getData() {
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        params.put("id",modelCompet.getId());
        params.put("community_id", modelCompet.getCommunityId());
        params.put("room_id", modelCompet.getRoomId());
        params.put("company_id",modelCompet.getCompany_id());
        // The check type is fixed at "2" for this screen, and the submit button also passes type 2
        // to the commit screen.
        params.put("check_type", "2");
        MyOkHttp.get().get(ApiHttpClient.RENOVATION_APPLY_ACCEPT_DETAIL, params, new GsonCallback<BaseResp<ModelJIdegouDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelJIdegouDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // With null data the views keep their layout defaults and no message is shown.
                    if(response.getData()!=null) {

                        setData(response.getData());
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }

            }
            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo( "网络异常");
            }
        });
    }

    /**
     * 显示验收结果
     *
     * @param data
     */
    private void setData(ModelJIdegouDetail data) {
        // Owner info is dereferenced directly, so the response must include it. The name and phone
        // are joined by three spaces.
        tv_person.setText(data.getOwner_info().getUserName() + "   " + data.getOwner_info().getPhone());
        tv_time.setText(StringUtils.getDateToString(data.getOwner_info().getInspectionTime(), "7"));
        // Status "1" matches no branch, so colour, label and submit bar keep their layout
        // defaults. "2" gives orange "passed" with no bar. "3" gives red "awaiting rectification".
        // "4" gives orange "rectified" with no bar.
        if (!data.getOwner_info().getStatus().equals("1")) {
            if (data.getOwner_info().getStatus().equals("2")) {
                iv_color.setBackgroundResource(R.color.orange);
                tv_status.setText("已通过");
                ly_submit.setVisibility(View.GONE);
            } else if (data.getOwner_info().getStatus().equals("3")) {
                iv_color.setBackgroundResource(R.color.red_release);
                tv_status.setText("待整改");
                // Written as "no".equals(is_first), so a missing extra (null) gives VISIBLE rather
                // than an exception. Example: status "3" with is_first "no" hides the bar, while
                // status "3" with any other value shows it.
                ly_submit.setVisibility("no".equals(is_first)?View.GONE:View.VISIBLE);
            } else if (data.getOwner_info().getStatus().equals("4")) {
                tv_status.setText("已整改");
                iv_color.setBackgroundResource(R.color.orange);
                ly_submit.setVisibility(View.GONE);
            }

        }

        // A null list leaves ly_img untouched, an empty list hides it, and a non-empty list shows
        // it and binds the grid.
        if(data.getBd_data()!=null){
            if (data.getBd_data() != null && data.getBd_data().size() > 0) {
                ly_img.setVisibility(View.VISIBLE);
                CommonAdapter adapter = new CommonAdapter<ModelJIdegouDetail.ListBean.ImgBean>(mContext, R.layout.item_complet_grid, data.getBd_data()) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ModelJIdegouDetail.ListBean.ImgBean item, int position) {
                        // Each cell loads IMG_URL plus the item's relative path into the iv view
                        // of item_complet_grid.
                        Glide.with(mContext).load(ApiHttpClient.IMG_URL + item.getImg_path()).into((ImageView) viewHolder.getView(R.id.iv));
                    }
                };
                grid_biaodan.setAdapter(adapter);
                grid_biaodan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImageItem it = new ImageItem();
                        // The full URL is rebuilt from the same list by the clicked position, so
                        // the preview matches the tapped cell.
                        it.path = ApiHttpClient.IMG_URL + data.getBd_data().get(position).getImg_path();
                        preview(it);

                    }
                });
            }else{
                ly_img.setVisibility(View.GONE);
            }


        }

        if(data.getProblem_img()!=null){
            // Unlike the form images, an empty or null problem list toggles no container; the grid
            // is simply left without an adapter.
            if(data.getProblem_img()!=null&&data.getProblem_img().size()>0){


                CommonAdapter adapter = new CommonAdapter<ModelJIdegouDetail.ListBean.ImgBean>(mContext, R.layout.item_complet_grid, data.getProblem_img()) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ModelJIdegouDetail.ListBean.ImgBean item, int position) {
                        Glide.with(mContext).load(ApiHttpClient.IMG_URL + item.getImg_path()).into((ImageView) viewHolder.getView(R.id.iv));
                    }
                };
                grid_question.setAdapter(adapter);
                grid_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImageItem it = new ImageItem();
                        it.path = ApiHttpClient.IMG_URL + data.getProblem_img().get(position).getImg_path();
                        preview(it);
                    }
                });
            }


        }
        // The note section is shown only for a non-empty dgnote, and is hidden for both null and
        // "".
        if (!TextUtils.isEmpty(data.getDgnote())) {
            ly_content.setVisibility(View.VISIBLE);
            tv_content.setText(data.getDgnote());
        } else {
            ly_content.setVisibility(View.GONE);
        }


    }
    private void preview(ImageItem it) {
        // Wraps the single image in a list so the picker's preview opens at position 0 with only
        // that item.
        List<ImageItem> list = new ArrayList<>();
        list.add(it);

        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        // The cast holds because list is created as an ArrayList just above.
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) list);
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(ModelCompetList model){
        finish();
    }
}
