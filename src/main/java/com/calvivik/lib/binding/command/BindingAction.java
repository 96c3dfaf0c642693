/*
 * Callback that a BindingCommand runs, taking and returning nothing.
 */
package com.calvivik.lib.binding.command;

/**
 * A command's action with no argument.
 */
public interface BindingAction {
    void call();
}
