/*
 * Builds the start screen and fills its grid. onCreate walks the public DCIM and Pictures folders
 * on a background thread, then on the UI thread adds one OverlayItem per file to the grid's
 * adapter, holding the path and its list index. Picks are kept in checkedItems; clearSelection
 * unlocks and empties them and hands the empty list to pictureAdapter. Billing setup starts last
 * in onCreate, a broadcast re-queries the inventory, and onDestroy unregisters the receiver and
 * disposes the helper.
 */
package com.dralator.nemopix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.Toast;

import com.dralator.billing.util.IabAsyncInProgressException;
import com.dralator.billing.util.IabBroadcastListener;
import com.dralator.billing.util.IabHelper;
import com.dralator.billing.util.Purchase;
import com.dralator.billing.util.QueryInventoryFinishedListener;
import com.dralator.nemo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * The start screen: the pictures of the device's DCIM and Pictures folders, newest first, in a
 * three-column grid. Up to nine can be picked and sent on to the frame screen.
 */
public class AppActivity extends Activity implements IabBroadcastListener {
	/** The picked pictures, in the order picked. */
	final ArrayList<OverlayItem> checkedItems = new ArrayList<OverlayItem>();
	PictureAdapter pictureAdapter;
	/** Thumbnail decodes waiting to run, and those running. */
	final LinkedList<BitmapLoadTask> selectedItems = new LinkedList<BitmapLoadTask>();
	final ArrayList<BitmapLoadTask> pendingItems = new ArrayList<BitmapLoadTask>();
	Handler handler;
	GridView fileGrid;
	int thumbPadding = 30;
	IabHelper billingHelper;
	BroadcastReceiver broadcastReceiver;
	final QueryInventoryFinishedListener inventoryListener = new QueryInventoryListener(this);
	private ThumbnailGridAdapter thumbnails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		handler = new InventoryHandler(this);
		fileGrid = (GridView) findViewById(R.id.filegrid);
		thumbnails = new ThumbnailGridAdapter(this, this, 0);
		fileGrid.setAdapter(thumbnails);
		fileGrid.setOnItemClickListener(new GridItemClickListener(this));
		pictureAdapter = new PictureAdapter(new ResultsScreen(this));
		findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
		// The folder walk touches storage and can be slow, so it runs off the UI thread; the
		// adapter is changed only inside runOnUiThread.
		new Thread(new Runnable() {
			public void run() {
				final List<File> files = listPictures();
				runOnUiThread(new Runnable() {
					public void run() {
						for (int i = 0; i < files.size(); i++) {
							OverlayItem item = new OverlayItem();
							item.text = files.get(i).getPath();
							// Both offsets hold the file's place in the newest-first list, so the
							// third file gets 2 and 2.
							item.offsetX = i;
							item.offsetY = i;
							thumbnails.add(item);
						}
					}
				});
			}
		}).start();

		billingHelper = new IabHelper(this, KeyConfig.encodedKey);
		billingHelper.startSetup(new BillingSetupListener(this));
	}

	/** The image files under the external storage's DCIM and Pictures folders, newest first. */
	static List<File> listPictures() {
		List<File> files = new ArrayList<File>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
		Collections.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				// b is compared before a so larger timestamps sort first: a file modified at 2000
				// ms comes before one at 1000 ms.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		return files;
	}

	private static void collect(File folder, List<File> files) {
		File[] children = folder.listFiles();
		// listFiles gives null for a missing or unreadable folder, and the check in the loop
		// condition treats that as an empty folder.
		for (int i = 0; children != null && i < children.length; i++) {
			// Names are lower-cased before matching, so "IMG.JPG" passes; the pattern must match
			// the whole name, so "a.jpeg" passes but "a.jpg.tmp" does not.
			if (children[i].isDirectory()) collect(children[i], files);
			else if (children[i].getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) files.add(children[i]);
		}
	}

	/** Hides the confirm bar; nothing when it is hidden or already going. */
	void animateConfirm() {
		View confirm = findViewById(R.id.m_confirm);
		// A bar with any animation set counts as already animating, so repeated calls do not
		// restart the bounce.
		if (!confirm.isShown() || confirm.getAnimation() != null) return;
		Animation hide = AnimationUtils.loadAnimation(this, R.anim.scale_down_bounce);
		hide.setAnimationListener(new ConfirmAnimationListener(this));
		confirm.startAnimation(hide);
	}

	/** Unpicks every picture. */
	void clearSelection() {
		// Items are unlocked before the list is cleared, since afterwards the list no longer
		// reaches them.
		for (OverlayItem item : checkedItems) item.locked = false;
		checkedItems.clear();
		thumbnails.notifyDataSetChanged();
		pictureAdapter.setSelectedItems(checkedItems);
	}

	void showError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/** True when the purchase is the one that removes the ads; it stays owned. */
	boolean consumePurchase(Purchase purchase) {
		// Any other SKU, null included, gives false, because the literal is the receiver of
		// equals.
		return "id_no_ads".equals(purchase.getSku());
	}

	@Override
	public void receivedBroadcast() {
		try {
			// Only one async billing call may run; when another is under way the query is dropped
			// with a toast, not retried.
			billingHelper.queryInventoryAsync(inventoryListener);
		} catch (IabAsyncInProgressException e) {
			showError("Error querying inventory. Another async operation in progress.");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver may never have been registered, so it is unregistered only when set.
		if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}
}
