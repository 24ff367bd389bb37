// Stand-in for OpenSooq Pluto (com.opensooq.android:pluto), which no registry here serves: told which slide
// was tapped.
package com.opensooq.pluto.listeners;

public interface OnItemClickListener<T> {

    void onItemClicked(T item, int position);
}
