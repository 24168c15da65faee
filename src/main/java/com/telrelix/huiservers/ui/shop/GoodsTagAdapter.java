/*
 * Provides the tag views for a flow-tag layout of goods options, such as specs. Each row shows the
 * tag name. When type is 1, it also shows a VIP badge for tags whose is_vip is "1". The flow
 * layout asks isSelectedPosition to pick the initially selected tag. selPosition starts at 0, so
 * the first tag is selected unless setSelPosition is called. A list must be supplied through
 * onlyAddAll or clearAndAddAll before the layout reads getCount.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.widget.FlowTag.OnInitSelectedPosition;

import java.util.List;

public class GoodsTagAdapter extends BaseAdapter implements OnInitSelectedPosition {

	private Context mContext;
	private List<GoodsTag> mDataList;
	private int type;

	public GoodsTagAdapter(Context mContext,int type) {
		this.mContext = mContext;
		this.type=type;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int i) {
		return mDataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	private int selPosition;

	@Override
	public boolean isSelectedPosition(int position) {
		return position == selPosition;
	}

	public void setSelPosition(int selPosition) {
		this.selPosition = selPosition;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Inflates a new view on every call instead of reusing the passed-in view.
		view = LayoutInflater.from(mContext).inflate(R.layout.tag_item,viewGroup,false);
		TextView tagTx=view.findViewById(R.id.tv_tag);
		ImageView tagImg=view.findViewById(R.id.tag);
		GoodsTag bean=mDataList.get(i);
		tagTx.setText(bean.getTagname());
		if (type==1){
			if (bean.getIs_vip().equals("1")){
				tagImg.setVisibility(View.VISIBLE);
			}else
				tagImg.setVisibility(View.GONE);

		}

		return view;
	}

	/**
	 * 替换为新数据
	 */
	public void onlyAddAll(List<GoodsTag> list) {
		mDataList=list;
		notifyDataSetChanged();
	}

	/**
	 * 清空之前所有数据，并重新加载数据
	 */
	public void clearAndAddAll(List<GoodsTag> list) {
		// Clears the previous list, but not when it is the same instance being passed in, since
		// clearing that would empty the new data too.
		if (mDataList != null && mDataList != list) {
			mDataList.clear();
		}
		onlyAddAll(list);
	}

}
