package com.telrelix.huiservers.ui.index.government.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.government.model.ModelSelect;

import java.util.List;

/**
 * Rows of the government dictionary picker: each shows its entry's title. The item id is the
 * position, which the picker uses as the index into its list.
 */
public class SelectZWCommonAdapter<T> extends BaseAdapter {
    Context mContext;
    List<T> mDatas;
    int type;

    public SelectZWCommonAdapter(Context context, List<T> datas, int type) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_text, parent, false);
        }
        ((TextView) convertView).setText(((ModelSelect) mDatas.get(position)).getTitle());
        return convertView;
    }
}
