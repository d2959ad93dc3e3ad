/*
 * Single-method callback interface; implementers define how retryPageLoad reloads a page.
 */
package com.drasavik.iccprobolinggokota.utils;

public interface PaginationAdapterCallback {
    void retryPageLoad();
}
