/*
 * Shows the details of one invoice application. On create it reads an id and a type from the
 * intent and fetches the detail from one of two endpoints, chosen by type. The reply fills the
 * progress steps, the header and tax fields, the amounts and times, and an attached image.
 * Pull-to-refresh runs the same fetch again and repaints the views from the new reply. The screen
 * registers with the default EventBus in onCreate and unregisters in onDestroy; while registered,
 * any posted InvoiceDetail event closes it.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.constant.Constant;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceDetail;
import com.telrelix.huiservers.util.DateUtils;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.view.PhotoViewPagerAcitivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvoiceDetailActivity extends CommonActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView tvStatus;
    /**
     * Holds the last successful reply. The click listeners read this field when tapped, not when
     * created, so after a refresh they use the newest data.
     */
    InvoiceDetail model;
    private TextView noviceName;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private View view3;
    private ImageView img4;
    private TextView txt3;
    private TextView txt4;
    private TextView statusIngTime;
    private TextView statusIng;
    private TextView noviceType;
    private TextView headType;
    private TextView headName;
    private LinearLayout lyShuihao;
    private TextView shuihao;
    private LinearLayout lyAddress;
    private TextView zcAddress;
    private LinearLayout lyPhone;
    private TextView zcPhone;
    private LinearLayout lyPrice;
    private TextView kpPrice;
    private LinearLayout lyKpTime;
    private TextView kpTime;
    private TextView addTime;
    private TextView email;
    private LinearLayout lyZfTime;
    private TextView zfTime;
    private RelativeLayout ryBottom;
    private TextView checkCancel;
    /**
     * Taken from the intent extras. It is sent as "fee_order_merge_id" when type is 0 and as "id"
     * for any other type.
     */
    String id;
    int type;
    private LinearLayout lyAddTime;
    private LinearLayout lyClick;
    private LinearLayout lyImg;
    private ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册此对象为订阅者，以接收事件通知
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novice_detail);
        back();
        title("发票详情");

        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        // The screen shows a single record, so only pull-to-refresh is enabled and paging is
        // turned off.
        refreshLayout.setEnableLoadMore(false);
        tvStatus = (TextView)findViewById(R.id.tvStatus);
        noviceName = (TextView)findViewById(R.id.novice_name);
        img1 = (ImageView)findViewById(R.id.img1);
        img2 = (ImageView)findViewById(R.id.img2);
        img3 = (ImageView)findViewById(R.id.img3);
        view3 = (View)findViewById(R.id.view3);
        img4 = (ImageView)findViewById(R.id.img4);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        statusIngTime = (TextView)findViewById(R.id.status_ing_time);
        statusIng= (TextView)findViewById(R.id.status_ing);
        noviceType= (TextView)findViewById(R.id.novice_type);
        headType = (TextView)findViewById(R.id.head_type);
        headName = (TextView)findViewById(R.id.head_name);
        lyShuihao = (LinearLayout)findViewById(R.id.ly_shuihao);
        shuihao = (TextView)findViewById(R.id.shuihao);
        lyAddress = (LinearLayout)findViewById(R.id.ly_address);
        zcAddress = (TextView)findViewById(R.id.zc_address);
        lyPhone = (LinearLayout)findViewById(R.id.ly_phone);
        zcPhone = (TextView)findViewById(R.id.zc_phone);
        lyPrice = (LinearLayout)findViewById(R.id.ly_price);
        kpPrice = (TextView)findViewById(R.id.kp_price);
        lyKpTime = (LinearLayout)findViewById(R.id.ly_kp_time);
        kpTime = (TextView)findViewById(R.id.kp_time);
        lyAddTime = (LinearLayout)findViewById(R.id.ly_add_time);
        addTime = (TextView)findViewById(R.id.add_time);
        email = (TextView)findViewById(R.id.email);
        lyZfTime = (LinearLayout)findViewById(R.id.ly_zf_time);
        zfTime = (TextView)findViewById(R.id.zf_time);
        ryBottom = (RelativeLayout)findViewById(R.id.ry_bottom);
        checkCancel = (TextView)findViewById(R.id.check_cancel);
        lyClick = (LinearLayout)findViewById(R.id.ly_click);
        lyImg = (LinearLayout)findViewById(R.id.ly_img);
        img = (ImageView)findViewById(R.id.img);
        id = getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is missing, so a caller that passes only "id" gets the
        // merged-order endpoint.
        type = getIntent().getIntExtra("type",0);
        // The first load starts before the refresh listener is attached; later loads come only
        // from pull-to-refresh.
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Shows the blocking dialog, builds the query for the current type and issues a GET. Both
     * callbacks dismiss the dialog and end the refresh animation, so neither the dialog nor the
     * spinner stays up after a reply or an error.
     */
    private void getData() {
        smallDialog.show();
        String url;
        HashMap<String,String> params = new HashMap<>();
        // For example, type 0 with id "12" sends fee_order_merge_id=12 to invoicing_detail, while
        // type 1 with id "12" sends id=12 to get_invoicing_detail.
        if(type ==0){
            params.put("fee_order_merge_id",id);
         url = ApiHttpClient.BASE_URL + "propertyInvoicing/invoicing_detail";
        }else {
            params.put("id",id);
         url = ApiHttpClient.BASE_URL + "propertyInvoicing/get_invoicing_detail";
        }

        MyOkHttp.get().get(url, params, new GsonCallback<BaseResp<InvoiceDetail>>() {
            @Override
            public void onFailure(int i) {
                // On a network failure the views keep whatever the previous load put in them, and
                // only a toast is shown.
                refreshLayout.finishRefresh();
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<InvoiceDetail> baseResp) {
                smallDialog.dismiss();
               refreshLayout.finishRefresh();
                // A server-side failure shows the server's message. A success with null data
                // changes nothing beyond closing the dialog and the refresh.
                if(baseResp.isSuccess()){
                    if(baseResp.getData()!=null){
                        model = baseResp.getData();
                        // The status label comes from a lookup of the raw status code in
                        // Constant.selectNoviceType.
                        tvStatus.setText(Constant.selectNoviceType.get(model.getStatus()));
                        // Each branch marks the progress steps reached as selected and the rest
                        // gray, and shows only the rows that apply. Statuses 1 to 3 light one to
                        // three steps; status 3 also shows the amount and invoicing time. Status 4
                        // puts the reject icon and text on the third step. Status 5 lights all
                        // three steps and adds the fourth "void" step with all time rows. A code
                        // outside 1 to 5 leaves the views as the layout or the previous load left
                        // them.
                        if(model.getStatus().equals("1")){
                            img1.setImageResource(R.mipmap.ic_selected_pay_type);
                            img2.setImageResource(R.mipmap.ic_novice_gray);
                            img3.setImageResource(R.mipmap.ic_novice_gray);
                            img4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            txt4.setVisibility(View.GONE);
                            txt3.setText("开票完成");
                            lyPrice.setVisibility(View.GONE);
                            lyKpTime.setVisibility(View.GONE);
                            lyZfTime.setVisibility(View.GONE);
                        }else if(model.getStatus().equals("2")){
                            img1.setImageResource(R.mipmap.ic_selected_pay_type);
                            img2.setImageResource(R.mipmap.ic_selected_pay_type);
                            img3.setImageResource(R.mipmap.ic_novice_gray);
                            img4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            txt3.setText("开票完成");
                            lyPrice.setVisibility(View.GONE);
                            lyKpTime.setVisibility(View.GONE);
                            lyZfTime.setVisibility(View.GONE);
                        }else if(model.getStatus().equals("3")){
                            img1.setImageResource(R.mipmap.ic_selected_pay_type);
                            img2.setImageResource(R.mipmap.ic_selected_pay_type);
                            img3.setImageResource(R.mipmap.ic_selected_pay_type);
                            img4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            txt4.setVisibility(View.GONE);
                            txt3.setText("开票完成");
                            lyPrice.setVisibility(View.VISIBLE);
                            lyKpTime.setVisibility(View.VISIBLE);
                            lyZfTime.setVisibility(View.GONE);
                        }else if(model.getStatus().equals("4")){
                            img1.setImageResource(R.mipmap.ic_selected_pay_type);
                            img2.setImageResource(R.mipmap.ic_selected_pay_type);
                            img3.setImageResource(R.mipmap.ic_set_zhuxiao);
                            img4.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            txt4.setVisibility(View.GONE);
                            txt3.setText("申请驳回");
                            lyPrice.setVisibility(View.GONE);
                            lyKpTime.setVisibility(View.GONE);
                            lyZfTime.setVisibility(View.GONE);
                        }else if(model.getStatus().equals("5")){
                            img1.setImageResource(R.mipmap.ic_selected_pay_type);
                            img2.setImageResource(R.mipmap.ic_selected_pay_type);
                            img3.setImageResource(R.mipmap.ic_selected_pay_type);
                            img4.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.VISIBLE);
                            txt4.setVisibility(View.VISIBLE);
                            img4.setImageResource(R.mipmap.ic_set_zhuxiao);
                            txt3.setText("开票完成");
                            txt4.setText("发票作废");
                            lyPrice.setVisibility(View.VISIBLE);
                            lyKpTime.setVisibility(View.VISIBLE);
                            lyZfTime.setVisibility(View.VISIBLE);
                        }
                        // Only the first record entry is shown in the summary row. The tap-through
                        // to the full list is attached only when records exist, so with a null or
                        // empty list the row is not clickable, unless an earlier load already
                        // attached it.
                        if(model.getRecord()!=null && model.getRecord().size()>0){
                            statusIngTime.setText(DateUtils.stampToDate(model.getRecord().get(0).getAddtime()));
                            statusIng.setText(model.getRecord().get(0).getContent());
                            lyClick.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    Intent intent = new Intent(InvoiceDetailActivity.this,InvoiceStatusActicity.class);
                                    // The status screen reads this back with getSerializableExtra,
                                    // so InvoiceDetail and its record entries must stay
                                    // Serializable.
                                    intent.putExtra("info",model);
                                    startActivity(intent);
                                }
                            });
                        }
                        // A type of "1" is shown as an ordinary invoice and any other value as a
                        // special invoice; the same text goes to both the title and the type row.
                        if(model.getInvoice_type().equals("1")){
                            noviceType.setText("普通发票");
                            noviceName.setText("普通发票");
                        }else{
                            noviceType.setText("专用发票");
                            noviceName.setText("专用发票");
                        }
                        // A personal header ("1") hides the tax number, registered address and
                        // phone rows. Any other value shows them and fills them from the model.
                        if(model.getHeading_type().equals("1")){
                            headType.setText("个人");
                            lyShuihao.setVisibility(View.GONE);
                            lyAddress.setVisibility(View.GONE);
                            lyPhone.setVisibility(View.GONE);
                        }else{
                            headType.setText("单位");
                            lyShuihao.setVisibility(View.VISIBLE);
                            lyAddress.setVisibility(View.VISIBLE);
                            lyPhone.setVisibility(View.VISIBLE);
                            shuihao.setText(model.getUnit_tax_number());
                            zcAddress.setText(model.getRegistered_address());
                            zcPhone.setText(model.getRegistered_phone());
                        }
                        // These fields are set for every status, including rows hidden above, so
                        // the text is already in place if a later refresh makes those rows
                        // visible.
                        headName.setText(model.getInvoice_header());
                        email.setText(model.getEmail());
                        addTime.setText(model.getInvoicing_application_time());
                        kpPrice.setText(model.getInvoice_money());
                        kpTime.setText(model.getInvoicing_time());
                        zfTime.setText(model.getInvoicing_void_time());
                        // The image row is only ever switched to visible here, never hidden. Once
                        // a load with an image URL shows it, it stays shown on later refreshes.
                        if(!TextUtils.isEmpty(model.getImgUrls())){
                            lyImg.setVisibility(View.VISIBLE);
                        }
                        Glide.with(context).load(model.getImgUrls()).into(img);

                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer gets a one-item list with the single image URL and
                                // opens at index 0.
                                ArrayList<String> mlist = new ArrayList<>();
                                mlist.add(model.getImgUrls());
                                Intent intent = new Intent(context,
                                        PhotoViewPagerAcitivity.class);
                                intent.putExtra("img_list", mlist);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }
                        });
                        // Only a rejected application (status 4) shows the bottom bar. Its button
                        // opens AddInvoiceActivity with type "0" and the merge id and order id of
                        // this invoice, so the user can apply again. Every other status hides the
                        // bar, which clears it if an earlier load had shown it.
                        if(model.getStatus().equals("4")){
                            ryBottom.setVisibility(View.VISIBLE);
                            checkCancel.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    Intent intent = new Intent(context,AddInvoiceActivity.class);
                                    intent.putExtra("type","0");
                                    intent.putExtra("fee_order_merge_id",model.getFee_order_merge_id());
                                    intent.putExtra("fee_order_id",model.getFee_order_id());
                                    startActivity(intent);
                                }
                            });
                        }else{
                            ryBottom.setVisibility(View.GONE);
                        }
                    }
                }else{
                    SmartToast.showInfo(baseResp.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This unregister pairs with the register call in onCreate, so the bus holds no reference
        // to this activity after it is destroyed.
        super.onDestroy();
        // 注销订阅者
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any InvoiceDetail posted on the default bus closes this screen, whatever its content. Every
     * detail screen that is still registered closes at the same time.
     */
    @Subscribe
    public void onEvent(InvoiceDetail event) {
        finish();
    }
}
