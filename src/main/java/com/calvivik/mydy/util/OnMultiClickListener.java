package com.calvivik.mydy.util;

/**
 * The app's debounced click listener: the same as com.calvivik.ui.listener.OnMultiClickListener
 * (onMultiClick runs at most once a second).
 */
public abstract class OnMultiClickListener extends com.calvivik.ui.listener.OnMultiClickListener {
}
