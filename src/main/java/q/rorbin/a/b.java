package q.rorbin.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.Random;
import java.lang.ref.WeakReference;

public class b extends ValueAnimator {

	private a a[][];
	private WeakReference<e> b_3;

	public b(Bitmap bitmap, PointF originPoint, e view) {
		this.b_3 = new WeakReference<e>(view);

		setFloatValues(0.0f, 1.0f);
		setDuration(500);

		a = a(bitmap, originPoint);

		addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				e particleView = b_3.get();

				if (particleView != null && particleView.isShown()) {
					particleView.invalidate();
				} else {
					cancel();
				}
			}
		});
		addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				e particleView = b_3.get();

				if (particleView != null) {
					particleView.b();
				}
			}
		});
	}

	// Splits the bitmap into a grid of round particles centred on originPoint
	private a[][] a(Bitmap bitmap, PointF originPoint) {
		int x, y;
		a pixels[][] = null;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float r = Math.min(width, height) / 6.0f;
		float offsetWidth = originPoint.x - bitmap.getWidth() / 2.0f;
		float offsetHeight = originPoint.y - bitmap.getHeight() / 2.0f;

		pixels = new a[(int) (height / r)][(int) (width / r)];
		for (int i = 0; i < pixels.length; i++) {
			for (int j = 0; j < pixels[i].length; j++) {
				float prevX = j * r, prevY = i * r;
				x = (int) prevX;
				y = (int) prevY;

				a pixel = new a();
				pixel.e = bitmap.getPixel(x, y);
				pixel.b = prevX + offsetWidth;
				pixel.c = prevY + offsetHeight;
				pixel.d = r;
				pixel.f = Math.max(width, height);

				pixels[i][j] = pixel;
			}
		}

		bitmap.recycle();

		return pixels;
	}

	public void a(Canvas canvas) {
		for (int i = 0; i < a.length; i++) {
			for (int j = 0; j < a[i].length; j++) {
				a pixel = a[i][j];
				pixel.a(Float.parseFloat(getAnimatedValue().toString()), canvas);
			}
		}
	}

	private class a {
		int e;
		float b, c;
		float d;
		Paint g = new Paint();
		Random a;
		int f;

		public a() {
			g.setAntiAlias(true);
			g.setStyle(Paint.Style.FILL);
			a = new Random();
		}

		// Jitters the particle and shrinks it as the animation progresses
		public void a(float progress, Canvas canvas) {
			g.setColor(e);

			float right = a.nextInt(this.f) * 0.1f * (a.nextFloat() - 0.5f);
			float left = a.nextInt(this.f) * 0.1f * (a.nextFloat() - 0.5f);
			b += right;
			c += left;
			canvas.drawCircle(b, c, d - d * progress, g);
		}
	}
}
