/*
 * Binds review rows showing merchant name, product image and title, review text and star score.
 * Row views are reused through a Holder kept in the view's tag; click listeners are attached once,
 * when a row is inflated, and every bind writes the current position into the clickable views'
 * tags so one shared listener can tell which row was tapped.
 */
package com.telrelix.huiservers.ui.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.constant.Constant;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.Comment;

public class ShopCommentAdatper extends MyAdapter<Comment> {

     @Override
     public View getView(final int position, View convertView, ViewGroup parent) {
         Holder holder;
         if(convertView==null){
             holder=new Holder();
             convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_comment, parent, false);
             holder.merNameTx=convertView.findViewById(R.id.txt_mer_name);
             holder.img=convertView.findViewById(R.id.img);
             holder.titleTx=convertView.findViewById(R.id.pro_title);
             holder.contentTx=convertView.findViewById(R.id.content);
             holder.ratingBar=convertView.findViewById(R.id.ratingBar);
             holder.scoreTx=convertView.findViewById(R.id.score_txt);
             holder.more=convertView.findViewById(R.id.more);
             holder.infoV=convertView.findViewById(R.id.info);
             holder.itemV=convertView.findViewById(R.id.productv);
             // The listener is read when a row is created, so setOnClickListener must be called
             // before the list first draws its rows, or those rows get no click handling.
             convertView.findViewById(R.id.more).setOnClickListener(onClickListener);
             holder.infoV.setOnClickListener(onClickListener);
             convertView.findViewById(R.id.productv).setOnClickListener(onClickListener);
             holder.merNameTx.setOnClickListener(onClickListener);
             convertView.setTag(holder);
         }else {
             holder=(Holder) convertView.getTag();
         }
         Comment comment=getItem(position);
         holder.contentTx.setText(comment.getDescription());
         Glide.with(parent)
                 .load(ApiHttpClient.IMG_URL + comment.getP_title_img())
                 .placeholder(R.drawable.default_imgbg_round)
                 .into(holder.img);
         holder.merNameTx.setText(comment.getP_m_name());
         holder.titleTx.setText(comment.getP_title());
         // Rows without a score clear the stars and label left from whatever row this view last
         // showed. A non-numeric score would throw here.
         if(!TextUtils.isEmpty(comment.getScore())){
             holder.ratingBar.setCountSelected(Integer.valueOf(comment.getScore()));
             holder.scoreTx.setText(Constant.scoreTypeMap.get(comment.getScore()));
         }else {
             holder.ratingBar.setCountSelected(0);
             holder.scoreTx.setText("");
         }
         // The position is written on every bind because a recycled view may have held another row
         // before.
         holder.more.setTag(position);
         holder.infoV.setTag(position);
         holder.itemV.setTag(position);
         holder.merNameTx.setTag(position);
         return convertView;
    }
    View.OnClickListener onClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener){
         this.onClickListener=onClickListener;
    }
    class Holder{
         TextView merNameTx;
         ImageView img;
         TextView titleTx;
         TextView contentTx;
         XLHRatingBar ratingBar;
         TextView scoreTx;
         View more;
         View infoV;
         View itemV;
    }

}
