/*
 * Searches points-market goods by title and shows the results as a paged list. The "keystr" extra
 * is put into the search box, and every getData call reads the box text together with the stored
 * province, city and region whenever a province is saved. Tapping a result with nonzero inventory
 * opens PointGoodsDetailActivity; any other result shows a sold-out toast. The back arrow, a tap
 * on the search box and the hardware back key all finish with result code 11, carrying the
 * original keywords back for SearchShopActivity.
 */
package com.telrelix.huiservers.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelPointList;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.fragment.adapter.PointListViewAdapter;
import com.telrelix.huiservers.ui.shop.SearchShopActivity;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.libraryservice.utils.NullUtil;

import java.util.HashMap;

public class PointListSearchActivity extends MyListActivity implements View.OnClickListener {
    private ImageView search_back;
    private EditText et_search;
    TextView txt_search;
    /**
     * Set once from the "keystr" extra and returned unchanged on exit, even if the user has edited
     * the search box.
     */
    String keywords = "";
    SharePrefrenceUtil prefrenceUtil;
    PointListViewAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        prefrenceUtil = new SharePrefrenceUtil(this);
        keywords = getIntent().getStringExtra("keystr");
        search_back = (ImageView) findViewById(R.id.search_back);
        et_search = (EditText) findViewById(R.id.et_search);
        txt_search = (TextView) findViewById(R.id.txt_search);
        et_search.setText(keywords);
        txt_search.setOnClickListener(this);
        et_search.setOnClickListener(this);
        search_back.setOnClickListener(this);

        adapter = new PointListViewAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Inventory must be a non-empty string that parses to a nonzero number: "5" opens
                // the detail page, while "" or "0" shows the sold-out toast.
                if (!TextUtils.isEmpty(adapter.getDataList().get(position).getInventory()) && Integer.valueOf(adapter.getDataList().get(position).getInventory()) != 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PointGoodsDetailActivity.class);
                    intent.putExtra("id", adapter.getDataList().get(position).getId());
                    intent.putExtra("is_p", adapter.getDataList().get(position).getExist_hours());
                    startActivity(intent);
                } else {
                    SmartToast.showInfo("商品已售罄");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.point_search_result;
    }


    @Override
    protected void initData() {
        getData(mPage);
    }

    @Override
    public void getData(final int page) {
        String url = ApiHttpClient.BASE_URL + "/integralMarket/goodsList";
        HashMap<String, String> params = new HashMap<>();
        // The location filters are sent only when a province is stored, and city and region go
        // along with it as they are.
        if (!NullUtil.isStringEmpty(prefrenceUtil.getProvince_cn())) {
            params.put("province_cn", prefrenceUtil.getProvince_cn());
            params.put("city_cn", prefrenceUtil.getCity_cn());
            params.put("region_cn", prefrenceUtil.getRegion_cn());
        }
        // The title comes from the live box text, so edits take effect on the next search or page
        // load.
        params.put("title", et_search.getText().toString());
        params.put("p", String.valueOf(page));

        MyOkHttp.get().get(url, params, new GsonCallback<ModelPointList>() {

            @Override
            public void onFailure(int errorType) {
                smallDialog.dismiss();
                loadComplete();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(ModelPointList response) {
                loadComplete();
                // mPage is updated on any response that reaches onSuccess, including ones whose
                // status is not 1.
                mPage = page;
                if (response.getStatus() == 1) {
                    Glide.with(mContext).load(ApiHttpClient.IMG_URL + response.getData().getBanner());
                    // Page 1 clears the adapter before appending, so a new search replaces the old
                    // results instead of adding to them.
                    if (page == 1)
                        adapter.clearData();
                    adapter.addData(response.getData().getList());
                }
                // Runs for every status, so the empty state follows whatever the adapter holds
                // afterwards.
                setEmpty(adapter);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.search_back://返回
                intent = new Intent(this, SearchShopActivity.class);
                intent.putExtra("keywords", keywords);
                // Result code 11 with the original keywords lets the calling screen restore its
                // own search state.
                setResult(11, intent);
                finish();
                break;
            case R.id.et_search:
                intent = new Intent(this, SearchShopActivity.class);
                intent.putExtra("keywords", keywords);
                setResult(11, intent);
                finish();
                break;
            case R.id.txt_search://搜索
                // An empty box only shows a prompt; otherwise the search restarts from page 1.
                if (StringUtils.isEmpty(et_search.getText().toString())) {
                    SmartToast.showInfo("请输入关键字");
                } else {
                    getData(1);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as the back arrow, and returning true consumes the event so the
        // default back handling does not also finish the activity without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, SearchShopActivity.class);
            intent.putExtra("keywords", keywords);
            setResult(11, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
