package com.cloudgarden.layout;

/**
 * Where AnchorLayout puts a component:
 * AnchorConstraint(top, right, bottom, left, topType, rightType, bottomType, leftType).
 * The first four values are the distances of the component's top, right, bottom and left edges
 * from the same edges of the container. The last four say how each distance is read:
 * ANCHOR_ABS (1) in pixels, ANCHOR_REL (2) in thousandths of the container's height (top, bottom)
 * or width (right, left). Any other type, ANCHOR_NONE (0) among them, leaves that edge free: there
 * the component keeps the place and size it was given.
 */
public class AnchorConstraint {

	public static final int ANCHOR_NONE = 0;

	public static final int ANCHOR_ABS = 1;

	public static final int ANCHOR_REL = 2;

	public int top, right, bottom, left;

	public int topType, rightType, bottomType, leftType;

	public AnchorConstraint(int top, int right, int bottom, int left, int topType,
			int rightType, int bottomType, int leftType) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
		this.topType = topType;
		this.rightType = rightType;
		this.bottomType = bottomType;
		this.leftType = leftType;
	}
}
