/*
 * Shows TypeModel entries as channel-name cells and passes taps to one registered listener. The
 * list is kept by reference, so addData and removeData edit the caller's list and then send the
 * matching insert or remove notice. Edits made to the list elsewhere need their own notify call.
 */
package com.melverio.jx.columetype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.frag.HomeFrag;
import com.melverio.jx.model.TypeModel;

import java.util.List;

/**
 * 未订阅栏目网格:点击一项即添加该栏目。直接修改传入的列表。
 */
public class UnSelectedRecycleAdapter extends RecyclerView.Adapter<UnSelectedRecycleAdapter.MyViewHolder> {
    /**
     * Shared with the caller; getItemCount treats null as an empty list.
     */
    private List<TypeModel> list;
    private OnItemClickListener onItemClickListener;

    public UnSelectedRecycleAdapter(HomeFrag homeFrag, List<TypeModel> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_unselected, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.name_Tv.setText(list.get(position).getTypeName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays right
                // after inserts or removals; a click on a cell being removed (NO_POSITION) or with
                // no listener set is ignored.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void addData(TypeModel typeModel, int position) {
        // position must be between 0 and the list size inclusive, or List.add throws before any
        // notice is sent.
        list.add(position, typeModel);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_Tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_Tv = (TextView) itemView.findViewById(R.id.channel_name_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MyViewHolder holder, int pos);
    }
}
