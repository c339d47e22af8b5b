/*
 * Sends the given OverlayItems to GFrameActivity as a send-multiple intent. Each item's text is
 * parsed as a Uri, the Uris go in EXTRA_STREAM, and the extra INTERNAL is set to true. It then
 * plays fade transitions, runs the confirm animation and clears the selection.
 */
package com.dralator.nemopix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralator.nemopix.view.GFrameActivity;

import java.util.ArrayList;

class ShareImagesClickListener implements View.OnClickListener {
    final ResultsScreen host;

    ShareImagesClickListener(ResultsScreen s, ArrayList imagesList) {
        host = s;
        imageItems = imagesList;
    }

    private final ArrayList imageItems;

    public void onClick(View v) {
        Intent multipleIntent = new Intent(host.activity, GFrameActivity.class);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        // Each element must be an OverlayItem whose text is a Uri string. The stored list is read
        // at click time, so changes made to it after construction are included.
        for (Object obj : imageItems) {
            OverlayItem item = (OverlayItem) obj;
            imageUris.add(Uri.parse(item.text));
        }
        multipleIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        multipleIntent.putExtra("INTERNAL", true);
        multipleIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        host.activity.startActivity(multipleIntent);
        host.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        host.activity.animateConfirm();
        host.activity.clearSelection();
    }
}
