package com.dralator.nemopix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, as Android would, and saves a PNG of its screen once it has
 * settled. Not a test: run it as the README says, with -Dpicture (a picture file) and -Dscreen
 * (the PNG to write).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** The editor, opened on the picture the way another app's share opens it. */
	@Test
	public void editor() throws Exception {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(System.getProperty("picture"))));
		screenshot(Robolectric.buildActivity(GPhotoAppActivity.class, share).setup().get());
	}

	/**
	 * The launcher, started from its MAIN/LAUNCHER entry as Android starts it, after the pictures
	 * of the folder -Dpictures are placed in the device's Pictures folder.
	 */
	@Test
	public void launcher() throws Exception {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		for (File f : new File(System.getProperty("pictures")).listFiles()) {
			if (f.isFile()) Files.copy(f.toPath(), new File(pictures, f.getName()).toPath());
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, main).setup().get();
		for (int i = 0; i < 50; i++) {
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idle();
		}
		screenshot(activity);
	}

	public static void screenshot(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
