package q.rorbin.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

// The view a bitmap bursts into particles on; see BurstAnimator
public class BurstView extends View {

	private BurstAnimator animator;

	public BurstView(Context context) {
		super(context);
	}

	public BurstView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Bursts the bitmap (which BurstAnimator recycles) centred on point
	public void burst(Bitmap bitmap, PointF point) {
		animator = new BurstAnimator(bitmap, point, this);
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (animator != null && animator.isRunning()) {
			animator.draw(canvas);
		}
	}

	// Called by BurstAnimator when the burst ends
	public void onBurstEnd() {
		animator = null;
		invalidate();
	}
}
