/*
 * Exposes files to other apps through the AndroidX FileProvider mechanism unchanged.
 */
package com.mj.merchant.provider;

import androidx.core.content.FileProvider;

public class MjFileProvider extends FileProvider {
}
