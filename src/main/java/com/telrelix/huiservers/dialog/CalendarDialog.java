/*
 * A full-width dialog around a calendar view that blocks days later than the current moment. It
 * scrolls to a given date once its views exist and keeps a year/month header in step with paging.
 * On a user click it closes and passes the chosen day's millis and weekday to the listener, so
 * setListener must be called before a click can happen.
 */
package com.telrelix.huiservers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.telrelix.huiservers.R;

import java.util.Date;

public class CalendarDialog extends Dialog implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    private TextView dateTx;
    private CalendarView calendarView;
    /**
     * Kept so that a setDate call made before onCreate still takes effect when onCreate scrolls to
     * it.
     */
    private Date date;//默认日期
    public DateSelListener listener;
    public CalendarDialog(Context context, Date mDate) {
        super(context);
        this.date=mDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        dateTx = (TextView) findViewById(R.id.date);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        // 不允许选择今天之后的日期
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // A day is blocked when its millis lie after the current time, so later days in
                // the current day and all future days are blocked.
                long time=calendar.getTimeInMillis();
                long currentTime=System.currentTimeMillis();
                if(time>currentTime){
                    return true;
                }else{
                    return false;
                }
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                // Runs when the user taps a blocked day.
                SmartToast.showInfo("超出日期范围");
            }
        });
        dateTx.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // calendarView is assigned by now, so this call actually scrolls instead of only storing
        // the date.
        setDate(date);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        Window window = getWindow();

        // Width fills the screen and height follows the content.
        WindowManager.LayoutParams mmParam = window.getAttributes();
        mmParam.width = WindowManager.LayoutParams.MATCH_PARENT;
        mmParam.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(mmParam);
    }
    /**
     * Before onCreate, calendarView is null and the date is only stored. Date.getYear counts from
     * 1900 and getMonth from 0, hence the +1900 and +1 for the view's values.
     */
    public void setDate(Date selDateTime){
        this.date=selDateTime;
        if(calendarView!=null){
            calendarView.scrollToCalendar(date.getYear()+1900,date.getMonth()+1,date.getDate(),true);
        }
    }
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }
    public interface DateSelListener{
        void onSelDate(long time,int week);
    }
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Dismisses on every selection event, but only user clicks reach the listener.
        dismiss();
        if(isClick){
            listener.onSelDate(calendar.getTimeInMillis(),calendar.getWeek());
        }

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Uses the same header format as onCreate, with the month taken as the view reports it.
        dateTx.setText(year + "年" + month + "月");
    }


    public void setListener(DateSelListener listener) {
        this.listener = listener;
    }

}
