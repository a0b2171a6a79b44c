package com.melverio.jx.lab;

/**
 * Supplies a drawable resource id for each page index, plus the page count.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    /**
     * Get number of pages in the adapter.
     */
    int getCount();

}
