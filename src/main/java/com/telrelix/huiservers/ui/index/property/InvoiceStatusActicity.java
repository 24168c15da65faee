/*
 * Lists the application's processing records, taking the serializable InvoiceDetail passed under
 * "info" and handing its record list to an AdapteInvoiceDetail shown in a MyListView.
 */
package com.telrelix.huiservers.ui.index.property;

import android.os.Bundle;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.property.adapter.AdapteInvoiceDetail;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceDetail;
import com.telrelix.huiservers.view.MyListView;

public class InvoiceStatusActicity extends CommonActivity {
    private MyListView mListView;
    InvoiceDetail model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_status_list);
        back();
        title("申请流程");
        // The detail screen sends this extra only from a click listener it attaches when the
        // record list is non-empty.
        model = (InvoiceDetail) getIntent().getSerializableExtra("info");
        mListView = (MyListView)findViewById(R.id.mListView);
        AdapteInvoiceDetail adapteInvoiceDetail = new AdapteInvoiceDetail();
        adapteInvoiceDetail.setDataList(model.getRecord());
        mListView.setAdapter(adapteInvoiceDetail);
    }
}
