/*
 * Shows a list of strings as rows of search_pop_item, one TextView each; a row inflated on first
 * use carries a ViewHolder tag that recycled views read back.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.zhagen.R;

import java.util.List;

/**
 * 搜索-弹出框-条件
 *
 */
public class JxTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> foucsList;
    public JxTypeAdapter(Context mContext, List<String> list) {
        super();
        this.mContext = mContext;
        this.foucsList = list;
    }

    @Override
    public int getCount() {
        return foucsList.size();
    }

    @Override
    public Object getItem(int position) {
        return foucsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.search_pop_item, null);
            // initXml assigns the holder field before it is used below; for recycled views the tag
            // is read into the same field, so it always refers to the row being bound.
            initXml(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvType.setText(foucsList.get(position));
        return convertView;
    }

    /**
     * Reassigned on every getView, so outside a bind it only reflects the last row bound.
     */
    public ViewHolder holder;

    private void initXml(View convertView) {

        holder = new ViewHolder();
        holder.tvType = (TextView) convertView.findViewById(R.id.typeTv);
        convertView.setTag(holder);
    }

    class ViewHolder {

        TextView tvType;

    }
}
