/*
 * Starts the settings activity under Robolectric and checks its jobs. The size dialog stores its
 * pick under ImageSize in the NEMOPIX preferences and shows it as a 16:9 label. The feedback,
 * recommend and messenger buttons must hand their texts to started intents. The purchase and back
 * buttons are checked last. pickSize opens the size list, checks how many sizes it offers and
 * clicks one. A purchase tap is expected to leave the static KeyConfig flag false, and unpaid
 * resets that flag after each test anyway.
 */
package com.dralator.nemopix.view;

import static com.dralator.nemopix.EditorTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralator.nemo.R;
import com.dralator.nemopix.KeyConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen's jobs, through the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Resets the static flag after every test so that no test inherits another's state.
	 */
	@After
	public void unpaid() {
		KeyConfig.isEnabled = false;
	}

	static SettingActivity open() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settle();
		return a;
	}

	static void pickSize(SettingActivity a, int index, int offered) {
		a.findViewById(R.id.imagesize).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails if the list offers a different number of sizes than expected, and only then clicks
		// the item at index.
		assertEquals(offered, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(index);
		settle();
	}

	@Test
	public void theImageSizeIsStoredAndShown() {
		SettingActivity a = open();
		TextView label = (TextView) a.findViewById(R.id.imagesizeval);
		// The default width of 800 shows with 800 * 9 / 16 = 450; picking index 1 of 2 stores 1024
		// and shows 1024 x 576.
		assertEquals("800 x 450", label.getText().toString());
		pickSize(a, 1, 2);
		assertEquals(1024, a.getSharedPreferences("NEMOPIX", 0).getInt("ImageSize", 0));
		assertEquals("1024 x 576", label.getText().toString());
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void aTallDisplayAlsoOffersFullHd() {
		SettingActivity a = open();
		assertEquals("1024 x 576", ((TextView) a.findViewById(R.id.imagesizeval)).getText().toString());
		pickSize(a, 2, 3);
		assertEquals(1920, a.getSharedPreferences("NEMOPIX", 0).getInt("ImageSize", 0));
	}

	@Test
	public void feedbackRecommendAndMessengerHandTheirTextsOn() {
		SettingActivity a = open();
		a.findViewById(R.id.feedback).performClick();
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(a.getString(R.string.FeedbackComment), mail.getStringExtra(Intent.EXTRA_TEXT));
		a.findViewById(R.id.recommand).performClick();
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("com.dralator.nemo"));
		a.findViewById(R.id.kakaolink).performClick();
		// The messenger intent is started through the application rather than the activity, so it
		// is read from the application's shadow.
		Intent messenger = shadowOf(a.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, messenger.getAction());
		assertEquals("PNEMO PIX", messenger.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aPurchaseEndsUnpaidAndBackCloses() {
		SettingActivity a = open();
		View purchase = a.findViewById(R.id.purchase);
		assertEquals(View.VISIBLE, purchase.getVisibility());
		purchase.performClick();
		settle();
		assertFalse(KeyConfig.isEnabled);
		assertEquals(View.VISIBLE, purchase.getVisibility());
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}
}
