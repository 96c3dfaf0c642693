/*
 * Registers a FileProvider subclass with no members of its own; every behaviour is inherited.
 */
package com.calvivik.mydy.provider;

import androidx.core.content.FileProvider;

public class DownLoadFileProvider extends FileProvider {
}
