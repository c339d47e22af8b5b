/*
 * Backs a grid of filter previews in which each position maps to one filter type, and its cell
 * shows grid.filteredBitmap run through that filter. The first time a position is drawn, getView
 * allocates a target bitmap the size of the source, stores it in thumbnails, and hands filter,
 * source and target to a BitmapFilterTask on FilterGridView's shared executor. ThumbnailCallback
 * then posts the result onto the cell's image view. Later calls for that position show the cached
 * bitmap, and replacing the filter list recycles all cached thumbnails.
 */
package com.dralator.nemopix.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;
import com.dralator.nemopix.BitmapFilterTask;

public class FilterAdapter extends BaseAdapter {

	/**
	 * Read for the source bitmap, context and click listener; ThumbnailUpdater reads its
	 * drawCircle flag through this field too.
	 */
	final FilterGridView grid;
	int selectedIndex;
	/**
	 * Filter shown at each grid position, in order; its length sets getCount and the size of
	 * thumbnails.
	 */
	NativeFilter.FilterType[] filterTypes = {
			NativeFilter.FilterType.Original,

			NativeFilter.FilterType.LightLeak_01,
			NativeFilter.FilterType.LightLeak_02,
			NativeFilter.FilterType.LightLeak_03,
			NativeFilter.FilterType.LightLeak_04,
			NativeFilter.FilterType.WhiteLight,
			
			NativeFilter.FilterType.CoolClear,
			NativeFilter.FilterType.GreenPaper,
			NativeFilter.FilterType.YellowMint,
			
			NativeFilter.FilterType.DeepRed,
			NativeFilter.FilterType.BeautyMoon,
			NativeFilter.FilterType.RedWine,
			
			NativeFilter.FilterType.Mango,
			

			
			NativeFilter.FilterType.ToneMap,
			NativeFilter.FilterType.DeepHDR,
			NativeFilter.FilterType.Beauty,
			NativeFilter.FilterType.PinkLady,

			NativeFilter.FilterType.DeepPink,
			NativeFilter.FilterType.DeepColor,
			NativeFilter.FilterType.DarkScene,
			
			NativeFilter.FilterType.Lemon,
			NativeFilter.FilterType.Savana,
			NativeFilter.FilterType.EarlybirdFilter,
			
			NativeFilter.FilterType.DarkBlue,
			NativeFilter.FilterType.BlueMoon,
			NativeFilter.FilterType.Magazine,
			
			NativeFilter.FilterType.DarkArrow,
			NativeFilter.FilterType.French,
			NativeFilter.FilterType.Whiten,
			
			NativeFilter.FilterType.RedLipsFilter,
			NativeFilter.FilterType.VintageSunShineFilter,
			NativeFilter.FilterType.VintageRedFilter,
			

			NativeFilter.FilterType.LordKelvinFilter,
			NativeFilter.FilterType.InkWellFilter,
			NativeFilter.FilterType.Smoke,
			
			NativeFilter.FilterType.NashVileFilter,
			NativeFilter.FilterType.XPro,
			NativeFilter.FilterType.Lomo,
			
			NativeFilter.FilterType.Oil,
			NativeFilter.FilterType.ComicFilter,
			NativeFilter.FilterType.ComicEdge,
			

			NativeFilter.FilterType.ComicColor,
			NativeFilter.FilterType.PastelCartoonsFilter,
			NativeFilter.FilterType.Invert,
			

			NativeFilter.FilterType.Posterize,
			NativeFilter.FilterType.Edge,
			NativeFilter.FilterType.Crystal,
			
			NativeFilter.FilterType.ComicGauFilter,
			NativeFilter.FilterType.ComicArtFilter,
			NativeFilter.FilterType.QuantizeComic,

			NativeFilter.FilterType.PopArt,
			NativeFilter.FilterType.PopArtBlueRain,
			NativeFilter.FilterType.PopArtCherry,
			

			NativeFilter.FilterType.PopArtEmerald,
			NativeFilter.FilterType.PopArtRainbowV,
			NativeFilter.FilterType.PopArtRainbowH,
			
			NativeFilter.FilterType.PopArtTone,
			NativeFilter.FilterType.OrangeFilter,
			NativeFilter.FilterType.ComicOrange,
			NativeFilter.FilterType.ComicColorContrast, 
	
	};
	/**
	 * Rendered bitmap per position, parallel to filterTypes; a null slot means rendering has not
	 * started yet. The slot is filled before the task runs, so a non-null entry may still be in
	 * progress.
	 */
	Bitmap[] thumbnails;

	public FilterAdapter(FilterGridView grid) {
		super();
		this.grid = grid;
		this.selectedIndex = -1;
		thumbnails = new Bitmap[filterTypes.length];
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	/**
	 * Replacing the list first recycles the cached thumbnails, then allocates a fresh all-null
	 * array of the new length so thumbnails again matches filterTypes.
	 */
	public void setFilterTypes(NativeFilter.FilterType[] filterTypes) {
		
		this.filterTypes = filterTypes;
		if (thumbnails!=null) {
			recycleThumbnails();
		}
		thumbnails = new Bitmap[this.filterTypes.length];
	}

	/**
	 * Recycles each cached bitmap not already recycled, then drops the array, leaving thumbnails
	 * null until setFilterTypes makes a new one; getView and getItem index thumbnails, so they
	 * need that call first.
	 */
	public void recycleThumbnails() {
		for (Bitmap b : thumbnails) {
			if (b!=null && !b.isRecycled()) {
				b.recycle();
			}
		}
		thumbnails = null;
	}
	
	@Override
	public int getCount() {
		return filterTypes.length;
	}

	@Override
	public Object getItem(int position) {
		return thumbnails[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ImageView imageView;
		Bitmap targetBitmap;

		int border = 2;

		// Use stock image view if convert view is null
		if (view==null) {
			imageView = new ImageView(grid.getContext());
		}
		else {
			imageView = (ImageView) view;
		}

		// Recycle old bitmaps
		if (imageView.getDrawable()!=null) {
			// Free the bitmap shown by a reused view before it is given a new one, unless it is a
			// cached thumbnail.
			BitmapDrawable drawable = ((BitmapDrawable)imageView.getDrawable());
			Bitmap b = drawable.getBitmap();
			if (b!=null && !b.isRecycled() && !java.util.Arrays.asList(thumbnails).contains(b)) {
				b.recycle();
			}
		}
		imageView.setImageBitmap(null);

		imageView.setPadding(border, border, border, border);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The tag first holds the filter's ordinal; if a click listener is set, it is overwritten
		// below with the position.
		imageView.setTag(new Integer(filterTypes[position].ordinal()));

		// With no source bitmap yet, the cell is returned empty and no rendering is started.
		if (grid.filteredBitmap==null) {
			return (imageView);
		}

		// Each cell is sized to the source bitmap, so thumbnails are rendered at the source's full
		// width and height.
		imageView.setLayoutParams(new AbsListView.LayoutParams(grid.filteredBitmap.getWidth(), grid.filteredBitmap.getHeight()));

		if (grid.itemClickListener!=null) {
			imageView.setTag(new Integer(position));
			imageView.setOnClickListener(grid.itemClickListener);
		}

		// Rendering starts only once per position; later calls show the cached thumbnail.
		if (thumbnails[position]==null) {

			// Allocate target bitmap
			try {
				targetBitmap = Bitmap.createBitmap(grid.filteredBitmap.getWidth(), grid.filteredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				targetBitmap.setHasAlpha(true);
			}
			catch (OutOfMemoryError error) {
				Toast.makeText(grid.getContext(), "Out Of Memory", Toast.LENGTH_LONG).show();
				return (imageView);
			}

			// Allocate filter
			NativeFilter filter = FilterFactory.createFilter(filterTypes[position], grid.getContext());
			// With no filter for this type, the new bitmap is recycled and the slot stays null, so
			// each later getView for this position asks the factory again.
			if (filter==null) {
				if (targetBitmap!=null) {
					targetBitmap.recycle();
				}
				return (imageView);
			}
			else if (targetBitmap==null) {
				Toast.makeText(grid.getContext(), "OutOfMem", Toast.LENGTH_LONG).show();
				return (imageView);
			}
			else {
				thumbnails[position] = targetBitmap;
			}


			// Execute task for async job
			BitmapFilterTask filterTask = new BitmapFilterTask();
			filterTask.setFilter(filter);  
			filterTask.setSource(grid.filteredBitmap);
			filterTask.setTarget(targetBitmap);  
			filterTask.setTag(imageView);  
			filterTask.setCallback(new ThumbnailCallback(this));  

			// The task runs on the executor; its callback later posts the result to the grid's
			// thread, which sets it on this image view, carried as the task's tag.
			FilterGridView.executor.execute(filterTask);

		}
		else imageView.setImageBitmap(thumbnails[position]);

		return (imageView);
	}
}
