/*
 * Shows a list of privacy entries fetched from the server and routes taps on them. The entry
 * titled 隐私协议 opens a web page, any other entry opens PrivacyDetailActivity, and the qxset row
 * opens QuanXianguanliListActivity. onCreate binds the adapter to mDatas before calling getData.
 * getData later refills that same list in place and notifies the adapter, so the rows shown follow
 * mDatas.
 */
package com.telrelix.huiservers.ui.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelyinsiList;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.webview.WebViewDefaultActivity;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PrivacySetActivity extends MyActivity {

    private LinearLayout qxset;
    private ListView list;
    /**
     * Backing list shared with the adapter. It is cleared and refilled rather than replaced,
     * because the adapter was built with this exact list object.
     */
    List<ModelyinsiList> mDatas = new ArrayList<>();
    AdapterList adapter;
    private LinearLayout cancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title("隐私设置");
        back();
        qxset = (LinearLayout) findViewById(R.id.qxset);
        list = (ListView) findViewById(R.id.list);

        adapter = new AdapterList(this, R.layout.item_privacy_set, mDatas);
        list.setAdapter(adapter);

        // The activity itself handles this click; onClick dispatches on the view id.
        qxset.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching is by exact title text. Only an entry whose title equals this literal
                // opens the web page, with web_type 0 and jump_type 6; every other title goes to
                // the detail screen.
                if(mDatas.get(position).getTitle().equals("隐私协议")){
                    Intent intent=new Intent(mContext, WebViewDefaultActivity.class);
                    intent.putExtra("web_type",0);
                    intent.putExtra("jump_type",6);
                    mContext.startActivity(intent);
                }else{
                    Intent intent=new Intent(mContext,PrivacyDetailActivity.class);
                    // The id, title and content all come from the row at the tapped position.
                    intent.putExtra("id",mDatas.get(position).getId());
                    intent.putExtra("name",mDatas.get(position).getTitle());
                    intent.putExtra("content",mDatas.get(position).getContent());
                    startActivity(intent);
                }
            }
        });
        getData();
    }


    /**
     * Posts content_type=1 to index/aboutusList while the progress dialog is shown. A success
     * response with a non-empty data array replaces the list. A success with an empty or null
     * array, or a non-success response, empties it. A network failure only hides the dialog and
     * shows a toast, keeping the rows already shown.
     */
    private void getData() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("content_type", "1");
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "index/aboutusList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<ModelyinsiList> dataArray = JsonUtil.getInstance().getDataArrayByName(response, "data", ModelyinsiList.class);
                    if (dataArray != null && dataArray.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(dataArray);
                        adapter.notifyDataSetChanged();
                    }else{
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.qxset:
                startActivity(new Intent(mContext, QuanXianguanliListActivity.class));
                break;
        }
    }

    /**
     * Row adapter that writes each entry's title into tv_type; no other model field appears in the
     * row.
     */
    public class AdapterList extends CommonAdapter<ModelyinsiList> {

        public AdapterList(Context context, int layoutId, List<ModelyinsiList> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ModelyinsiList s, int position) {
            ((TextView)holder.getView(R.id.tv_type)).setText(s.getTitle());

        }
    }
}
