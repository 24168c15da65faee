/*
 * Collects and submits a renovation application for a house, in one of three modes chosen by the
 * "jump_type" extra. In "add" mode the header comes from the HouseBean. In "edit" mode an existing
 * record is loaded and can be changed, and in "detail" mode it is loaded read-only. Every picked
 * image is uploaded through ossUpload as soon as it is chosen: the four single slots keep their
 * returned keys in img_zheng, img_fan, img_zhizhao and img_zizhi, while the grid keeps displayed
 * paths in local_List and keys in imgList at matching indexes. Submit validates the form, SetParam
 * turns this shared state into the request map, and upload posts it, then posts a ModelZXList
 * event and finishes on success.
 */
package com.telrelix.huiservers.ui.renovation;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.Config;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommonChooseDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.OssCallback;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelZXList;
import com.telrelix.huiservers.model.ModelZXdetail;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.InfoImgAdapter;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.libraryservice.utils.NullUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity itself is passed to setOnClickListener for the form views and the image adapter, so
 * every tap on those views arrives in onClick and is dispatched by view id after MyActivity's own
 * handling.
 */
public class CommitRenovationApplyActivity extends MyActivity {
    /**
     * Request codes for the image picker. The first four each pick one image for one slot, and
     * SELECT_LIST picks several images for the grid; the distinct values let onActivityResult
     * route each result to its slot.
     */
    public static final int SELECT_ZHENG = 1;
    public static final int SELECT_FAN = 2;
    public static final int SELECT_ZHIZHAO = 3;
    public static final int SELECT_ZIZHI = 4;
    public static final int SELECT_LIST = 5;
    TextView tv_house_name, tv_house_person, tv_house_phone;
    LinearLayout ly_zx_type, ly_sf, ly_zx_gs, ly_gs_img, ly_submit, ly_zizhi;
    TextView tv_house_type, tv_start_time, tv_end_time, submit;
    EditText et_content, et_gongsi_name, et_zx_person, et_zx_phone;
    ImageView iv_zheng, iv_fan, iv_zhizhao, iv_zizhi, id_zheng_del, id_fan_del, id_zhizhao_del, id_zizhi_del;
    RelativeLayout ry_one, ry_two, ry_three, ry_four;
    GridView grid_view;
    InfoImgAdapter imgAdapter;
    /**
     * Index 0 of this array maps to fit_type "1" and index 1 to "2" in the type dialog handler, so
     * the order must match those codes.
     */
    String[] zx_type = {"装修公司", "自装"};
    /**
     * Stays empty until the user picks a type or a record is loaded; submit rejects an empty
     * value. "1" is the only value that shows and sends the company fields and the four slot
     * images.
     */
    String fit_type = "";
    HouseBean mHouse;
    /**
     * Upload keys for the four single slots, filled by ossUpload callbacks or, in edit mode, from
     * the loaded record; SetParam sends only the non-empty ones.
     */
    String img_zheng, img_fan,img_zhizhao,img_zizhi;
    /**
     * Upload keys parallel to local_List, one per grid entry, holding "" while that entry's upload
     * is pending; removals and insertions must hit both lists at the same index.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Paths or full URLs the grid displays and previews; a local path is added at once on pick,
     * with an empty entry in imgList that receives its key when the upload finishes.
     */
    private ArrayList<String> local_List = new ArrayList<>();
    /**
     * One of "add", "edit" or "detail"; onCreate, setDetail, SetParam and upload all branch on it.
     */
    String jump_type = "";
    /**
     * Record id read from the intent in edit and detail modes; sent with the detail request and,
     * in edit mode only, with the update.
     */
    String id = "";
    /**
     * Set from the house owner in add mode and from the loaded record otherwise; sent as userName
     * on submit.
     */
    String username;
    /**
     * Built by SetParam and read by upload, which is why it is a field rather than a local.
     */
    Map<String, String> map;
    /**
     * Shared listener for the read-only slot images in detail mode; it previews the full URL
     * stored under tag key1, and returns early when isFast reports true so a rapid second tap
     * opens nothing.
     */
    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFast()) {
                return;
            }
            ImageItem item = new ImageItem();
            // The tag must be set before this listener is attached, as setDetail does for each
            // slot.
            item.path = v.getTag(R.id.key1).toString();
            preview(item);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zx_shenqing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mHouse is read in every mode, because getDetail and SetParam both take the company,
        // community and room ids from it.
        super.onCreate(savedInstanceState);
        back();
        title("装修申请");
        mHouse = (HouseBean) getIntent().getSerializableExtra("modelHouse");
        jump_type = getIntent().getStringExtra("jump_type");
        tv_house_name = (TextView) findViewById(R.id.tv_house_name);
        tv_house_person = (TextView) findViewById(R.id.tv_house_person);
        tv_house_phone = (TextView) findViewById(R.id.tv_house_phone);

        ly_zx_type = (LinearLayout) findViewById(R.id.ly_zx_type);
        tv_house_type = (TextView) findViewById(R.id.tv_house_type);

        ly_zx_gs = (LinearLayout) findViewById(R.id.ly_zx_gs);
        ly_gs_img = (LinearLayout) findViewById(R.id.ly_gs_img);
        et_gongsi_name = (EditText) findViewById(R.id.et_gongsi_name);
        et_zx_person = (EditText) findViewById(R.id.et_zx_person);
        et_zx_phone = (EditText) findViewById(R.id.et_zx_phone);

        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);

        iv_zheng = (ImageView) findViewById(R.id.iv_zheng);
        id_zheng_del = (ImageView) findViewById(R.id.id_zheng_del);
        iv_fan = (ImageView) findViewById(R.id.iv_fan);
        id_fan_del = (ImageView) findViewById(R.id.id_fan_del);
        iv_zhizhao = (ImageView) findViewById(R.id.iv_zhizhao);
        id_zhizhao_del = (ImageView) findViewById(R.id.id_zhizhao_del);
        iv_zizhi = (ImageView) findViewById(R.id.iv_zizhi);
        id_zizhi_del = (ImageView) findViewById(R.id.id_zizhi_del);
        ly_sf = (LinearLayout) findViewById(R.id.ly_sf);
        ly_zizhi = (LinearLayout) findViewById(R.id.ly_zizhi);
        ry_one = (RelativeLayout) findViewById(R.id.ry_one);
        ry_two = (RelativeLayout) findViewById(R.id.ry_two);
        ry_three = (RelativeLayout) findViewById(R.id.ry_three);
        ry_four = (RelativeLayout) findViewById(R.id.ry_four);

        grid_view = (GridView) findViewById(R.id.grid_view);
        et_content = (EditText) findViewById(R.id.et_content);
        submit = (TextView) findViewById(R.id.submit);
        ly_submit = (LinearLayout) findViewById(R.id.ly_submit);

        grid_view = (GridView) findViewById(R.id.grid_view);
        // The adapter starts on the empty imgList and is switched to local_List once a pick or a
        // loaded record gives it something to show.
        imgAdapter = new InfoImgAdapter();
        imgAdapter.setDataList(imgList);
        grid_view.setAdapter(imgAdapter);

        // A position equal to local_List.size() is treated as the add cell after the last image;
        // any smaller position previews the image at that index.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                RxPermissions rxPermissions = new RxPermissions(CommitRenovationApplyActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    if (position == local_List.size()) {
                                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                                        // The limit is what remains of six, so with 4 images
                                        // already in the grid the picker allows 2 more.
                                        ImagePicker.getInstance().setSelectLimit(6 - local_List.size());    // 选中数量限制
                                        ImagePicker.getInstance().setMultiMode(true);
                                        ImagePicker.getInstance().setCrop(false);        // 不进行裁剪
                                        startActivityForResult(intent, SELECT_LIST);
                                    } else {
                                        ImageItem item = new ImageItem();
                                        item.path = local_List.get(position);
                                        preview(item);
                                    }
                                } else {
                                    // RxPermissions emits a single true only when all three
                                    // permissions are granted, so denying any one of them lands
                                    // here.
                                    SmartToast.showInfo("未打开摄像头权限");
                                }
                            }
                        });

            }
        });
        // Detail mode locks the inputs before loading; edit mode wires the listeners and then
        // loads; add mode needs no request and fills the header straight from mHouse.
        if (jump_type.equals("detail")) {
            id = getIntent().getStringExtra("id");
            setFalse();
            getDetail();

        } else if (jump_type.equals("edit")) {
            id = getIntent().getStringExtra("id");
            setOnclick();
            getDetail();

        } else if (jump_type.equals("add")) {
            setOnclick();
            tv_house_name.setText(mHouse.getCommunity_address());
            tv_house_person.setText(mHouse.getOwnerName());
            tv_house_phone.setText(mHouse.getOwnerPhone());
            username = mHouse.getOwnerName();
        }

    }

    /**
     * Only the text inputs and the adapter are disabled here; the type, time and image views stay
     * inert because setOnclick is never called in this mode.
     */
    private void setFalse() { // 不可编辑内容
        ly_submit.setVisibility(View.GONE);
        et_content.setEnabled(false);
        et_content.setBackground(null);
        et_content.setHint("");
        imgAdapter.setEditable(false);
        et_gongsi_name.setEnabled(false);
        et_zx_person.setEnabled(false);
        et_zx_phone.setEnabled(false);
    }

    /**
     * Passing this to the adapter routes its delete buttons to onClick as img_del clicks, and
     * setEditable(true) lets the grid show editing controls.
     */
    private void setOnclick() {
        ly_zx_type.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        submit.setOnClickListener(this);
        iv_zheng.setOnClickListener(this);
        id_zheng_del.setOnClickListener(this);
        iv_fan.setOnClickListener(this);
        id_fan_del.setOnClickListener(this);
        iv_zhizhao.setOnClickListener(this);
        id_zhizhao_del.setOnClickListener(this);
        iv_zizhi.setOnClickListener(this);
        id_zizhi_del.setOnClickListener(this);
        imgAdapter.setOnClickListener(this);
        ly_submit.setVisibility(View.VISIBLE);
        imgAdapter.setEditable(true);
    }

    /**
     * Fetches the record for id plus the house ids. The loading dialog is hidden in both
     * callbacks, and setDetail runs only when the response reports success.
     */
    private void getDetail() {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("community_id", mHouse.getCommunity_id());
        map.put("room_id", mHouse.getRoom_id());
        map.put("company_id", mHouse.getCompany_id());

        MyOkHttp.get().get(ApiHttpClient.RENOVATION_APPLY_DEATIL, map, new GsonCallback<BaseResp<ModelZXdetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelZXdetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    setDetail(response.getData());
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

    /**
     * Fills the form from a loaded record. For fit type "1" it either previews the stored slot
     * images read-only (detail) or adopts their keys for resubmission (edit); it then rebuilds the
     * grid from the record's image list.
     */
    private void setDetail(ModelZXdetail data) {
        tv_house_name.setText(data.getCommunityname() + data.getCode());
        tv_house_person.setText(data.getUserName());
        tv_house_phone.setText(data.getPhone());
        username = data.getUserName();
        if (data.getFitType().equals("1")) {
            fit_type = "1";
            tv_house_type.setText("装修公司");
            ly_zx_gs.setVisibility(View.VISIBLE);
            ly_gs_img.setVisibility(View.VISIBLE);
            et_gongsi_name.setText(data.getFitCompany());
            et_zx_person.setText(data.getFitUserName());
            et_zx_phone.setText(data.getFitPhone());

            // In detail mode a slot group is shown only when both of its keys are non-empty. Each
            // shown image gets the full URL as tag key1 and the ocl listener, so tapping previews
            // it.
            if (jump_type.equals("detail")) {
                if (TextUtils.isEmpty(data.getIdCardFront()) || TextUtils.isEmpty(data.getIdCardBack())) {
                    ly_sf.setVisibility(View.GONE);
                } else {
                    ly_sf.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getIdCardFront())) {
                        ry_one.setVisibility(View.VISIBLE);
                        Glide.with(this).load(ApiHttpClient.IMG_URL + data.getIdCardFront()).centerCrop()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                                .into(iv_zheng);
                        iv_zheng.setTag(R.id.key1, ApiHttpClient.IMG_URL + data.getIdCardFront());
                        iv_zheng.setOnClickListener(ocl);
                    } else {
                        ry_one.setVisibility(View.GONE);

                    }
                    if (!TextUtils.isEmpty(data.getIdCardBack())) {
                        ry_two.setVisibility(View.VISIBLE);
                        Glide.with(this).load(ApiHttpClient.IMG_URL + data.getIdCardBack()).centerCrop()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                                .into(iv_fan);
                        iv_fan.setTag(R.id.key1, ApiHttpClient.IMG_URL + data.getIdCardBack());
                        iv_fan.setOnClickListener(ocl);
                    } else {
                        ry_two.setVisibility(View.GONE);

                    }
                }
                if (TextUtils.isEmpty(data.getBusinessLicense()) || TextUtils.isEmpty(data.getCredentials())) {
                    ly_zizhi.setVisibility(View.GONE);
                } else {
                    ly_zizhi.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getBusinessLicense())) {
                        ry_three.setVisibility(View.VISIBLE);
                        Glide.with(this).load(ApiHttpClient.IMG_URL + data.getBusinessLicense()).centerCrop()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                                .into(iv_zhizhao);
                        iv_zhizhao.setTag(R.id.key1, ApiHttpClient.IMG_URL + data.getBusinessLicense());
                        iv_zhizhao.setOnClickListener(ocl);
                    } else {
                        ry_three.setVisibility(View.GONE);

                    }
                    if (!TextUtils.isEmpty(data.getCredentials())) {
                        ry_four.setVisibility(View.VISIBLE);
                        Glide.with(this).load(ApiHttpClient.IMG_URL + data.getCredentials()).centerCrop()
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                                .into(iv_zizhi);
                        iv_zizhi.setTag(R.id.key1, ApiHttpClient.IMG_URL + data.getCredentials());
                        iv_zizhi.setOnClickListener(ocl);
                    } else {
                        ry_four.setVisibility(View.GONE);

                    }
                }
            } else {
                if (!TextUtils.isEmpty(data.getIdCardFront())) {
                    img_zheng = data.getIdCardFront();
                }
                if (!TextUtils.isEmpty(data.getIdCardBack())) {
                    img_fan = data.getIdCardBack();
                }
                if (!TextUtils.isEmpty(data.getBusinessLicense())) {
                    img_zhizhao = data.getBusinessLicense();
                }
                if (!TextUtils.isEmpty(data.getCredentials())) {
                    img_zizhi = data.getCredentials();
                }
                // Each slot image is loaded from IMG_URL plus its stored key.
                Glide.with(this).load(ApiHttpClient.IMG_URL + data.getIdCardFront()).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(iv_zheng);
                Glide.with(this).load(ApiHttpClient.IMG_URL + data.getIdCardBack()).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(iv_fan);
                Glide.with(this).load(ApiHttpClient.IMG_URL + data.getBusinessLicense()).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(iv_zhizhao);
                Glide.with(this).load(ApiHttpClient.IMG_URL + data.getCredentials()).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                        .into(iv_zizhi);
            }

        } else {
            fit_type = "2";
            tv_house_type.setText("自装");
            ly_zx_gs.setVisibility(View.GONE);
            ly_gs_img.setVisibility(View.GONE);

        }

        tv_start_time.setText(StringUtils.getDateToString(data.getFitStartTime(), "2"));
        tv_end_time.setText(StringUtils.getDateToString(data.getFitEndTime(), "2"));

        // imgList receives the raw keys and local_List the same keys prefixed with IMG_URL, so one
        // index pairs a displayed URL with the key that is submitted.
        imgList.clear();
        for (ModelZXdetail.ImgArrBean bean : data.getImg_arr()) {
            local_List.add(ApiHttpClient.IMG_URL + bean.getImg_url());
            imgList.add(bean.getImg_url());
        }
        imgAdapter.setDataList(local_List);
        // Content is set only when present, so an empty record keeps the field's hint.
        if (!TextUtils.isEmpty(data.getRenoContent())) {
            et_content.setText(data.getRenoContent());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The adapter puts the row index in the tag. The displayed entry and its key go at
            // once; the remote file is deleted only when the upload has already returned a key.
            case R.id.img_del:  // 删除已选的图片
                // Both lists are removed at the same index so later entries stay paired.
                int position = (int) v.getTag();
                local_List.remove(position);
                String key = imgList.remove(position);
                if (!TextUtils.isEmpty(key)) {
                    MyOkHttp.get().delOssFile(key);
                }
                imgAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_zheng:  // 选择正面照片
                // Each of the four slots asks for the same three permissions and then opens a
                // single-image picker under its own request code.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    SelectOneImage(SELECT_ZHENG);
                                } else {
                                    SmartToast.showInfo("未打开摄像头权限");
                                }
                            }
                        });
                break;
            case R.id.iv_fan:  // 选择反面照片
                rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    SelectOneImage(SELECT_FAN);
                                } else {
                                    SmartToast.showInfo("未打开摄像头权限");
                                }
                            }
                        });
                break;
            case R.id.iv_zhizhao:  // 选择执照
                rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    SelectOneImage(SELECT_ZHIZHAO);
                                } else {
                                    SmartToast.showInfo("未打开摄像头权限");
                                }
                            }
                        });
                break;
            case R.id.iv_zizhi:  // 选择资质
                rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    SelectOneImage(SELECT_ZIZHI);
                                } else {
                                    SmartToast.showInfo("未打开摄像头权限");
                                }
                            }
                        });
                break;
            case R.id.ly_zx_type:
                // The chosen index sets the label, fit_type and the visibility of the company
                // section together, keeping the three consistent.
                CommonChooseDialog dialog = new CommonChooseDialog(this, zx_type, new CommonChooseDialog.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        tv_house_type.setText(zx_type[position]);
                        if (position == 0) {
                            fit_type = "1";
                            ly_zx_gs.setVisibility(View.VISIBLE);
                            ly_gs_img.setVisibility(View.VISIBLE);
                        } else {
                            fit_type = "2";
                            ly_zx_gs.setVisibility(View.GONE);
                            ly_gs_img.setVisibility(View.GONE);
                        }
                    }

                });
                dialog.show();
                break;
            case R.id.tv_start_time:
                // Choosing a start date also fills the end date eight months later through
                // Calendar.add, which clamps the day, so a start on 30 June gives an end on the
                // last day of February.
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            long time = date.getTime();
                            // Both dates are written as yyyy-MM-dd, and SetParam sends these
                            // strings unchanged as fitStartTime and fitEndTime.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String format = sdf.format(time);
                            tv_start_time.setText(format);

                            // 结束时间默认为开始时间后8个月
                            GregorianCalendar calendar = new GregorianCalendar();
                            calendar.setTime(date);
                            calendar.add(Calendar.MONTH, 8);
                            tv_end_time.setText(sdf.format(calendar.getTime()));
                        }

                    }
                });
                TimePickerView mTimePickerView = builder.setSubmitColor(ContextCompat.getColor(mContext, R.color.orange))
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.text_color_hint)).build();
                mTimePickerView.show();
                break;
            case R.id.tv_end_time:
                // This branch only checks that a start date exists; the end date itself is filled
                // by the start picker.
                if (NullUtil.isStringEmpty(tv_start_time.getText().toString().trim())) {
                    SmartToast.showInfo("请选择装修开始时间");
                    return;
                }
                break;
            case R.id.submit:

                // Checks run in order and stop at the first failure with a toast: type, the
                // company fields when the type is "1", start date, then at least one uploaded grid
                // image.
                if (NullUtil.isStringEmpty(fit_type)) {
                    SmartToast.showInfo("请选择装修类型");
                    return;
                }
                if (fit_type.equals("1")) {
                    if (NullUtil.isStringEmpty(et_gongsi_name.getText().toString().trim())) {
                        SmartToast.showInfo("请输入装修公司名称");
                        return;
                    }
                    if (NullUtil.isStringEmpty(et_zx_person.getText().toString().trim())) {
                        SmartToast.showInfo("请输入装修负责人");
                        return;
                    }
                    if (NullUtil.isStringEmpty(et_zx_phone.getText().toString().trim())) {
                        SmartToast.showInfo("请输入装修负责人联系电话");
                        return;
                    }
                }
                if (NullUtil.isStringEmpty(tv_start_time.getText().toString().trim())) {
                    SmartToast.showInfo("请选择装修开始时间");
                    return;
                }
                // Pending uploads hold "", so this passes only if some key is non-empty: ["", ""]
                // has size 2 and two blanks and is rejected, while ["k", ""] passes.
                if (imgList == null || imgList.size() <= Collections.frequency(imgList, "")) {
                    SmartToast.showInfo("请上传拆改图、水电图、原始平面图");
                    return;
                }
                SetParam();
                break;
        }
    }

    private void SetParam() {
        // The loading dialog shown here is dismissed by upload's callbacks.
        showDialog(smallDialog);
        map = new HashMap<String, String>();
        // The id goes only into edit requests, so add and edit share one map layout apart from
        // this key.
        if (jump_type.equals("edit")) {
            map.put("id", id);
        }
        map.put("company_id", mHouse.getCompany_id());
        map.put("community_id", mHouse.getCommunity_id());
        map.put("room_id", mHouse.getRoom_id());
        map.put("userName", username);
        map.put("fitStartTime", tv_start_time.getText().toString().trim());
        map.put("fitEndTime", tv_end_time.getText().toString().trim());
        map.put("reno_content", et_content.getText().toString().trim());
        map.put("fit_type", fit_type);
        // Company details and slot keys are sent only for type "1"; empty slot keys are left out
        // of the map entirely.
        if (fit_type.equals("1")) {
            map.put("fitCompany", et_gongsi_name.getText().toString().trim());
            map.put("fitUserName", et_zx_person.getText().toString().trim());
            map.put("fitPhone", et_zx_phone.getText().toString().trim());
            if (!TextUtils.isEmpty(img_zheng)) {
                map.put("idCardFront", img_zheng);
            }
            if (!TextUtils.isEmpty(img_fan)) {
                map.put("idCardBack", img_fan);
            }
            if (!TextUtils.isEmpty(img_zhizhao)) {
                map.put("businessLicense", img_zhizhao);
            }
            if (!TextUtils.isEmpty(img_zizhi)) {
                map.put("credentials", img_zizhi);
            }
        }

        // A copy with every "" removed, so pending uploads are never sent; the keys go as a JSON
        // array string such as ["a","b"], and only when at least one remains.
        ArrayList<String> keys = new ArrayList<>(imgList);
        keys.removeAll(Collections.singleton(""));
        if (keys.size() > 0) {
            map.put("csy_img_num_str", new Gson().toJson(keys));
        }
        upload();
    }

    private void upload() {
        // Edit mode posts to the update endpoint; add mode posts to the commit endpoint.
        if (jump_type.equals("edit")){
            url_name = ApiHttpClient.RENOVATION_UPDATE;
        }else {
            url_name = ApiHttpClient.RENOVATION_COMMIT;
        }

        MyOkHttp.get().post(url_name, map, new GsonCallback<BaseResp<infos>>() {
            @Override
            public void onFailure(int statusCode) {
                // The dialog is dismissed on both outcomes, and the server message is shown
                // whether or not the request succeeded.
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<infos> response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    // Only a new application opens the list screen for the same house before this
                    // screen finishes.
                    if (jump_type.equals("add")) {
                        Intent intent = new Intent(mContext, RenovationListActivity.class);
                        intent.putExtra("modelHouse", mHouse);
                        startActivity(intent);
                    }
                    /*** 极光推送  **/
                    HashMap<String, String> reno_map = new HashMap<>();
                    // The ids parsed into infos from the response data are passed on to
                    // JpushRenoPresenter.
                    reno_map.put("company_id", response.getData().company_id);
                    reno_map.put("community_id", response.getData().community_id);
                    reno_map.put("room_id", response.getData().room_id);
                    reno_map.put("fit_id", response.getData().fit_id);
                    new JpushRenoPresenter().jpushReno(reno_map);

                    // Posts an empty ModelZXList on the default EventBus before finishing.
                    EventBus.getDefault().post(new ModelZXList());
                    finish();
                }
            }
        });
    }

    /**
     * Endpoint chosen by upload on each call.
     */
    String url_name = "";

    /**
     * Gson fills these fields from the response data by their exact names, so renaming any of them
     * breaks the push parameters.
     */
    class infos {
        String company_id, community_id, room_id, fit_id;
    }

    /**
     * Number of finished uploads, successful or failed, in the current SELECT_LIST batch; reset to
     * zero before each batch starts.
     */
    int count = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result that carries data is handled; a cancelled pick leaves every slot
        // and list unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == SELECT_ZHENG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The local file is shown at once; the slot key changes only when the upload
                // succeeds.
                Glide.with(this).load(images.get(0).path).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10))).into(iv_zheng);
                // The previous key for this slot is deleted remotely only once the new upload
                // succeeds, so a failed upload keeps the old key and file.
                MyOkHttp.get().ossUpload(mContext, Config.url_fitHouse, images.get(0).path, new OssCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(img_zheng)) {
                            MyOkHttp.get().delOssFile(img_zheng);
                        }
                        img_zheng = response;
                    }

                    @Override
                    public void onFailure() {
                        SmartToast.showInfo("图片上传失败");
                    }
                });
            }
            if (requestCode == SELECT_FAN) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // Same flow as the front slot: show the local image, upload it, then swap the key
                // and delete the old file on success.
                Glide.with(this).load(images.get(0).path).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10))).into(iv_fan);
                MyOkHttp.get().ossUpload(mContext, Config.url_fitHouse, images.get(0).path, new OssCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(img_fan)) {
                            MyOkHttp.get().delOssFile(img_fan);
                        }
                        img_fan = response;
                    }

                    @Override
                    public void onFailure() {
                        SmartToast.showInfo("图片上传失败");
                    }
                });
            }
            if (requestCode == SELECT_ZHIZHAO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Same flow for the licence slot, which is kept in img_zhizhao.
                Glide.with(this).load(images.get(0).path).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10))).into(iv_zhizhao);
                MyOkHttp.get().ossUpload(mContext, Config.url_fitHouse, images.get(0).path, new OssCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(img_zhizhao)) {
                            MyOkHttp.get().delOssFile(img_zhizhao);
                        }
                        img_zhizhao = response;
                    }

                    @Override
                    public void onFailure() {
                        SmartToast.showInfo("图片上传失败");
                    }
                });
            }
            if (requestCode == SELECT_ZIZHI) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Same flow for the last slot, which is kept in img_zizhi.
                Glide.with(this).load(images.get(0).path).centerCrop()
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10))).into(iv_zizhi);
                MyOkHttp.get().ossUpload(mContext, Config.url_fitHouse, images.get(0).path, new OssCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(img_zizhi)) {
                            MyOkHttp.get().delOssFile(img_zizhi);
                        }
                        img_zizhi = response;
                    }

                    @Override
                    public void onFailure() {
                        SmartToast.showInfo("图片上传失败");
                    }
                });
            }
            // Each picked path is shown at once and uploaded in parallel. The dialog closes when
            // every upload of the batch has finished, whether it succeeded or failed.
            if (requestCode == SELECT_LIST) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                smallDialog.show();
                // The counter restarts for this batch; with three images, the dialog closes when
                // the third callback of either kind runs.
                count = 0;
                for (final ImageItem item : images) {
                    local_List.add(item.path);
                    // A placeholder keeps imgList the same length as local_List until the key
                    // arrives.
                    imgList.add("");
                    // Each path is added to the grid before its upload starts, so the user sees
                    // all picks immediately.
                    imgAdapter.setDataList(local_List);
                    MyOkHttp.get().ossUpload(mContext, Config.url_fitHouse, item.path, new OssCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The key fills the entry at the same index as its path in local_List;
                            // if the path was removed meanwhile, the uploaded file is deleted.
                            int index = local_List.indexOf(item.path);
                            if (index >= 0) {
                                imgList.set(index, response);
                            } else {
                                MyOkHttp.get().delOssFile(response);
                            }
                            count += 1;
                            if (count == images.size()) {
                                smallDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure() {
                            // The entry is looked up by path because earlier deletions may have
                            // shifted indexes; both lists lose it together, and no remote file
                            // exists to delete.
                            int index = local_List.indexOf(item.path);
                            if (index >= 0) {
                                local_List.remove(index);
                                imgList.remove(index);
                                imgAdapter.notifyDataSetChanged();
                            }
                            SmartToast.showInfo("图片上传失败");
                            count += 1;
                            if (count == images.size()) {
                                smallDialog.dismiss();
                            }
                        }
                    });
                }

            }
        }
    }

    private void SelectOneImage(int position) {
        // ImagePicker is a shared instance, so single mode and no cropping are set again here,
        // since the grid picker switches on multi mode.
        Intent intent = new Intent(this, ImageGridActivity.class);
        ImagePicker.getInstance().setMultiMode(false);        // 单选
        ImagePicker.getInstance().setCrop(false);        // 不进行裁剪
        // The request code equals the argument, so onActivityResult sends the result back to the
        // matching slot; any other value starts nothing.
        if (position == SELECT_ZHENG) {
            startActivityForResult(intent, SELECT_ZHENG);
        } else if (position == SELECT_FAN) {
            startActivityForResult(intent, SELECT_FAN);
        } else if (position == SELECT_ZHIZHAO) {
            startActivityForResult(intent, SELECT_ZHIZHAO);
        } else if (position == SELECT_ZIZHI) {
            startActivityForResult(intent, SELECT_ZIZHI);
        }

    }

    /**
     * 跳转预览
     *
     * @param item
     */
    private void preview(ImageItem item) {
        // A one-item list opened at index 0 shows only this image; its path may be a local file or
        // a full URL from a loaded record.
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent intent_one = new Intent(this, ImagePreviewDelActivity.class);
        intent_one.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        intent_one.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        intent_one.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivity(intent_one);
    }
}
