/*
 * Shows the acceptance categories for one house and tracks which of them are still unchecked. The
 * list comes from the server using the house's company, community and room ids plus the check
 * type. Tapping a row opens the problem list for that category (request 100), and the "ok" value
 * it returns becomes that category's status. The next button opens the signature screen (request
 * 10) only when no category is still at status 0, and a successful signature closes this screen as
 * well.
 */
package com.telrelix.huiservers.handover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.HouseCheckCate;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.base.MyAdapter;

import java.util.List;

public class HouseCheckCateListActivity extends CommonActivity {

    ListView listView;
    CateAdapter adapter;
    List<HouseCheckCate> cateList;
    int type;
    HouseBean house;
    /**
     * The category that was last tapped; it is kept in a field so that onActivityResult can write
     * the returned status back into the same object.
     */
    HouseCheckCate cate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_check_cate_list);
        back();
        title("验收类型");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CateAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, HouseCheckProbListActivity.class);
                intent.putExtra("type", type);
                // This is assigned before the activity starts, because the result for request 100
                // arrives later and updates whatever this field holds at that moment.
                cate = adapter.getItem(position);
                intent.putExtra("house", house);
                intent.putExtra("id", cate.getId());
                intent.putExtra("name", cate.getCategoryName());
                intent.putExtra("string", cate.getString());
                startActivityForResult(intent, 100);
            }
        });
        // Type defaults to 1 when the caller sent none; both type and house must be read before
        // getData, which puts them into the query.
        type = getIntent().getIntExtra("type", 1);
        house = (HouseBean) getIntent().getSerializableExtra("house");
        findViewById(R.id.next).setOnClickListener(this);
        getData();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next:
                // Only status 0 (pending) blocks moving on; categories marked 1 (passed) or 2
                // (needs rectification) both let the user reach the signature screen.
                if (cateList == null || cateList.isEmpty()) {
                    return;
                }
                for (HouseCheckCate cate : cateList) {
                    if (cate.getStatus() == 0) {
                        SmartToast.showInfo("有项目待验收");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(context, SignatureActivity.class);
                intent.putExtra("house", house);
                // The signature screen receives only the first category's "string", so at least
                // one category must be loaded.
                intent.putExtra("string", adapter.getItem(0).getString());
                startActivityForResult(intent, 10);
                break;
            default:
                break;
        }
    }

    public void getData() {
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getStandardCategory";
        // On network failure only a toast is shown; an unsuccessful response leaves the current
        // list unchanged.
        paramMap.put("company_id", house.getCompany_id());
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        paramMap.put("type", type + "");
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<HouseCheckCate>>>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<HouseCheckCate>> resp) {
                if (resp.isSuccess()) {
                    // The list is also kept in cateList so that the next button can scan the
                    // statuses without going through the adapter.
                    cateList = resp.getData();
                    adapter.setDataList(cateList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The problem screen sends 1 when every problem passed or 2 when any failed; a missing
            // extra falls back to 0, which shows the category as pending again.
            int ok = data.getIntExtra("ok", 0);
            cate.setStatus(ok);
            adapter.notifyDataSetChanged();
        }
        // A successful signature means the whole handover is done, so this screen closes too.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Renders each category as a 1-based index, its name and a colored status label.
     */
    class CateAdapter extends MyAdapter<HouseCheckCate> {


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_check_cate, parent, false);
            }
            TextView index = view.findViewById(R.id.index);
            TextView cate = view.findViewById(R.id.cate);
            cate.setText(getItem(position).getCategoryName());

            // Positions are shown 1-based, so the row at position 0 is labelled "1".
            index.setText(position + 1 + "");
            TextView statu = view.findViewById(R.id.statu);
            // Values 0, 1 and 2 map to pending in red, passed in the subtitle color and rectify in
            // orange; any other value leaves the label as it was inflated or last set on a
            // recycled row.
            if (getItem(position).getStatus() == 0) {
                statu.setText("待验收");
                statu.setTextColor(getColor(R.color.red_li));
            } else if (getItem(position).getStatus() == 1) {
                statu.setText("已通过");
                statu.setTextColor(getColor(R.color.title_sub_color));

            } else if (getItem(position).getStatus() == 2) {
                statu.setText("待整改");
                statu.setTextColor(getColor(R.color.orange));

            }
            return view;
        }
    }
}
