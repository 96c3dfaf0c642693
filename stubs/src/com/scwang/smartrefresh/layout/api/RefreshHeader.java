// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** Marks a view shown above the content while it refreshes. */
public interface RefreshHeader {
}
