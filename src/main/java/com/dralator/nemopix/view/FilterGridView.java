/*
 * A GridView that owns a source bitmap and a filtered bitmap derived from it, lazily creates one
 * FilterAdapter bound to itself, and remembers which filter index is selected. setSourceImage
 * replaces both bitmaps and recycles the old ones. release frees the adapter's thumbnails and both
 * bitmaps. onMeasure sizes the grid to its full content height. A static thread pool is shared by
 * every instance of the class.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.GridView;

import com.dralator.imagesdk.blend.BitmapUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FilterGridView extends GridView {
	static int corePoolSize = 5;
    static int maximumPoolSize = 10;
    static long keepAliveTime = 5000;
    /**
     * Five core threads, ten at most, and idle extra threads kept for 5000 ms. Because the
     * LinkedBlockingQueue is unbounded, extra tasks wait in the queue and the pool does not grow
     * past five threads.
     */
    static ExecutorService executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
    		TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    private FilterAdapter filterAdapter;
    private Bitmap sourceBitmap;
    /**
     * -1 means no filter is selected until setSelectedFilter is called.
     */
    private int selectedFilter = -1;
    private int itemHeight;
    static int counter = 0;
    
    boolean drawCircle = false;
    OnClickListener itemClickListener;
    Bitmap filteredBitmap;
    
	public FilterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterGridView(Context context) {
		super(context);
	}
	
	public void release() {
		if (filterAdapter!=null) filterAdapter.recycleThumbnails();
		if (sourceBitmap!=null && !sourceBitmap.isRecycled()) sourceBitmap.recycle(); sourceBitmap=null;
		if (filteredBitmap!=null && !filteredBitmap.isRecycled()) filteredBitmap.recycle(); filteredBitmap=null;
	}
	
	public void setSourceImage(Bitmap img) {
		// The view takes ownership of img and recycles the previous source here. img must be
		// non-null because its width and height are read below.
		if (sourceBitmap!=null && !sourceBitmap.isRecycled()) sourceBitmap.recycle();
		sourceBitmap = img;
		
		if (filteredBitmap!=null && !filteredBitmap.isRecycled()) filteredBitmap.recycle();
		filteredBitmap = BitmapUtils.scaleKeepAspect(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());
	}

	public FilterAdapter getFilterAdapter() {
		// Created on first request and reused afterwards, so every caller gets the same adapter.
		if (filterAdapter==null) filterAdapter = new FilterAdapter(this);
		return filterAdapter;
	}

	public int getSelectedFilter() {
		return selectedFilter;
	}

	// measure with the full content height so the grid itself does not scroll
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0x00FFFFFF, MeasureSpec.AT_MOST));
	    // Copies the measured height into the layout params so the parent lays out the whole grid;
	    // this assumes layout params are already set.
	    getLayoutParams().height = getMeasuredHeight(); 
	}

	/**
	 * @param drawCircle the drawCircle to set
	 */
	public void setDrawCircle(boolean drawCircle) {
		this.drawCircle = drawCircle;
	}

	public void setItemClickListener( OnClickListener clickListener) {
		this.itemClickListener = clickListener;
	}
	/**
	 * @param itemHeight the itemHeight to set
	 */
	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	public void setSelectedFilter(int fidx) {
		this.selectedFilter = fidx;
	}
	
	
}
