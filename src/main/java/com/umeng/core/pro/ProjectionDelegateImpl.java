/*
 * Converts between screen pixels, map coordinates, geographic coordinates and tile indices by
 * handing each conversion to the map delegate and wrapping the results in map model types. Pooled
 * point objects carry the intermediate values and are recycled once their coordinates are copied
 * out. getVisibleRegion builds on fromScreenLocation by projecting the four screen corners.
 * calculateMapZoomer combines the delegate's projection state and configured size to compute a
 * zoom level.
 */
package com.umeng.core.pro;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps.model.AMapCameraInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TileProjection;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.interfaces.IMapConfig;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.api.mapcore.IProjectionDelegate;
import com.autonavi.base.amap.mapcore.FPoint;

/**
 * 地图投影接口
 */

public class ProjectionDelegateImpl implements IProjectionDelegate {

    /**
     * Must be set before any conversion; only calculateMapZoomer and getMapBounds check it for
     * null, and they return their defaults when it is missing.
     */
    public IAMapDelegate mapDelegate;
    /**
     * Geo coordinates from latlon2Geo are brought to tile zoom z by shifting right by MAX_ZOOM -
     * z, which divides them by 2^(20 - z).
     */
    private static final int MAX_ZOOM = 20;
    /**
     * Zoom returned when the delegate, the center, the projection state or the map config is
     * missing.
     */
    private static final float DEFAULT_ZOOM = 3;

    public ProjectionDelegateImpl(IAMapDelegate mapDelegate) {
        this.mapDelegate = mapDelegate;
    }

    /**
     * 输入中心点与目标像素,计算zoom等级
     *
     * @param center   中心点
     * @param winWidth 目标像素
     * @return zoom等级
     */
    @Override
    public float calculateMapZoomer(LatLng center, int winWidth) {
        float res = DEFAULT_ZOOM;
        if (mapDelegate != null && center != null) {
            GLMapState projection = mapDelegate.getMapProjection();
            IMapConfig config = mapDelegate.getMapConfig();
            if (projection != null && config != null) {
                int w = (int) config.getSX();
                int h = (int) config.getSY();
                res = HitTester.calculateZoom(projection, w,
                        h, center.latitude, center.longitude,
                        winWidth);
            }
        }

        return res;
    }


    /**
     * 根据范围的经纬度和瓦片大小,计算对应的瓦片投影
     */
    @Override
    public TileProjection fromBoundsToTile(LatLngBounds bounds, int z, int size) throws RemoteException {
        // z must lie in 0..20 so the shift stays non-negative, and size must be positive for the
        // division.
        if (bounds == null || z < 0 || z > 20 || size <= 0) {
            return null;
        }
        IPoint geoSW = IPoint.obtain();
        IPoint geoNE = IPoint.obtain();
        mapDelegate.latlon2Geo(bounds.southwest.latitude, bounds.southwest.longitude, geoSW);
        mapDelegate.latlon2Geo(bounds.northeast.latitude, bounds.northeast.longitude, geoNE);
        // The tile index is the geo coordinate scaled to zoom z and divided by the tile size; e.g.
        // x = 5000, z = 18, size = 256 gives 5000 >> 2 = 1250, then 1250 / 256 = 4.
        int tileMin = (geoSW.x >> (MAX_ZOOM - z)) / size;
        int tileMax = (geoSW.y >> (MAX_ZOOM - z)) / size;
        int tileMin_NE = (geoNE.x >> (MAX_ZOOM - z)) / size;
        int tileMax_NE = (geoNE.y >> (MAX_ZOOM - z)) / size;
        // Offset inside the tile at zoom z: continuing the example, (5000 - (4 << 2) * 256) >> 2 =
        // (5000 - 4096) >> 2 = 226, which equals 1250 - 4 * 256.
        int idx_0 = ((geoSW.x - (tileMin << (MAX_ZOOM - z)) * size) >> (MAX_ZOOM - z));
        int idy_0 = ((geoNE.y - (tileMax_NE << (MAX_ZOOM - z)) * size) >> (MAX_ZOOM - z));
        geoSW.recycle();
        geoNE.recycle();
        return new TileProjection(idx_0, idy_0, tileMin, tileMin_NE, tileMax_NE, tileMax);
    }

    @Override
    public LatLng fromScreenLocation(Point point) throws RemoteException {
        LatLng latLng = null;
        if (point == null) {
            return null;
        }
        // DPoint holds longitude in x and latitude in y, hence the swapped order passed to LatLng.
        DPoint dPoint = DPoint.obtain();
        mapDelegate.getPixel2LatLng(point.x, point.y, dPoint);
        latLng = new LatLng(dPoint.y, dPoint.x);
        dPoint.recycle();
        return latLng;
    }

    @Override
    public AMapCameraInfo getCameraInfo() {
        return mapDelegate.getCamerInfo();
    }

    @Override
    public LatLngBounds getMapBounds(LatLng latLng, float zoom) throws RemoteException {
        if (mapDelegate == null || latLng == null) {
            return null;
        }
        return mapDelegate.getMapBounds(latLng, zoom, 0, 0);
    }


    @Override
    public VisibleRegion getVisibleRegion() throws RemoteException {
        //先获取地图的尺寸
        int w = mapDelegate.getMapWidth();
        int h = mapDelegate.getMapHeight();
        // The corners use the delegate's map width and height as the far edge coordinates, and the
        // bounds enclose all four projected corners.
        LatLng leftTop = fromScreenLocation(new Point(0, 0));
        LatLng rightTop = fromScreenLocation(new Point(w, 0));
        LatLng leftBottom = fromScreenLocation(new Point(0, h));
        LatLng rightBottom = fromScreenLocation(new Point(w, h));
        LatLngBounds bounds = LatLngBounds.builder()
                .include(leftBottom)
                .include(rightBottom)
                .include(leftTop)
                .include(rightTop).build();
        return new VisibleRegion(leftBottom, rightBottom, leftTop, rightTop, bounds);
    }

    @Override
    public float toMapLenWithWin(int winPxLength) {
        // Non-positive lengths return 0 without calling the delegate.
        if (winPxLength <= 0) {
            return 0f;
        }
        return mapDelegate.toMapLenWithWin(winPxLength);
    }

    @Override
    public PointF toMapLocation(LatLng latLng) throws RemoteException {
        PointF pointF = null;
        if (latLng == null) {
            return null;
        }
        FPoint fPoint = FPoint.obtain();
        mapDelegate.getLatLng2Map(latLng.latitude, latLng.longitude, fPoint);
        pointF = new PointF(fPoint.x, fPoint.y);
        fPoint.recycle();
        return pointF;
    }

    @Override
    public Point toScreenLocation(LatLng latLng) throws RemoteException {
        Point point = null;
        if (latLng == null) {
            return null;
        }
        IPoint iPoint = IPoint.obtain();
        mapDelegate.getLatLng2Pixel(latLng.latitude, latLng.longitude, iPoint);
        point = new Point(iPoint.x, iPoint.y);
        iPoint.recycle();
        return point;
    }
}
