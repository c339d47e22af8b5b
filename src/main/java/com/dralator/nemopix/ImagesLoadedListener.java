/*
 * Callback that receives the list of OverlayItem images once they are loaded.
 */
package com.dralator.nemopix;

import java.util.ArrayList;

public interface ImagesLoadedListener {
    void onImagesLoaded(ArrayList<OverlayItem> imageItems);
}
