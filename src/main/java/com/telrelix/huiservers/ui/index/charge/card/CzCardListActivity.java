/*
 * Shows the recharge cards offered for a site, lets the user pick one, and creates an order for it
 * before handing off to the payment screen. initIntentData reads agent_id, site_id and the charge
 * type, and initData loads the card list with them. The first card is preselected, so card_id, the
 * price text and the description web view are filled before any tap. Item clicks move the single
 * selection and update those same three pieces. The pay button sends card_id to create an order,
 * whose id goes to UnifyPayActivity. The activity also subscribes to EventBus and closes when a
 * ModelCzCardList event is posted.
 */
package com.telrelix.huiservers.ui.index.charge.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelCzCardList;
import com.telrelix.huiservers.pay.UnifyPayActivity;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CzCardAdapter;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值卡列表
 */
public class CzCardListActivity extends BaseActivity {

    MyListView list;
    TextView tv_pay_price;
    TextView tv_pay;

    /**
     * Backing list shared with the adapter. It is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<ModelCzCardList> mDatas = new ArrayList<>();
    CzCardAdapter adapter;
    WebView mWebview;

    /**
     * charge_type comes from the "type" extra. It is sent as a query parameter and also given to
     * the adapter.
     */
    String charge_type;
    String agent_id;
    String site_id;
    /**
     * Id of the selected card, the value CommitPay sends. It stays unset until a non-empty list
     * has loaded.
     */
    String card_id;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cz_cardlist;
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("充值卡列表");

        list = (MyListView) findViewById(R.id.list);

        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        mWebview = (WebView) findViewById(R.id.tv_describe);

        // JavaScript is enabled for the description HTML. Pinch zoom is allowed while the
        // on-screen zoom buttons are hidden, and the single-column layout keeps text within the
        // view width.
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        adapter = new CzCardAdapter(this, R.layout.item_cz_card, mDatas, charge_type);
        list.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Requests the cards for charge_type, agent_id and site_id. A null or empty result leaves the
     * screen as it was, and a failure flag shows the server message or a fallback text.
     */
    private void requestData() {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("charge_type", charge_type + "");
        mMap.put("agent_id", agent_id);
        mMap.put("site_id", site_id);

        MyOkHttp.get().get(ApiHttpClient.YXCARLIST, mMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<ModelCzCardList> mList = JsonUtil.getInstance().getDataArrayByName(response, "data", ModelCzCardList.class);
                    if (mList != null && mList.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(mList);
                        // Selecting index 0 keeps exactly one card selected whenever the list is
                        // non-empty.
                        mDatas.get(0).setSelect(true);
                        card_id=mDatas.get(0).getId();
                        // An empty description skips loading, so the web view keeps whatever it
                        // showed last.
                        if (!"".equals(mDatas.get(0).getDescribe())){
                            // The style rule caps images at the view width and keeps their aspect
                            // ratio, so wide pictures in the description don't overflow.
                            String loadHTML = "<head><style type=\"text/css\"> img {max-width: 100% !important;height:auto !important;}</style></head><body>"
                                    + mDatas.get(0).getDescribe() +
                                    "</body></html>";
                            // A null base URL loads the HTML string as a standalone page decoded
                            // as UTF-8.
                            mWebview.loadDataWithBaseURL(null, loadHTML, "text/html", "utf-8", null);
                        }
                        // This displayed price is what CommitPay later passes as "price" to the
                        // payment screen, so it has to follow the selection.
                        tv_pay_price.setText(mDatas.get(0).getAmount());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "请求失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

        });
    }

    @Override
    protected void initListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Walks every card, selecting the tapped one and clearing the rest. Example: with
                // three cards and a tap on index 1, cards 0 and 2 become unselected, and card 1
                // supplies card_id, the description and the price.
                for (int j = 0; j < mDatas.size(); j++) {
                    if (i == j) {
                        mDatas.get(j).setSelect(true);
                        card_id=mDatas.get(j).getId();
                        if (!"".equals(mDatas.get(j).getDescribe())){
                            String loadHTML = "<head><style type=\"text/css\"> img {max-width: 100% !important;height:auto !important;}</style></head><body>"
                                    + mDatas.get(j).getDescribe() +
                                    "</body></html>";
                            mWebview.loadDataWithBaseURL(null, loadHTML, "text/html", "utf-8", null);
                        } else {
                            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        }
                        tv_pay_price.setText(mDatas.get(j).getAmount());
                    } else {
                        mDatas.get(j).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The pay button orders whichever card is selected at the moment it is tapped.
        tv_pay.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommitPay();
            }
        });

    }


    /**
     * Creates an order for card_id with source_type "1" and the originating site. The response's
     * data field is read as the order id and forwarded to UnifyPayActivity together with the
     * displayed price and type "cz_card".
     */
    private void CommitPay() {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("card_id", card_id);
        mMap.put("source_type", "1");
        mMap.put("from_site_id", site_id);

        MyOkHttp.get().get(ApiHttpClient.YX_CARD_CREAT_ORDER, mMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        String o_id = response.getString("data");
                        Intent intent = new Intent(mContext, UnifyPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("o_id", o_id);
                        bundle.putString("price", tv_pay_price.getText().toString());
                        bundle.putString("type", "cz_card");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "请求失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

        });
    }


    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {
        agent_id=getIntent().getStringExtra("agent_id");
        site_id=getIntent().getStringExtra("site_id");
        charge_type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister call in onDestroy, so the subscriber is not
        // called after the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }


    /**
     * Any posted ModelCzCardList closes this screen. The event's content is not read.
     */
    @Subscribe
    public void back(ModelCzCardList mModelCzCardList) {
        finish();
    }

}
