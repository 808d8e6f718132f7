/*
 * Receives the text of a code that the scanner view decoded.
 */
package com.zbar.core.util;

public interface OnResultListener {

    void handleResult(String content);
}
