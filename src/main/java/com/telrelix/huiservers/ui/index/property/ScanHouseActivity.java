/*
 * Shows a result screen after a scan, titled with a welcome greeting, whose mode comes from an int
 * "type" extra in the launching intent. In list mode it reads a serializable list of
 * ModelPropertyInfo from the same intent and appends one text row per entry to a container;
 * otherwise it shows the success panel. Tapping the confirm text closes the screen.
 */
package com.telrelix.huiservers.ui.index.property;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyInfo;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.List;

public class ScanHouseActivity extends MyActivity {
    TextView tv_ture;
    LinearLayout ly_view, ly_house,ly_success;
    List<ModelPropertyInfo> model;
    /**
     * Default mode; onCreate overwrites it from the intent, falling back to 1 when the extra is
     * absent.
     */
    int type = 1;


    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, so it must contain every view id looked up in
        // onCreate.
        return R.layout.layout_scan_person_house;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("欢迎回家");
        tv_ture = (TextView) findViewById(R.id.tv_ture);
        ly_view = (LinearLayout) findViewById(R.id.ly_view);
        ly_house = (LinearLayout) findViewById(R.id.ly_house);
        ly_success = (LinearLayout) findViewById(R.id.ly_success);
        type = getIntent().getIntExtra("type", 1);
        // type 1 lists the scanned houses, any other value shows the success view
        if (type == 1) {
            ly_success.setVisibility(View.GONE);
            ly_house.setVisibility(View.VISIBLE);
            // The "model" extra must be supplied in this mode; an empty list adds no rows.
            model = (List<ModelPropertyInfo>) getIntent().getSerializableExtra("model");
            for (int i = 0; i < model.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_sub_color));
                // Community and building names are joined directly, then unit and code follow with
                // dashes, so "A", "B", "3", "101" becomes "AB-3-101".
                tv.setText(model.get(i).getCommunity_name() + model.get(i).getBuilding_name() + "-" + model.get(i).getUnit() + "-" + model.get(i).getCode());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 10 dp converted to pixels spaces each row below the previous one.
                lp.topMargin = DeviceUtils.dp2px(10);
                tv.setLayoutParams(lp);
                ly_view.addView(tv);
            }
        }else{
            ly_success.setVisibility(View.VISIBLE);
            ly_house.setVisibility(View.GONE);
        }
        tv_ture.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closing the screen is the only action this button performs.
                finish();
            }
        });
    }
}
