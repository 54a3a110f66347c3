/*
 * Two paths end in decode: camera preview frames, each handed to a new thread, and a picked album
 * image, decoded on the main thread. decode posts every outcome to the main thread, where the done
 * flag lets only the first success set the result and finish. The decoding flag allows one frame
 * decode at a time, and frames arriving meanwhile are dropped. The camera is opened when the
 * preview surface exists and released on pause or when the surface goes away.
 */
package com.velvotia.saas._ui.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.TT;

import java.io.InputStream;

/**
 * 扫一扫：识别二维码/条码，结果以 "result" 返回（RESULT_OK）。
 * 帧来源：有摄像头时为相机预览帧；本机无摄像头时，以相册中选取的图片作为帧来源。
 */
public class CaptureActivity extends RootbaseFragmentActivity implements View.OnClickListener, SurfaceHolder.Callback, Camera.PreviewCallback {
	private static final int PICK_IMAGE = 1;
	/**
	 * One reader shared by both paths and reset after every attempt.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Camera camera;
	/**
	 * volatile because decoding is cleared on worker threads and done is set on the main thread,
	 * while both are read in the preview callback.
	 */
	private volatile boolean decoding, done;
	private TextView hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		setHeaderName("扫一扫", this, true);
		hint = (TextView) findViewById(R.id.capture_hint);
		findViewById(R.id.capture_album).setOnClickListener(this);
		((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Having no camera goes to the same catch as a failed open, so both end with the
			// camera released and the album hint shown.
			if (Camera.getNumberOfCameras() == 0) throw new RuntimeException("no camera");
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			// Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame keep
			// the sensor orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			releaseCamera();
			hint.setText("未检测到可用的摄像头，请从相册选择二维码图片");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		if (decoding || done) return;
		decoding = true;
		// The size is read before the worker starts, and the whole frame from (0,0) is used as the
		// scan area.
		final Camera.Size size = cam.getParameters().getPreviewSize();
		new Thread() {
			public void run() {
				decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false), false);
				// Cleared only after decode returns, so the next frame starts a new attempt.
				decoding = false;
			}
		}.start();
	}

	/** 识别一帧，成功则带结果返回 */
	private void decode(LuminanceSource source, final boolean reportFailure) {
		String text = null;
		try {
			text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (Exception e) {
			// 本帧未识别到
		} finally {
			reader.reset();
		}
		final String result = text;
		mainHandler.post(new Runnable() {
			public void run() {
				// done is checked again here because a camera decode and an album decode could
				// both succeed before the first runnable runs.
				if (result != null && !done) {
					done = true;
					setResult(RESULT_OK, new Intent().putExtra("result", result));
					TT.showShort(CaptureActivity.this, result);
					finish();
				} else if (result == null && reportFailure) {
					TT.showShort(CaptureActivity.this, "未识别到二维码");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.capture_album) {
			startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled pick or a result without a URI are ignored.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			int w = bmp.getWidth(), h = bmp.getHeight();
			// One int per pixel; e.g. a 4000 x 3000 image needs 12,000,000 ints, about 48 MB, and
			// a too-large image ends in the OutOfMemoryError catch.
			int[] pixels = new int[w * h];
			bmp.getPixels(pixels, 0, w, 0, 0, w, h);
			decode(new RGBLuminanceSource(w, h, pixels), true);
		} catch (Exception e) {
			TT.showShort(this, "图片读取失败");
		} catch (OutOfMemoryError e) {
			TT.showShort(this, "图片读取失败");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the preview and frees the camera whenever the activity pauses.
		releaseCamera();
	}
}
