/*
 * Implementers expose a string tag for a page.
 */
package com.mj.merchant.net.api;

public interface PageTag {

    String getPageTag();

}
