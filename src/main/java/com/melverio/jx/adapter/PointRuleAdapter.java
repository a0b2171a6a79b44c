/*
 * Backs an AdapterView with one row per PointRuleModel; GoldRuleAdapter extends it without
 * changes. getView inflates item_point_rule only when no recycled row is handed in and keeps its
 * two text views in a ViewHolder tag. Recycled rows skip the lookup.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.model.PointRuleModel;

import java.util.ArrayList;

/**
 * 积分规则(金币规则也用它):每行一条规则的名称和数值。
 */
public class PointRuleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PointRuleModel> ruleList;

    public PointRuleAdapter(Context context, ArrayList<PointRuleModel> ruleList) {
        this.context = context;
        this.ruleList = ruleList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no position is then requested.
        return ruleList == null ? 0 : ruleList.size();
    }

    @Override
    public Object getItem(int position) {
        return ruleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_rule, parent, false);
            holder = new ViewHolder();
            holder.name_Tv = (TextView) convertView.findViewById(R.id.point_rule_name_tv);
            holder.value_Tv = (TextView) convertView.findViewById(R.id.point_rule_value_tv);
            convertView.setTag(holder);
        } else {
            // A recycled row always holds a ViewHolder, since this adapter tags each row it
            // inflates.
            holder = (ViewHolder) convertView.getTag();
        }
        PointRuleModel ruleModel = ruleList.get(position);
        holder.name_Tv.setText(ruleModel.getRuleName());
        holder.value_Tv.setText(ruleModel.getRuleValue());
        return convertView;
    }

    static class ViewHolder {
        TextView name_Tv;
        TextView value_Tv;
    }
}
