/*
 * Lists the alarm records of one chosen day, page by page, for the user selected in the parent
 * MonitorHomeFrag. The shared date field holds the selected day. The date label, the calendar
 * dialog and the pre and next buttons all change it, rewrite the label with its weekday, and
 * reload page 1. getData sends the day, the page and an optional user id to index_track and fills
 * the AlarmListAdapter, clearing it first on page 1.
 */
package com.telrelix.huiservers.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CalendarDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.adapter.AlarmListAdapter;
import com.telrelix.huiservers.monitor.bean.Alarm;
import com.telrelix.huiservers.ui.base.MyListFragment;
import com.telrelix.huiservers.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RealTimeAlarmFrag extends MyListFragment implements View.OnClickListener {
    /**
     * Starts at the current moment, so the time of day is kept when pre or next shifts the day.
     */
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Calendar calendar = Calendar.getInstance();
    int mode = 1;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday and 6 is Saturday.
     */
    String[] weeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    TextView dateTx;
    CalendarDialog dialog;
    AlarmListAdapter adapter;
    MonitorHomeFrag homeFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment must be hosted as a child of MonitorHomeFrag, because getData reads the
        // selected user from it on every call.
        homeFrag = (MonitorHomeFrag)getParentFragment();
    }

    @Override
    public void initView(View baseView) {
        super.initView(baseView);
        dateTx = baseView.findViewById(R.id.date);
        dateTx.setOnClickListener(this);
        // Calendar.SUNDAY is 1, so Sunday maps to 0; Saturday, which is 7, maps to 6.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i == 7) {
            i = 6;
        }
        dateTx.setText(sdf.format(date) + " " + weeks[i]);
        baseView.findViewById(R.id.pre).setOnClickListener(this);
        baseView.findViewById(R.id.next).setOnClickListener(this);

        adapter = new AlarmListAdapter();
        listView.setAdapter(adapter);
        getData(mPage);
    }

    @Override
    public void getData(int page) {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/index_track";
        paramMap.put("time", DateUtils.toSimpleDate(date));
        paramMap.put("p", String.valueOf(page));
        // paramMap persists between calls, so once a user_id is put it stays in later requests
        // even when getUser returns null.
        if (homeFrag.getUser()!=null) {
            paramMap.put("user_id", String.valueOf(homeFrag.getUser().getId()));
        }
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<Alarm>>>() {
            @Override
            public void onFailure(int code) {
                loadComplete();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<Alarm>> response) {
                loadComplete();
                if (response.isSuccess()) {
                    // Page 1 replaces the list and later pages append. mPage moves only on
                    // success, so a page that failed can be requested again.
                    if (page == 1) {
                        adapter.clearData();
                    }
                    mPage = page;
                    adapter.addData(response.getData());
                    setDataEmpty(adapter.isEmpty());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isFast()) {
            return;
        }
        if (v.getId() == R.id.date) {
            if (dialog == null) {
                // The dialog is created once and reused; setDate below syncs it to any day chosen
                // with pre or next before each show.
                dialog = new CalendarDialog(mContext, date);
                dialog.setListener(new CalendarDialog.DateSelListener() {
                    @Override
                    public void onSelDate(long ss, int week) {
                        date.setTime(ss);
                        dateTx.setText(sdf.format(date) + " " + weeks[week]);
                        getData(1);
                    }
                });
            }
            dialog.setDate(date);
            dialog.show();
        }
        if (v.getId() == R.id.pre) {
            // Date.setDate normalizes out-of-range days: on 1 March, stepping back gives day 0,
            // which becomes the last day of February.
            date.setDate(date.getDate() - 1);
            calendar.setTime(date);
            int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (i == 7) {
                i = 6;
            }
            dateTx.setText(sdf.format(date) + " " + weeks[i]);
            getData(1);
        }
        if (v.getId() == R.id.next) {
            // Blocks moving past today. With date at 10:00 today and now at 15:00 the gap is 5
            // hours, so it stops here; from yesterday at 10:00 the gap is 29 hours, so it
            // advances.
            if ((System.currentTimeMillis() - date.getTime()) < 24 * 3600 * 1000) {
                SmartToast.showInfo("当前已是最新日期");
                return;
            }
            date.setDate(date.getDate() + 1);
            calendar.setTime(date);
            int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (i == 7) {
                i = 6;
            }
            dateTx.setText(sdf.format(date) + " " + weeks[i]);
            getData(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_realtime_alarm;
    }
}
