package com.dralator.nemopix;

import android.view.View;
import android.widget.AdapterView;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter;

/**
 * Handles taps in the filter brush grid. The position indexes the same array the grid was built
 * from and is stored in GPhotoAppActivity.selectedFilter.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
		final private NativeFilter.FilterType[] filterTypes;
		
		FilterItemClickListener(MainMenuClickListener menu, NativeFilter.FilterType[] filterTypes) {
			this.menu = menu;
			this.filterTypes = filterTypes;
		}
		
		@Override
		public void onItemClick(AdapterView parent, View v, int position, long id) {
			GPhotoAppActivity.selectedFilter = position;
			if (GPhotoAppActivity.selectedFilter != -1) {
				// A new scratch filter is created on each tap; scratch mode, turned on with the
				// brush, stays on and the draw menu is refreshed.
				menu.activity.canvasView.setScratchFilter(
						FilterFactory.createFilter(
								filterTypes[GPhotoAppActivity.selectedFilter], menu.activity));
			}
			menu.activity.panelController.refreshDrawMenu();
		}

		final MainMenuClickListener menu;
	}
