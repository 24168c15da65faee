/*
 * Defines the callbacks for actions on one order row. Each method receives the row's
 * ModelOrderList and its position in the list, so the implementer can act on the order and refresh
 * that row.
 */
package com.telrelix.huiservers.ui.servicenew1.inter;

import com.telrelix.huiservers.ui.servicenew.model.ModelOrderList;

public interface OnClickServiceListItemListener {

    void onClickdelete(ModelOrderList  modelOrderList, int position);

    void onClickFinishService(ModelOrderList modelOrderList,int position);
    void onClickRefundApply(ModelOrderList modelOrderList,int position);
    void onClickRebuyService(ModelOrderList modelOrderList,int position);
    void onClickCommet(ModelOrderList modelOrderList,int position);
}
