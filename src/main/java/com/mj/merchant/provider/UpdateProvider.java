package com.mj.merchant.provider;

import androidx.core.content.FileProvider;

/**
 * Update
 */
public class UpdateProvider extends FileProvider {
}
