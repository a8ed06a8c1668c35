// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeResult (forward geocoding is
// never asked for, so it carries nothing).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
