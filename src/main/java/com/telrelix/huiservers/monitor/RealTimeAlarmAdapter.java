/*
 * Adapter type for the real-time alarm list, extending the shared MyAdapter base with its own
 * getView.
 */
package com.telrelix.huiservers.monitor;

import android.view.View;
import android.view.ViewGroup;

import com.telrelix.huiservers.ui.base.MyAdapter;

public class RealTimeAlarmAdapter extends MyAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
