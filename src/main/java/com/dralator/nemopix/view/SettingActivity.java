/*
 * Settings screen that sends every button click to one SettingClickListener, shows the chosen
 * output image size, and hosts in-app billing. onCreate starts billing setup before inflating the
 * layout. It then opens the NEMOPIX preferences, hides the purchase row when KeyConfig.isEnabled
 * is true, and loads the size label. Billing results arrive through listener objects built around
 * this activity. A purchases broadcast triggers an asynchronous inventory query, activity results
 * are offered to the billing helper first, and onDestroy unregisters the receiver and disposes the
 * helper.
 */
package com.dralator.nemopix.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dralator.billing.util.IabAsyncInProgressException;
import com.dralator.billing.util.IabBroadcastListener;
import com.dralator.billing.util.IabBroadcastReceiver;
import com.dralator.billing.util.IabHelper;
import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.OnConsumeFinishedListener;
import com.dralator.billing.util.OnIabPurchaseFinishedListener;
import com.dralator.billing.util.QueryInventoryFinishedListener;
import com.dralator.nemo.R;
import com.dralator.nemopix.KeyConfig;

public class SettingActivity extends Activity implements IabBroadcastListener {
	/**
	 * Size key matching one of the labels in getSizeLabel; it stays 800 until loadImageSizeSetting
	 * reads the preferences.
	 */
	int imageSize = 800;
	SharedPreferences prefs;
	IabBroadcastReceiver broadcastReceiver;
	IabHelper iabHelper;
	QueryInventoryFinishedListener queryInventoryListener = new QueryInventoryListener(this);
	OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
	OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);
	private View.OnClickListener clickListener = new SettingClickListener(this);

	/**
	 * Returns null for any size other than 800, 1024 or 1920.
	 */
	String getSizeLabel(int sz) {
		String l = null;
		switch (sz) {
		case 800: l= "800 x 450"; break;
		case 1024: l= "1024 x 576"; break;
		case 1920: l= "1920 x 1080"; break;
		}
		return l;
	}
	@Override
	public void receivedBroadcast() {
		Log.d("PHOTO", "Received broadcast notification. Querying inventory.");
		try {
			iabHelper.queryInventoryAsync(queryInventoryListener);
		} catch (IabAsyncInProgressException e) {
			// showError prefixes the message with "Error: " and passes it to onError.
			showError("Error querying inventory. Another async operation in progress.");
		}
	}
	
	void showError(String msg) {
        onError("Error: " + msg);
	}
	
	/**
	 * Always returns true, whatever the result reports.
	 */
	boolean handleIabResult(IabResult result) {
		result.isSuccess();
		return true;
	}
	void setupIabHelper() {

		String base64EncodedPublicKey = KeyConfig.encodedKey;

		// Some sanity checks on the public key and the package name
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		if (getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}

		// Create the helper, passing it our context and the public key
		Log.d("PHOTO", "Creating IAB helper.");
		iabHelper = new IabHelper(this, base64EncodedPublicKey);

		// Start setup.
		Log.d("PHOTO", "Starting setup.");
		// Setup finishes asynchronously and reports to IabSetupFinishedListener.
		iabHelper.startSetup(new IabSetupFinishedListener(this));
	}
	/**
	 * The body is empty, so messages passed through showError are not shown anywhere.
	 */
	void onError(String string) {
	}
	void loadImageSizeSetting() {
		Display display = getWindowManager().getDefaultDisplay();
		// The default depends on display height, but a stored ImageSize wins. For example, a 1280
		// pixel tall display with nothing stored gets 1024 and the label "1024 x 576".
		if (display.getHeight()>1024)
			imageSize = prefs.getInt("ImageSize",1024);
		else imageSize = prefs.getInt("ImageSize",800);
		// Needs the layout set and prefs loaded, which is why onCreate calls this last.
		TextView title = (TextView) findViewById(R.id.imagesizeval);
		title.setText(getSizeLabel(imageSize));
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   Log.d("PHOTO", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	    // The helper is nulled in onDestroy, so results that arrive after that get no handling
	    // here.
	    if (iabHelper == null) return;
	    
	    // Pass on the activity result to the helper for handling
	    if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled by the helper, so use the default handling
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	        Log.d("PHOTO", "onActivityResult handled by IABUtil.");
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView; a placeholder key or an example package name throws, and the
		// screen never appears.
		setupIabHelper();
		setContentView(R.layout.setting);
		// Mode 0 is MODE_PRIVATE.
		prefs = getApplicationContext().getSharedPreferences("NEMOPIX", 0);
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.imagesize).setOnClickListener(clickListener);
		findViewById(R.id.savepath).setOnClickListener(clickListener);
		findViewById(R.id.feedback).setOnClickListener(clickListener);
		findViewById(R.id.kakaolink).setOnClickListener(clickListener);
		findViewById(R.id.purchase).setOnClickListener(clickListener);
		findViewById(R.id.recommand).setOnClickListener(clickListener);
		if (KeyConfig.isEnabled){
			findViewById(R.id.purchase).setVisibility(View.GONE);
		} else findViewById(R.id.purchase).setVisibility(View.VISIBLE);
		loadImageSizeSetting();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered only if something has assigned it.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		
		Log.d("PHOTO", "Destroying helper.");
		if (iabHelper != null) {
			iabHelper.dispose();
			iabHelper = null;
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // action bar home clicked; close this screen
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

}
