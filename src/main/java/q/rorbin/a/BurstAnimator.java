/*
 * Animates a bitmap breaking apart. The constructor samples the bitmap into a grid of coloured
 * particles, recycles it and sets a 0-to-1 animation over 500 ms. Each update invalidates the
 * weakly held BurstView, whose onDraw calls draw; draw moves every particle by a random jitter and
 * shrinks it by the animated value. If the view is gone or hidden the animation cancels, and at
 * its end onBurstEnd is called on it.
 */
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

public class BurstAnimator extends ValueAnimator {

	private Particle particles[][];
	private WeakReference<BurstView> viewRef;

	public BurstAnimator(Bitmap bitmap, PointF originPoint, BurstView view) {
		this.viewRef = new WeakReference<BurstView>(view);

		setFloatValues(0.0f, 1.0f);
		setDuration(500);

		particles = getParticles(bitmap, originPoint);

		addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				BurstView particleView = viewRef.get();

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
				BurstView particleView = viewRef.get();

				if (particleView != null) {
					particleView.onBurstEnd();
				}
			}
		});
	}

	// Splits the bitmap into a grid of round particles centred on originPoint
	private Particle[][] getParticles(Bitmap bitmap, PointF originPoint) {
		int x, y;
		Particle pixels[][] = null;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Radius is a sixth of the shorter side. Example: a 120x60 bitmap gives r = 10, so 6 rows
		// by 12 columns.
		float r = Math.min(width, height) / 6.0f;
		float offsetWidth = originPoint.x - bitmap.getWidth() / 2.0f;
		float offsetHeight = originPoint.y - bitmap.getHeight() / 2.0f;

		pixels = new Particle[(int) (height / r)][(int) (width / r)];
		for (int i = 0; i < pixels.length; i++) {
			for (int j = 0; j < pixels[i].length; j++) {
				float prevX = j * r, prevY = i * r;
				x = (int) prevX;
				y = (int) prevY;

				Particle pixel = new Particle();
				// Colour comes from the top-left corner of the cell; since j is below width / r, j
				// * r stays under width.
				pixel.color = bitmap.getPixel(x, y);
				pixel.x = prevX + offsetWidth;
				pixel.y = prevY + offsetHeight;
				pixel.radius = r;
				pixel.jitterRange = Math.max(width, height);

				pixels[i][j] = pixel;
			}
		}

		// The caller's bitmap must not be used after this.
		bitmap.recycle();

		return pixels;
	}

	public void draw(Canvas canvas) {
		for (int i = 0; i < particles.length; i++) {
			for (int j = 0; j < particles[i].length; j++) {
				Particle pixel = particles[i][j];
				pixel.draw(Float.parseFloat(getAnimatedValue().toString()), canvas);
			}
		}
	}

	private class Particle {
		int color;
		float x, y;
		float radius;
		Paint paint = new Paint();
		Random random;
		int jitterRange;

		public Particle() {
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			random = new Random();
		}

		// Jitters the particle and shrinks it as the animation progresses
		public void draw(float progress, Canvas canvas) {
			paint.setColor(color);

			// Each axis moves by under 5% of jitterRange per frame, and the moves add up in x and
			// y.
			float dx = random.nextInt(this.jitterRange) * 0.1f * (random.nextFloat() - 0.5f);
			float dy = random.nextInt(this.jitterRange) * 0.1f * (random.nextFloat() - 0.5f);
			x += dx;
			y += dy;
			canvas.drawCircle(x, y, radius - radius * progress, paint);
		}
	}
}
