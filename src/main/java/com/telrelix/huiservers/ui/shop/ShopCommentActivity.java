/*
 * Collects a product review for one ordered item, arriving as a CommentProBean in the "product"
 * intent extra, with four star ratings, a text of up to 50 characters, an anonymous toggle and up
 * to six photos. initView wires the views and listeners, then setData fills the product header.
 * Submitting runs comment(), which validates the input, then compressImg(), which shrinks any
 * photos with Luban, then commentPost(), which uploads fields and files in one multipart request.
 * The score fields, content, fileMap and count are shared across these steps, so they must run in
 * that order.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.constant.Constant;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.bean.CommentProBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The four isScore flags and isComment only drive the activated look of the submit view; comment()
 * checks the ratings and text again itself, so an inactive look does not block a click.
 */
public class ShopCommentActivity  extends MyActivity {
    TextView merNameTx;
    ImageView goodsImg;
    TextView goodsTitleTx;
    TextView specsTx;
    TextView priceTx;
    TextView numTx;
    TextView orderNoTx;
    EditText commentTx;
    TextView wordNumTx;

    /**
     * Used both as the hard input limit for the text field and as the denominator of the character
     * counter.
     */
    int maxNum = 50;

    XLHRatingBar ratingBar,ratingBar2,ratingBar3,ratingBar4;
    TextView scoreInfoTx,scoreInfoTx2,scoreInfoTx3,scoreInfoTx4;

    ImageView  anonymousImg;
    TextView  anonymousTx;
    GridView imgGrid;
    InfoImgAdapter   imgAdapter;
    public static final int ACT_SELECT_PHOTO_INFO = 112;
    List<String>  selImgs=new ArrayList<>();

    TextView rightTx;
    /**
     * Only isScore4 starts true; the other flags change only inside the rating listeners.
     */
    boolean isScore,isScore2,isScore3,isScore4=true,isComment;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("商品评价");
        rightTx=findViewById(R.id.right);

        merNameTx=findViewById(R.id.tv_merchant_name);
        goodsImg=findViewById(R.id.img);
        goodsTitleTx=findViewById(R.id.tv_title_one);
        specsTx=findViewById(R.id.tv_sub_title_one);
        priceTx=findViewById(R.id.tv_shop_price_one);
        numTx=findViewById(R.id.tv_num_one);
        orderNoTx=findViewById(R.id.order_no);
        commentTx=findViewById(R.id.comment);
        wordNumTx=findViewById(R.id.word_num);

        ratingBar=findViewById(R.id.ratingBar);
        scoreInfoTx =findViewById(R.id.score_txt);
        ratingBar2=findViewById(R.id.ratingBar2);
        scoreInfoTx2 =findViewById(R.id.score_txt2);
        ratingBar3=findViewById(R.id.ratingBar3);
        scoreInfoTx3 =findViewById(R.id.score_txt3);
        ratingBar4=findViewById(R.id.ratingBar4);
        scoreInfoTx4 =findViewById(R.id.score_txt4);

        // Each of the four rating bars has its own listener that updates its label from
        // Constant.scoreTypeMap, keyed by the rating as a string such as "3", and then recomputes
        // whether the submit view looks active.
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int currentrating) {
                scoreInfoTx.setText(Constant.scoreTypeMap.get(String.valueOf(currentrating)));
                isScore=currentrating > 0;
                rightTx.setActivated(isComment && isScore && isScore2 && isScore3 && isScore4);
            }
        });
//  设置已选中的个数
        ratingBar.setCountSelected(5);
        scoreInfoTx.setText(Constant.scoreTypeMap.get("5"));

        ratingBar2.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int currentrating) {
                scoreInfoTx2.setText(Constant.scoreTypeMap.get(String.valueOf(currentrating)));
                isScore2=currentrating > 0;
                rightTx.setActivated(isComment && isScore && isScore2 && isScore3 && isScore4);
            }
        });
//  设置已选中的个数
        ratingBar2.setCountSelected(5);
        scoreInfoTx2.setText(Constant.scoreTypeMap.get("5"));

        ratingBar3.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int currentrating) {
                scoreInfoTx3.setText(Constant.scoreTypeMap.get(String.valueOf(currentrating)));
                isScore3=currentrating > 0;
                rightTx.setActivated(isComment && isScore && isScore2 && isScore3 && isScore4);
            }
        });
//  设置已选中的个数
        ratingBar3.setCountSelected(5);
        scoreInfoTx3.setText(Constant.scoreTypeMap.get("5"));

        ratingBar4.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int currentrating) {
                scoreInfoTx4.setText(Constant.scoreTypeMap.get(String.valueOf(currentrating)));
                isScore4=currentrating > 0;
                rightTx.setActivated(isComment && isScore && isScore2 && isScore3 && isScore4);
            }
        });
//  设置已选中的个数
        ratingBar4.setCountSelected(5);
        scoreInfoTx4.setText(Constant.scoreTypeMap.get("5"));
        anonymousImg=findViewById(R.id.anonymous);
        anonymousTx=findViewById(R.id.anonymous_tx);

        imgGrid=findViewById(R.id.imgs);
        imgAdapter=new InfoImgAdapter();
        imgAdapter.setOnClickListener(this);
        imgAdapter.setEditable(true);

        imgAdapter.setDataList(selImgs);
        imgGrid.setAdapter(imgAdapter);
        // The photo grid treats the position equal to the list size, one past the last photo, as
        // the add cell.
        imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == selImgs.size()) {
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    Log.d("devlog", "selImgs size:" + selImgs.size());
                    // The picker's limit is the room left out of six, so with two photos chosen at
                    // most four more can be picked.
                    ImagePicker.getInstance().setSelectLimit(6 - selImgs.size());
                    startActivityForResult(intent, ACT_SELECT_PHOTO_INFO);
                }
            }
        });

        rightTx.setOnClickListener(this);
        anonymousImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setActivated(!view.isActivated());
                // The label colour follows the toggle's activated state, which commentPost later
                // reads as the anonymous flag.
                anonymousTx.setTextColor(Color.parseColor(view.isActivated()?"#ED8D37":"#666666"));
            }
        });

        // The length filter stops typing beyond maxNum characters, so the counter can never pass
        // 50/50.
        commentTx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});

        commentTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so "  hi " shows 2/50, and a text of only
                // spaces leaves isComment false.
                String txt=s.toString().trim();
                int wordNum = txt.length();
                wordNumTx.setText(wordNum + "/" + maxNum);
                isComment=wordNum>0;
                rightTx.setActivated(isComment && isScore && isScore2 && isScore3 && isScore4);
            }
        });

        // setData reads this bean and commentPost reads it later, so the activity needs the
        // "product" extra.
        comment=(CommentProBean)getIntent().getSerializableExtra("product");
        setData();
    }

    CommentProBean comment;

    public void setData(){
        merNameTx.setText(comment.getP_m_name());
        Glide.with(mContext)
                .load(ApiHttpClient.IMG_URL+comment.getP_title_img())
                .placeholder(R.drawable.default_imgbg_round)
                .into(goodsImg);
        goodsTitleTx.setText(comment.getP_title());
        specsTx.setText(comment.getP_tag_name());
        priceTx.setText("￥"+comment.getPrice());
        numTx.setText("x" + comment.getNumber());
        orderNoTx.setText("订单编号："+comment.getOrder_number());

        // Tapping the merchant name opens that merchant's store page, passing its id as "id".
        merNameTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext,StoreIndexActivity.class);
                intent.putExtra("id",comment.getP_m_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    /**
     * Clicks from both the submit view and the photo adapter's delete buttons arrive here, because
     * the adapter was given this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.right:
                comment();
                break;
        }
        if(v.getId()==R.id.img_del){
            // The delete button's tag is read as the photo's index in selImgs.
            int position=(int)v.getTag();
            selImgs.remove(position);
            imgAdapter.notifyDataSetChanged();
        }
    }

    String content;
    int  score,score2,score3,score4;

    /**
     * Reads all four ratings at submit time and stops at the first one that is zero, then the
     * empty text, showing a toast each time; only input that passes every check reaches
     * compressImg.
     */
    public void comment(){
        score=(int)ratingBar.getCountSelected();
        score2=(int)ratingBar2.getCountSelected();
        score3=(int)ratingBar3.getCountSelected();
        score4=(int)ratingBar4.getCountSelected();

        if(score==0){
            SmartToast.showInfo("请选择综合评价");
            return;
        }
        if(score2==0){
            SmartToast.showInfo("请选择描述评分");
            return;
        }
        if(score3==0){
            SmartToast.showInfo("请选择服务评分");
            return;
        }
        if(score4==0){
            SmartToast.showInfo("请选择物流评分");
            return;
        }
        content =commentTx.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            SmartToast.showInfo("请填写评价");
            return;
        }
        compressImg();
    }
  /**
   * Counts finished compressions; its value also becomes the suffix of each file key.
   */
  int count;
    Map<String, File>  fileMap=new ArrayMap<>();
    public void compressImg(){
        // The dialog is dismissed by the upload callbacks, or by a compression error.
        smallDialog.show();
        if (selImgs.size() > 0) {
            count = 0;
            fileMap.clear();
            Luban.with(mContext)
                    .load(selImgs)                                   //传人要压缩的图片列表
                    .setTargetDir(getExternalCacheDir().getPath())                        //设置压缩后文件存储位置
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.d("devlog","compress:"+file.getPath());
                            fileMap.put("scoreimg" + count, file);
                            count = count + 1;
                            // The post is sent only once the count equals the number of selected
                            // photos, and pic_num then carries that number, such as "3".
                            if(count== selImgs.size()){
                                paramMap.clear();
                                paramMap.put("pic_num", String.valueOf(count));
                                commentPost();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            smallDialog.dismiss();
                            SmartToast.showInfo("图片压缩失败，请重试");
                        }
                    }).launch();
        }else {
            // Without photos, pic_num is not sent and fileMap is cleared so no files from an
            // earlier attempt are uploaded.
            paramMap.clear();
            fileMap.clear();
            commentPost();
        }
    }

    /**
     * Adds the order, product, merchant, rating, text and anonymous fields to paramMap and uploads
     * them with fileMap; compressImg clears paramMap first, so only pic_num can carry over from
     * the compression step.
     */
    public void commentPost(){
        String url = ApiHttpClient.BASE_URL + "userCenter/shopping_order_score";
        paramMap.put("oid", comment.getOid());
        paramMap.put("p_id", comment.getP_id());
        paramMap.put("order_info_id", comment.getOrder_info_id());
        paramMap.put("merchant_id", comment.getP_m_id());
        // score3 is the service rating and score4 the logistics rating, as comment() names them.
        paramMap.put("score", String.valueOf(score));
        paramMap.put("shape_score", String.valueOf(score2));
        paramMap.put("logistics_score", String.valueOf(score4));
        paramMap.put("attitude_score", String.valueOf(score3));
        paramMap.put("description", content);
        // The anonymous flag is sent as "1" when the toggle is active and "2" otherwise.
        paramMap.put("is_anonymous", anonymousImg.isActivated()?"1":"2");

        MyOkHttp.get().upload(url, paramMap,fileMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int failurCode) {
              smallDialog.dismiss();
              SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if(response.isSuccess()){
                    finish();
                 }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying ImagePicker's item result code are read, and only for the photo
        // request.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == ACT_SELECT_PHOTO_INFO) {

                ArrayList<ImageItem> mData = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<String> list = new ArrayList<>();
                for (ImageItem item : mData) {
                    list.add(item.path);
                }
                // Picked paths are appended to the current selection, so earlier photos are kept.
                selImgs.addAll(list);
                imgAdapter.notifyDataSetChanged();
            }
        }

    }
}
