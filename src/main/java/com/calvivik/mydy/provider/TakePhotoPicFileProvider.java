/*
 * Registers another FileProvider subclass with no members of its own, inheriting everything.
 */
package com.calvivik.mydy.provider;

import androidx.core.content.FileProvider;

public class TakePhotoPicFileProvider extends FileProvider {
}
