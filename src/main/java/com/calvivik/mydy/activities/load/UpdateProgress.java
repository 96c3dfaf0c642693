/*
 * Lets a download report percentage progress and completion to its on-screen display.
 */
package com.calvivik.mydy.activities.load;

public interface UpdateProgress {
    void update(int progress);

    void updateSuccess();
}
