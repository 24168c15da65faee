/*
 * Loads the list once in initData, with an empty parameter map, and shows the loading dialog until
 * the request ends. AddressAdapter then holds the rows. jumpType is read in initView before any
 * tap is possible. Only a value of 1 returns a result; with any other value a tapped row does
 * nothing.
 */
package com.telrelix.huiservers.ui.center;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelAddressList;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.base.MyAdapter;

import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The user's delivery addresses. Opened with jump_type 1 to pick one: the tapped address goes back
 * under "model" with RESULT_OK.
 */
public class AddressListActivity extends MyActivity {
    ImageView mLeft;
    LinearLayout mLinLeft;
    TextView title_name;
    ListView mListAddress;
    RelativeLayout mRelNoData;

    private AddressAdapter adapter = new AddressAdapter();
    /**
     * Comes from the intent and defaults to 0 when the extra is absent.
     */
    private int jumpType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title_name.setText("收货地址");
        jumpType = getIntent().getIntExtra("jump_type", 0);
        mListAddress.setAdapter(adapter);
        mListAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (jumpType == 1) {
                    Intent intent = new Intent();
                    // Passing it as an extra needs ModelAddressList to be Serializable or
                    // Parcelable for putExtra to compile.
                    intent.putExtra("model", adapter.getItem(position));
                    // setResult comes before finish, so the caller receives RESULT_OK together
                    // with the address.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        // A null data list from the server is safe, because setDataList replaces null with an
        // empty list.
        MyOkHttp.get().get(Url_info.get_user_address, new HashMap<String, String>(), new GsonCallback<BaseResp<List<ModelAddressList>>>() {
            @Override
            public void onFailure(int statusCode) {
                // The dialog is hidden on both paths, so it never stays up after the request
                // returns.
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<ModelAddressList>> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    adapter.setDataList(response.getData());
                } else {
                    // When the server rejects the request, its message is shown and the earlier
                    // rows stay in place.
                    SmartToast.showInfo(response.getMsg());
                }
                // Runs after both success and rejection, showing mRelNoData when there are no
                // rows; a network failure leaves it unchanged.
                mRelNoData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.lin_left) {
            finish();
        }
    }

    /**
     * Being static, it holds no reference to the activity.
     */
    static class AddressAdapter extends MyAdapter<ModelAddressList> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when there is no recycled one. A recycled row has all
                // three texts overwritten, so no stale text stays.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
            }
            // The address line joins region, community and doorplate with single spaces, and a
            // null part appears as the text "null".
            ModelAddressList address = getItem(position);
            ((TextView) convertView.findViewById(R.id.txt_name)).setText(address.getConsignee_name());
            ((TextView) convertView.findViewById(R.id.txt_mobile)).setText(address.getConsignee_mobile());
            ((TextView) convertView.findViewById(R.id.txt_address)).setText(address.getRegion_cn() + " " + address.getCommunity_cn() + " " + address.getDoorplate());
            return convertView;
        }
    }
}
