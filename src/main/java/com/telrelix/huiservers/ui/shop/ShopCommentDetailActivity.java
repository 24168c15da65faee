/*
 * Shows one product review, passed in as a serialized Comment extra, and lets the user delete it.
 * initView binds the views, reads the extra and calls setData. setData fills the reviewer header,
 * rating, text, product summary and order number, then appends one ImageView per attached photo
 * through addImgs. Tapping the right-hand title button asks for confirmation before delComment
 * posts the order and product ids. On success the screen closes and an empty Comment is posted on
 * EventBus, so ShopCommentListFragment reloads its first page; tapping the merchant name opens
 * that merchant's store page.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.bean.Comment;
import com.telrelix.huiservers.util.DateUtils;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCommentDetailActivity extends MyActivity {
    ImageView userImg;
    TextView nameTx;
    TextView dateTx;
    TextView contentTx;
    XLHRatingBar ratingBar;

    LinearLayout imgContainer;

    TextView merNameTx;

    ImageView goodsImg;
    TextView goodsTitleTx;
    TextView specsTx;
    TextView priceTx;
    TextView numTx;
    TextView orderNoTx;

    Comment comment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_comment_detail;
    }

    @Override
    protected void initView() {
        back();
        title("评价详情");
        userImg = findViewById(R.id.user_img);
        nameTx = findViewById(R.id.name);
        dateTx = findViewById(R.id.date);
        contentTx = findViewById(R.id.content);
        ratingBar = findViewById(R.id.rating);
        imgContainer = findViewById(R.id.img_list);
        merNameTx = findViewById(R.id.tv_merchant_name);
        goodsImg = findViewById(R.id.img);
        goodsTitleTx = findViewById(R.id.tv_title_one);
        specsTx = findViewById(R.id.tv_sub_title_one);
        priceTx = findViewById(R.id.tv_shop_price_one);
        numTx = findViewById(R.id.tv_num_one);
        orderNoTx = findViewById(R.id.order_no);
        findViewById(R.id.right).setOnClickListener(this);
        // The extra must be present, because setData dereferences comment at once;
        // getSerializableExtra returns null for a missing key, which would fail with a
        // NullPointerException.
        comment = (Comment) getIntent().getSerializableExtra("comment");
        setData();
    }


    public void setData() {
        // The avatar, and the nickname when not anonymous, come from the logged-in user held in
        // BaseApplication, not from the Comment, so the header always shows that user's details.
        Glide.with(mContext).load(StringUtils.getImgUrl(BaseApplication.user.getAvatars()))
                .circleCrop().placeholder(R.drawable.ic_default_head)
                .into(userImg);
        // is_anonymous is compared as a string; only the exact value "1" replaces the name with
        // the anonymous label.
        if (comment.getIs_anonymous().equals("1")) {
            nameTx.setText("已匿名");
        } else {
            nameTx.setText(BaseApplication.user.getNickname());
        }
        // The score arrives as a string and is parsed here into the number of highlighted stars,
        // e.g. "4" selects four; a value that is not an integer throws NumberFormatException.
        ratingBar.setCountSelected(Integer.valueOf(comment.getScore()));
        dateTx.setText(DateUtils.stampToDate(comment.getScore_time()));
        contentTx.setText(comment.getDescription());
        merNameTx.setText(comment.getP_m_name());
        // The listener is attached only once comment is set, because onClick reads the merchant id
        // from it.
        merNameTx.setOnClickListener(this);

        // Image paths from the Comment are joined to ApiHttpClient.IMG_URL, while the avatar above
        // goes through StringUtils.getImgUrl instead.
        Glide.with(mContext).load(ApiHttpClient.IMG_URL+comment.getP_title_img())
                .placeholder(R.drawable.default_imgbg_round)
                .into(goodsImg);

        goodsTitleTx.setText(comment.getP_title());
        specsTx.setText(comment.getP_tag_name());
        priceTx.setText("￥" + comment.getPrice());
        numTx.setText("x" + comment.getNumber());
        orderNoTx.setText(comment.getOrder_number());

        addImgs(comment.getImgs());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right) {
            new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确定删除该评论么?", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // The dialog is dismissed on either answer; only a confirm goes on to the
                    // delete request.
                    dialog.dismiss();
                    if (confirm) {
                        delComment();
                    }
                }
            }).show();
        }

        if (v.getId() == R.id.tv_merchant_name) {
            Intent intent = new Intent();
            intent.setClass(mContext, StoreIndexActivity.class);
            // The merchant id is passed under the "id" key, the same way both list fragments in
            // this package open the store page.
            intent.putExtra("id", comment.getP_m_id());
            startActivity(intent);
        }

    }

    private void delComment() {
        showDialog(smallDialog);
        String url = ApiHttpClient.BASE_URL + "userCenter/shopping_order_score_del";
        // paramMap is an inherited field reused between requests, so these two keys remain in it
        // after this call.
        paramMap.put("order_id", comment.getOid());
        paramMap.put("product_id", comment.getP_id());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    // On success the activity finishes, then an empty Comment is posted purely as
                    // a signal: ShopCommentListFragment.onEvent ignores its fields and reloads
                    // page 1.
                    finish();
                    EventBus.getDefault().post(new Comment());
                }
            }
        });
    }

    /**
     * Appends one ImageView per entry after any views already in img_list; an empty list adds
     * nothing. Width matches the container and height wraps, and setAdjustViewBounds lets each
     * view follow the loaded picture's aspect ratio.
     */
    private void addImgs(List<Comment.Img> urls) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            // From the second image onward the top margin is set to 10dp, converted to pixels by
            // DeviceUtils.
            if (i > 0) {
                lp.topMargin = DeviceUtils.dp2px(10);
            }
            imageView.setLayoutParams(lp);
            imageView.setAdjustViewBounds(true);
            imgContainer.addView(imageView);
            // Each entry's getImgs() supplies one path joined to IMG_URL; the placeholder shows
            // until Glide finishes loading.
            Glide.with(mContext).load(ApiHttpClient.IMG_URL+urls.get(i).getImgs()).placeholder(R.drawable.ic_default_rectange).into(imageView);
        }
    }
}
