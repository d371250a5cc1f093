/*
 * Geographic helpers on latitude/longitude points, with distances in metres and angles in degrees.
 * calDistance measures the great-circle distance between two points. movePoint shifts a point
 * along a bearing with a flat per-degree approximation, and calBounds calls it four times to place
 * corners diagonally around a center. isPointInPolygon tests containment by counting edge
 * crossings of a ray cast west from the point.
 */
package com.quanovex.devframework.common.lbs;

import java.util.List;

import org.apache.commons.math.util.MathUtils;

public class LocationUtil {

    /**
     * Kilometres, so calDistance's result is in km until the final conversion to metres.
     */
    private static double EARTH_RADIUS = 6378.137;
    private static double rad(double d)
    {
       return d * Math.PI / 180.0;
    }
    public static double calDistance(LatLng p1, LatLng p2){
       double radLat1 = rad(p1.getLat());
       double radLat2 = rad(p2.getLat());
       double a = radLat1 - radLat2;
       double b = rad(p1.getLon()) - rad(p2.getLon());
       // Haversine formula: s is the central angle in radians between the two points.
       double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
        Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
       s = s * EARTH_RADIUS;
       // Rounds the km value to four decimals (0.1 m) before converting, e.g. 1.23456789 km
       // becomes 1.2346 km and then 1234.6 m.
       s = Math.round(s * 10000) / 10000.0;
       s = s * 1000;
       return s;
    }
    
    /**
     * 根据距离和方向获取一个坐标点
     * 
     * 附近1公里方圆为0.009
     * 
     * 1度 = 111.195 千米
     * @param p
     * @param distance 距离（米）
     * @param direction 方向（正北为0）
     * @return
     */
    public static LatLng movePoint(LatLng p, double distance, double direction){
		// Metres to kilometres rounded to four decimals, e.g. 1500 becomes 1.5.
		distance = MathUtils.round(distance/1000, 4);
    	// About 111 km per degree of latitude; a bearing of 0 gives cos = 1, so 1.5 km north adds
    	// 1.5 / 111 ≈ 0.013514 degrees.
    	Double lat = p.getLat()+distance*Math.cos(direction*Math.PI/180.0)/111;
    	lat = MathUtils.round(lat, 6);
    	// A degree of longitude shrinks by cos(latitude): at latitude 60 it spans 111 × 0.5 = 55.5
    	// km, so the same east offset moves longitude twice as far as at the equator.
    	Double lng = p.getLon() + distance*Math.sin(direction*Math.PI/180.0)/(111*Math.cos(p.getLat()*Math.PI/180.0));
    	lng = MathUtils.round(lng, 6);
        return new LatLng(lat, lng);
    }

    /**
     * 计算中心点偏移一定距离的区域
     * @param p 中心点
     * @param distance 到四个方向的距离（米） 
     *
     * @return
     */
    public static Bounds calBounds(LatLng p, double distance){
    	// Corners lie on the diagonals, so the distance is scaled by √2; for 1000 m each corner is
    	// moved 1414.21 m, which puts it about 1000 m off the center both north/south and
    	// east/west.
    	distance = MathUtils.round(Math.sqrt(distance*distance + distance*distance), 2);
        LatLng lb = movePoint(new LatLng(p.getLat(), p.getLon()), distance, 225);
        LatLng lt = movePoint(new LatLng(p.getLat(), p.getLon()), distance, 315);
        LatLng rb = movePoint(new LatLng(p.getLat(), p.getLon()), distance, 135);
        LatLng rt = movePoint(new LatLng(p.getLat(), p.getLon()), distance, 45);
        // The center is p itself, while each corner is a new point.
        return new Bounds()
        		.setCenter(p)
    			.setLb(lb)
    			.setLt(lt)
    			.setRb(rb)
    			.setRt(rt);
    }
    
    /**
     * 判断点是否在多边形中
     * @param polyList 多边形的点
     * @param location 需要判断的点
     * @return
     */
    public static boolean isPointInPolygon(LatLng location, List<LatLng> polyList) 
    {
        // A point counts as inside when a ray cast west from it crosses an odd number of edges.
        boolean bRet = false;
        int iCount = polyList.size();
        double dLon1 = 0, dLon2 = 0, dLat1 = 0, dLat2 = 0;
        int iSum = 0;
        for (int iIndex = 0; iIndex < iCount; iIndex ++) {
            // The last vertex joins back to the first, so the list need not repeat its first
            // point; a repeated closing point only adds a zero-length edge that the range test
            // skips.
            if (iIndex == iCount - 1) {
                dLon1 = polyList.get(iIndex).getLon();
                dLat1 = polyList.get(iIndex).getLat();
                dLon2 = polyList.get(0).getLon();
                dLat2 = polyList.get(0).getLat();
            } else {
                dLon1 = polyList.get(iIndex).getLon();
                dLat1 = polyList.get(iIndex).getLat();
                dLon2 = polyList.get(iIndex + 1).getLon();
                dLat2 = polyList.get(iIndex + 1).getLat();
            }
            // 以下语句判断A点是否在边的两端点的水平平行线之间，在则可能有交点，开始判断交点是否在左射线上
            if (((location.getLat() >= dLat1) && (location.getLat() < dLat2)) || ((location.getLat() >= dLat2) && (location.getLat() < dLat1))) {
                if (Math.abs(dLat1 - dLat2) > 0) {
                    //得到 A点向左射线与边的交点的x坐标：
                    double dLon = dLon1 - ((dLon1 - dLon2) * (dLat1 - location.getLat()) / (dLat1 - dLat2));
                    if (dLon < location.getLon()){
                        iSum++;
                    }
                }
            }
        }

        // An empty list gives zero crossings and therefore false.
        if (iSum % 2 != 0) {
            bRet = true;
        }

        return bRet;
    }
    
}
