/*
 * Collects a household repair work order from the signed-in user and uploads it with optional
 * photos. The screen gathers a repair category, an urgency, start and end appointment times, a
 * house and a description. Each is held in a string field that onActivityResult, dialog callbacks
 * or the time pickers fill in, while the user's nickname and phone come from BaseApplication when
 * the views are set up. Pressing confirm runs commit, which validates through checkReady and
 * rejects past or reversed times. It then either compresses the photos with Luban in zipPhoto
 * before calling commitIndeed, or calls commitIndeed directly without files. The activity stays
 * registered on EventBus from onCreate to onDestroy, so photo deletions posted as ModelPhoto
 * events reach photoList.
 */
package com.telrelix.huiservers.ui.index.workorder.commit;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.ChooseWorkTimeDialog;
import com.telrelix.huiservers.dialog.ChooseWorkTimeEndDialog;
import com.telrelix.huiservers.dialog.CommonChooseDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelNewWorkOrder;
import com.telrelix.huiservers.model.ModelPhoto;
import com.telrelix.huiservers.model.ModelWorkPersonalCatItem;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.index.property.HouseListActivity;
import com.telrelix.huiservers.ui.index.workorder.JpushWorkPresenter;
import com.telrelix.huiservers.ui.index.workorder.WorkOrderListActivity;
import com.telrelix.huiservers.ui.index.workorder.adapter.SelectImgAdapter;
import com.telrelix.huiservers.ui.index.workorder.inter.OnChooseTimeListener;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.huiservers.utils.ucrop.ImgCropUtil;
import com.telrelix.huiservers.view.PhotoViewPagerAcitivity;
import com.telrelix.libraryservice.utils.NullUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Besides handling clicks on every tappable row, the activity is the touch listener for the
 * description box and an OnChooseTimeListener whose callbacks write the time fields directly.
 */
public class PersonalWorkOrderCommitActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, OnChooseTimeListener {
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult; they
     * must stay distinct from each other.
     */
    public static final int ACT_SELECT_PHOTO = 111;//选择图片
    public static final int ACT_SELECT_TYPE = 222;//选择维修类型
    public static final int ACT_SELECT_HOUSE = 333;//选择住宅
    protected RelativeLayout rel_select_tag;
    protected TextView tv_select_tag;
    protected TextView tv_select_time_start;
    protected TextView tv_select_time_end;
    protected RelativeLayout rel_emergency;
    protected TextView tv_select_emergency;
    protected EditText et_beizhu;
    private TextView tv_text_limit;
    protected GridView gridview_imgs;
    /**
     * Backing list of the image grid; the adapter, the viewer intent, the selector preselection,
     * both delete paths and zipPhoto all use this one list, so its indices are the grid positions.
     */
    protected ArrayList<ModelPhoto> photoList = new ArrayList<>();
    SelectImgAdapter gridviewImgsAdapter;
    private TextView tv_confirm;
    /**
     * Compressed files keyed "img0", "img1" and so on in compression callback order; cleared at
     * the start of each zipPhoto run and sent as the upload's file parts.
     */
    private Map<String, File> images_submit = new HashMap<>();

    //选择时间
    private ChooseWorkTimeDialog chooseWorkTimeDialog;
    private ChooseWorkTimeEndDialog chooseWorkTimeEndDialog;

    /**
     * Index 0 is urgent and index 1 ordinary; the urgency dialog handler in onClick maps the
     * chosen index to degree.
     */
    String[] emergencyLists = {"紧急", "普通"};
    private String cate_pid = "";
    private String cate_pid_cn = "";
    /**
     * Stays empty until the urgency dialog is used, which checkReady treats as not chosen.
     */
    private String degree = "";//0一般，1 紧急
    /**
     * Appointment times in "yyyy-MM-dd HH:mm" form, exactly as sent to the server; an empty value
     * means not chosen and blocks submission in checkReady.
     */
    private String appointime_start = "";
    private String appointime_end = "";
    /**
     * Holds the second argument passed to onClickTime.
     */
    private String appointime_start_end = "";
    private String nickname = "";
    private String username = "";
    private String address = "";
    /**
     * House fields are always filled together from one HouseBean, either from the launching intent
     * or from the house list result; a non-empty address is what checkReady takes as a chosen
     * house.
     */
    private String community_id = "";
    private String community_cn = "";
    private String company_id = "";
    private String room_id = "";
    private SharePrefrenceUtil sharePrefrenceUtil;
    private LinearLayout ll_price_list;

    private TextView tv_address;

    private LinearLayout ll_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate and is undone in onDestroy, so onDeletePhoto
        // can receive ModelPhoto events for this instance's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_workorder_commit;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initView() {
        sharePrefrenceUtil = new SharePrefrenceUtil(this);
        // The progress dialog cannot be dismissed by tapping outside, so it stays up until
        // compression fails or an upload callback hides it.
        smallDialog.setCanceledOnTouchOutside(false);
        findTitleViews();
        titleName.setText("家用报修");
        tv_right = (TextView) findViewById(R.id.txt_right1);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("工单中心");

        rel_select_tag = (RelativeLayout) findViewById(R.id.rel_select_tag);
        tv_select_tag = (TextView) findViewById(R.id.tv_select_tag);

        rel_emergency = (RelativeLayout) findViewById(R.id.rel_emergency);
        tv_select_emergency = (TextView) findViewById(R.id.tv_select_emergency);


        //开始时间
        tv_select_time_start = (TextView) findViewById(R.id.tv_select_time_start);
        tv_select_time_end = (TextView) findViewById(R.id.tv_select_time_end);

        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        et_beizhu.setOnTouchListener(this);
        tv_text_limit = (TextView) findViewById(R.id.tv_text_limit);
        gridview_imgs = (GridView) findViewById(R.id.gridview_imgs);
        gridviewImgsAdapter = new SelectImgAdapter(this, photoList);
        gridviewImgsAdapter.setShowDelete(true);
        gridview_imgs.setAdapter(gridviewImgsAdapter);


        TextView tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // Name and phone are read once here; if no user is stored they stay empty strings and are
        // still sent as nickname and username.
        if (BaseApplication.getUser_2() != null) {
            tv_nickname.setText("" + BaseApplication.getUser_2().getNickname());
            tv_phone.setText("" + BaseApplication.getUser_2().getUsername());
            nickname = BaseApplication.getUser_2().getNickname();
            username = BaseApplication.getUser_2().getUsername();
        }

        ll_price_list = (LinearLayout) findViewById(R.id.ll_price_list);
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(this);
        rel_select_tag.setOnClickListener(this);
        rel_emergency.setOnClickListener(this);
        tv_select_time_start.setOnClickListener(this);
        tv_select_time_end.setOnClickListener(this);

        // The adapter reports taps on the add tile, a delete badge or a photo by grid position;
        // adding goes through the permission check before the selector opens.
        gridviewImgsAdapter.setListener(new SelectImgAdapter.OnClickItemIconListener() {
            @Override
            public void onClickAdd(int pos) {
                setPerssion();
            }

            @Override
            public void onClickDelete(int pos) {
                photoList.remove(pos);
                gridviewImgsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickImage(int pos) {
                // Only non-empty local paths go to the viewer, so pos matches the viewer's list
                // index as long as no photo has an empty path.
                ArrayList<String> pics_look = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                        pics_look.add(photoList.get(i).getLocal_path());
                    }
                }
                Intent intent = new Intent(PersonalWorkOrderCommitActivity.this, PhotoViewPagerAcitivity.class);
                intent.putExtra("img_list", pics_look);
                intent.putExtra("position", pos);
                intent.putExtra("isShowDelete", true);
                startActivity(intent);
            }
        });
        ll_address.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_price_list.setOnClickListener(this);

        et_beizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Shows the limit hint once the text reaches 100 characters; at 99 it is
                    // hidden, at 100 or more it shows. Nothing here cuts the text itself.
                    if (s.length() >= 100) {
                        tv_text_limit.setVisibility(View.VISIBLE);
                    } else {
                        tv_text_limit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 检查权限
     */
    private void setPerssion() {
        // Storage read, storage write and camera are requested together;
        // explainReasonBeforeRequest shows the reason dialog before the system prompt, and the
        // selector opens only when all three are granted, otherwise a toast reports the refusal.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限,用于报修图片上传，同意后也可去个人中心撤回授权", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            jumpToImageSelector();
                        } else {
                            SmartToast.showInfo("权限已拒绝");
                        }
                    }
                });
    }

    //图片选择
    private void jumpToImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 1);
        //预先选中已选部分
        ArrayList<String> selectedPhotos = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                selectedPhotos.add(photoList.get(i).getLocal_path());
            }
        }
        //选择最大数量
        intent.putExtra("max_select_count", 4);
        //默认选择
        intent.putExtra("default_list", selectedPhotos);
        startActivityForResult(intent, ACT_SELECT_PHOTO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePhoto(ModelPhoto photoItem) {
        // The event carries its own grid position; that index is removed from photoList and the
        // grid redrawn.
        if (photoItem != null) {
            int pos = photoItem.getPosition();
            photoList.remove(pos);
            gridviewImgsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {
        // An optional HouseBean under "community" presets the house fields the same way the house
        // list result does, though tv_address is not updated here.
        if (getIntent().hasExtra("community")) {
            HouseBean houseBean = (HouseBean) getIntent().getSerializableExtra("community");
            company_id = houseBean.getCompany_id();
            community_id = houseBean.getCommunity_id();
            community_cn = houseBean.getCommunity_name();
            address = houseBean.getCommunity_address();
            room_id = houseBean.getRoom_id();
        }
    }

    @Override
    protected void initFragment() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_beizhu:
                if (canVerticalScroll(et_beizhu)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动 false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // scrollDifference is how far the content overflows the visible area. Example: layout
        // height 500 in a 300 view with 20 top and 20 bottom padding gives extent 260 and
        // difference 240, so any scrollY returns true; content of 200 gives difference -60, and at
        // scrollY 0 both tests fail, returning false. Equal heights return false here.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_price_list:   // 查看选择分类工单价格列表

                // Opens the price list for the current company and community, which stay empty
                // until a house is passed in or picked.
                Intent intentList = new Intent(PersonalWorkOrderCommitActivity.this, WorkPriceListActivity.class);
                intentList.putExtra("company_id", company_id);
                intentList.putExtra("community_id", community_id);
                startActivity(intentList);
                break;
            case R.id.txt_right1:  // 工单中心
                startActivity(new Intent(this, WorkOrderListActivity.class));
                break;
            case R.id.rel_select_tag:  // 选择工单类型
                Intent intent1 = new Intent(this, WorkTypeListActivity.class);
                // Type "1" and the community id go to the category list, whose choice comes back
                // under ACT_SELECT_TYPE as a ModelWorkPersonalCatItem.
                intent1.putExtra("type", "1");
                intent1.putExtra("community_id", community_id);
                startActivityForResult(intent1, ACT_SELECT_TYPE);
                break;
            case R.id.rel_emergency:  // 选择紧急程度
                CommonChooseDialog chooseEmergencyDialog = new CommonChooseDialog(PersonalWorkOrderCommitActivity.this, emergencyLists, new CommonChooseDialog.OnClickItemListener() {
                    @Override
                    public void onClickItem(int pos) {
                        tv_select_emergency.setText(emergencyLists[pos]);
                        // Index 1 ("普通") stores "0" and index 0 ("紧急") stores "1", matching the 0
                        // ordinary and 1 urgent meaning noted where degree is sent.
                        if (pos == 1) {
                            degree = "0";
                        } else {
                            degree = "1";  // 紧急

                        }
                    }
                });
                chooseEmergencyDialog.show();
                break;
            case R.id.tv_select_time_start:  // 选择开始时间
                long date = System.currentTimeMillis();
                // The setType flags show month, day, hour and minute but hide year and seconds, so
                // the year comes from the date the picker opens on.
                TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            long time = date.getTime();
                            // The full form is kept for the server and the checks in commit, while
                            // the shorter month-day form is only displayed.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            appointime_start = sdf.format(time);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
                            format_start = sdf1.format(time);
                            tv_select_time_start.setText(format_start);
                        }
                    }
                })
                        .setType(new boolean[]{false, true, true, true, true, false})
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.orange))//确定按钮文字颜色
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.text_color_hint))//取消按钮文字颜色
                        .build();
                // The picker opens on the previously chosen start when there is one, otherwise on
                // now; if parsing fails the picker keeps the date it was built with.
                if (NullUtil.isStringEmpty(appointime_start)) {
                    pvCustomTime.setDate(Calendar.getInstance());
                } else {
                    SimpleDateFormat sdfQ = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date2 = sdfQ.parse(appointime_start);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date2);

                        pvCustomTime.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvCustomTime.show(); // 弹出自定义时间选择器
                break;
            case R.id.tv_select_time_end:   // 选择结束时间
                // An end can only be picked once a start exists; the picker itself allows any
                // date, and the order of the two is checked later in commit.
                if (NullUtil.isStringEmpty(appointime_start)) {
                    SmartToast.showInfo("请先选择开始时间");
                } else {
                    TimePickerView pickerViewTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            if (date != null) {
                                long time = date.getTime();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                appointime_end = sdf.format(time);
                                SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
                                format_end = sdf1.format(time);
                                tv_select_time_end.setText(format_end);
                            }
                        }
                    })
                            .setType(new boolean[]{false, true, true, true, true, false})
                            .setSubmitColor(ContextCompat.getColor(mContext, R.color.orange))//确定按钮文字颜色
                            .setCancelColor(ContextCompat.getColor(mContext, R.color.text_color_hint))//取消按钮文字颜色
                            .build();
                    // Same preselection as for the start picker, but read from appointime_end.
                    if (NullUtil.isStringEmpty(appointime_end)) {
                        pickerViewTime.setDate(Calendar.getInstance());
                    } else {
                        SimpleDateFormat sdfQ = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date2 = sdfQ.parse(appointime_end);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date2);

                            pickerViewTime.setDate(calendar);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    pickerViewTime.show(); // 弹出自定义时间选择器
                }
                break;

            case R.id.ll_address:   // 选择地址
                Intent intent2 = new Intent(PersonalWorkOrderCommitActivity.this, HouseListActivity.class);
                // wuye_type "work_order" is passed to the house list, whose chosen HouseBean comes
                // back under ACT_SELECT_HOUSE.
                intent2.putExtra("wuye_type", "work_order");
                startActivityForResult(intent2, ACT_SELECT_HOUSE);
                break;

            case R.id.tv_confirm:  // 提交工单
                commit();
                break;

        }
    }

    private void commit() {
        // Nothing is built or sent unless every required field passes checkReady.
        if (checkReady()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("work_type", "1");
            params.put("community_id", community_id);
            params.put("community_cn", community_cn);
            params.put("room_id", room_id);
            String content = et_beizhu.getText().toString().trim();
            // Content is trimmed and only sent when non-empty, though checkReady has already
            // required it.
            if (!NullUtil.isStringEmpty(content)) {
                params.put("content", content);
            }
            params.put("cate_pid", cate_pid);   // 维修类型分类id
            params.put("cate_pid_cn", cate_pid_cn);

            params.put("degree", degree);   //   0 ：一般   1 ：紧急
            params.put("company_id", company_id);
            params.put("username", username);
            params.put("nickname", nickname);
            params.put("address", address);   // 地址

            // Now is cut to the minute with the same pattern as the stored times, and all values
            // go through the same StringUtils conversion. A start in an earlier minute is
            // rejected, a start in the current minute passes because the difference is 0, and an
            // end equal to the start also passes.
            String dataStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
            long currentTime = StringUtils.getStringToTimills(dataStr, "1");
            long currentStartTime = StringUtils.getStringToTimills(appointime_start, "1");

            if (currentStartTime - currentTime < 0) {
                SmartToast.showInfo("开始时间不可小于当前时间");
                return;
            } else if (StringUtils.getStringToTimills(appointime_end, "1") - StringUtils.getStringToTimills(appointime_start, "1") < 0) {
                SmartToast.showInfo("结束时间不可小于开始时间");
                return;
            }
            params.put("appointime", appointime_start);   // 开始时间
            params.put("appointime_end", appointime_end);   // 结束时间

            // With photos the dialog shows compressing and the upload waits until zipPhoto has
            // every file; without photos the upload starts at once with a null file map.
            if (photoList.size() > 0) {
                showDialog(smallDialog);
                smallDialog.setTipTextView("压缩中...");
                zipPhoto(params);
            } else {
                showDialog(smallDialog);
                smallDialog.setTipTextView("提交中...");
                commitIndeed(params, null);
            }

        }
    }

    //正式提交
    private void commitIndeed(HashMap<String, String> params, Map<String, File> images) {
        // img_num is the number of file parts and is left out when there are none.
        if (images != null && images.size() > 0) {
            params.put("img_num", images.size() + "");
        }
        // params and images go to SBMMIT_WORK in one upload; onFailure only hides the dialog and
        // shows a toast, leaving all fields in place so the user can submit again.
        MyOkHttp.get().upload(ApiHttpClient.SBMMIT_WORK, params, images, new GsonCallback<BaseResp<ModelNewWorkOrder>>() {
            @Override
            public void onFailure(int state) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelNewWorkOrder> response) {
                hideDialog(smallDialog);
                // On success the new order id is passed to JpushWorkPresenter.setToManage, the
                // order list opens, this screen finishes and the compression cache directory is
                // emptied. The server message is shown whether or not the response reports
                // success.
                if (response.isSuccess()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("work_id", response.getData().getId());
                    new JpushWorkPresenter().setToManage(params);
                    startActivity(new Intent(mContext, WorkOrderListActivity.class));
                    finish();
                    ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(mContext)));
                }
                SmartToast.showInfo(response.getMsg());
            }
        });
    }


    //压缩图片
    private void zipPhoto(HashMap<String, String> params) {
        // Clearing first keeps files from an earlier failed or repeated attempt out of this
        // upload.
        images_submit.clear();

        List<File> list = new ArrayList<>();
        // One File per photo in grid order; a photo with an empty path still yields an entry.
        for (int i = 0; i < photoList.size(); i++) {
            list.add(new File(photoList.get(i).getLocal_path()));
        }
        // Luban leaves files under 100 KB uncompressed and writes its output into the crop cache
        // directory that commitIndeed later deletes; the filter keeps empty paths and GIFs out of
        // compression.
        Luban.with(this).load(list).ignoreBy(100).setTargetDir(ImgCropUtil.getCacheDir(mContext)).setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            // Key counter for the result map; it moves on only while more files are still
            // expected.
            int count = 0;
            @Override
            public void onSuccess(File file) {
                // The upload starts once the map holds as many files as photoList. Example with
                // three photos: img0 is stored and count becomes 1, img1 is stored and count
                // becomes 2, then img2 brings the size to 3 and triggers commitIndeed.
                images_submit.put("img" + count, file);
                if (images_submit.size() == photoList.size()) {
                    // runOnUiThread puts the dialog text change and the upload start on the main
                    // thread, whatever thread delivered the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            smallDialog.setTipTextView("提交中...");
                            commitIndeed(params, images_submit); // 图片压缩成功后去提交
                        }
                    });

                } else {
                    count++;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any compression error hides the dialog and shows a toast; no upload is made and
                // all fields stay as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SmartToast.showInfo("图片压缩失败");
                        hideDialog(smallDialog);
                    }
                });

            }

            @Override
            public void onStart() {

            }
        }).launch();
    }


    /**
     * Checks run in a fixed order (category, urgency, start, end, house address, description) and
     * only the first missing item gets a toast; photos are optional.
     */
    private boolean checkReady() {
        if (NullUtil.isStringEmpty(cate_pid)) {
            SmartToast.showInfo("请选择报修类型");
            return false;
        }
        if (NullUtil.isStringEmpty(degree)) {
            SmartToast.showInfo("请选择紧急程度");
            return false;
        }
        if (NullUtil.isStringEmpty(appointime_start)) {
            SmartToast.showInfo("请选择开始时间");
            return false;
        }
        if (NullUtil.isStringEmpty(appointime_end)) {
            SmartToast.showInfo("请选择结束时间");
            return false;
        }
        if (NullUtil.isStringEmpty(address)) {
            SmartToast.showInfo("请选择地址");
            return false;
        }
        String content = et_beizhu.getText().toString().trim();
        if (NullUtil.isStringEmpty(content)) {
            SmartToast.showInfo("请填写内容");
            return false;
        }
        return true;
    }

    /**
     * Picking a start through this callback clears any end time, so the end has to be chosen again
     * after the start.
     */
    @Override
    public void onClickTime(String time, String timeChinese) {
        tv_select_time_start.setText(time);
        appointime_start = time;
        appointime_start_end = timeChinese;
        tv_select_time_end.setText("");
        appointime_end = "";
    }

    /**
     * The end from this callback is stored as given; the start is left unchanged.
     */
    @Override
    public void onClickEndTime(String endTime, String timeChinese) {
        tv_select_time_end.setText(endTime);
        appointime_end = endTime;
    }

    /**
     * Month-day-time strings last shown in the two time views; only the picker callbacks write
     * them.
     */
    String format_start = "";
    String format_end = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so earlier selections stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_SELECT_PHOTO:// 图片选择
                    if (data != null) {
                        ArrayList<String> photoStringList = data.getStringArrayListExtra("select_result");
                        // The returned selection is complete because existing photos were
                        // preselected, so the list is replaced rather than appended to.
                        photoList.clear();
                        for (int i = 0; i < photoStringList.size(); i++) {
                            String localPath = photoStringList.get(i);
                            ModelPhoto modelPhoto = new ModelPhoto();
                            modelPhoto.setLocal_path(localPath);
                            photoList.add(modelPhoto);
                        }
                        if (gridviewImgsAdapter != null) {
                            gridviewImgsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case ACT_SELECT_TYPE:  // 选择工单类型
                    if (data != null) {
                        // The category id is sent as cate_pid, and its name is both shown and sent
                        // as cate_pid_cn.
                        ModelWorkPersonalCatItem type_bean = (ModelWorkPersonalCatItem) data.getSerializableExtra("type_data");
                        cate_pid = type_bean.getId();
                        cate_pid_cn  = type_bean.getName();
                        tv_select_tag.setText(cate_pid_cn);
                    }
                    break;

                case ACT_SELECT_HOUSE:  // 选择住宅

                    if (data != null) {
                        // Same field assignments as initIntentData, plus the address shown on
                        // screen.
                        HouseBean houseBean = (HouseBean) data.getSerializableExtra("community");
                        company_id = houseBean.getCompany_id();
                        community_id = houseBean.getCommunity_id();
                        community_cn = houseBean.getCommunity_name();
                        address = houseBean.getCommunity_address();
                        room_id = houseBean.getRoom_id();
                        tv_address.setText(houseBean.getCommunity_address());
                    }

                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
