/*
 * Shows the result of a renovation acceptance check (check_type 1) for the item passed in the
 * intent. It loads the detail with one GET request, then fills in the owner line, the time, a
 * status badge and an optional remark. It then builds one inflated row per category, each with an
 * image grid and a note. The submit button opens CommitJieGou_jungongActivity with the same item.
 * The screen registers on EventBus from onCreate until onDestroy and closes itself when any
 * ModelCompetList event arrives.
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
 * 验收结果
 */
public class RenovationJiegouDetailActivity extends MyActivity {

    LinearLayout ly_addview;
    TextView tv_status, tv_beizhu, submit, tv_person, tv_time;
    ImageView iv_status, iv_color;
    LinearLayout ly_beizhu, ly_submit;
    /**
     * Read from the intent in onCreate and dereferenced in getData, so the launching screen must
     * supply it or the request build throws.
     */
    ModelCompetList modelCompet;
    /**
     * Only the value "no" matters, where it hides the submit bar for the rectification-pending
     * status. Null or any other value leaves the bar visible.
     */
    String is_first;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zx_jg_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so onEvent can finish this screen for as long as it
        // exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        back();
        title("验收结果");
        modelCompet = (ModelCompetList) getIntent().getSerializableExtra("modelCompet");
        is_first = getIntent().getStringExtra("is_first");
        iv_color = findViewById(R.id.iv_color);
        iv_status = findViewById(R.id.iv_status);
        tv_status = findViewById(R.id.tv_status);
        ly_addview = findViewById(R.id.ly_addview);
        ly_beizhu = findViewById(R.id.ly_beizhu);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        tv_person = findViewById(R.id.tv_person);
        tv_time = findViewById(R.id.tv_time);
        ly_submit = findViewById(R.id.ly_submit);
        submit = findViewById(R.id.submit);
        // The xbanner OnDoubleClickListener calls onNoDoubleClick, which hands the current
        // modelCompet to the commit screen together with fixed type and jump extras.
        submit.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, CommitJieGou_jungongActivity.class);
                intent.putExtra("modelCompet", modelCompet);
                intent.putExtra("type", 1);
                intent.putExtra("jump", "edit");
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * 装修验收 详情列表
     */
    private void getData() {
        // The dialog is hidden in both callbacks, so neither a failed response nor a network error
        // leaves it showing.
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("id", modelCompet.getId());
        map.put("community_id", modelCompet.getCommunityId());
        map.put("room_id", modelCompet.getRoomId());
        map.put("company_id", modelCompet.getCompany_id());
        // The check type is fixed at "1" for this screen, and the other four parameters all come
        // from the item passed in the intent.
        map.put("check_type", "1");
        MyOkHttp.get().get(ApiHttpClient.RENOVATION_APPLY_ACCEPT_DETAIL, map, new GsonCallback<BaseResp<ModelJIdegouDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelJIdegouDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // A successful response with null data leaves every view in its layout state.
                    if (response.getData() != null) {
                        setData(response.getData());

                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");
            }
        });
    }

    private void setData(ModelJIdegouDetail bean) {
        // Assumes getOwner_info() is non-null, and the name and phone are joined by three spaces.
        tv_person.setText(bean.getOwner_info().getUserName() + "   " + bean.getOwner_info().getPhone());
        tv_time.setText(StringUtils.getDateToString(bean.getOwner_info().getInspectionTime(), "7"));
        // Status "1", or any value other than 2, 3 or 4, leaves the badge colour, status text and
        // submit bar as the layout defines them.
        if (!bean.getOwner_info().getStatus().equals("1")) {

            if (bean.getOwner_info().getStatus().equals("2")) {//已通过
                iv_color.setBackgroundResource(R.color.orange);
                tv_status.setText("已通过");
                ly_submit.setVisibility(View.GONE);
            } else if (bean.getOwner_info().getStatus().equals("3")) {//待整改
                // With status "3", is_first "no" gives GONE and any other value (null included)
                // gives VISIBLE.
                ly_submit.setVisibility("no".equals(is_first) ? View.GONE : View.VISIBLE);
                iv_color.setBackgroundResource(R.color.red_release);
                tv_status.setText("待整改");
                // The jgnote check below sets ly_beizhu's visibility in every case, so the
                // remark's presence decides its final state, not this branch.
                ly_beizhu.setVisibility(View.GONE);
            } else if (bean.getOwner_info().getStatus().equals("4")) {//已整改
                tv_status.setText("已整改");
                iv_color.setBackgroundResource(R.color.orange);
                ly_submit.setVisibility(View.GONE);
                ly_beizhu.setVisibility(View.GONE);
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the remark block.
        if (!TextUtils.isEmpty(bean.getJgnote())) {
            ly_beizhu.setVisibility(View.VISIBLE);
            tv_beizhu.setText(bean.getJgnote());
        } else {
            ly_beizhu.setVisibility(View.GONE);
        }

        setType(bean.getList());
    }


    private void setType(List<ModelJIdegouDetail.ListBean> modelTypes) {
        // Clearing first means a repeated setData replaces the rows instead of appending a second
        // set. A null or empty list leaves the container empty.
        ly_addview.removeAllViews();
        if (modelTypes == null || modelTypes.size() <= 0) {
            return;
        }
        for (int i = 0; i < modelTypes.size(); i++) {
            // Each row is inflated without a parent and only attached by addView at the end of the
            // iteration, after all its child views are filled.
            View view = LinearLayout.inflate(mContext, R.layout.item_zx_jg_detail, null);
            TextView tv_num = view.findViewById(R.id.tv_num);
            TextView tv_tag_name = view.findViewById(R.id.tv_tag_name);
            LinearLayout ly_img = view.findViewById(R.id.ly_img);
            GridViewNoScroll grid = view.findViewById(R.id.grid);
            LinearLayout ly_content = view.findViewById(R.id.ly_content);
            TextView tv_content = view.findViewById(R.id.tv_content);
            // The "0" prefix is added only below ten, so rows keep two-digit labels.
            tv_num.setText((i + 1 < 10 ? "0" : "") + (i + 1));
            tv_tag_name.setText(modelTypes.get(i).getCategory_name());
            // Rows whose image list is null or empty hide the whole image area and get no adapter.
            if (modelTypes.get(i).getImg() != null && modelTypes.get(i).getImg().size() > 0) {
                ly_img.setVisibility(View.VISIBLE);
                List<ModelJIdegouDetail.ListBean.ImgBean> list = modelTypes.get(i).getImg();
                // Each cell loads ApiHttpClient.IMG_URL followed by the image's relative path
                // through Glide.
                grid.setAdapter(new CommonAdapter<ModelJIdegouDetail.ListBean.ImgBean>(mContext, R.layout.item_complet_grid, list) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ModelJIdegouDetail.ListBean.ImgBean item, int position) {
                        Glide.with(mContext).load(ApiHttpClient.IMG_URL + item.getImg_path()).into((ImageView) viewHolder.getView(R.id.iv));
                    }
                });
                // The listener captures this iteration's list, so a tap previews an image from its
                // own row. For example, position 2 opens the third image of that category.
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = ApiHttpClient.IMG_URL + list.get(position).getImg_path();
                        preview(imageItem);
                    }
                });
            } else {
                ly_img.setVisibility(View.GONE);
            }
            // A row's note block is shown only when its note is non-empty, independent of whether
            // it has images.
            if (!TextUtils.isEmpty(modelTypes.get(i).getNote())) {
                ly_content.setVisibility(View.VISIBLE);
                tv_content.setText(modelTypes.get(i).getNote());
            } else {
                ly_content.setVisibility(View.GONE);
            }
            ly_addview.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 关闭该页面
     */
    @Subscribe
    public void onEvent(ModelCompetList bus) {
        finish();
    }

    //大图查看
    private void preview(ImageItem imageItem) {
        // Passes a one-item list with selected position 0, so the preview opens on the tapped
        // image alone.
        ArrayList<ImageItem> imageItemAddPath = new ArrayList<>();
        imageItemAddPath.add(imageItem);
        Intent intentPreview = new Intent(RenovationJiegouDetailActivity.this, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", imageItemAddPath);
        intentPreview.putExtra("selected_image_position", 0);
        intentPreview.putExtra("extra_from_items", true);
        startActivity(intentPreview);
    }
}
