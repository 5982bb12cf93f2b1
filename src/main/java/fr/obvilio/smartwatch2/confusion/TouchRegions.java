/*
 * Six hit rectangles on the 220 by 176 screen: a right column (x 135 to 220) and a left column (x
 * 0 to 85), each split into rows starting at y 0, 59 and 117.
 */
package fr.obvilio.smartwatch2.confusion;

import android.graphics.Rect;

public final class TouchRegions {

	public static final Rect topRight;
	public static final Rect midRight;
	public static final Rect bottomRight;
	public static final Rect bottomLeft;
	public static final Rect midLeft;
	public static final Rect topLeft;

	static {
		// Neighbouring rows share edges, but Rect.contains excludes right and bottom, so y 59
		// falls only in the middle row.
		topRight = new Rect(135, 0, 220, 59);
		midRight = new Rect(135, 59, 220, 117);
		bottomRight = new Rect(135, 117, 220, 176);
		bottomLeft = new Rect(0, 117, 85, 176);
		midLeft = new Rect(0, 59, 85, 117);
		topLeft = new Rect(0, 0, 85, 59);
	}
}
