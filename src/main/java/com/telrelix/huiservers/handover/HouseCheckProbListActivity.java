/*
 * Lists the check problems of one category, each with a pass/fail radio pair and, when it fails, a
 * column of photo slots, each with a note. Every slot's image and delete views carry two tags, the
 * problem's row index and the slot index, so the shared onClick and onActivityResult can find the
 * matching problem, ImgInfo and note view. A picked photo is uploaded to OSS and its path is
 * stored in the problem's ImgInfo list. A trailing empty slot is always kept for adding another
 * photo. Submitting flattens statuses, photo counts, paths and notes into maps keyed by problem id
 * and posts them as JSON, then returns 1 or 2 to the caller as "ok".
 */
package com.telrelix.huiservers.handover;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.Config;
import com.telrelix.huiservers.OSSManager;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.HouseCheckProblem;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.OssCallback;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.util.GsonUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseCheckProbListActivity extends CommonActivity {

    HouseBean house;
    String id;//cateid
    int type;
    String string;

    View emptyV;
    LinearLayout probGroupV;
    LayoutInflater inflater;
    List<HouseCheckProblem> problemList;
    /**
     * For each problem id, the note TextViews in slot order; index i matches
     * getImgInfoList().get(i), and the trailing empty slot has a note view but no ImgInfo.
     */
    Map<String, List<TextView>> noteTxMap = new HashMap<>();
    //提交数据
    Map<String, Integer> statuMap = new HashMap<>();
    /**
     * Photo count per failed problem id; imgMap and noteMap use keys of the form "<id>-img-<i>"
     * and "<id>-note-<i>".
     */
    Map<String, Integer> imgNumMap = new HashMap<>();
    Map<String, String> noteMap = new HashMap<>();
    Map<String, String> imgMap = new HashMap<>();
    //上载图片
    int groupIndex;
    /**
     * Together with groupIndex and clickImg, this records which slot was tapped so that the image
     * picker result can be applied to it.
     */
    int childIndex;
    OSS oss;
    ImageView clickImg;
    /**
     * Set to 1 when every problem passed and to 2 when any failed; sent back to the category list
     * as "ok".
     */
    int result = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_check_prolem_list);
        back();
        oss = OSSManager.getOss();
        // Limited to one image because onActivityResult reads only the first picked item.
        ImagePicker.getInstance().setSelectLimit(1);
        id = getIntent().getStringExtra("id");
        string = getIntent().getStringExtra("string");
        type = getIntent().getIntExtra("type", 1);
        title(getIntent().getStringExtra("name"));
        emptyV = findViewById(R.id.empty);
        probGroupV = (LinearLayout) findViewById(R.id.group);
        house = (HouseBean) getIntent().getSerializableExtra("house");
        inflater = LayoutInflater.from(context);
        findViewById(R.id.next).setOnClickListener(this);
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The picker opens only when the permission request reports that access was granted;
            // otherwise the tap does nothing.
            case R.id.img:
                groupIndex = (int) v.getTag(R.id.key1);
                childIndex = (int) v.getTag(R.id.key2);
                clickImg = (ImageView) v;
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    Intent intent = new Intent(context, ImageGridActivity.class);
                                    startActivityForResult(intent, 10);
                                }
                            }
                        });
                break;
            // Delete is only visible on slots that hold a photo; it removes the remote file, the
            // ImgInfo, the note view and the slot view at the same index, so all parallel lists
            // stay aligned.
            case R.id.del:
                groupIndex = (int) v.getTag(R.id.key1);
                childIndex = (int) v.getTag(R.id.key2);
                HouseCheckProblem problem = problemList.get(groupIndex);
                MyOkHttp.get().delOssFile(problem.getImgInfoList().get(childIndex).getImg_path());
                problem.getImgInfoList().remove(childIndex);
                noteTxMap.get(problem.getId()).remove(childIndex);
                ViewGroup imgGroupV = (ViewGroup) ((ViewGroup) probGroupV.getChildAt(groupIndex)).findViewById(R.id.img_group);
                imgGroupV.removeViewAt(childIndex);
                // The slots after the removed one shift down, so their tags are renumbered; for
                // example, deleting slot 0 of slots 0, 1 and 2 turns the old 1 into 0 and the old
                // 2 into 1.
                resetTag(imgGroupV);
                if (imgGroupV.getChildCount() == 0) {
                    addImgView(groupIndex, imgGroupV, null);
                }
                break;
            case R.id.next:
                try {
                    // An IOException from formatData is only printed, and nothing is submitted.
                    formatData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    public void getData() {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getStandardProblem";
        paramMap.put("company_id", house.getCompany_id());
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        paramMap.put("type", type + "");
        paramMap.put("id", id);
        paramMap.put("string", string);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<HouseCheckProblem>>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<HouseCheckProblem>> resp) {
                smallDialog.dismiss();
                if (resp.isSuccess()) {
                    problemList = resp.getData();
                    // The empty view is shown only when the server returns no problems; the rows
                    // are still rebuilt either way.
                    emptyV.setVisibility(problemList.isEmpty() ? View.VISIBLE : View.GONE);
                    flatData();
                }
            }
        });
    }

    private void flatData() {
        probGroupV.removeAllViews();
        for (HouseCheckProblem problem : problemList) {
            View view = inflater.inflate(R.layout.item_house_check_problem, probGroupV, false);
            TextView titleTx = view.findViewById(R.id.title);
            titleTx.setText(problem.getProblem());
            ViewGroup imgGroupV = view.findViewById(R.id.img_group);
            RadioGroup statuGroup = view.findViewById(R.id.statu_group);
            // statuMap is seeded with the server's answer, so a problem nobody has answered stays
            // 0 and blocks submitting.
            statuMap.put(problem.getId(), problem.getAnswer_status());
            // The photo column is shown only for status 2 (failed).
            imgGroupV.setVisibility(problem.getAnswer_status() == 2 ? View.VISIBLE : View.GONE);

            if (problem.getAnswer_status() > 0) {
                // The initial check is made before the listener is attached, so seeding the radio
                // does not fire it; 1 checks pass, and any other positive value checks fail.
                statuGroup.check(problem.getAnswer_status() == 1 ? R.id.on : R.id.off);
            }
            statuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.on) {
                        imgGroupV.setVisibility(View.GONE);
                        problem.setAnswer_status(1);
                        statuMap.put(problem.getId(), 1);
                    } else if (checkedId == R.id.off) {
                        imgGroupV.setVisibility(View.VISIBLE);
                        problem.setAnswer_status(2);
                        statuMap.put(problem.getId(), 2);
                    }
                }
            });
            // The note list must exist before addImgView, which appends to it.
            noteTxMap.put(problem.getId(), new ArrayList<TextView>());
            for (HouseCheckProblem.ImgInfo imgInfo : problem.getImgInfoList()) {
                // probGroupV.getChildCount() equals this problem's index because the row is added
                // only after its slots are built; for example, while building the third problem,
                // two rows exist, so the index is 2.
                addImgView(probGroupV.getChildCount(), imgGroupV, imgInfo);
            }
            // Trailing empty slot used to add a new photo.
            addImgView(probGroupV.getChildCount(), imgGroupV, null);
            probGroupV.addView(view);
        }

    }


    /**
     * The new slot's index is the child count before it is added, so the tags match its position;
     * every slot after the first shows a separator line.
     */
    private void addImgView(int groupIndex, ViewGroup imgGroupV, HouseCheckProblem.ImgInfo info) {
        View addImgV = inflater.inflate(R.layout.item_house_check_img_add, imgGroupV, false);
        if (imgGroupV.getChildCount() > 0) {
            addImgV.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        }
        ImageView img = addImgV.findViewById(R.id.img);
        img.setTag(R.id.key1, groupIndex);
        img.setTag(R.id.key2, imgGroupV.getChildCount());
        img.setOnClickListener(this);
        View del = addImgV.findViewById(R.id.del);
        del.setTag(R.id.key1, groupIndex);
        del.setTag(R.id.key2, imgGroupV.getChildCount());
        del.setOnClickListener(this);
        TextView note = addImgV.findViewById(R.id.descr);
        HouseCheckProblem problem = problemList.get(groupIndex);
        noteTxMap.get(problem.getId()).add(note);
        if (info != null) {
            // A saved photo is loaded from IMG_URL plus its path, and the delete button is shown
            // for it.
            Glide.with(context).load(ApiHttpClient.IMG_URL + info.getImg_path()).centerCrop().into(img);
            del.setVisibility(View.VISIBLE);
            note.setText(info.getNote());
        }
        imgGroupV.addView(addImgV);
    }

    /**
     * Uses the groupIndex field for every slot, so it must run right after groupIndex is set to
     * the row being changed, as the delete case does.
     */
    private void resetTag(ViewGroup imgGroupV) {
        for (int i = 0; i < imgGroupV.getChildCount(); i++) {
            ViewGroup childV = (ViewGroup) imgGroupV.getChildAt(i);
            ImageView img = childV.findViewById(R.id.img);
            img.setTag(R.id.key1, groupIndex);
            img.setTag(R.id.key2, i);
            View del = childV.findViewById(R.id.del);
            del.setTag(R.id.key1, groupIndex);
            del.setTag(R.id.key2, i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's result code is handled; the request code is not checked.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            String path = images.get(0).path;
            Glide.with(context).load(path).centerCrop().into(clickImg);
            ViewGroup imgGroupV = (ViewGroup) probGroupV.getChildAt(groupIndex).findViewById(R.id.img_group);

            final HouseCheckProblem problem = problemList.get(groupIndex);
            View childV = imgGroupV.getChildAt(childIndex);
            View del = childV.findViewById(R.id.del);
            del.setVisibility(View.VISIBLE);
            // An index inside the ImgInfo list means an existing photo is being replaced, so its
            // old remote file is deleted once the new upload succeeds. Otherwise the trailing slot
            // was tapped: with 2 photos and slots 0 to 2, tapping slot 2 appends a new ImgInfo and
            // adds slot 3 as the new empty slot.
            final boolean replacing = childIndex < problem.getImgInfoList().size();
            final String oldPath = replacing ? problem.getImgInfoList().get(childIndex).getImg_path() : null;
            if (!replacing) {
                HouseCheckProblem.ImgInfo img = new HouseCheckProblem.ImgInfo();
                problem.getImgInfoList().add(img);
                addImgView(groupIndex, imgGroupV, null);
            }
            smallDialog.show();
            MyOkHttp.get().ossUpload(context, Config.Dir_Deliver, path, new OssCallback() {
                @Override
                public void onSuccess(String url) {
                    smallDialog.dismiss();
                    // The uploaded path is stored at childIndex in the tapped problem's ImgInfo
                    // list; on failure the slot returns to its previous state.
                    problem.getImgInfoList().get(childIndex).setImg_path(url);
                    if (replacing) {
                        MyOkHttp.get().delOssFile(oldPath);
                    }
                }

                @Override
                public void onFailure() {
                    smallDialog.dismiss();
                    if (replacing) {
                        Glide.with(context).load(ApiHttpClient.IMG_URL + oldPath).centerCrop().into(clickImg);
                    } else {
                        problem.getImgInfoList().remove(childIndex);
                        noteTxMap.get(problem.getId()).remove(childIndex);
                        imgGroupV.removeViewAt(childIndex);
                        resetTag(imgGroupV);
                    }
                }
            });
        }
    }

    private void formatData() throws IOException {
        if (problemList == null) {
            return;
        }
        // Reset on each attempt so that a previous failed result and photo entries do not carry over.
        result = 1;
        imgNumMap.clear();
        imgMap.clear();
        noteMap.clear();
        for (HouseCheckProblem problem : problemList) {
            // Any unanswered problem stops the submit with a toast before anything is posted.
            if (statuMap.get(problem.getId()) == 0) {
                SmartToast.showInfo("有待确认的问题");
                return;
            }
            problem.setAnswer_status(statuMap.get(problem.getId()));
            if (problem.getAnswer_status() == 2) {
                result = 2;
                // The count covers only ImgInfo entries, so the trailing empty slot is excluded;
                // for example, a problem with id 7 and two photos gives 7 to 2 in imgNumMap, plus
                // keys 7-img-0, 7-img-1, 7-note-0 and 7-note-1.
                imgNumMap.put(problem.getId(), problem.getImgInfoList().size());
                for (int i = 0; i < problem.getImgInfoList().size(); i++) {
                    HouseCheckProblem.ImgInfo imgInfo = problem.getImgInfoList().get(i);
                    imgMap.put(problem.getId() + "-img-" + i, imgInfo.getImg_path());
                    // The note is read from the TextView at the same slot index and also written
                    // back into the ImgInfo.
                    String note = noteTxMap.get(problem.getId()).get(i).getText().toString();
                    imgInfo.setNote(note);
                    noteMap.put(problem.getId() + "-note-" + i, note);
                }
            }
        }
        upData();
    }

    /**
     * Posts the category id, "string", company id and the four maps as JSON strings; the server
     * message is always shown.
     */
    private void upData() {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/problemDo";
        paramMap.put("category_id", id);
        paramMap.put("string", string);
        paramMap.put("company_id", house.getCompany_id());
        paramMap.put("answer", GsonUtil.getGson().toJson(statuMap));
        paramMap.put("imgNum", GsonUtil.getGson().toJson(imgNumMap));
        paramMap.put("imgInfo", GsonUtil.getGson().toJson(imgMap));
        paramMap.put("note", GsonUtil.getGson().toJson(noteMap));
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp resp) {
                smallDialog.dismiss();
                SmartToast.showInfo(resp.getMsg());
                if (resp.isSuccess()) {
                    Intent intent = new Intent();
                    // On success the caller receives result as "ok" together with RESULT_OK, which
                    // it uses as the category's new status.
                    intent.putExtra("ok", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
