/*
 * Lets the user pick one entry from a server dictionary list and hands it back to the screen that
 * opened it. The integer "type" extra chooses the dictionary by indexing Constant.selectZwType for
 * the request code, and "name" becomes the title. initData loads the list into mDatas, which the
 * adapter wraps. A row tap stamps the chosen ModelSelect with the same type, posts it on the
 * default EventBus and closes, so the opener must be registered to receive it.
 */
package com.telrelix.huiservers.ui.index.government;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.constant.Constant;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.index.government.adapter.SelectZWCommonAdapter;
import com.telrelix.huiservers.ui.index.government.model.ModelSelect;
import com.telrelix.huiservers.ui.index.property.inter.SelectCommonInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectZWCommonActivity extends BaseActivity {
    private ListView listview;
    private SelectZWCommonAdapter<SelectCommonInterface> adapter;

    String name="";
    /**
     * Defaults to 0 when the extra is absent; the submit screens pass 0 for certificate type, 1
     * for identity type and 2 for declaration type.
     */
    int type = 0;

    @Override
    protected void initIntentData() {


        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        type = intent.getIntExtra("type",0);

    }

    /**
     * The adapter holds this same list, so refilling it in place and calling notifyDataSetChanged
     * is what updates the screen.
     */
    List<SelectCommonInterface> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_common;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    private RelativeLayout rel_no_data;

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText(name);
        listview = findViewById(R.id.listview);
        adapter = new SelectZWCommonAdapter<>(this, mDatas,type);
        listview.setAdapter(adapter);
        rel_no_data = findViewById(R.id.rel_no_data);
    }


    @Override
    protected void initData() {

        showDialog(smallDialog);
        getData(type);
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initListener() {

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // -1 is the invalid row id, and using it as an index below would throw.
                if (id == -1) {

                    return;
                }

                // The row id is used directly as the index into mDatas, so this relies on the
                // adapter reporting each row's position as its id.
                ModelSelect itemData = (ModelSelect) mDatas.get((int) id);
                // Receivers tell the lists apart only by this type, since every selection travels
                // as the same event class.
                itemData.setType(type);
                EventBus.getDefault().post(itemData);
                finish();

            }

        });

    }


    private void getData(int i) {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", Constant.selectZwType.get(i));
        map.put("url", "api/v1/get_dict_type");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<List<ModelSelect>>>() {
            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<ModelSelect>> stringBaseResp) {
                hideDialog(smallDialog);
                if (stringBaseResp.isSuccess()) {
                    // Clearing before adding replaces the list rather than appending to it, so a
                    // repeated load shows no duplicates; on failure or an unsuccessful response
                    // the old list stays as it was.
                    mDatas.clear();
                    mDatas.addAll(stringBaseResp.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    SmartToast.showInfo(stringBaseResp.getMsg());
                }

            }
        });
    }
}
