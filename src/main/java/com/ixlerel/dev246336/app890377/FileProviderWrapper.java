/*
 * Support-library FileProvider subclass that adds no behaviour of its own.
 */
package com.ixlerel.dev246336.app890377;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
