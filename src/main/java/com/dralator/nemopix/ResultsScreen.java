/*
 * Reacts when the chosen images have loaded: it shows or animates the confirm control depending on
 * whether any image was chosen, then binds m_cancel to a ShareTextClickListener and m_next to a
 * ShareImagesClickListener holding the loaded list.
 */
package com.dralator.nemopix;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralator.nemo.R;

import java.util.ArrayList;

class ResultsScreen implements ImagesLoadedListener {
	final AppActivity activity;

	ResultsScreen(AppActivity activity) {
		this.activity = activity;
	}

	public void onImagesLoaded(ArrayList<OverlayItem> imageItems) {
		int nSelected = imageItems.size();

		Log.d("PHOTO", "OnSelect " + nSelected);

		if (nSelected > 0) {
			// The bounce only plays when the confirm view is not already shown, so repeated
			// callbacks don't restart it.
			if (activity.findViewById(R.id.m_confirm).isShown() == false) {
				Animation an = AnimationUtils.loadAnimation(activity.findViewById(R.id.m_confirm).getContext(),
						R.anim.scale_bounce);
				activity.findViewById(R.id.m_confirm).startAnimation(an);
				activity.findViewById(R.id.m_confirm).setVisibility(View.VISIBLE);
			}
		} else {
			// With nothing loaded, the activity's animateConfirm decides what happens to the
			// confirm view.
			activity.animateConfirm();
		}
		activity.findViewById(R.id.m_cancel).setOnClickListener(new ShareTextClickListener(this));

		activity.findViewById(R.id.m_next).setOnClickListener(new ShareImagesClickListener(this, imageItems));
	}
}
