/*
 * Empty subclass of androidx FileProvider that inherits all of its file-sharing behaviour
 * unchanged.
 */
package com.calvivik.ui.provider;

import androidx.core.content.FileProvider;

public class DownLoadProvider extends FileProvider {
}
