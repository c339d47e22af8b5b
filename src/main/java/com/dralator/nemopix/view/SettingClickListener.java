/*
 * Handles taps on the settings screen by view id: closing the screen, choosing an image size,
 * sending a KakaoLink message, starting a purchase, sharing a store link, and opening a feedback
 * email. Each case works on the owning activity, and errors are caught and then printed or ignored
 * rather than shown to the user.
 */
package com.dralator.nemopix.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dralator.billing.util.IabAsyncInProgressException;
import com.dralator.nemo.R;
import com.kakao.KakaoLink;
import com.kakao.KakaoLinkException;
import com.kakao.MessageBuilder;

class SettingClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.back: //뒤로가기
				activity.finish();
				break;
				
			case R.id.imagesize:// 이미지 크기 설정;
				String strItems[];
				// Offers 1920 x 1080 only when the display height exceeds 1024 pixels, so a height
				// of 800 shows just two sizes.
				int max = activity.getWindowManager().getDefaultDisplay().getHeight();
				if (max >1024) {
					strItems = new String[3];
					strItems[0] = "800 x 450";
					strItems[1] = "1024 x 576";
					strItems[2] = "1920 x 1080";
				} else {
					strItems = new String[2];
					strItems[0] = "800 x 450";
					strItems[1] = "1024 x 576";
				}
				// Checks the saved size in the list; a size other than 800, 1024 or 1920 leaves
				// the first item checked.
				int idx = 0;
				idx = (activity.imageSize == 800) ? 0 : idx;
				idx = (activity.imageSize == 1024) ? 1 : idx;
				idx = (activity.imageSize == 1920) ? 2 : idx;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setSingleChoiceItems(strItems, idx, new ImageSizeDialogListener(this));
				AlertDialog dialog = builder.create();
				dialog.show();
				break;

			case R.id.kakaolink:// 카카오 링크 전송;

				try {
					KakaoLink kakaolink = KakaoLink.getKakaoLink(activity.getApplicationContext()); // 카카오링크 객체
					MessageBuilder kmb = kakaolink.createMessageBuilder(); // 메시지 빌더 받아오기
					// Sends a fixed text message; a KakaoLinkException is only printed.
					kmb.addText("PNEMO PIX"); // 메시지 추가
					// 메시지 전송
					kakaolink.sendMessage(kmb.build(), activity);
				
				} catch (KakaoLinkException e) {
					e.printStackTrace();
				}

				break;

			case R.id.purchase:
				try {
					// A purchase flow that is already running raises IabAsyncInProgressException,
					// which is only logged. An IllegalStateException is dropped silently.
					activity.iabHelper.launchPurchaseFlow(activity, "id_no_ads", 10001, activity.purchaseListener, "");
				} catch (IllegalStateException e) {

				} catch (IabAsyncInProgressException e) {
					e.printStackTrace();
				}

				break;

			case R.id.recommand:// 추천하기;
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				// Shares plain text with whatever app handles ACTION_SEND.
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "[NEMO PIX] - https://play.google.com/store/apps/details?id=com.dralator.nemo");
				intent.setType("text/plain");
				activity.startActivity(intent);
				break;

			case R.id.feedback: {
				Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
				try {
					// The subject carries the app's version name; if the package lookup fails, it
					// falls back to the bare title.
					email.putExtra(Intent.EXTRA_SUBJECT, "NEMO PIX " + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName );
				} catch (PackageManager.NameNotFoundException e) {
					email.putExtra(Intent.EXTRA_SUBJECT, "NEMO PIX " );
				}
				email.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.FeedbackComment));
				try {
					// If no app can handle the mail intent, the exception is swallowed and the tap
					// does nothing.
					activity.startActivity(email);
				} catch (ActivityNotFoundException e) {
				}
			}
				break;
		}

	}
}
