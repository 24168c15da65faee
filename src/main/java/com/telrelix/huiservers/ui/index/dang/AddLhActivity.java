/*
 * Screen for posting a work log entry against the record named by the "lh_id" extra: the user
 * types content, picks up to three images and submits. Each picked image starts uploading at once.
 * Its local path goes into imgList for the grid, and each finished upload's result goes into
 * uploadedPaths and commitImgs. commitImgs is sent as JSON in img_path. Deleting an image removes
 * it from the grid and, if its upload had finished, from commitImgs and from remote storage. On
 * success an empty ModelDangLh is posted on EventBus and the screen closes.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.Config;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.OssCallback;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.dang.adapter.InfoThreeImgAdapter;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangLh;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddLhActivity extends CommonActivity {
    GridView grid_view;
    EditText et_content;
    TextView tv_count,tv_commit;
    /**
     * Local paths of the picked images, in grid order; this list is handed to imgAdapter as its
     * data.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to recognise results from the image picker.
     */
    public static final int ACT_SELECT_PHOTO_INFO=1;
    InfoThreeImgAdapter imgAdapter;
    String lh_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_lh);
        back();
        title("联户工作");
        lh_id = getIntent().getStringExtra("lh_id");
        et_content = (EditText) findViewById(R.id.et_content);
        tv_count = (TextView) findViewById(R.id.tv_count);
        grid_view = (GridView) findViewById(R.id.grid_view);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        imgAdapter = new InfoThreeImgAdapter();
        imgAdapter.setDataList(imgList);
        // The adapter reports clicks to this activity's onClick, which expects a delete view with
        // id img_del to carry its row position as the tag.
        imgAdapter.setOnClickListener(this);
        imgAdapter.setEditable(true);
        grid_view.setAdapter(imgAdapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell just past the last image opens the picker, and the limit is 3
                // minus the images already shown; for example, with 2 images, position 2 opens the
                // picker with a limit of 1.
                if(position == imgList.size()){
                    Intent intent = new Intent(context, ImageGridActivity.class);
                    Log.d("cyd","selImgs size:"+imgList.size());
                    ImagePicker.getInstance().setSelectLimit(3-imgList.size());
                    startActivityForResult(intent, ACT_SELECT_PHOTO_INFO);
                }
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length of the content, updated on every edit.
                if(s!=null){
                    int size = s.length();
                    tv_count.setText(""+size);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Submit goes through onClick, which rejects empty content before AddCommit runs.
        tv_commit.setOnClickListener(this);
    }
    /**
     * Sends uid, lh_id and the trimmed content. img_path, a JSON array of upload results, is added
     * only when at least one upload has finished, so images still uploading at this moment are not
     * included.
     */
    public void AddCommit(){
        smallDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("url", "Party/lianHuLogAdd");
        map.put("uid", BaseApplication.getUser_2().getUid()+"");
        map.put("lianhu_id", lh_id);
        map.put("content", et_content.getText().toString().trim());
        if(commitImgs.size()>0){
            String imgs_filed = new Gson().toJson(commitImgs);
            map.put("img_path", imgs_filed);
        }

        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelDangLh>>() {
            @Override
            public void onSuccess(BaseResp<ModelDangLh> response) {
                smallDialog.dismiss();
                if(response.isSuccess()){
                    // An empty ModelDangLh is posted on the default EventBus before the screen
                    // closes; the screen closes only when the server reports success.
                    EventBus.getDefault().post(new ModelDangLh());
                    finish();
                }else{
                    // When the server rejects the entry, the dialog closes, the server's message
                    // is shown and the form stays as it was.
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // On failure the dialog closes with a message, and the form stays filled for a
                // retry.
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Content that is empty or only whitespace is rejected before any request is made.
        if(v.getId() == R.id.tv_commit){
            if(TextUtils.isEmpty(et_content.getText().toString().trim())){
                SmartToast.showInfo("工作内容不能为空");
                return;
            }
            AddCommit();
        }
        // These are separate ifs, not an else-if, but a click's view id can match only one of
        // them.
        if(v.getId() == R.id.img_del){
            // The tag holds the row position, and the path at that position is read before the
            // adapter removes it.
            final int position = (int) v.getTag();
            String item = imgList.get(position);
            imgAdapter.remove(item);
            // The lookup returns null when this image's upload has not finished or has failed; in
            // that case there is nothing to delete remotely.
            final String uploaded = uploadedPaths.remove(item);
            if(uploaded != null){
                // The uploaded path is removed from the list at once; the server copy is
                // deleted in the background.
                commitImgs.remove(uploaded);
                // Both delete callbacks are empty, so a failed remote delete is not reported and
                // does not change the form.
                MyOkHttp.get().delOssFile(uploaded, new OssCallback() {
                    @Override
                    public void onSuccess(String json) {
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        }
    }

    /**
     * Upload results, in the order the uploads completed, sent to the server as img_path.
     */
    List<String> commitImgs = new ArrayList<>();
    /**
     * Maps each picked local path to the result of its finished upload.
     */
    Map<String, String> uploadedPaths = new HashMap<>();
    /**
     * Number of successful uploads in the current batch; the dialog closes when this count reaches
     * the batch size.
     */
    int count = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry data and match this request code are handled, so a
        // cancelled pick changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == ACT_SELECT_PHOTO_INFO) {
            final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            smallDialog.show();
            // The count restarts with each batch; for example, picking 2 images shows the dialog,
            // and it closes after the second success callback.
            count = 0;
            for(ImageItem item : images){
                //图片上传服务器
                imgList.add(item.path);
                final String path = item.path;
                // Each local path is added to imgList before its upload result arrives, so the
                // grid shows the image while it is still uploading.
                MyOkHttp.get().ossUpload(context, Config.url_redwuye, item.path, new OssCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // A result is recorded only while imgList still contains the path;
                        // otherwise the finished upload is ignored.
                        if(imgList.contains(path)){
                            uploadedPaths.put(path, json);
                            commitImgs.add(json);
                        }
                        count++;
                        if(count==images.size()){
                            smallDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Any failure closes the dialog even if other uploads in the batch are
                        // still running; the failed image stays in the grid with no upload result.
                        smallDialog.dismiss();
                    }
                });
            }
            // The grid is refreshed once, after all uploads have been started but not necessarily
            // finished.
            imgAdapter.notifyDataSetChanged();
        }
    }
}
