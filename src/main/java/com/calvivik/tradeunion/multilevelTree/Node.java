/*
 * Treats each Node as one entry of a parent-linked tree. Callers set only id, pId, name and bean.
 * TreeListAdapter clears and rebuilds parent and children, and it assigns level and expand on
 * every rebuild.
 */
package com.calvivik.tradeunion.multilevelTree;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a tree handed over as a flat list: id and pId (the parent's id) link the entries;
 * bean is the caller's data. TreeListAdapter fills in the links, the level and the expanded state.
 */
public class Node<T, B> {
    final T id;
    final T pId;
    final String name;
    private final B bean;

    /**
     * Null for a root. Reset and reassigned each time the adapter builds the tree.
     */
    Node<T, B> parent;
    final List<Node<T, B>> children = new ArrayList<>();
    int level;
    boolean expand;

    public Node(T id, T pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public B getBean() {
        return bean;
    }

    public boolean isLeaf() {
        // A node reads as a leaf until the adapter has linked its children.
        return children.isEmpty();
    }
}
