/*
 * Extends AppCompatActivity directly, so the dialog, hooks and helpers of the base screens do not
 * apply. onCreate sets the layout, binds with ButterKnife, sets the title and switches to the
 * no-content view. onDestroy releases the binding. Apart from these steps, the screen does no
 * work.
 */
package com.telrelix.huiservers.ui.circle;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A community post, opened from a message with its "id" (and "mPro" "1"); built from its view binding.
 * The code names no request for a post, so it shows the no-content view under its title; back closes it.
 */
public class CircleDetailsActivity extends AppCompatActivity {
    LinearLayout mLinPinglun;
    ScrollView mScrollView;
    LinearLayout mLinTopAll;
    LinearLayout linComment;
    ImageView mRightShare;
    TextView mTvPinglunNum;
    WebView mWebview;
    LinearLayout mLinNodata;
    LinearLayout mLinYescontent;
    ImageView mLeft;
    LinearLayout mLinLeft;
    TextView mTitleName;
    SimpleDraweeView mIvPhoto;
    TextView mTvName;
    TextView mTvTime;
    LinearLayout mLinGuan;
    TextView mTvUserContent;
    LinearLayout mLinUser;
    MyListView mListReply;
    TextView mEtInput;
    TextView mTvSend;
    ImageView mIvTop;
    LinearLayout mLinImg;
    LinearLayout ll_title1;
    LinearLayout ll_title2;
    TextView tv_title1;
    TextView tv_sub_title1;
    TextView tv_collect;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_details);
        // The Unbinder is kept so that onDestroy can release the binding.
        unbinder = ButterKnife.bind(this);
        mTitleName.setText("详情");
        // The content is hidden and the no-data view shown on every open, whatever id the intent
        // carries.
        mLinYescontent.setVisibility(View.GONE);
        mLinNodata.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        // Only the title bar's left button finishes the screen; any other view id is ignored.
        if (view.getId() == R.id.lin_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the binding holds once the screen is destroyed.
        unbinder.unbind();
    }
}
