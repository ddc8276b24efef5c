package q.rorbin.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

// The view a bitmap bursts into particles on; see b
public class e extends View {

	private b animator;

	public e(Context context) {
		super(context);
	}

	public e(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Bursts the bitmap (which b recycles) centred on point
	public void a(Bitmap bitmap, PointF point) {
		animator = new b(bitmap, point, this);
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (animator != null && animator.isRunning()) {
			animator.a(canvas);
		}
	}

	// Called by b when the burst ends
	public void b() {
		animator = null;
		invalidate();
	}
}
