/*
 * Binds the views of a permit detail screen to fields of PermitDetailActivity through Butter
 * Knife, and clears them again on unbind. One constructor takes only the activity and searches its
 * window's decor view; the other searches any given source view. Each lookup is required, so a
 * missing id or a view of another type throws during construction. unbind works once: it drops the
 * activity reference, then nulls every bound field.
 */
package com.telrelix.huiservers.ui.index.coronavirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class PermitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
   */
  private PermitDetailActivity target;

  public PermitDetailActivity_ViewBinding(PermitDetailActivity target) {
    // Searching the decor view covers the whole window, so the activity's layout must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PermitDetailActivity_ViewBinding(PermitDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message raised when the id is absent or
    // the view is not of the given class.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvFangwu = Utils.findRequiredViewAsType(source, R.id.tv_fangwu, "field 'mTvFangwu'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvShenfenzheng = Utils.findRequiredViewAsType(source, R.id.tv_shenfenzheng, "field 'mTvShenfenzheng'", TextView.class);
    target.mLyYezhuID = Utils.findRequiredViewAsType(source, R.id.ly_yezhu_ID, "field 'mLyYezhuID'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvFangkeContent = Utils.findRequiredViewAsType(source, R.id.tv_fangke_content, "field 'mTvFangkeContent'", TextView.class);
    target.mLyFangkeContent = Utils.findRequiredViewAsType(source, R.id.ly_fangke_content, "field 'mLyFangkeContent'", LinearLayout.class);
    target.mTvYezhuAddress = Utils.findRequiredViewAsType(source, R.id.tv_yezhu_address, "field 'mTvYezhuAddress'", TextView.class);
    target.mLyYezhuAddress = Utils.findRequiredViewAsType(source, R.id.ly_yezhu_address, "field 'mLyYezhuAddress'", LinearLayout.class);
    target.mTvYezhuContent = Utils.findRequiredViewAsType(source, R.id.tv_yezhu_content, "field 'mTvYezhuContent'", TextView.class);
    target.mLyYezhuContent = Utils.findRequiredViewAsType(source, R.id.ly_yezhu_content, "field 'mLyYezhuContent'", LinearLayout.class);
    target.mLyAll = Utils.findRequiredViewAsType(source, R.id.ly_all, "field 'mLyAll'", LinearLayout.class);
    target.mTxtBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    target.mTvShixiao = Utils.findRequiredViewAsType(source, R.id.tv_shixiao, "field 'mTvShixiao'", TextView.class);
  }

  @Override
  public void unbind() {
    PermitDetailActivity target = this.target;
    // A second unbind call ends here, because the first one nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    // Nulling each field releases the views even if the activity object itself stays reachable.
    target.mTvStatus = null;
    target.mIvCode = null;
    target.mTvFangwu = null;
    target.mTvPerson = null;
    target.mTvShenfenzheng = null;
    target.mLyYezhuID = null;
    target.mTvPhone = null;
    target.mTvCarNum = null;
    target.mTvFangkeContent = null;
    target.mLyFangkeContent = null;
    target.mTvYezhuAddress = null;
    target.mLyYezhuAddress = null;
    target.mTvYezhuContent = null;
    target.mLyYezhuContent = null;
    target.mLyAll = null;
    target.mTxtBtn = null;
    target.mTvShixiao = null;
  }
}
