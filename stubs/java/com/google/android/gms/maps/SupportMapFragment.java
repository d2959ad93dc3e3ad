/*
 * Stand-in for play-services-maps' SupportMapFragment, whose served map draws only through the
 * Google Play services app: a support Fragment whose view draws the GoogleMap stand-in plainly
 * (each marker's icon at its projected point, the title of an open info window above it), reports
 * taps on markers to the map, and calls back onMapReady on the main thread.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    /**
     * There is no main-thread check here, though the real method must be called on the main
     * thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new MapView(inflater.getContext(), map);
        return map.view;
    }

    private static class MapView extends View {
        private static final int TAP_SLOP = 48;
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setBackgroundColor(Color.rgb(229, 227, 223));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            map.width = w;
            map.height = h;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setTextSize(28);
            paint.setColor(Color.BLACK);
            for (Marker marker : map.getMarkers()) {
                Point point = map.getProjection().toScreenLocation(marker.getPosition());
                Bitmap icon = marker.icon == null ? null : marker.icon.bitmap != null ? marker.icon.bitmap
                        : BitmapFactory.decodeResource(getResources(), marker.icon.resource);
                if (icon != null) {
                    canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), paint);
                } else {
                    canvas.drawCircle(point.x, point.y, 12, paint);
                }
                if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                    canvas.drawText(marker.getTitle(), point.x, point.y - (icon == null ? 16 : icon.getHeight()) - 8, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a finger lift is handled, so this map never pans or pinch-zooms as the real map
            // does.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            for (int i = map.getMarkers().size() - 1; i >= 0; i--) {
                Marker marker = map.getMarkers().get(i);
                Point point = map.getProjection().toScreenLocation(marker.getPosition());
                if (Math.abs(point.x - event.getX()) <= TAP_SLOP && Math.abs(point.y - event.getY()) <= TAP_SLOP) {
                    map.tap(marker);
                    invalidate();
                    return true;
                }
            }
            return true;
        }
    }
}
