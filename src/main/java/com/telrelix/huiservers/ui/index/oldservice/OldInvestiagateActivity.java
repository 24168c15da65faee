/*
 * Shows a questionnaire fetched from the server for the record passed in the intent, builds one
 * view block per question, collects the answers and posts them back. initData requests the
 * questions and header. inflateContent then turns each entry of mDatas into a single-choice,
 * multi-choice, text or photo block, and wires its handlers to per-type commit lists. The confirm
 * button leads to onClick, which copies text answers and runs checkReady and checkInspectStatus.
 * It then sends either a plain form post through commitIndeed, or compresses the picked photos in
 * zipPhoto and uploads them with commitWithImage; both paths merge the four commit lists into one
 * JSON array sent as the params field. jump_type decides whether the blocks accept input (1) or
 * only show stored answers (2).
 */
package com.telrelix.huiservers.ui.index.oldservice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelIvestigateCommit;
import com.telrelix.huiservers.model.ModelIvestigateInformation;
import com.telrelix.huiservers.model.ModelOldIndexTop;
import com.telrelix.huiservers.model.ModelPhoto;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.index.workorder.adapter.SelectImgAdapter;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.huiservers.utils.ucrop.ImgCropUtil;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.huiservers.view.PhotoViewPagerAcitivity;
import com.telrelix.libraryservice.utils.NullUtil;
import com.telrelix.libraryservice.utils.glide.GlideUtils;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.telrelix.libraryservice.widget.GridViewNoScroll;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * BaseActivity drives setup through the overridden hooks, which supply the layout, read the
 * intent, find views, attach listeners and load data; clicks on the confirm button arrive in
 * onClick through the implemented listener.
 */
public class OldInvestiagateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_right;
    private TextView tv_title, tv_sub_title, tv_time, tv_commit;
    private ImageView iv_title_img;
    private LinearLayout ll_container;
    /**
     * Question definitions from the server, filled in initData; inflateContent, checkInspectStatus
     * and checkReady all walk it in the same order.
     */
    private List<ModelIvestigateInformation> mDatas = new ArrayList<>();
    /**
     * Payload rebuilt on every submit from the four per-type lists below, always in the order
     * single choice, multi choice, text, image.
     */
    private List<ModelIvestigateCommit> mDatas_commit = new ArrayList<>();
    /**
     * Holds at most one entry per answered single-choice question, matched by question id: the
     * first click on a question adds it and later clicks overwrite its form_val.
     */
    private List<ModelIvestigateCommit> mDatas_commit_radio = new ArrayList<>();
    /**
     * Holds one entry per touched multi-choice question; its form_val is the comma-joined ids of
     * the checked options and becomes an empty string once every option is unchecked again.
     */
    private List<ModelIvestigateCommit> mDatas_commit_check = new ArrayList<>();
    /**
     * Index-aligned with mDatas_edittext: inflateContent adds one element to each list for every
     * text question in the same pass, so entry i stores the answer typed into box i.
     */
    private List<ModelIvestigateCommit> mDatas_commit_text = new ArrayList<>();
    private List<ModelIvestigateCommit> mDatas_commit_img = new ArrayList<>();
    /**
     * Text boxes read in onClick to fill mDatas_commit_text just before validation.
     */
    private List<EditText> mDatas_edittext = new ArrayList<>();
    /**
     * Grid of the photo question; if more than one photo question is present, this field and
     * gridviewImgsAdapter refer to the block built last.
     */
    private GridViewNoScroll gridview_imgs;
    SelectImgAdapter gridviewImgsAdapter;
    /**
     * Shared by the grid adapter, the picker result and zipPhoto; picked photos carry local_path,
     * while server images loaded in display mode carry path.
     */
    protected ArrayList<ModelPhoto> photoList = new ArrayList<>();
    /**
     * Compressed files keyed "img0", "img1", and so on in the order compression finishes; sent as
     * the file parts of the upload.
     */
    private Map<String, File> images_submit = new HashMap<>();//需要提交的图片信息
    protected ArrayList<File> waterMarkList = new ArrayList<>();//水印图片需要提交

    /**
     * Read by every click handler and by inflateContent; the value 2 makes all blocks read-only
     * and hides the submit button.
     */
    private int jump_type = 1;//1 填写 2 信息
    private String info_id = "";
    private String plan_id = "";
    private String record_id = "";


    private String community_id = "";
    private String community_name = "";//小区名称
    private String address = "";//地段
    private String fullname = "";
    private String mobile = "";
    private String room_id = "";
    private String question_id = "";
    /**
     * Recomputed by checkInspectStatus before every submit and sent as the yichang parameter.
     */
    private int inspect_status = 1;//巡检状态 1正常 2异常

    private String name = "";
    /**
     * Record passed in the intent; initData and both submit paths read its company, institution,
     * department and person fields without a null check, so it must be present.
     */
    private ModelOldIndexTop modelOldIndexTop;
    private String par_uid = "";

    private static final int REQUEST_CAMERA = 100;
    private File mTmpFile;

    /**
     * ===============================照片逻辑======================================
     */
    public static final int ACT_SELECT_PHOTO = 111;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investigate;
    }

    @Override
    protected void initIntentData() {
        // The "model" extra is cast directly, so the starting intent must carry a ModelOldIndexTop
        // under that key.
        modelOldIndexTop = (ModelOldIndexTop) getIntent().getSerializableExtra("model");
        par_uid = getIntent().getStringExtra("par_uid");
    }


    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("问卷调查");
        iv_right = (ImageView) findViewById(R.id.iv_right);
        // The right icon gets a share background but stays hidden, and the listener set in
        // initListener has an empty body.
        iv_right.setBackgroundResource(R.mipmap.ic_share_black);
        iv_right.setVisibility(View.GONE);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        iv_title_img = (ImageView) findViewById(R.id.iv_title_img);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_sub_title = (TextView) findViewById(R.id.tv_sub_title);
        tv_time = (TextView) findViewById(R.id.tv_time);

    }


    @Override
    protected void initListener() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void initData() {
        // Posts the company id and par_uid; a successful reply fills the header views and mDatas,
        // then builds the form.
        Map<String, String> mapParams = new HashMap<>();
        String url = ApiHttpClient.OLD_INVESTIGATION_QUESTION;

        // The loading dialog is hidden at the start of both callbacks, so every reply or network
        // failure dismisses it.
        showDialog(smallDialog);
        mapParams.put("o_company_id", modelOldIndexTop.getO_company_id() + "");
        mapParams.put("par_uid", par_uid + "");
        MyOkHttp.get().post(url, mapParams, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                hideDialog(smallDialog);


                // If the server reports failure, or the response parses to null, the message from
                // the response is shown as a toast.
                if (JsonUtil.getInstance().isSuccess(json)) {
                    ModelIvestigateInformation model = (ModelIvestigateInformation) JsonUtil.getInstance().parseJsonFromResponse(json, ModelIvestigateInformation.class);
                    if (model != null) {
                        if (model.getPlan() != null) {
                            GlideUtils.getInstance().glideLoad(OldInvestiagateActivity.this, ApiHttpClient.IMG_URL +
                                            model.getPlan().getImg(), iv_title_img,
                                    R.color.default_img_color);
                            tv_title.setText(model.getPlan().getTitle() + "");
                            tv_sub_title.setText(model.getPlan().getIntroduce() + "");
                            tv_time.setText("日期：" + StringUtils.getDateToString(model.getPlan().getAddtime(), "7"));
                            // question_id and plan_id are kept for the submit parameters; if the
                            // reply has no plan they stay empty strings.
                            question_id = model.getPlan().getQuestion_id() + "";
                            plan_id = model.getPlan().getIdX();
                        }
                        // The form is only built when the reply lists at least one question;
                        // otherwise only the header shows and no submit button is added.
                        if (model.getData() != null && model.getData().size() > 0) {
                            List<ModelIvestigateInformation> datas = model.getData();
                            // Clearing first makes a repeated load replace the question list
                            // instead of appending to it.
                            mDatas.clear();
                            mDatas.addAll(datas);

                            inflateContent();
                        }


                    } else {
                        SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(json, "获取数据失败"));
                    }
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(json, "获取数据失败"));
                }


            }


            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });

    }

    /**
     * @name：填充内容
     */
    private void inflateContent() {
        // Walks mDatas in order and appends one inflated block per question to ll_container,
        // chosen by form_type: "1" single choice, "2" multiple choice, "3" text, "4" photos; any
        // other type adds nothing. A confirm button block is appended after the last question.
        // Each block's anonymous handlers capture that block's own question model and option list,
        // so a click in one block only changes the answer of its own question.
        if (mDatas.size() > 0) {

            for (int i = 0; i < mDatas.size(); i++) {
                final ModelIvestigateInformation model = mDatas.get(i);
                if ("1".equals(model.getForm_type())) {
                    //单选
                    View inflate = LayoutInflater.from(OldInvestiagateActivity.this).inflate(R.layout.item_inspect_1, null);
                    TextView tv_radio_title = (TextView) inflate.findViewById(R.id.tv_radio_title);
                    MyListView mListView = (MyListView) inflate.findViewById(R.id.mListView);

                    tv_radio_title.setText(model.getForm_title() + "");

                    // The option beans are copied by reference into this block's list, so the
                    // selected flags set here are the same ones checkInspectStatus later reads
                    // through mDatas.
                    final List<ModelIvestigateInformation.CheckBean> checkBeans = new ArrayList<>();

                    checkBeans.addAll(model.getForm_val());
                    final CommonAdapter commonAdapter = new CommonAdapter<ModelIvestigateInformation.CheckBean>(OldInvestiagateActivity.this, R.layout.item_item_inspect1, checkBeans) {
                        @Override
                        protected void convert(ViewHolder holder, ModelIvestigateInformation.CheckBean model_holder, int position) {
                            ((ImageView) holder.getView(R.id.iv_select)).setBackgroundResource(R.drawable.selector_radio);
                            // The selected flag drives the state of the selector drawable, which
                            // is how a chosen option is marked.
                            if (model_holder.isSelected()) {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(true);
                            } else {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(false);
                            }
                            ((TextView) holder.getView(R.id.tv_name)).setText(model_holder.getVal() + "");
                        }
                    };
                    mListView.setAdapter(commonAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // In display mode clicks are ignored and the stored selection stays as
                            // loaded.
                            if (jump_type == 2) {
                                return;
                            }
                            // Selects the clicked option and clears every other one, so at most
                            // one bean per question is selected. Example: options A, B and C,
                            // click on B: B becomes selected, A and C are cleared, and the commit
                            // entry for this question gets B's id.
                            for (int ii = 0; ii < checkBeans.size(); ii++) {
                                ModelIvestigateInformation.CheckBean checkBean = checkBeans.get(ii);
                                if (ii == position) {
                                    checkBean.setSelected(true);
                                    ModelIvestigateCommit modelCommit = new ModelIvestigateCommit();
                                    modelCommit.setId(model.getId());
                                    modelCommit.setForm_type(model.getForm_type());
                                    modelCommit.setForm_val(checkBean.getId());
                                    // When an entry for this question already exists it is found
                                    // by id and its value overwritten, so repeated clicks leave
                                    // one entry per question instead of one per click.
                                    if (mDatas_commit_radio.size() > 0) {
                                        if (mDatas_commit_radio.contains(modelCommit)) {
                                            //包含  则更新外层数据
                                            ModelIvestigateCommit modelCommit0 = null;
                                            // Linear search by id; the last matching entry wins,
                                            // and with one entry per id that is the only match.
                                            for (int pp = 0; pp < mDatas_commit_radio.size(); pp++) {
                                                if (modelCommit.getId().equals(mDatas_commit_radio.get(pp).getId())) {
                                                    modelCommit0 = mDatas_commit_radio.get(pp);
                                                }
                                            }
                                            if (modelCommit0 != null) {
                                                modelCommit0.setForm_val(checkBean.getId());
                                            }

                                        } else {
                                            mDatas_commit_radio.add(modelCommit);
                                        }

                                    } else {
                                        //mDatas_commit_radio为空  直接添加
                                        mDatas_commit_radio.add(modelCommit);
                                    }


                                } else {
                                    checkBean.setSelected(false);
                                }
                                // Redraws the list so the selector icons follow the new flags.
                                commonAdapter.notifyDataSetChanged();
                            }


                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(inflate, params);
                } else if ("2".equals(model.getForm_type())) {
                    //多选
                    View inflate = LayoutInflater.from(OldInvestiagateActivity.this).inflate(R.layout.item_inspect_2, null);
                    TextView tv_checkbox_title = (TextView) inflate.findViewById(R.id.tv_checkbox_title);
                    MyListView mListView = (MyListView) inflate.findViewById(R.id.mListView);
                    tv_checkbox_title.setText(model.getForm_title() + "");
                    final List<ModelIvestigateInformation.CheckBean> checkBeans = new ArrayList<>();
                    checkBeans.addAll(model.getForm_val());
                    final CommonAdapter commonAdapter = new CommonAdapter<ModelIvestigateInformation.CheckBean>(OldInvestiagateActivity.this, R.layout.item_item_inspect1, checkBeans) {
                        @Override
                        protected void convert(ViewHolder holder, ModelIvestigateInformation.CheckBean model_holder, int position) {
                            ((ImageView) holder.getView(R.id.iv_select)).setBackgroundResource(R.drawable.selector_radio2);
                            if (model_holder.isSelected()) {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(true);
                            } else {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(false);
                            }
                            ((TextView) holder.getView(R.id.tv_name)).setText(model_holder.getVal() + "");
                        }
                    };
                    mListView.setAdapter(commonAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (jump_type == 2) {
                                return;
                            }
                            // Toggles only the clicked option; the others keep their state.
                            ModelIvestigateInformation.CheckBean checkBean = checkBeans.get(position);
                            if (checkBean.isSelected()) {
                                checkBean.setSelected(false);
                            } else {
                                checkBean.setSelected(true);
                            }
                            commonAdapter.notifyDataSetChanged();
                            ModelIvestigateCommit modelCommit = new ModelIvestigateCommit();
                            modelCommit.setId(model.getId());
                            modelCommit.setForm_type(model.getForm_type());
                            // The value is rebuilt from all checked options on every click.
                            // Example: options with ids 3 and 7 checked give "3,7," and the
                            // trailing comma is cut to "3,7"; with nothing checked the value is
                            // "", which checkReady treats as unanswered.
                            String form_val = "";
                            for (int ii = 0; ii < checkBeans.size(); ii++) {
                                if (checkBeans.get(ii).isSelected()) {
                                    form_val += checkBeans.get(ii).getId() + ",";
                                }
                            }
                            // Removes only the last comma; the guard leaves an empty string as it
                            // is.
                            if (form_val.contains(",")) {
                                form_val = form_val.substring(0, form_val.lastIndexOf(","));
                            }

                            // Same upsert as the single-choice block: an existing entry for this
                            // question is updated by id, otherwise a new one is appended.
                            if (mDatas_commit_check.size() > 0) {
                                if (mDatas_commit_check.contains(modelCommit)) {
                                    //包含  则更新外层数据
                                    ModelIvestigateCommit modelCommit0 = null;
                                    for (int pp = 0; pp < mDatas_commit_check.size(); pp++) {
                                        if (modelCommit.getId().equals(mDatas_commit_check.get(pp).getId())) {
                                            modelCommit0 = mDatas_commit_check.get(pp);
                                        }
                                    }
                                    if (modelCommit0 != null) {
                                        modelCommit0.setForm_val(form_val);
                                    }

                                } else {
                                    modelCommit.setForm_val(form_val);
                                    mDatas_commit_check.add(modelCommit);
                                }

                            } else {
                                //mDatas_commit_check为空  直接添加
                                modelCommit.setForm_val(form_val);
                                mDatas_commit_check.add(modelCommit);
                            }
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(inflate, params);
                } else if ("3".equals(model.getForm_type())) {
                    //文本
                    View inflate = LayoutInflater.from(OldInvestiagateActivity.this).inflate(R.layout.item_inspect_3, null);
                    TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                    EditText et_content = (EditText) inflate.findViewById(R.id.et_content);
                    tv_title.setText(model.getForm_title() + "");
                    final ModelIvestigateCommit modelCommit = new ModelIvestigateCommit();
                    modelCommit.setId(model.getId());
                    modelCommit.setForm_type(model.getForm_type());
                    // Display mode shows the stored answer from the first option value and
                    // disables editing; this needs the question to carry at least one form_val
                    // entry.
                    if (jump_type == 2) {
                        et_content.setText(model.getForm_val().get(0).getVal());
                        et_content.setEnabled(false);
                    }
                    // The entry's value stays unset here; onClick copies the box text into it
                    // right before validation.
                    mDatas_commit_text.add(modelCommit);
                    mDatas_edittext.add(et_content);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(inflate, params);

                } else if ("4".equals(model.getForm_type())) {
                    //图片
                    View inflate = LayoutInflater.from(OldInvestiagateActivity.this).inflate(R.layout.item_inspect_4, null);
                    TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                    gridview_imgs = (GridViewNoScroll) inflate.findViewById(R.id.gridview_imgs);
                    tv_title.setText(model.getForm_title() + "");

                    // The adapter wraps photoList itself, so picker results and deletions show as
                    // soon as notifyDataSetChanged is called.
                    gridviewImgsAdapter = new SelectImgAdapter(OldInvestiagateActivity.this, photoList);
                    gridview_imgs.setAdapter(gridviewImgsAdapter);
                    gridviewImgsAdapter.setListener(new SelectImgAdapter.OnClickItemIconListener() {
                        @Override
                        public void onClickAdd(final int pos) {
                            //添加图片
                            RxPermissions permissions = new RxPermissions(OldInvestiagateActivity.this);
                            // The picker opens only when the request reports true, which
                            // RxPermissions does only if all three permissions are granted;
                            // otherwise a toast explains the camera permission is off.
                            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(final Boolean aBoolean) throws Exception {
                                    if (aBoolean) {//同意调用摄像头获取照片
                                        jumpToImageSelector(pos);
                                    } else {
                                        SmartToast.showInfo("未打开摄像头权限");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onClickDelete(int pos) {
                            //删除图片
                            photoList.remove(pos);
                            gridviewImgsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onClickImage(int pos) {
                            //预览大图
                            ArrayList<String> photos_all = new ArrayList<>();
                            // Builds the preview list from server URLs in display mode and from
                            // local paths otherwise, skipping entries whose path is empty.
                            for (int i = 0; i < photoList.size(); i++) {
                                if (jump_type == 2) {
                                    if (!NullUtil.isStringEmpty(photoList.get(i).getPath())) {
                                        photos_all.add(ApiHttpClient.IMG_URL + photoList.get(i).getPath());
                                    }

                                } else {
                                    if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                                        photos_all.add(photoList.get(i).getLocal_path());
                                    }
                                }
                            }
                            Intent intent = new Intent(OldInvestiagateActivity.this, PhotoViewPagerAcitivity.class);
                            intent.putExtra("img_list", photos_all);
                            intent.putExtra("position", pos);
                            intent.putExtra("isShowDelete", false);
                            startActivity(intent);
                        }
                    });

                    // Display mode hides the add and delete controls and fills photoList with the
                    // stored server image paths.
                    if (jump_type == 2) {
                        //详情
                        gridviewImgsAdapter.setShowAdd(false);
                        gridviewImgsAdapter.setShowDelete(false);


                        for (int ii = 0; ii < model.getForm_val().size(); ii++) {
                            ModelPhoto modelPhoto = new ModelPhoto();
                            modelPhoto.setPath(model.getForm_val().get(ii).getVal() + "");
                            photoList.add(modelPhoto);
                        }
                        gridviewImgsAdapter.notifyDataSetChanged();

                    }


                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(inflate, params);
                    // The image answer carries an empty form_val; the photo files travel as
                    // separate parts of the upload instead.
                    ModelIvestigateCommit modelCommit = new ModelIvestigateCommit();
                    modelCommit.setId(model.getId());
                    modelCommit.setForm_type(model.getForm_type());
                    modelCommit.setForm_val("");
                    mDatas_commit_img.add(modelCommit);
                }
            }

            // Confirm button block; its view id is tv_confirm, which onClick checks before
            // submitting.
            View inflate = LayoutInflater.from(OldInvestiagateActivity.this).inflate(R.layout.item_inspect_5, null);
            tv_commit = (TextView) inflate.findViewById(R.id.tv_confirm);
            tv_commit.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_container.addView(inflate, params);
        }


        // tv_commit is only set inside the non-empty branch above, and initData only calls this
        // method with a non-empty list.
        if (jump_type == 2) {
            tv_commit.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到图片选择器
     */
    private void jumpToImageSelector(int pos) {
        // The picker is opened with the camera shown, select mode 1, a maximum of four photos, and
        // the current local picks preselected, so its result can replace the whole set.
        Intent intent = new Intent(OldInvestiagateActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        //复用先前的图片
        ArrayList<String> photos_choose = new ArrayList<>();//已经选择的本地照片
        for (int i = 0; i < photoList.size(); i++) {
            if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                photos_choose.add(photoList.get(i).getLocal_path());
            }
        }
        //最大可选择数
        intent.putExtra("max_select_count", 4);
        //默认选择
        intent.putExtra("default_list", photos_choose);
        startActivityForResult(intent, ACT_SELECT_PHOTO);
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves photoList as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ACT_SELECT_PHOTO && data != null) {
            List<String> photos = data.getStringArrayListExtra("select_result");
            // The result replaces photoList entirely; earlier picks survive only because they were
            // passed in as preselected.
            photoList.clear();
            for (int i = 0; i < photos.size(); i++) {
                String pp = photos.get(i);
                ModelPhoto modelPhoto = new ModelPhoto();
                modelPhoto.setLocal_path(pp);
                photoList.add(modelPhoto);
            }
            if (gridviewImgsAdapter != null) {
                gridviewImgsAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * ==========点击事件==========
     */
    @Override
    public void onClick(View view) {
        // Only the confirm button is handled; other views routed here do nothing.
        int i = view.getId();
        if (i == R.id.tv_confirm) {
            // Text answers are copied from the EditTexts into the commit entries before
            // validation. A blank box clears the stored value.
            if (mDatas_edittext.size() > 0) {
                for (int ii = 0; ii < mDatas_edittext.size(); ii++) {
                    String val = mDatas_edittext.get(ii).getText().toString().trim();
                    // The stored value is overwritten on every confirm, so a retry after a failed
                    // request always sends the latest text.
                    mDatas_commit_text.get(ii).setForm_val(val + "");
                }
            }
            //进行提交操作
            if (!checkReady()) {
                return;
            }
            // Derives the inspection status from the options chosen in the single and multiple
            // choice blocks.
            checkInspectStatus();
            // Both status branches take the same path; the status only changes the yichang value.
            // If any photo question exists, the photos are compressed and uploaded, otherwise a
            // plain form post is sent.
            if (inspect_status == 2) {
                //巡检状态为异常
                if (mDatas_commit_img.size() > 0) {


                    showDialog(smallDialog);
                    smallDialog.setTipTextView("压缩中");
                    // Clearing the previous results keeps a retried submit from mixing in files
                    // from an earlier attempt.
                    waterMarkList.clear();
                    images_submit.clear();
                    HashMap<String, String> mapParams = new HashMap<>();
                    zipPhoto(mapParams);
                } else {
                    //该界面没图片
                    commitIndeed();
                }

            } else {
                //巡检状态为正常
                if (mDatas_commit_img.size() > 0) {

                    showDialog(smallDialog);
                    smallDialog.setTipTextView("压缩中");
                    waterMarkList.clear();
                    images_submit.clear();
                    HashMap<String, String> mapParams = new HashMap<>();
                    zipPhoto(mapParams);
                } else {
                    //该界面没图片
                    commitIndeed();
                }


            }
        }
    }


    /**
     * @name：检查按钮是否可以点击
     */
    private void checkButton() {
        if (mDatas_edittext.size() > 0) {
            for (int ii = 0; ii < mDatas_edittext.size(); ii++) {
                String val = mDatas_edittext.get(ii).getText().toString().trim();
                if (!NullUtil.isStringEmpty(val)) {
                    mDatas_commit_text.get(ii).setForm_val(val + "");
                }
            }
        }
        if (!checkReady()) {
            tv_commit.setBackgroundResource(R.drawable.allshape_gray_solid_bb5);
        } else {
            tv_commit.setBackgroundResource(R.drawable.allshape_orange);
        }
    }


    /**
     * @name：压缩图片
     */
    private void zipPhoto(final HashMap<String, String> mapParams) {

        // Builds one File per photo from its local path; checkReady has already made sure at least
        // one photo is present.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            File file1 = new File(photoList.get(i).getLocal_path());
            files.add(file1);
        }

        // Luban leaves files under 100 KB uncompressed, writes its output to the crop cache
        // directory, and the filter keeps empty paths and GIF files out of compression.
        Luban.with(OldInvestiagateActivity.this)
                .load(files)
                .ignoreBy(100)
                .setTargetDir(ImgCropUtil.getCacheDir(mContext))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    // Counter used to name the keys of images_submit; it lives for this one
                    // compression run.
                    int count = 0;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        // The key uses the current count, which only advances while more files are
                        // expected; the upload starts once the map holds as many files as
                        // photoList. Example with three photos: img0 (count becomes 1), img1
                        // (count becomes 2), img2, and then size 3 equals 3, so the upload starts.
                        images_submit.put("img" + count, file);
                        if (images_submit.size() == photoList.size()) {

                            // The dialog text change and the request are posted to the UI thread
                            // because this callback is not assumed to run there.
                            OldInvestiagateActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    smallDialog.setTipTextView("提交中...");
                                    commitWithImage(mapParams, images_submit);
                                }
                            });
                        } else {
                            count++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error a toast is shown and the dialog dismissed; no
                        // request is sent for this submit.
                        OldInvestiagateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SmartToast.showInfo("图片压缩失败");
                                hideDialog(smallDialog);
                            }
                        });

                    }
                }).launch();
    }


    /**
     * @name：提交操作
     */
    private void commitIndeed() {

        // Merges the per-type answers in fixed order: single choice, multiple choice, text, then
        // image entries.
        mDatas_commit.clear();
        mDatas_commit.addAll(mDatas_commit_radio);
        mDatas_commit.addAll(mDatas_commit_check);
        mDatas_commit.addAll(mDatas_commit_text);
        mDatas_commit.addAll(mDatas_commit_img);
        // Gson turns the merged list into the JSON array sent under the params key.
        String commit_json = new Gson().toJson(mDatas_commit);

        showDialog(smallDialog);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("plan_id", plan_id + "");
        mapParams.put("institution_id", modelOldIndexTop.getI_id() + "");
        mapParams.put("institution_name", modelOldIndexTop.getI_name() + "");
        mapParams.put("department_id", modelOldIndexTop.getD_id() + "");
        mapParams.put("department_name", modelOldIndexTop.getD_name() + "");
        mapParams.put("old_id", modelOldIndexTop.getOld_id());
        mapParams.put("old_name", modelOldIndexTop.getName());
        mapParams.put("old_phone", modelOldIndexTop.getOld_phone());
        mapParams.put("question_id", question_id + "");
        mapParams.put("params", commit_json + "");
        mapParams.put("o_company_id", modelOldIndexTop.getO_company_id() + "");
        // yichang is "2" when checkInspectStatus found an abnormal option and "1" otherwise.
        if (inspect_status == 2) {
            mapParams.put("yichang", "2");
        } else {
            mapParams.put("yichang", "1");
        }
        MyOkHttp.get().post(ApiHttpClient.OLD_INVESTIGATION_QUESTION_COMMIT, mapParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                hideDialog(smallDialog);
                // Only a success reply returns RESULT_OK and closes the screen; a failure reply
                // keeps the filled form so the user can submit again.
                if (JsonUtil.getInstance().isSuccess(json)) {
                    setResult(Activity.RESULT_OK);
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(json, "提交成功"));
                    finish();
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(json, "提交失败"));
                }

                // The compression cache is cleared after any server reply; a network failure
                // leaves it in place.
                ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(mContext)));

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });

    }

    //提交带有图片的请求
    private void commitWithImage(HashMap<String, String> mapParams, Map<String, File> images_submit) {
        // img_num is the count of compressed files and is only added when at least one file
        // exists.
        if (images_submit != null && images_submit.size() > 0) {
            mapParams.put("img_num", images_submit.size() + "");
        }
        // Builds the same merged payload and fields as commitIndeed; here they travel as form
        // parts beside the files.
        mDatas_commit.clear();
        mDatas_commit.addAll(mDatas_commit_radio);
        mDatas_commit.addAll(mDatas_commit_check);
        mDatas_commit.addAll(mDatas_commit_text);
        mDatas_commit.addAll(mDatas_commit_img);
        String commit_json = new Gson().toJson(mDatas_commit);
        showDialog(smallDialog);
        mapParams.put("plan_id", plan_id + "");
        mapParams.put("institution_id", modelOldIndexTop.getI_id() + "");
        mapParams.put("institution_name", modelOldIndexTop.getI_name() + "");
        mapParams.put("department_id", modelOldIndexTop.getD_id() + "");
        mapParams.put("department_name", modelOldIndexTop.getD_name() + "");
        mapParams.put("old_id", modelOldIndexTop.getOld_id());
        mapParams.put("old_name", modelOldIndexTop.getName());
        mapParams.put("old_phone", modelOldIndexTop.getOld_phone());
        mapParams.put("question_id", question_id + "");
        mapParams.put("o_company_id", modelOldIndexTop.getO_company_id() + "");
        mapParams.put("params", commit_json + "");
        if (inspect_status == 2) {
            mapParams.put("yichang", "2");
        } else {
            mapParams.put("yichang", "1");
        }
        // Multipart upload to the same endpoint as commitIndeed, with the files keyed img0, img1,
        // and so on.
        MyOkHttp.get().upload(ApiHttpClient.OLD_INVESTIGATION_QUESTION_COMMIT, mapParams, images_submit, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                // The server message is shown whether or not the reply reports success.
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                // Clears the compression cache after every reply; a network failure leaves the
                // files in place.
                ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(mContext)));
                ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(mContext)));
            }
        });
    }

    /**
     * @name：检查巡检状态
     */
    private void checkInspectStatus() {
        // Returns as soon as any selected option of a single or multiple choice question has
        // status 2, setting the status to abnormal (2); otherwise it ends with normal (1).
        // Example: a checkbox question with options of status 1 and 2 where the user checked the
        // status 2 option gives inspect_status 2.
        for (int i = 0; i < mDatas.size(); i++) {
            ModelIvestigateInformation model = mDatas.get(i);
            if ("1".equals(model.getForm_type())) {
                List<ModelIvestigateInformation.CheckBean> form_val_list = model.getForm_val();
                for (int ii = 0; ii < form_val_list.size(); ii++) {
                    if (form_val_list.get(ii).getStatus() == 2 && form_val_list.get(ii).isSelected()) {
                        inspect_status = 2;
                        return;
                    }
                }
            } else if ("2".equals(model.getForm_type())) {
                List<ModelIvestigateInformation.CheckBean> form_val_list = model.getForm_val();
                for (int ii = 0; ii < form_val_list.size(); ii++) {
                    if (form_val_list.get(ii).getStatus() == 2 && form_val_list.get(ii).isSelected()) {
                        inspect_status = 2;
                        return;
                    }
                }
            }

        }
        // Reset on the normal path so an abnormal result from an earlier submit does not persist
        // after the user changes the answers.
        inspect_status = 1;
    }

    /**
     * @name：检查各布局是否填写完整，操作按钮是否可按
     */
    private boolean checkReady() {
        // Walks the questions in order and returns false with a toast at the first unanswered one;
        // an empty question list passes. Single and multiple choice need a commit entry with the
        // same id and a non-empty value, text needs every text entry filled, and photos need at
        // least one picture in photoList.
        boolean state = true;
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                ModelIvestigateInformation model = mDatas.get(i);
                if ("1".equals(model.getForm_type())) {
                    // With no single-choice answers at all, any single-choice question fails
                    // straight away.
                    if (mDatas_commit_radio.size() == 0) {
                        SmartToast.showInfo("有单选框为空");
                        return false;
                    }
                    boolean state_item = false;
                    for (int ii = 0; ii < mDatas_commit_radio.size(); ii++) {
                        ModelIvestigateCommit item = mDatas_commit_radio.get(ii);
                        if (item.getId().equals(model.getId())) {
                            if (!NullUtil.isStringEmpty(item.getForm_val())) {
                                state_item = true;
                                break;
                            }
                        }
                    }
                    if (!state_item) {
                        //有一个条目不成立
                        SmartToast.showInfo("有单选框为空");
                        return state_item;
                    }

                } else if ("2".equals(model.getForm_type())) {
                    if (mDatas_commit_check.size() == 0) {
                        SmartToast.showInfo("有复选框为空");
                        return false;
                    }
                    boolean state_item = false;
                    for (int ii = 0; ii < mDatas_commit_check.size(); ii++) {
                        ModelIvestigateCommit item = mDatas_commit_check.get(ii);
                        if (item.getId().equals(model.getId())) {
                            if (!NullUtil.isStringEmpty(item.getForm_val())) {
                                state_item = true;
                                break;
                            }
                        }
                    }
                    // A multiple-choice question whose options were all unchecked again has the
                    // value "" and fails here.
                    if (!state_item) {
                        //有一个条目不成立
                        SmartToast.showInfo("有复选框为空");
                        return state_item;
                    }
                } else if ("3".equals(model.getForm_type())) {
                    // Checks every text entry, not just the one for this question, each time a
                    // text question is met.
                    for (int ii = 0; ii < mDatas_commit_text.size(); ii++) {
                        ModelIvestigateCommit item = mDatas_commit_text.get(ii);
                        if (NullUtil.isStringEmpty(item.getForm_val())) {
                            SmartToast.showInfo("有文本框为空");
                            return false;
                        }
                    }
                } else if ("4".equals(model.getForm_type())) {
                    // One shared photoList serves every photo question, so a single picture
                    // satisfies all of them.
                    if (photoList.size() == 0) {
                        SmartToast.showInfo("图片不能为空");
                        return false;
                    }


                }


            }
        }

        // state is never set to false; each failure returns early, so reaching this line means
        // every question passed.
        return state;
    }
}
