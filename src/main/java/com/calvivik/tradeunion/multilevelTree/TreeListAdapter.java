/*
 * Shows a flat list of Nodes as an expandable, indented tree in a ListView. buildTree links each
 * node to its parent by matching pId to id. It orders the nodes depth-first into allNodes, setting
 * level and the initial expand state. filterVisible then keeps only nodes whose ancestors are all
 * open. The ListView click handler toggles a branch, refilters and notifies the adapter before
 * calling the listener. getView indents each row by its level.
 */
package com.calvivik.tradeunion.multilevelTree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.tradeunion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a flat list of nodes as an indented tree in a ListView: a click on a branch opens or
 * closes it, and every click is passed on to the OnTreeNodeClickListener.
 */
public class TreeListAdapter extends BaseAdapter {

    public interface OnTreeNodeClickListener {
        void onClick(Node<?, ?> node, int position);
    }

    private final Context context;
    private final int iconExpand;
    private final int iconNoExpand;
    /**
     * Every node in depth-first order, so each child comes right after its parent and earlier
     * siblings' subtrees.
     */
    private final List<Node<?, ?>> allNodes = new ArrayList<>();
    /**
     * The rows actually shown. Positions from the ListView index into this list.
     */
    private final List<Node<?, ?>> visibleNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeListAdapter(ListView tree, Context context, List<? extends Node<?, ?>> datas,
                           int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.context = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        buildTree(datas, defaultExpandLevel);
        // Uses the ListView's own click listener, so this adapter replaces any listener set on the
        // tree before.
        tree.setOnItemClickListener((parent, view, position, id) -> {
            Node<?, ?> node = visibleNodes.get(position);
            if (!node.isLeaf()) {
                node.expand = !node.expand;
                // The list is refiltered and redrawn before the listener runs, so a position the
                // listener keeps may now point at a different row.
                filterVisible();
                notifyDataSetChanged();
            }
            if (onTreeNodeClickListener != null) {
                onTreeNodeClickListener.onClick(node, position);
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /** Replaces the whole tree; branches above defaultExpandLevel start open. */
    public void addDataAll(List<? extends Node<?, ?>> datas, int defaultExpandLevel) {
        buildTree(datas, defaultExpandLevel);
        notifyDataSetChanged();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTree(List<? extends Node<?, ?>> datas, int defaultExpandLevel) {
        // Copies the input so later changes to the caller's list do not affect the loop.
        List<Node<?, ?>> nodes = new ArrayList<>(datas);
        for (Node<?, ?> node : nodes) {
            // Clears old links first, so a rebuild with the same Node objects does not add
            // duplicate children.
            node.parent = null;
            node.children.clear();
        }
        // Compares every pair, which is quadratic in the node count. A node whose pId matches no
        // id, or is null, stays a root. If two nodes share an id, a child is added to both of
        // their lists, but its parent field keeps the last match.
        for (Node node : nodes) {
            for (Node other : nodes) {
                if (other != node && other.pId != null && other.pId.equals(node.id)) {
                    other.parent = node;
                    node.children.add(other);
                }
            }
        }
        allNodes.clear();
        // Only nodes without a parent start a walk. Nodes that point at each other in a cycle
        // never get one and are left out of allNodes.
        for (Node<?, ?> node : nodes) {
            if (node.parent == null) {
                addDepthFirst(node, 0, defaultExpandLevel);
            }
        }
        filterVisible();
    }

    private void addDepthFirst(Node<?, ?> node, int level, int defaultExpandLevel) {
        node.level = level;
        // A branch is open when its depth is below defaultExpandLevel. With 1, roots start open
        // and their children closed; with 0, everything starts closed.
        node.expand = level < defaultExpandLevel;
        allNodes.add(node);
        for (Node<?, ?> child : node.children) {
            addDepthFirst(child, level + 1, defaultExpandLevel);
        }
    }

    private void filterVisible() {
        visibleNodes.clear();
        for (Node<?, ?> node : allNodes) {
            Node<?, ?> p = node.parent;
            boolean shown = true;
            // Climbs the ancestors and stops at the first closed one. A node is shown only if all
            // of them are open, while roots are always shown.
            while (p != null && shown) {
                shown = p.expand;
                p = p.parent;
            }
            if (shown) {
                visibleNodes.add(node);
            }
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across expand and collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_list_item, parent, false);
        }
        Node<?, ?> node = visibleNodes.get(position);
        TextView nameTv = convertView.findViewById(R.id.gh_group_name_tv);
        nameTv.setText(node.name);
        // Resource 0 clears the drawable, so a leaf has no icon, and a branch shows the open or
        // closed icon.
        int icon = node.isLeaf() ? 0 : (node.expand ? iconExpand : iconNoExpand);
        nameTv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        float density = context.getResources().getDisplayMetrics().density;
        // The left padding grows by 20dp per level. At level 2 and density 2, that is (16 + 40) ×
        // 2 = 112 px.
        convertView.setPadding((int) (density * (16 + 20 * node.level)), (int) (density * 12), 0, (int) (density * 12));
        return convertView;
    }
}
