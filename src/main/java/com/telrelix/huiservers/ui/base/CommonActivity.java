package com.telrelix.huiservers.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.SmallDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the screens that set their content view themselves after super.onCreate; back() and
 * title() then find the title bar (layout_title_bar) in that content.
 */
public class CommonActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context = this;
    protected SmallDialog smallDialog;
    protected Map<String, String> paramMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smallDialog = new SmallDialog(this);
    }

    public void back() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void title(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    @Override
    public void onClick(View v) {
    }
}
