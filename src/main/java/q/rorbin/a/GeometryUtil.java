/*
 * Static helpers for radian-to-degree conversion, quadrant lookup, distance and points along a
 * line through a centre.
 */
package q.rorbin.a;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtil {

	public static double radianToAngle(double radian) {
		return 360 * (radian / (2 * Math.PI));
	}

	/**
	 * Negative angles first gain π/2, then a quarter turn is added per quadrant past the first;
	 * e.g. -π/6 in quadrant 3 gives π/3 + π = 4π/3.
	 */
	public static double radianInQuadrant(double angle, int quadrant) {
		if (angle < 0) {
			angle += Math.PI / 2;
		}

		return (angle + ((quadrant - 1) * (Math.PI / 2)));
	}

	/**
	 * p1 to the right of p2 with a smaller y gives 1; any shared x or y gives -1.
	 */
	public static int getQuadrant(PointF p1, PointF p2) {
		int quadrant = -1;

		if (p1.x > p2.x && p1.y > p2.y) {
			quadrant = 4;
		} else if (p1.x < p2.x && p1.y > p2.y) {
			quadrant = 3;
		} else if (p1.x < p2.x && p1.y < p2.y) {
			quadrant = 2;
		} else if (p1.x > p2.x && p1.y < p2.y) {
			quadrant = 1;
		}

		return quadrant;
	}

	// Adds the two points at distance r from c along the line with the given slope (horizontal when null)
	public static void addPointsOnLine(PointF c, float r, Double slope, List<PointF> points) {
		float delX = r;
		float delY = 0;

		if (slope != null) {
			double radians = (float) Math.atan(slope);
			delX = (float) (r * Math.cos(radians));
			delY = (float) (r * Math.sin(radians));
		}

		points.add(new PointF(c.x + delX, c.y + delY));
		points.add(new PointF(c.x - delX, c.y - delY));
	}

	public static float getDistance(PointF p1, PointF p2) {
		return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
	}

}
