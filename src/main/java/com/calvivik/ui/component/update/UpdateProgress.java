/*
 * Lets a download report percent progress and final success to its dialog.
 */
package com.calvivik.ui.component.update;

public interface UpdateProgress {
    void update(int progress);

    void updateSuccess();
}
