package com.pelvenor.earthquake;

import android.view.View;

/**
 * Receives taps on the cards of ProductAdapter.
 */
public interface OnItemClickListener {
    /**
     * position is the adapter position at tap time and is never NO_POSITION.
     */
    void onItemClick(ProductAdapter.ViewHolder holder, View view, int position);
}
