/*
 * Callback for a reported scroll direction, with one method per direction.
 */
package com.velvotia.saas._ui._widget.fab;

public interface ScrollDirectionListener {
    void onScrollUp();

    void onScrollDown();
}
