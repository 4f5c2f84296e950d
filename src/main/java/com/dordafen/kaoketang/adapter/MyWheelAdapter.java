/*
 * Supplies plain text rows to a wheel picker, inflating one list-item view per row and reusing
 * recycled views through a cached holder.
 */
package com.dordafen.kaoketang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordafen.kaoketang.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<String> {
    private Context mContext;

    public MyWheelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated and its TextView stored in the tag only when no recycled view is
        // offered; otherwise the stored holder is read back, which avoids a new findViewById call
        // on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_list, null);
            holder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mList is the string list held by the wheel library's base adapter, and position must
        // fall within it.
        holder.textView.setText(mList.get(position));
        return convertView;
    }

    /**
     * Keeps the row's TextView so a recycled row can be rebound without searching the view tree.
     */
    static class ViewHolder {
        TextView textView;
    }
}
