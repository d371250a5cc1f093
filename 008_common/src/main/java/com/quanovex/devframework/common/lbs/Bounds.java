/*
 * Holds a center point and four corner points, each set through a setter that returns this object
 * for chaining; LocationUtil.calBounds fills the corners with points moved from the center toward
 * 315, 45, 225 and 135 degrees.
 */
package com.quanovex.devframework.common.lbs;

public class Bounds {

	private LatLng center;
	
	private LatLng lt;
	
	private LatLng rt;
	
	private LatLng lb;
	
	private LatLng rb;

	public LatLng getCenter() {
		return center;
	}

	public Bounds setCenter(LatLng center) {
		this.center = center;
		return this;
	}

	public LatLng getLt() {
		return lt;
	}

	public Bounds setLt(LatLng lt) {
		this.lt = lt;
		return this;
	}

	public LatLng getRt() {
		return rt;
	}

	public Bounds setRt(LatLng rt) {
		this.rt = rt;
		return this;
	}

	public LatLng getLb() {
		return lb;
	}

	public Bounds setLb(LatLng lb) {
		this.lb = lb;
		return this;
	}

	public LatLng getRb() {
		return rb;
	}

	public Bounds setRb(LatLng rb) {
		this.rb = rb;
		return this;
	}
	
}
