/*
 * Shows one text label per entry in the selection lists, with a type fixed at construction
 * deciding which fields of each entry form the label and what suffix is added. Although declared
 * generic, it casts every entry to ModelSelectCommon, so the list must hold that class.
 */
package com.telrelix.huiservers.ui.index.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.property.bean.ModelSelectCommon;

import java.util.List;

public class SelectCommonAdapter<T> extends BaseAdapter {
    Context mContext;
    List<T> mDatas;
    int type;

    public SelectCommonAdapter(Context context, List<T> datas, int type) {
        mContext = context;
        mDatas = datas;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an entry when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_common_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ModelSelectCommon mode = (ModelSelectCommon) mDatas.get(position);
        // The type picks the label: 0 is the type name, 1 and 7 the name, 2 the building name plus
        // the building suffix and 3 the unit plus the unit suffix. 4 and 5 show the bare code, and
        // 6 shows the type name with its unit price in yuan; a type outside 0 to 7 leaves the
        // recycled text.
        if (type == 0) {
            holder.name.setText(mode.getType_name());
        } else if (type == 1) {
            holder.name.setText(mode.getName());
        } else if (type == 2) {
            // A sentinel id of "-1" shows the all label instead; comparing from the literal keeps
            // a null id on the else branch, so building 5 shows as 5号楼.
            if ("-1".equals(mode.getBuildsing_id())){
                holder.name.setText("全部");
            }else {
                holder.name.setText(mode.getBuildsing_name() + "号楼");
            }

        } else if (type == 3) {
            if ("-1".equals(mode.getUnit())){
                holder.name.setText("全部");
            }else {
                holder.name.setText(mode.getUnit() + "单元");
            }

        } else if (type == 4) {
            if ("-1".equals(mode.getCode())){
                holder.name.setText("全部");
            }else {
                holder.name.setText("" + mode.getCode());
            }

        } else if (type == 5) {
            if ("-1".equals(mode.getCode())){
                holder.name.setText("全部");
            }else {
                holder.name.setText("" + mode.getCode());
            }

        } else if (type == 6) {
            holder.name.setText(mode.getType_name() + " 单价" + mode.getPrice() + "元");
        } else if (type == 7) {
            holder.name.setText(mode.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;

    }
}
