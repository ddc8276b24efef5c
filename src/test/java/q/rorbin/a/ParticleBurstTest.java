/*
 * Tests the particle burst and its geometry helpers. A BurstView set as an activity's content must
 * reach onBurstEnd once the main looper has run long enough. GeometryUtil's quadrant, distance,
 * angle and line-point helpers must give the asserted values.
 */
package q.rorbin.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ParticleBurstTest {

	@Test
	public void burstRunsToItsEndOnAShownView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array lets the anonymous subclass record the end, because the local
		// variable itself cannot be reassigned from inside it.
		boolean[] ended = {false};
		BurstView view = new BurstView(activity) {
			@Override
			public void onBurstEnd() {
				ended[0] = true;
				super.onBurstEnd();
			}
		};
		activity.setContentView(view);

		view.burst(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888), new PointF(50, 50));
		assertFalse(ended[0]);
		// The burst has not ended right after burst is called, and 600 ms of looper time is enough
		// for it to end.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

		assertTrue(ended[0]);
	}

	@Test
	public void geometryHelpers() {
		PointF origin = new PointF(0, 0);
		// Quadrants count with y growing downward: right and below the origin is 4, right and
		// above is 1. A point level with the origin, as (1,0), gives -1.
		assertEquals(4, GeometryUtil.getQuadrant(new PointF(1, 1), origin));
		assertEquals(3, GeometryUtil.getQuadrant(new PointF(-1, 1), origin));
		assertEquals(2, GeometryUtil.getQuadrant(new PointF(-1, -1), origin));
		assertEquals(1, GeometryUtil.getQuadrant(new PointF(1, -1), origin));
		assertEquals(-1, GeometryUtil.getQuadrant(new PointF(1, 0), origin));

		assertEquals(5f, GeometryUtil.getDistance(new PointF(3, 4), origin), 1e-6f);
		assertEquals(180.0, GeometryUtil.radianToAngle(Math.PI), 1e-9);

		List<PointF> points = new ArrayList<>();
		// With null as the third argument, the points lie on the horizontal through (1,1), at x =
		// 1 + 2 and then x = 1 − 2.
		GeometryUtil.addPointsOnLine(new PointF(1, 1), 2f, null, points);
		assertEquals(2, points.size());
		assertEquals(new PointF(3, 1), points.get(0));
		assertEquals(new PointF(-1, 1), points.get(1));
	}
}
