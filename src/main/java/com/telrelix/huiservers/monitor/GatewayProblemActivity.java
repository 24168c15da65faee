/*
 * Shows a troubleshooting page for a gateway or sensor setup problem picked by the int extra
 * "type". initData fills in the problem title and numbered checklist, or a retry tip, for that
 * code. The retry button only closes the page. initData writes to the views that initView looks
 * up, so they must be bound first.
 */
package com.telrelix.huiservers.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

//连接 问题指南
public class GatewayProblemActivity extends MyActivity {

    TextView problemTx;
    TextView infoTx;
    TextView tipTx;
    View resolveV;
    View problemV;

    /**
     * Problem code read from the intent in initData and compared against the ERROR_ constants
     * below.
     */
    int type;

    public static  int ERROR_LIGHT_ROTATE = 1;
    public static  int ERROR_LIGHT_GREEN = 2;
    public static  int ERROR_LIGHT_BLUE = 3;
    public static  int ERROR_SENSOR_LIGHT = 4;
    public static  int ERROR_SENSOR_GAS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.back();
        this.title("问题指南");
    }

    @Override
    protected void initView() {
        super.initView();
        problemTx = findViewById(R.id.problem);
        infoTx = findViewById(R.id.problem_info);
        tipTx = findViewById(R.id.tip_text);
        problemV = findViewById(R.id.problem_v);
        resolveV = findViewById(R.id.resolve);
        findViewById(R.id.retry).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing extra gives 0, which matches no branch, and ERROR_LIGHT_ROTATE has no branch
        // either, so in both cases the layout's own text stays.
        type = getIntent().getIntExtra("type",0);

        //绿灯状态
        if(type == ERROR_LIGHT_GREEN){
            problemTx.setText("该状态说明未能连接到工作wifi，请检查：");
            infoTx.setText("1：工作wifi为2.4G网络\n" +
                    "2：工作wifi的名称和密码输入不正确\n" +
                    "3：工作wifi信号稳定，网络通畅");
        }

        //蓝灯状态
        if(type == ERROR_LIGHT_BLUE){
            // The blue-light case swaps the checklist block for the resolve block instead of
            // rewriting the checklist text.
            problemV.setVisibility(View.INVISIBLE);
            resolveV.setVisibility(View.VISIBLE);
            tipTx.setText("该状态说明设备已经连接到工作wifi\n" +
                    "请确保您的路由器网络通畅后重试");
        }


        //传感器扫描不到
        if(type == ERROR_SENSOR_LIGHT){
            problemTx.setText("扫描不到设备？");
            infoTx.setText("1、若添加设备前已为设备装上电池,需要先把电池拆下来,多按几次设备正面的按键,把多余的电量用完,再进行添加\n" +
                    "\n2、请确认电池电量充足");
        }

        // Gas sensors get a single power-cycle hint rather than a numbered checklist.
        if(type == ERROR_SENSOR_GAS){
            problemTx.setText("扫描不到设备？");
            infoTx.setText("若进入添加设备页面之前已经接上电源,需要先断掉电源，再重新接入电源");
        }


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Retry closes this page and returns to whichever screen started it.
        if(view.getId() == R.id.retry){
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_problem;
    }

}
