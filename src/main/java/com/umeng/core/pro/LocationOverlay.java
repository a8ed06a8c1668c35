/*
 * Draws the device position on an AMap map as a marker plus an accuracy circle, and drives the
 * camera and a MapCompassSensor from a numeric location type. Fixes enter through
 * onLocationChanged, which builds both overlays on first use via initStyleIcon and
 * applyLocationStyle, sizes the circle and rotates the marker. It then either slides both overlays
 * to the new point with one reused ValueAnimator or recenters the camera at once. When a slide
 * ends, moveMapToLocation recenters the camera. The mode flags, current position and both overlays
 * are mutable state shared by all these calls.
 */
package com.umeng.core.pro;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

public class LocationOverlay {
   public IAMapDelegate mapDelegate;
   public Circle accuracyCircle;
   public MapCompassSensor overlayManager;
   public Context appContext;
   public Marker locationMarker;
   public LatLng currentLatLng;
   public double accuracy;
   /**
    * Set true by each recenter and cleared only by applyLocationType; with keepCentered on, this
    * lets only the first recenter after a mode change animate the camera.
    */
   public boolean cameraMoving = false;
   public MyLocationStyle locationStyle = new MyLocationStyle();
   /**
    * Starts at 4, the same type the constructor applies.
    */
   public int locationType = 4;
   public boolean followLocation = false;
   public boolean keepCentered = false;
   public boolean bearingEnabled = false;
   public boolean mapOnlyMode = false;
   public boolean followTilt = false;
   /**
    * Created on the first slide and reused afterwards, so its listeners are attached only once.
    */
   public ValueAnimator positionAnimator;
   public LatLngEvaluator evaluator = null;
   public Animator.AnimatorListener animationEndListener = new Animator.AnimatorListener() {
      public void onAnimationStart(Animator animator) {
      }

      // Recentering after the slide lets the camera reach the point the marker has just arrived
      // at.
      public void onAnimationEnd(Animator animator) {
         LocationOverlay.this.moveMapToLocation();
      }

      public void onAnimationCancel(Animator animator) {
      }

      public void onAnimationRepeat(Animator animator) {
      }
   };
   public ValueAnimator.AnimatorUpdateListener animationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
         try {
            // Moves circle and marker to each interpolated point together, so they stay concentric
            // during the slide.
            if (LocationOverlay.this.accuracyCircle != null) {
               LatLng position = (LatLng)valueAnimator.getAnimatedValue();
               LocationOverlay.this.accuracyCircle.setCenter(position);
               LocationOverlay.this.locationMarker.setPosition(position);
            }
         } catch (Throwable t) {
            t.printStackTrace();
         }

      }
   };

   public LocationOverlay(IAMapDelegate mapDelegate, Context appContext) {
      // Holds the application context rather than the passed one, so the overlay does not retain
      // an Activity.
      this.appContext = appContext.getApplicationContext();
      this.mapDelegate = mapDelegate;
      this.overlayManager = new MapCompassSensor(this.appContext, mapDelegate);
      // Type 4 sets mapOnlyMode, so construction already starts the sensor listening; keepCamera
      // true means no zoom change is made here.
      this.applyLocationType(4, true);
   }

   /**
    * Does nothing without a known position or when followLocation is off. The position is
    * converted to the map's internal geo point, longitude first, and then the camera animates
    * there.
    */
   public final void moveMapToLocation() {
      if (this.currentLatLng != null) {
         if (this.followLocation) {
            // With keepCentered off this recenters on every call; with it on, only while
            // cameraMoving is still false.
            if (!this.keepCentered || !this.cameraMoving) {
               this.cameraMoving = true;

               try {
                  IPoint point = IPoint.obtain();
                  GLMapState.lonlat2Geo(this.currentLatLng.longitude, this.currentLatLng.latitude, point);
                  mapDelegate.animateCamera(CameraUpdateFactory2.changeGeoCenter(point));
               } catch (Throwable t) {
                  ErrorLogger2.logException(t, "MyLocationOverlay", "moveMapToLocation");
                  t.printStackTrace();
               }

            }
         }
      }
   }

   public final void resetCameraTilt() {
      this.setCameraTilt(0.0F);
   }

   public void setLocationType(int locationType) {
      this.applyLocationType(locationType, false);
   }

   public MyLocationStyle getLocationStyle() {
      return this.locationStyle;
   }

   public void notifyOverlayManager() {
      // Only type 3 restarts the sensor here.
      if (this.locationType == 3 && this.overlayManager != null) {
         this.overlayManager.startListening();
      }

   }

   public void setMarkerRotation(float angle) {
      if (this.locationMarker != null) {
         this.locationMarker.setRotateAngle(angle);
      }

   }

   public void destroy() throws RemoteException {
      // Overlays are removed first, because removeOverlays still hands the now-null marker to the
      // sensor; once the sensor is dropped, any later call that uses overlayManager throws
      // NullPointerException.
      this.removeOverlays();
      if (this.overlayManager != null) {
         this.updateOverlayManager();
         this.overlayManager = null;
      }

   }

   public void onLocationChanged(Location location) {
      if (location != null) {
         // Visibility follows the style on every fix; when the style hides the location, the
         // position is not updated either.
         this.setLocationVisible(this.locationStyle.isMyLocationShowing());
         if (this.locationStyle.isMyLocationShowing()) {
            this.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            this.accuracy = (double)location.getAccuracy();
            // The first shown fix builds both overlays.
            if (this.locationMarker == null && this.accuracyCircle == null) {
               this.initStyleIcon();
            }

            if (this.accuracyCircle != null) {
               try {
                  // An accuracy of exactly -1 keeps the previous radius.
                  if (this.accuracy != -1.0D) {
                     this.accuracyCircle.setRadius(this.accuracy);
                  }
               } catch (Throwable t) {
                  ErrorLogger2.logException(t, "MyLocationOverlay", "setCentAndRadius");
                  t.printStackTrace();
               }
            }

            this.updateMarkerBearing(location.getBearing());
            // A new point starts a slide, which recenters when it ends; an unchanged point only
            // recenters.
            if (!this.currentLatLng.equals(this.locationMarker.getPosition())) {
               this.animateToLocation(this.currentLatLng);
            } else {
               this.moveMapToLocation();
            }

         }
      }
   }

   /**
    * Clears every mode flag except bearingEnabled and sets the ones that belong to the type. For
    * example, type 2 sets followLocation and bearingEnabled, so the first branch below unflattens
    * the marker, resets bearing and tilt to 0 and stops the sensor. Type 3 sets followTilt, so the
    * sensor follows the map, the camera zooms to 17 unless keepCamera is true, tilt becomes 45 and
    * the marker lies flat. Types 6 and unknown values set nothing and take the first branch.
    */
   public final void applyLocationType(int locationType, boolean keepCamera) {
      this.locationType = locationType;
      this.cameraMoving = false;
      this.keepCentered = false;
      this.followLocation = false;
      this.mapOnlyMode = false;
      this.followTilt = false;
      switch (locationType) {
         case 1:
            this.followLocation = true;
            this.keepCentered = true;
            this.bearingEnabled = true;
            break;
         case 2:
            this.followLocation = true;
            this.bearingEnabled = true;
            break;
         case 3:
            this.followLocation = true;
            this.followTilt = true;
            break;
         case 4:
            this.followLocation = true;
            this.mapOnlyMode = true;
            break;
         case 5:
            this.mapOnlyMode = true;
            break;
         case 6:
         default:
            break;
         case 7:
            this.followTilt = true;
      }

      // Only modes with mapOnlyMode or followTilt keep the sensor running and the marker flat.
      if (!this.mapOnlyMode && !this.followTilt) {
         if (this.locationMarker != null) {
            this.locationMarker.setFlat(false);
         }

         this.resetCameraRotation();
         this.resetCameraTilt();
         this.updateOverlayManager();
      } else {
         if (this.followTilt) {
            this.overlayManager.setFollowMap(true);
            if (!keepCamera) {
               try {
                  this.mapDelegate.moveCamera(CameraUpdateFactory2.zoomTo(17.0F));
               } catch (Throwable t) {
                  t.printStackTrace();
               }
            }

            this.setCameraTilt(45.0F);
         } else {
            this.overlayManager.setFollowMap(false);
         }

         this.overlayManager.startListening();
         if (this.locationMarker != null) {
            this.locationMarker.setFlat(true);
         }
      }

   }

   public void setLocationStyle(MyLocationStyle locationStyle) {
      try {
         // When the location is hidden, the type is recorded but not applied, and the sensor stops
         // following the map.
         this.locationStyle = locationStyle;
         this.setLocationVisible(locationStyle.isMyLocationShowing());
         if (!this.locationStyle.isMyLocationShowing()) {
            this.overlayManager.setFollowMap(false);
            this.locationType = this.locationStyle.getMyLocationType();
         } else {
            this.initStyleIcon();
            // Stops here if neither overlay could be created.
            if (this.locationMarker == null && this.accuracyCircle == null) {
               return;
            }

            this.overlayManager.setMarker(this.locationMarker);
            // Goes through setLocationType, so keepCamera is false and type 3 zooms the camera.
            this.setLocationType(this.locationStyle.getMyLocationType());
         }

      } catch (Throwable t) {
         ErrorLogger2.logException(t, "MyLocationOverlay", "setMyLocationStyle");
         t.printStackTrace();
      }
   }

   public final void setCameraRotation(float rotation) {
      if (this.mapDelegate != null) {
         try {
            this.mapDelegate.moveCamera(CameraUpdateFactory2.changeBearing(rotation));
         } catch (Throwable t) {
            t.printStackTrace();
         }

      }
   }

   public String getMarkerId() {
      return this.locationMarker != null ? this.locationMarker.getId() : null;
   }

   public final void setCameraTilt(float tilt) {
      if (this.mapDelegate != null) {
         try {
            this.mapDelegate.moveCamera(CameraUpdateFactory2.changeTilt(tilt));
         } catch (Throwable t) {
            t.printStackTrace();
         }

      }
   }

   public void setLocationVisible(boolean visible) {
      // Only changes overlays whose visibility differs from the requested value.
      if (this.accuracyCircle != null && this.accuracyCircle.isVisible() != visible) {
         this.accuracyCircle.setVisible(visible);
      }

      if (this.locationMarker != null && this.locationMarker.isVisible() != visible) {
         this.locationMarker.setVisible(visible);
      }

   }

   public void clearOverlays() {
      // Drops both references without removing them from the map; removeOverlays is the call that
      // removes them.
      this.accuracyCircle = null;
      this.locationMarker = null;
   }

   public final void updateOverlayManager() {
      this.overlayManager.stopListening();
   }

   public final void animateToLocation(LatLng destination) {
      // Slides from wherever the marker currently sits, so a slide that starts mid-animation
      // begins at the last interpolated point.
      LatLng startPosition = this.locationMarker.getPosition();
      if (startPosition == null) {
         // A marker with no position starts from (0, 0), which the duration check below turns into
         // a near-instant jump.
         startPosition = new LatLng(0.0D, 0.0D);
      }

      if (this.evaluator == null) {
         this.evaluator = new LatLngEvaluator();
      }

      if (this.positionAnimator == null) {
         this.positionAnimator = ValueAnimator.ofObject(new LatLngEvaluator(), new Object[]{startPosition, destination});
         this.positionAnimator.addListener(this.animationEndListener);
         this.positionAnimator.addUpdateListener(this.animationUpdateListener);
      } else {
         this.positionAnimator.setObjectValues(new Object[]{startPosition, destination});
         this.positionAnimator.setEvaluator(this.evaluator);
      }

      // From (0, 0) the move takes 1 ms, otherwise 1000 ms; e.g. a first fix jumps into place
      // while later fixes glide.
      if (startPosition.latitude == 0.0D && startPosition.longitude == 0.0D) {
         this.positionAnimator.setDuration(1L);
      } else {
         this.positionAnimator.setDuration(1000L);
      }

      this.positionAnimator.start();
   }

   public String getCircleId() throws RemoteException {
      return this.accuracyCircle != null ? this.accuracyCircle.getId() : null;
   }

   public final void initStyleIcon() {
      // Guarantees that a style exists and has an icon with a bitmap, falling back to the bundled
      // asset, before the overlays are built.
      if (this.locationStyle == null) {
         this.locationStyle = new MyLocationStyle();
         this.locationStyle.myLocationIcon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"));
         this.applyLocationStyle();
      } else {
         if (this.locationStyle.getMyLocationIcon() == null || this.locationStyle.getMyLocationIcon().getBitmap() == null) {
            this.locationStyle.myLocationIcon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"));
         }

         this.applyLocationStyle();
      }

   }

   /**
    * Folds the bearing into the range -180 to 180 and applies its negation to the marker. For
    * example, 270 becomes -90 and the marker is rotated by 90; -200 stays -200 after the remainder
    * and then becomes 160, so the marker is rotated by -160. Without bearingEnabled the marker is
    * not rotated.
    */
   public final void updateMarkerBearing(float bearing) {
      if (this.bearingEnabled) {
         bearing %= 360.0F;
         if (bearing > 180.0F) {
            bearing -= 360.0F;
         } else if (bearing < -180.0F) {
            bearing += 360.0F;
         }

         if (this.locationMarker != null) {
            this.locationMarker.setRotateAngle(-bearing);
         }

      }
   }

   public final void resetCameraRotation() {
      this.setCameraRotation(0.0F);
   }

   public final void removeOverlays() {
      if (this.accuracyCircle != null) {
         try {
            // The circle is removed through the delegate by its id; the marker removes itself
            // below.
            this.mapDelegate.removeGLOverlay(this.accuracyCircle.getId());
         } catch (Throwable t) {
            ErrorLogger2.logException(t, "MyLocationOverlay", "locationIconRemove");
            t.printStackTrace();
         }

         this.accuracyCircle = null;
      }

      if (this.locationMarker != null) {
         this.locationMarker.remove();
         this.locationMarker = null;
         // Hands the sensor a null marker, so it no longer rotates the removed one.
         this.overlayManager.setMarker(this.locationMarker);
      }

   }

   /**
    * Creates any missing overlay (circle at z-index 1, marker hidden) and copies each style
    * property only when it differs from the current value. The marker is shown only once a
    * position is known. It ends by recentering and handing the marker to the sensor. Any exception
    * is logged and swallowed, which can leave the overlays partly styled.
    */
   public final void applyLocationStyle() {
      try {
         if (this.accuracyCircle == null) {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.zIndex(1.0F);
            this.accuracyCircle = this.mapDelegate.addCircle(circleOptions);
         }

         if (this.accuracyCircle != null) {
            if (this.accuracyCircle.getStrokeWidth() != this.locationStyle.getStrokeWidth()) {
               this.accuracyCircle.setStrokeWidth(this.locationStyle.getStrokeWidth());
            }

            if (this.accuracyCircle.getFillColor() != this.locationStyle.getRadiusFillColor()) {
               this.accuracyCircle.setFillColor(this.locationStyle.getRadiusFillColor());
            }

            if (this.accuracyCircle.getStrokeColor() != this.locationStyle.getStrokeColor()) {
               this.accuracyCircle.setStrokeColor(this.locationStyle.getStrokeColor());
            }

            if (this.currentLatLng != null) {
               this.accuracyCircle.setCenter(this.currentLatLng);
            }

            this.accuracyCircle.setRadius(this.accuracy);
            this.accuracyCircle.setVisible(true);
         }

         if (this.locationMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.visible(false);
            this.locationMarker = this.mapDelegate.addMarker(markerOptions);
         }

         if (this.locationMarker != null) {
            if (this.locationMarker.getAnchorU() != this.locationStyle.getAnchorU() || this.locationMarker.getAnchorV() != this.locationStyle.getAnchorV()) {
               this.locationMarker.setAnchor(this.locationStyle.getAnchorU(), this.locationStyle.getAnchorV());
            }

            // A marker with no icons always takes the style icon; otherwise its first icon is
            // replaced only by a different, non-null style icon.
            if (this.locationMarker.getIcons() != null && this.locationMarker.getIcons().size() != 0) {
               if (this.locationStyle.getMyLocationIcon() != null && !((BitmapDescriptor)this.locationMarker.getIcons().get(0)).equals(this.locationStyle.getMyLocationIcon())) {
                  this.locationMarker.setIcon(this.locationStyle.getMyLocationIcon());
               }
            } else {
               this.locationMarker.setIcon(this.locationStyle.getMyLocationIcon());
            }

            if (this.currentLatLng != null) {
               this.locationMarker.setPosition(this.currentLatLng);
               this.locationMarker.setVisible(true);
            }
         }

         this.moveMapToLocation();
         this.overlayManager.setMarker(this.locationMarker);
      } catch (Throwable t) {
         ErrorLogger2.logException(t, "MyLocationOverlay", "myLocStyle");
         t.printStackTrace();
      }
   }

   /**
    * Interpolates latitude and longitude separately in a straight line; e.g. from (30, 120) to
    * (31, 121) at fraction 0.5 it gives (30.5, 120.5).
    */
   public static class LatLngEvaluator implements TypeEvaluator {
      public Object evaluate(float fraction, Object startValue, Object endValue) {
         LatLng startLatLng = (LatLng)startValue;
         LatLng endLatLng = (LatLng)endValue;
         double latitude = startLatLng.latitude + fraction * (endLatLng.latitude - startLatLng.latitude);
         double longitude = startLatLng.longitude + fraction * (endLatLng.longitude - startLatLng.longitude);
         return new LatLng(latitude, longitude);
      }
   }
}
