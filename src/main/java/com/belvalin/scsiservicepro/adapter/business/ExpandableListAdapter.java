/*
 * Shows groups as RecyclerView rows, each with its own nested RecyclerView of children backed by a
 * ChildAdapter. Tapping a group row flips its expanded flag and rebinds that row; bind then shows
 * or hides the nested list and swaps the icon. Child taps go from the ChildAdapter listener
 * through the holder to this adapter's listener, so one listener sees taps from every group.
 */
package com.belvalin.scsiservicepro.adapter.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;

import java.util.List;

public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.GroupViewHolder> {

    private List<Group> groups;

    /**
     * The list is used as given and must not be null, since getItemCount calls size on it.
     */
    public ExpandableListAdapter(List<Group> groups) {
        this.groups = groups;
    }

    public interface OnExpandableDataListener {
        void onDataReceived(Child data);
    }

    private OnExpandableDataListener listener;

    public void setOnExpandableDataListener(OnExpandableDataListener listener) {
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView groupName;
        private ImageView expandIcon;
        private RecyclerView childRecyclerView;
        private ChildAdapter childAdapter;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupName = (TextView) itemView.findViewById(R.id.group_name);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
            childRecyclerView = (RecyclerView) itemView.findViewById(R.id.child_recycler);
            childRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Each holder owns one ChildAdapter for its whole life; bind only changes which
            // group's list it shows.
            childAdapter = new ChildAdapter();
            childRecyclerView.setAdapter(childAdapter);

            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION means the row is no longer tied to an adapter position, for example
                // while it is being removed, so the tap is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    Group group = groups.get(position);
                    group.setExpanded(!group.isExpanded());
                    // Rebinding this one row applies the new state, because bind reads isExpanded.
                    notifyItemChanged(position);
                }
            });
            // Registered once per holder, and the listener field is read only when a child is
            // tapped, so an outer listener set later still takes effect.
            childAdapter.setOnChildDataListener(child -> {
                Log.d("Parent", "收到子视图数据：" + child);
                if (listener != null) {
                    listener.onDataReceived(child);
                }
            });
        }

        public void bind(Group group) {
            groupName.setText(group.getName());
            // Children are set on every bind, even when collapsed, so a recycled holder never
            // shows another group's items.
            childAdapter.setChildren(group.getList());

            if (group.isExpanded()) {
                expandIcon.setImageResource(R.drawable.zk);
                childRecyclerView.setVisibility(View.VISIBLE);
            } else {
                expandIcon.setImageResource(R.drawable.sq);
                childRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
