/*
 * Item click handler that stores the tapped position as the shared selected filter and highlights
 * its type in the adapter.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.AdapterView;

import com.dralator.imagesdk.filter.NativeFilter.FilterType;
import com.dralator.nemopix.view.FilterAdapter;

class FilterTypeItemClickListener implements AdapterView.OnItemClickListener{

	private final FilterType[] filterTypes;
	private final FilterAdapter adapter;
	final MainMenuClickListener owner;
	FilterTypeItemClickListener(MainMenuClickListener owner,FilterAdapter adapt,FilterType[] filterTypes){
		this.owner=owner;
		this.adapter=adapt;
		this.filterTypes=filterTypes;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		GPhotoAppActivity.selectedFilter=position;
		// The adapter gets the enum ordinal, not the list position: if filterTypes[2] has ordinal
		// 7, index 7 is marked.
		adapter.setSelectedIndex(filterTypes[GPhotoAppActivity.selectedFilter].ordinal());
		// Notifying makes the list redraw with the new highlight.
		adapter.notifyDataSetChanged();
	}

	
}
