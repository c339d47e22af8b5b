package com.dralator.nemopix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import java.io.IOException;

/**
 * The sticker screen: a grid of the stickers in assets/icons; a tap returns the picked one.
 */
public class GStickerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		FilterAdapter stickers = new FilterAdapter(this, 0);
		try {
			for (String name : getAssets().list("icons")) stickers.add(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		grid.setAdapter(stickers);
		grid.setOnItemClickListener(new StickerPickItemListener(this));
		setContentView(grid);
	}
}
