/* Replacement for the com.bigkoo.convenientbanner banner: a tap on the banner's page at position. */
package com.bigkoo.convenientbanner;

public interface OnItemClickListener {
    void onItemClick(int position);
}
