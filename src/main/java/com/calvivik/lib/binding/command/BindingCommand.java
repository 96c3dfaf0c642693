/*
 * Wraps one BindingAction; execute runs it, and with a null action execute does nothing.
 */
package com.calvivik.lib.binding.command;

/**
 * A view-model action that a layout binds to a view event.
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
