/*
 * A callback that receives the adapter position of a tapped item.
 */
package com.ixlerel.dev246336.app890377;

/**
 * Told which list item was tapped.
 */
public interface ItemClickListener {

    void onItemClick(int position);
}
