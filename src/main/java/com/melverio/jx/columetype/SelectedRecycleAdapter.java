/*
 * Binds subscribed column TypeModels to item_channel_selected cells. Badge visibility is read from
 * homeFrag during each bind, so after a switch of edit mode the bound cells must be rebound before
 * the change shows. Drags arrive as onItemMove from ItemTouchHelperCallback, while addData and
 * removeData change the shared list with matching notifications. Clicks, long clicks and badge
 * taps go to the listeners with the holder's current adapter position.
 */
package com.melverio.jx.columetype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.frag.HomeFrag;
import com.melverio.jx.model.TypeModel;

import java.util.List;

/**
 * 已订阅栏目网格:可拖动排序,编辑状态下除第一项外显示删除角标。直接修改传入的列表。
 */
public class SelectedRecycleAdapter extends RecyclerView.Adapter<SelectedRecycleAdapter.MyViewHolder>
        implements ItemTouchHelperCallback.OnItemPositionChangeListener {
    private HomeFrag homeFrag;
    private List<TypeModel> list;
    private OnItemClickListener onItemClickListener;
    private OnDeleteIconClickListener onDeleteIconClickListener;

    public SelectedRecycleAdapter(HomeFrag homeFrag, List<TypeModel> list) {
        this.homeFrag = homeFrag;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_selected, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.name_Tv.setText(list.get(position).getTypeName());
        // The first cell never gets a badge. INVISIBLE rather than GONE keeps the badge's space,
        // so cells keep their size.
        holder.delete_Iv.setVisibility(position != 0 && homeFrag.isDeleteIconsShow() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not from the bound position, because items
                // may have moved since binding; clicks while the position is NO_POSITION are
                // dropped.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClickListener(holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemLongClickListener(holder, holder.getAdapterPosition());
                }
                // Always consumes the long press, even with no listener set, so no plain click
                // follows it.
                return true;
            }
        });
        holder.delete_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteIconClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onDeleteIconClickListener.onDeleteIconClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean onItemMove(int fromPos, int toPos) {
        // For example, fromPos 1 and toPos 3 on [A,B,C,D]: removing B gives [A,C,D], and inserting
        // at 3 gives [A,C,D,B]. Every move is accepted, including one onto position 0.
        list.add(toPos, list.remove(fromPos));
        notifyItemMoved(fromPos, toPos);
        return true;
    }

    /**
     * position must lie within 0 to size, or the list insert throws.
     */
    public void addData(TypeModel typeModel, int position) {
        list.add(position, typeModel);
        notifyItemInserted(position);
    }

    /**
     * position must be an existing index, or the list remove throws.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener) {
        this.onDeleteIconClickListener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_Tv;
        ImageView delete_Iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_Tv = (TextView) itemView.findViewById(R.id.channel_name_tv);
            delete_Iv = (ImageView) itemView.findViewById(R.id.delelte);
        }
    }

    /**
     * Both calls receive the holder and its adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder viewHolder, int pos);

        void onItemLongClickListener(MyViewHolder viewHolder, int pos);
    }

    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(int pos);
    }
}
