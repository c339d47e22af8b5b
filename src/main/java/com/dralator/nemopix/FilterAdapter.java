/*
 * ArrayAdapter whose items are file names inside an asset folder, "icons" by default. Each cell is
 * a square ImageView showing that asset decoded at about a quarter of the parent's width. A reused
 * view has its old bitmap recycled before it is filled again. Names ending in "_wh.png" get a
 * light gray background, and all others a transparent one.
 */
package com.dralator.nemopix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dralator.imagesdk.blend.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * FilterAdapter shows icon images loaded from an asset folder.
 */
public class FilterAdapter extends ArrayAdapter {

    private String assetFolder = "icons";

    public void setAssetFolder(String assetFolder) {
        this.assetFolder = assetFolder;
    }

    public FilterAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iconView;
        // A reused view's bitmap is recycled and cleared before the new icon loads; this assumes
        // each icon bitmap belongs to one view only.
        if (convertView == null) { // gonna build a view
            iconView = new ImageView(this.getContext());
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            iconView = (ImageView) convertView;
            if (iconView.getDrawable() != null) {
                BitmapDrawable cd = (BitmapDrawable) iconView.getDrawable();
                if (cd != null) {
                    if (cd.getBitmap() != null)
                        cd.getBitmap().recycle();
                }
                iconView.setImageDrawable(null);
            }
        }
        iconView.setBackgroundColor(Color.TRANSPARENT);
        int columnWidth = 0;
        if (parent.getWidth() > 0) {
            // Four columns from the parent width less twice the left padding less 12dp. For
            // example, 1080 px with 16 px padding and 12dp = 36 px at 3x density gives (1080 - 32
            // - 36) / 4 = 253. Before layout the width is 0, so the layout params stay unchanged
            // and the decode gets 0.
            columnWidth = (int) ((parent.getWidth() - parent.getPaddingLeft() * 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, iconView.getContext().getResources().getDisplayMetrics())) / 4f);
            iconView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        }

        String path = (String) this.getItem(position);
        Bitmap thumb;
        try (InputStream is = getContext().getAssets().open(assetFolder + "/" + path)) {
            thumb = BitmapUtils.loadBitmapFromStream(is, columnWidth);
            // Only names ending in _wh.png get light gray; every other icon keeps the transparent
            // background set above, which also resets a reused view.
            if (path.endsWith("_wh.png")) {
                iconView.setBackgroundColor(Color.LTGRAY);
            }
            iconView.setImageBitmap(thumb);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outEx) {

        }
        return iconView;
    }
}
