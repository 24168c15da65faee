/*
 * Shows the outcome of a house handover inspection for the room passed in the "house" extra.
 * onCreate binds the header views and calls getData, which requests the inspection details using
 * the house's company, community and room ids. On a successful reply, flatData fills the status
 * banner and owner header. It then builds a nested view tree: records, each record's categories,
 * each category's problems and each problem's photos. Photo views send taps back to onClick, which
 * reads the image URL stored in the view tag and opens a single-image preview.
 */
package com.telrelix.huiservers.handover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.HouseCheckCate;
import com.telrelix.huiservers.handover.model.HouseCheckProblem;
import com.telrelix.huiservers.handover.model.RecordData;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.utils.StringUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class HouseCheckResultActivity extends CommonActivity {
    HouseBean house;
    LayoutInflater inflater;
    LinearLayout recordGroup;
    TextView houseNameTx, ownerNameTx, mobileTx;
    /**
     * Both are assigned together in the success callback; flatData reads both, so it can only run
     * after that callback has set them.
     */
    RecordData recordData;
    List<RecordData.Record> recordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_check_result);
        back();
        title("验收结果");
        inflater = LayoutInflater.from(context);
        recordGroup = findViewById(R.id.record_group);
        houseNameTx = findViewById(R.id.house_name);
        ownerNameTx = findViewById(R.id.owner_name);
        mobileTx = findViewById(R.id.mobile);

        // This extra must be present: getData reads its ids straight away, and the re-apply button
        // passes it on.
        house = (HouseBean) getIntent().getSerializableExtra("house");
        // Only the re-apply button is registered here; the photo views registered in flatData
        // share this same onClick.
        findViewById(R.id.apply_again).setOnClickListener(this);
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.apply_again) {
            Intent intent = new Intent();
            intent.setClass(context, HouseCheckCateListActivity.class);
            intent.putExtra("house", house);
            // Opens the category list with type 2 and finishes this screen, so going back from the
            // list does not return to this result.
            intent.putExtra("type", 2);
            startActivity(intent);
            finish();
        }
        // Photo and rectification-photo taps carry the full image URL in tag key1, set in
        // flatData, and that URL becomes the path of the single previewed item.
        if (v.getId() == R.id.img || v.getId() == R.id.re_img){
            ImageItem imageItem = new ImageItem();
            imageItem.path=v.getTag(R.id.key1).toString();
            preview(imageItem);
        }
    }

    /**
     * The loading dialog is dismissed on both outcomes. Only a successful response is stored and
     * rendered, so a failure leaves the screen unfilled.
     */
    private void getData() {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getInspectionDetails";
        paramMap.put("company_id", house.getCompany_id());
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<RecordData>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp<RecordData> resp) {
                smallDialog.dismiss();
                if (resp.isSuccess()) {
                    recordData = resp.getData();
                    recordList = recordData.getRecordList();
                    flatData();
                }
            }
        });
    }

    /**
     * Status 1 and 3 use the waiting icon on the red background, and 2 and 4 use the finished icon
     * on orange. Only status 1 makes the re-apply button visible, and any other status value
     * leaves the banner as the layout defines it.
     */
    private void flatData() {
        ImageView ic_statu = findViewById(R.id.ic_status);
        TextView tv_statu = findViewById(R.id.tv_status);
        View bg = findViewById(R.id.bg);
        if (recordData.getStatus() == 1) {
            tv_statu.setText("待验收");
            ic_statu.setImageResource(R.mipmap.ic_wait);
            bg.setBackgroundColor(getColor(R.color.red_li));
            findViewById(R.id.apply_again).setVisibility(View.VISIBLE);
        } else if (recordData.getStatus() == 2) {
            tv_statu.setText("已通过");
            ic_statu.setImageResource(R.mipmap.ic_finish);
            bg.setBackgroundColor(getColor(R.color.orange));
        } else if (recordData.getStatus() == 3) {
            tv_statu.setText("待整改");
            ic_statu.setImageResource(R.mipmap.ic_wait);
            bg.setBackgroundColor(getColor(R.color.red_li));
        } else if (recordData.getStatus() == 4) {
            tv_statu.setText("已整改");
            ic_statu.setImageResource(R.mipmap.ic_finish);
            bg.setBackgroundColor(getColor(R.color.orange));

        }

        // Community name and room info are joined with no separator between them.
        houseNameTx.setText(recordData.getCommunityName() + recordData.getRoomInfo());
        ownerNameTx.setText(recordData.getOwnerName());
        mobileTx.setText(recordData.getOwnerPhone());

        // Each record becomes one inflated view, appended to recordGroup in list order after its
        // categories and problems have been nested inside it.
        for (RecordData.Record record : recordList) {
            View recordView = inflater.inflate(R.layout.item_house_check_record, recordGroup, false);
            // Records are added only at the end of each iteration, so the child count is zero for
            // the first record and only later records show the is_record marker; e.g. the third
            // record sees a count of 2 and shows it.
            recordView.findViewById(R.id.is_record).setVisibility(recordGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);

            TextView replyTx = recordView.findViewById(R.id.reply);
            TextView nextTimeTx = recordView.findViewById(R.id.next_time);

            ImageView sign1Img = recordView.findViewById(R.id.sign1_img);
            ImageView sign2Img = recordView.findViewById(R.id.sign2_img);

            // Both signature images are loaded by joining the image base URL with the relative
            // paths from the record.
            Glide.with(context)
                    .load(ApiHttpClient.IMG_URL + record.getOwnerImg())
                    .into(sign1Img);
            Glide.with(context)
                    .load(ApiHttpClient.IMG_URL + record.getResponsibleImg())
                    .into(sign2Img);


            // With no reply text, the whole reply area is hidden and the next-inspection time is
            // not set; otherwise the time is formatted by StringUtils with the "2" argument.
            if (TextUtils.isEmpty(record.getReply_content())) {
                recordView.findViewById(R.id.reply_v).setVisibility(View.GONE);
            } else {
                replyTx.setText(record.getReply_content());
                nextTimeTx.setText("下次验房时间:" + StringUtils.getDateToString(record.getNextInspectionTime(), "2"));
            }


            LinearLayout cateGroup = recordView.findViewById(R.id.cate_group);
            List<HouseCheckCate> cateList = record.getCategoryList();
            // A record with no categories is added without them, and the loop goes on with the next
            // record.
            if (cateList == null) {
                recordGroup.addView(recordView);
                continue;
            }
            for (HouseCheckCate houseCheckCate : cateList) {
                // Inflated without attaching, so the index below counts only the categories
                // already added to this record.
                View cateView = inflater.inflate(R.layout.item_house_check_cate_info, cateGroup, false);
                TextView indexTx = cateView.findViewById(R.id.index);
                TextView cateTx = cateView.findViewById(R.id.cate);
                // The index is a zero prefix plus the one-based position within this record: the
                // first category shows 01 and the third shows 03.
                indexTx.setText("0" + (cateGroup.getChildCount() + 1));
                cateTx.setText(houseCheckCate.getCategoryName());

                LinearLayout probGroup = cateView.findViewById(R.id.prob_group);

                ImageView fold = cateView.findViewById(R.id.fold);

                // toggles the problem list of this category
                fold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The arrow follows the state, pointing right when collapsed and down when
                        // expanded; the starting visibility comes from the item layout.
                        if (probGroup.getVisibility() == View.VISIBLE) {
                            probGroup.setVisibility(View.GONE);
                            fold.setImageResource(R.mipmap.ic_arrow_right_grey);
                        } else {
                            probGroup.setVisibility(View.VISIBLE);
                            fold.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                    }
                });

                List<HouseCheckProblem> problemList = houseCheckCate.getProblemList();
                // A category without problems is added with an empty problem list.
                if (problemList == null) {
                    cateGroup.addView(cateView);
                    continue;
                }
                // Each problem is appended to this category's collapsible group.
                for (HouseCheckProblem problemInfo : problemList) {
                    View problemView = inflater.inflate(R.layout.item_house_check_problem_info, probGroup, false);
                    TextView title = problemView.findViewById(R.id.title);
                    TextView statu = problemView.findViewById(R.id.statu);

                    title.setText(problemInfo.getProblem());
                    // An answer_status of 1 shows the yes label, and any other value shows the no
                    // label.
                    statu.setText(problemInfo.getAnswer_status() == 1 ? "是" : "否");

                    ViewGroup imgGroup = problemView.findViewById(R.id.img_group);
                    List<HouseCheckProblem.ImgInfo> imgInfoList = problemInfo.getImgInfoList();
                    // A problem without an image list still gets its view, just with no photos.
                    if (imgInfoList != null) {
                        for (HouseCheckProblem.ImgInfo imgInfo : imgInfoList) {
                            View imgView = inflater.inflate(R.layout.item_house_check_img_info, imgGroup, false);
                            ImageView imageView = imgView.findViewById(R.id.img);
                            TextView noteTx = imgView.findViewById(R.id.note);

                            noteTx.setText(imgInfo.getNote());
                            Glide.with(context)
                            .load(ApiHttpClient.IMG_URL + imgInfo.getImg_path())
                            .placeholder(R.drawable.default_imgbg_round)
                            .into(imageView);
                            // The full URL is stored on the view so the shared onClick can preview
                            // it without looking up the problem again.
                            imageView.setTag(R.id.key1,ApiHttpClient.IMG_URL + imgInfo.getImg_path());
                            imageView.setOnClickListener(this);
                            // The rectification block is revealed per photo only when the
                            // problem's rectification_status is 1, using that photo's
                            // rectification image and note; otherwise it keeps the layout's
                            // default visibility.
                            if (problemInfo.getRectification_status()==1){
                                imgView.findViewById(R.id.rectification).setVisibility(View.VISIBLE);
                                ImageView reImg = imgView.findViewById(R.id.re_img);
                                TextView reNoteTx = imgView.findViewById(R.id.re_note);
                                reImg.setTag(R.id.key1,ApiHttpClient.IMG_URL + imgInfo.getRectification_img());
                                reImg.setOnClickListener(this);
                                reNoteTx.setText(imgInfo.getRectification_note());
                                Glide.with(context)
                                        .load(ApiHttpClient.IMG_URL + imgInfo.getRectification_img())
                                        .placeholder(R.drawable.default_imgbg_round)
                                        .into(reImg);
                            }
                            // Children are added bottom-up: photo into problem, problem into
                            // category, category into record, and record into recordGroup.
                            imgGroup.addView(imgView);
                        }

                    }
                    probGroup.addView(problemView);
                }
                cateGroup.addView(cateView);
            }
            recordGroup.addView(recordView);

        }


    }

    /**
     * Wraps the one image in a list and opens the image picker's preview at position 0, passing
     * extra_from_items as true.
     */
    private void preview(ImageItem imageItem) {
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(imageItem);
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", images);
        intentPreview.putExtra("selected_image_position", 0);
        intentPreview.putExtra("extra_from_items", true);
        startActivity(intentPreview);
    }

}
