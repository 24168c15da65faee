/*
 * Lists the handover notices for a room and shows whether each one has been agreed to. The notices
 * are fetched with the house's community and room ids. Tapping one opens NoticeTextActivity for a
 * result, passing the notice id, its agree flag and the house. A RESULT_OK return with request
 * code 10 refetches the list so the agreed state updates.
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

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.HandoverNote;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.base.MyAdapter;

import java.util.List;

public class HandoverNoteActivity extends CommonActivity{

    ListView listView;
    NoteAdapter adapter;
    /**
     * Holds the last fetched list; it is replaced on each successful fetch and handed to the
     * adapter.
     */
    List<HandoverNote> noteList;
    HouseBean house;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handover_note);
        back();
        title("交房须知");
        house = (HouseBean) getIntent().getSerializableExtra("house");
        listView = findViewById(R.id.list);
        // The adapter's item is read at tap time, so the tap matches the row currently shown at
        // that position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, NoticeTextActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                intent.putExtra("title", "交房须知");
                intent.putExtra("agree", adapter.getItem(position).getAgree());
                intent.putExtra("house", house);
                startActivityForResult(intent, 10);
            }
        });
        adapter = new NoteAdapter();
        listView.setAdapter(adapter);
        getData();
    }

    private void getData(){
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getNotice";
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<HandoverNote>>>() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onSuccess(BaseResp<List<HandoverNote>> response) {
                // A failed call or an unsuccessful reply leaves the previous list showing.
                if(response.isSuccess()){
                    noteList = response.getData();
                    adapter.setDataList(noteList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a notice screen that closes without RESULT_OK does not trigger a
        // reload.
        if(requestCode == 10 && resultCode == RESULT_OK){
            getData();
        }
    }

    /**
     * Renders one row per notice, showing its title and agree status.
     */
    class NoteAdapter extends MyAdapter<HandoverNote>{
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handover_note, parent, false);
            }
            TextView noteTx = convertView.findViewById(R.id.note);
            TextView statuTx = convertView.findViewById(R.id.statu);
            HandoverNote item = getItem(position);
            noteTx.setText(item.getTitle());
            // Both branches set the text and the background because rows are recycled. An agree of
            // 1 clears the background to transparent, and any other value gets the orange rounded
            // outline, so a reused row never keeps the other state's look.
            if(item.getAgree() == 1){
                statuTx.setText("已同意");
                statuTx.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.transparent));
            }else{
                statuTx.setText("去阅读");
                statuTx.setBackgroundResource(R.drawable.shape_stroke_round_orange);
            }
            return convertView;
        }
    }

}
