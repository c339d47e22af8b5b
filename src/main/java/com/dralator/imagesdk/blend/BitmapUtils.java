package com.dralator.imagesdk.blend;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loading, saving, sharing and scaling of bitmaps. Every scaled or cropped result is a new
 * bitmap; the callers recycle their own.
 */
public class BitmapUtils {

	/** Decodes a stream (left open) in ARGB_8888; reqWidth is only a hint and may be 0. */
	public static Bitmap loadBitmapFromStream(InputStream is, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeStream(is, null, options);
	}

	/**
	 * Decodes a file with its longer side at most size pixels (any size when size is 0 or
	 * less), in ARGB_8888. Returns null when the path is null or does not decode.
	 */
	public static Bitmap loadBitmapFromPath(String path, int size) {
		if (path == null) return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		if (longer <= 0) return null;
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inSampleSize = 1;
		while (size > 0 && longer / (options.inSampleSize * 2) >= size) options.inSampleSize *= 2;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null || size <= 0 || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= size) return bitmap;
		Bitmap scaled = scaleKeepAspect(bitmap, size, size);
		bitmap.recycle();
		return scaled;
	}

	/** The file behind a file or media Uri, or null when it has none. */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) return uri.getPath();
		try (Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
		} catch (RuntimeException e) {
			Log.d("PHOTO", "no path for " + uri + ": " + e);
		}
		return null;
	}

	public static void noOp(String message) {
	}

	/** Saves dirPath/baseName.png, making the folder, and lets the gallery find it. */
	public static void saveBitmap(Context context, String dirPath, String baseName, Bitmap bitmap) {
		saveBitmapToDirectory(context, dirPath, baseName, bitmap, true);
	}

	/** Saves dir/name.png; with scan, the gallery is told of it. */
	public static void saveBitmapToDirectory(Context context, String dir, String name, Bitmap bitmap, boolean scan) {
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("PHOTO", "cannot save " + file, e);
			return;
		}
		if (scan) MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, new String[] { "image/png" }, null);
	}

	/** Puts the picture in the media store (written before this returns) and offers it to other apps. */
	public static void shareBitmap(Context context, Bitmap bitmap) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "share-" + System.currentTimeMillis() + ".png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if (uri == null) return;
		try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("PHOTO", "cannot share", e);
			return;
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(Intent.createChooser(share, null));
	}

	/** A new bitmap that fits inside w x h with the source's aspect. */
	public static Bitmap scaleKeepAspect(Bitmap src, int w, int h) {
		float scale = Math.min(w / (float) src.getWidth(), h / (float) src.getHeight());
		int dw = Math.max(1, Math.round(src.getWidth() * scale)), dh = Math.max(1, Math.round(src.getHeight() * scale));
		Bitmap out = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
		new Canvas(out).drawBitmap(src, null, new Rect(0, 0, dw, dh), new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}

	/** A new w x h bitmap that the source covers, cut to its centre. */
	public static Bitmap scaleToFill(Bitmap src, int w, int h) {
		float scale = Math.max(w / (float) src.getWidth(), h / (float) src.getHeight());
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		m.postTranslate((w - src.getWidth() * scale) / 2, (h - src.getHeight() * scale) / 2);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}

	/** A new square bitmap of the source's shorter side: its centre in a circle, clear outside. */
	public static Bitmap cropToCircle(Bitmap src) {
		int d = Math.min(src.getWidth(), src.getHeight());
		Bitmap out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix m = new Matrix();
		m.setTranslate(-(src.getWidth() - d) / 2f, -(src.getHeight() - d) / 2f);
		shader.setLocalMatrix(m);
		paint.setShader(shader);
		new Canvas(out).drawCircle(d / 2f, d / 2f, d / 2f, paint);
		return out;
	}

	public static float getScaleX(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public static float getScaleY(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_Y];
	}
}
