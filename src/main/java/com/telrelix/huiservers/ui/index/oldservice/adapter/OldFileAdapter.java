/*
 * Binds health-check record rows. Rows with list_type 0 show the check type, a running number, the
 * formatted check time and the description; any other list_type is a placeholder row with its
 * content hidden.
 */
package com.telrelix.huiservers.ui.index.oldservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelOldCheckRecord;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.libraryservice.utils.NullUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 功能：体检记录adapter
 */

public class OldFileAdapter extends CommonAdapter<ModelOldCheckRecord> {
    public OldFileAdapter(Context context, int layoutId, List<ModelOldCheckRecord> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelOldCheckRecord item, int position) {
        // Placeholder rows use INVISIBLE rather than GONE, so ll_content keeps its space. The
        // running number is position plus one and counts placeholder rows too, so the third row
        // reads 体检记录3.
        if (item.getList_type() == 0) {
            //有数据
            ((LinearLayout) holder.getView(R.id.ll_content)).setVisibility(View.VISIBLE);
            // Codes 1, 2 and 3 mean routine, smart-hardware and partner-hospital checks; any other
            // value sets no label text.
            if ("1".equals(item.getType())) {
                ((TextView) holder.getView(R.id.tv_tijian_type)).setText("常规体检");
            } else if ("2".equals(item.getType())) {
                ((TextView) holder.getView(R.id.tv_tijian_type)).setText("智能硬件体检");
            } else if ("3".equals(item.getType())) {
                ((TextView) holder.getView(R.id.tv_tijian_type)).setText("合作医院体检");
            }
            ((TextView) holder.getView(R.id.tv_tijian_num)).setText("体检记录" + (position + 1));
            ((TextView) holder.getView(R.id.tv_tijian_time)).setText(StringUtils.getDateToString(item.getChecktime(), "8"));
            // A null or empty description shows 无 instead of a blank.
            if (!NullUtil.isStringEmpty(item.getDescribe())) {
                ((TextView) holder.getView(R.id.tv_tijian_content)).setText("" + item.getDescribe());
            } else {
                ((TextView) holder.getView(R.id.tv_tijian_content)).setText("无");
            }
        } else {
            //没有数据的item
            ((LinearLayout) holder.getView(R.id.ll_content)).setVisibility(View.INVISIBLE);
        }
    }
}
