/*
 * Drives a bottom-sheet dialog that picks a region in three levels (province, then city, then
 * county) from a nested `Region` list. `type` records which level the single `ListView` is
 * showing. Each row tap goes through `selectRegion`, which stores the pick, swaps the adapter to
 * that region's children and reveals the next tab. The third pick dismisses the dialog and reports
 * all three picks to the listener. Tapping a tab returns the list to that level.
 */
package com.telrelix.huiservers.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.List;

public class AddressDialog extends Dialog {

    /**
     * Top-level list. It is read only once, in `initView`, so `setRegionList` must be called
     * before the dialog is first shown.
     */
    List<Region> regionList;

    OnSelectListener selectListener;

    ListView listView;
    RegionAdapter adapter;

    /**
     * Picks at each level. The city tab lists `province.getList()` and the county tab lists
     * `city.getList()`, so each tab relies on the level above having been picked.
     */
    Region province;
    Region city;
    Region county;

    /**
     * Tab labels. The tab whose level is on screen is the one set unchecked; the others are
     * checked.
     */
    CheckedTextView provinceTx;
    CheckedTextView cityTx;
    CheckedTextView countyTx;

    /**
     * 1 表示省份列表 2表示 城市列表 3标识 区县列表
     */
    int type = 1;

    public AddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.BOTTOM;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 70% of the device window height, so a 2000 px window gives a 1400 px
        // dialog.
        param.height = (int) (DeviceUtils.getWindowHeight(this.getContext()) * 0.7);
        window.setAttributes(param);
        window.setWindowAnimations(R.style.popUpwindow_anim);
        initView();
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        provinceTx = findViewById(R.id.province);
        cityTx = findViewById(R.id.city);
        countyTx = findViewById(R.id.county);


        listView = findViewById(R.id.list);
        adapter = new RegionAdapter();
        // The adapter gets `regionList` as it is at `onCreate`; setting the list later does not
        // reach it.
        adapter.setDataList(regionList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectRegion(adapter.getItem(i));
            }
        });

        provinceTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to a level keeps the earlier picks until a new row is tapped.
                type = 1;
                adapter.setDataList(regionList);

                provinceTx.setChecked(false);
                cityTx.setChecked(true);
                countyTx.setChecked(true);

            }
        });
        cityTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                // The city tab is only made visible after a province pick, which sets `province`.
                adapter.setDataList(province.getList());

                provinceTx.setChecked(true);
                cityTx.setChecked(false);
                countyTx.setChecked(true);

            }
        });
        countyTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                adapter.setDataList(city.getList());

                provinceTx.setChecked(true);
                cityTx.setChecked(true);
                countyTx.setChecked(false);
            }
        });
    }

    public void setRegionList(List<Region> regionList) {
        this.regionList = regionList;
    }

    private void selectRegion(Region region) {
        // Each branch stores the tapped region for the current level, then advances `type` and
        // loads the region's children as the next list.
        if (type == 1) {
            province = region;
            provinceTx.setText(region.getName());
            provinceTx.setChecked(true);

            type = 2;
            adapter.setDataList(region.getList());
            cityTx.setVisibility(View.VISIBLE);
            cityTx.setChecked(false);
            cityTx.setText("请选择");
            // A new province hides the county tab until a city is picked again.
            countyTx.setVisibility(View.GONE);
        } else if (type == 2) {
            city = region;
            cityTx.setText(region.getName());
            cityTx.setChecked(true);

            type = 3;
            adapter.setDataList(region.getList());
            countyTx.setVisibility(View.VISIBLE);
            countyTx.setChecked(false);
            countyTx.setText("请选择");

        } else if (type == 3) {
            county = region;
            countyTx.setText(region.getName());

            // The dialog closes before the listener runs; the listener gets the three stored
            // picks.
            dismiss();

            if (selectListener != null) {
                selectListener.onSelect(province, city, county);
            }
        }

        // Scrolls back to the first row, because the list content has just been replaced.
        listView.setSelection(0);
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelect(Region province, Region city, Region district);
    }
}
