/*
 * Backs an AdapterView with one row per QuesModel from the list given to the constructor. getView
 * inflates item_common_ques only when no recycled row is handed in, and keeps the two text views
 * in a ViewHolder set as the row's tag. Recycled rows then reuse the held views without looking
 * them up again.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.model.QuesModel;

import java.util.ArrayList;

/**
 * 常见问题:每行一个问题及其回答。
 */
public class CommonQuesAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<QuesModel> quesList;

    public CommonQuesAdapter(Context context, ArrayList<QuesModel> quesList) {
        this.context = context;
        this.quesList = quesList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a position.
        return quesList == null ? 0 : quesList.size();
    }

    @Override
    public Object getItem(int position) {
        return quesList.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_ques, parent, false);
            holder = new ViewHolder();
            holder.question_Tv = (TextView) convertView.findViewById(R.id.ques_question_tv);
            holder.answer_Tv = (TextView) convertView.findViewById(R.id.ques_answer_tv);
            convertView.setTag(holder);
        } else {
            // Recycled rows always carry a ViewHolder, because this adapter sets the tag on each
            // row it inflates.
            holder = (ViewHolder) convertView.getTag();
        }
        QuesModel quesModel = quesList.get(position);
        holder.question_Tv.setText(quesModel.getQuestion());
        holder.answer_Tv.setText(quesModel.getAnswer());
        return convertView;
    }

    static class ViewHolder {
        TextView question_Tv;
        TextView answer_Tv;
    }
}
