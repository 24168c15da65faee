package com.telrelix.huiservers.ui.shop;

import android.content.Intent;
import android.widget.EditText;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.vip.PointListSearchActivity;

/**
 * The goods search, opened with the search kind in "type": for the points mall (3) the keyword opens
 * the points goods results, which hand the keyword back (result 11, "keywords").
 */
public class SearchShopActivity extends MyActivity {
    private EditText keyEd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initView() {
        back();
        title("搜索");
        keyEd = findViewById(R.id.et_key);
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            if (getIntent().getIntExtra("type", 0) == 3) {
                startActivityForResult(new Intent(this, PointListSearchActivity.class).putExtra("keystr", keyEd.getText().toString().trim()), 11);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11 && data != null) {
            keyEd.setText(data.getStringExtra("keywords"));
        }
    }
}
