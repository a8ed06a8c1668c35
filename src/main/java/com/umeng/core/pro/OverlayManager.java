/*
 * Keeps marker and text overlays in one list ordered by ascending z-index and draws them with
 * OpenGL ES 2.0 in texture batches. Each drawOverlays call applies a pending sort, frees queued
 * textures, picks the overlays to draw and has each write one 36-float quad into the shared
 * vertexData array; runs of quads that share a texture go through flushBatch, uploadVertices and
 * drawBatch as one indexed draw. Tap lookups walk the list from its end, so the overlay drawn last
 * is found first. Most access to the overlays list locks the list itself.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.autonavi.amap.mapcore.interfaces.IOverlayImage;
import com.autonavi.base.amap.api.mapcore.BaseOverlayImp;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.api.mapcore.overlays.IMarkerDelegate;
import com.autonavi.base.amap.api.mapcore.overlays.IOverlayImageDelegate;
import com.autonavi.base.amap.mapcore.MapConfig;

import java.io.Serializable;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class OverlayManager {
    public IAMapDelegate mapDelegate;
    /**
     * Position in this list is the draw order within a pass; addOverlay only appends, so z-index
     * order is restored on the next drawOverlays.
     */
    public List<IOverlayImageDelegate> overlays;
    /**
     * Overlay whose info window was last shown or hit by a tap; it is cleared when that overlay is
     * removed or the list is cleared.
     */
    public BaseOverlayImp infoWindowOverlay;
    public ShaderLibrary.ShaderProgram glShader;
    public TextureAtlas textureAtlas;
    public BufferPool bufferPool;
    public List<TextureRemoval> textureRemovals ;
    public List<IOverlayImageDelegate> visibleOverlays = new ArrayList<>();
    public OverlayComparator comparator = new OverlayComparator();
    /**
     * Marker raised by bringToTop; drawOverlays skips on-tap overlays in its filter and appends
     * this one last, so it is drawn over the rest.
     */
    public IMarkerDelegate tappedMarker;
    public IPoint infoWindowAnchor;
    /**
     * Volatile, so a request made by addOverlay on one thread is seen by the thread running
     * drawOverlays, which clears the flag after sorting.
     */
    public volatile boolean sortPending = false;
    public OverlayManager(Context context,IAMapDelegate mapDelegate) {
        this.mapDelegate = mapDelegate;
        this.overlays = new ArrayList<>(500);
        this.textureRemovals = new ArrayList<>();
        this.textureAtlas = new TextureAtlas(512, 1024);
        this.bufferPool = new BufferPool();
    }
    /**
     * Runs through sortRunnable, which holds the overlays lock; Collections.sort is stable, so
     * overlays with equal z-index keep their insertion order, and failures are logged rather than
     * thrown.
     */
    public final void sortOverlays() {
        try {
            Collections.sort(overlays, comparator);
        } catch (Throwable e) {
            ErrorLogger2.log(e, "MapOverlayImageView", "changeOverlayIndex");
        }
    }
    /**
     * Linear scan under the list lock that returns the first overlay whose id equals the argument,
     * or null if none matches.
     */
    public IOverlayImageDelegate getOverlayById(String id) throws RemoteException {
        synchronized (overlays) {
            int size = overlays.size();
            for (int i = 0; i < size; i++) {
                IOverlayImageDelegate overlay = overlays.get(i);
                if (overlay != null && overlay.getId().equals(id)) return overlay;
            }
        }
        return null;
    }
    /**
     * Orders overlays by ascending z-index; a null element, or a z-index lookup that throws,
     * compares as equal.
     */
    public static class OverlayComparator implements
            Serializable, Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            IOverlayImageDelegate lhs = (IOverlayImageDelegate) o1;
            IOverlayImageDelegate rhs = (IOverlayImageDelegate) o2;
            if (lhs != null && rhs != null) {
                try {
                    return Float.compare(lhs.getZIndex(), rhs.getZIndex());
                } catch (Throwable e) {
                    ErrorLogger2.log(e, "MapOverlayImageView", "compare");
                    e.printStackTrace();
                    return 0;
                }
            }
            return 0;
        }
    }
    /**
     * drawOverlays runs this directly on its own thread whenever sortPending is set.
     */
    public Runnable sortRunnable = new Runnable() {
        public void run() {
            synchronized (overlays) {
                sortOverlays();
            }
        }
    };
    /**
     * Both GL buffer names stay 0 until the first uploadVertices call creates them, and drawBatch
     * skips drawing while either is 0.
     */
    public int vertexBufferId = 0;
    public int indexBufferId = 0;
    public FloatBuffer vertexBuffer;
    /**
     * Holds one batch of 36 floats per quad (4 vertices of 9 floats), so 180000 floats match the
     * 5000-quad cap used by drawOverlays and the index buffer.
     */
    public float[] vertexData = new float[180000]; // 5000 * 36
    public int[] tempTextureIds = new int[1];
    /**
     * Draws vertexCount quads from the buffers that uploadVertices filled; it returns without
     * drawing if the texture, buffer or count is empty, no shader can be loaded, the
     * texture-coordinate location is negative or no GL buffers exist yet.
     */
    public final void drawBatch(int textureId, int offset, int vertexCount,FloatBuffer vertexBuffer,MapConfig mapConfig) {
        if (textureId == 0 || vertexBuffer == null || vertexCount == 0) return;
        if (glShader == null || glShader.needsReload()) {
            loadShader();
        }
        if (glShader == null || vertexBufferId == 0) return;
        if (glShader.texCoordLocation < 0) return;
        if (indexBufferId == 0) return;
        glShader.use();
        GLES20.glUniform1f(glShader.srLocation, mapConfig.getSR());
        GLES20.glEnableVertexAttribArray(glShader.positionLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        // Each vertex is 9 floats with a 36-byte stride: position as 4 floats at byte 0, texture
        // coordinates as 2 floats at byte 16 and 3 extra floats at byte 24.
        GLES20.glVertexAttribPointer(glShader.positionLocation, 4, GLES20.GL_FLOAT, false, 36, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE with one minus source alpha blends textures whose colors are already multiplied
        // by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glEnableVertexAttribArray(glShader.texCoordLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glVertexAttribPointer(glShader.texCoordLocation, 2, GLES20.GL_FLOAT, false, 36, 16);
        GLES20.glEnableVertexAttribArray(glShader.extraLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glVertexAttribPointer(glShader.extraLocation, 3, GLES20.GL_FLOAT, false, 36, 24);
        GLES20.glUniformMatrix4fv(glShader.matrixLocation, 1, false, getFinalMatrix(), 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        // Six indices per quad, forming two triangles, are read from the static index buffer, so
        // 100 quads draw 600 indices.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, vertexCount * 6, GLES20.GL_UNSIGNED_SHORT, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisableVertexAttribArray(glShader.positionLocation);
        GLES20.glDisableVertexAttribArray(glShader.texCoordLocation);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glUseProgram(0);
    }
    /**
     * Copies dataSize floats from vertexData, starting at dataOffset, into a pooled buffer sized
     * for vertexCount quads, then uploads and draws them and recycles the pool; zero quads or
     * texture 0 do nothing.
     */
    public final void flushBatch(int textureId, int vertexCount, int dataOffset, int dataSize) {
        if (vertexCount == 0 || textureId == 0) return;
        vertexBuffer = bufferPool.getFloatBuffer(vertexCount * 36);
        vertexBuffer.put(vertexData, dataOffset, dataSize);
        vertexBuffer.flip();
        uploadVertices(vertexCount);
        drawBatch(textureId, dataSize, vertexCount, vertexBuffer,mapDelegate.getMapConfig());
        bufferPool.recycle();
    }
    /**
     * Counts are clamped to the 5000 quads that the index buffer covers.
     */
    public final void uploadVertices(int vertexCount) {
        if (vertexCount > 5000) vertexCount = 5000;
        // Only on the first call are both buffers created and the index buffer filled; the index
        // pattern is the same for every batch, so it is uploaded once.
        if (vertexBufferId == 0) {
            int[] buf = new int[2];
            GLES20.glGenBuffers(2, buf, 0);
            vertexBufferId = buf[0];
            indexBufferId = buf[1];
            ShortBuffer indexData = bufferPool.getShortBuffer(5000 * 6);
            short[] indices = new short[5000 * 6];
            for (int j = 0; j < 5000; j++) {
                // Quad j uses vertices 4j to 4j+3 as two triangles: j = 2 gives base 8 and indices
                // 8, 9, 10, 8, 10, 11, and the largest index, 19999, fits a short.
                short base = (short) (j * 4);
                int offset = j * 6;
                indices[offset] = (short) (base + 0);
                indices[offset + 1] = (short) (base + 1);
                indices[offset + 2] = (short) (base + 2);
                indices[offset + 3] = (short) (base + 0);
                indices[offset + 4] = (short) (base + 2);
                indices[offset + 5] = (short) (base + 3);
            }
            indexData.put(indices);
            indexData.flip();
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.length * 2, indexData, GLES20.GL_STATIC_DRAW);
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        // Uploads vertexCount quads of 36 four-byte floats each, replacing the buffer's contents
        // for every batch.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexCount * 36 * 4, vertexBuffer, GLES20.GL_STATIC_DRAW);
    }
    /**
     * Asks the delegate for shader program 1 only when none is held or the held one needs
     * reloading; a null result keeps the current reference.
     */
    public final void loadShader() {
        if ((glShader == null || glShader.needsReload()) && mapDelegate != null) {
            Object s = mapDelegate.getGLShader(1);
            if (s != null) glShader = (ShaderLibrary.ShaderProgram) s;
        }
    }
    /**
     * Handles every queued removal under its lock, then empties the queue whether or not each
     * entry was released.
     */
    public void releaseTextures() {
        synchronized (textureRemovals) {
            int mainTexID = mapDelegate.getBaseOverlayTextureID();
            for (int i = 0; i < textureRemovals.size(); i++) {
                TextureRemoval tr = textureRemovals.get(i);
                if (tr != null) {
                    tr.refresh();
                    if (tr.getRefCount() <= 0) {
                        // For the delegate's base overlay texture, only the atlas region under
                        // this key is freed; any other texture is deleted from GL and its id set
                        // to 0, and in both cases the delegate drops its entry for the key.
                        if (tr.getTextureId() == mainTexID) {
                            textureAtlas.release(tr.getKey());
                        } else {
                            tempTextureIds[0] =tr.getTextureId();
                            GLES20.glDeleteTextures(1,tempTextureIds, 0);
                            tr.setTextureId(0);
                        }
                        if (mapDelegate != null) mapDelegate.removeTextureItem(tr.getKey());
                    }
                }
            }
            textureRemovals.clear();
        }
    }

    /**
     * Reserves an atlas region one pixel wider and taller than the bitmap, writes its normalized
     * coordinates into info and marks it ready; if allocate returns null, it returns false and
     * leaves info unchanged.
     */
    public synchronized boolean packBitmap(Bitmap bitmap, TextureRemoval info) {
        TextureAtlas.AtlasRegion region = textureAtlas.allocate(bitmap.getWidth()+1, bitmap.getHeight()+1, info.getKey());
        if (region == null) return false;
        info.setU1((float) region.x / textureAtlas.getWidth());
        info.setV1((float) region.y / textureAtlas.getHeight());
        // u1 to u2 span x to x + width - 1, which leaves out the extra column requested above: a
        // region at x = 64 with width 32 in an atlas 512 wide gives u1 = 0.125 and u2 = 95/512,
        // about 0.186.
        info.setU2((float) (region.x + region.width - 1) / textureAtlas.getWidth());
        info.setV2((float) (region.y + region.height - 1) / textureAtlas.getHeight());
        // Center values sit half a texel inside the first column and row, and inner values half a
        // texel inside u2 and v2; for the same region these are 64.5/512 and 94.5/512.
        info.setCenterU((region.x + 0.5f) / textureAtlas.getWidth());
        info.setCenterV((region.y + 0.5f) / textureAtlas.getHeight());
        info.setInnerU2(((region.x + region.width - 1) - 0.5f) / textureAtlas.getWidth());
        info.setInnerV2(((region.y + region.height - 1) - 0.5f) / textureAtlas.getHeight());
        info.setReady(true);
        return true;
    }
    public boolean containsOverlay(IOverlayImageDelegate marker) {
        boolean contains = false;
        synchronized (overlays) {
            contains = overlays.contains(marker);
        }
        return contains;
    }
    /**
     * Queues a texture for the next releaseTextures pass; null is ignored.
     */
    public void addTextureRemoval(TextureRemoval texture) {
        synchronized (textureRemovals) {
            if (texture != null) textureRemovals.add(texture);
        }
    }
    /**
     * Clears tappedMarker when its id matches and closes the info window before removing; errors
     * in those steps are printed and the removal still happens, returning whether the list held
     * the overlay.
     */
    public boolean removeOverlay(IOverlayImageDelegate removeMarker) {
        synchronized (overlays) {
            try {
                if (tappedMarker != null) {
                    String id = tappedMarker.getId();
                    if (id.equals(removeMarker.getId())) tappedMarker = null;
                }
                closeInfoWindowIfShown(removeMarker);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return overlays.remove(removeMarker);
        }
    }
    /**
     * Appends without locking, and addMarker and addText call it while holding the overlays lock;
     * the z-index order is restored only by the next drawOverlays.
     */
    public final void addOverlay(IOverlayImageDelegate overlay) {
        try {
            overlays.add(overlay);
            requestSort();
        } catch (Throwable e) {
            ErrorLogger2.log(e, "MapOverlayImageView", "addMarker");
        }
    }
    public void requestSort() {
        sortPending = true;
    }
    /**
     * A null or blank id clears every overlay; otherwise the first overlay with that id is kept
     * and, if it is an on-tap marker, becomes tappedMarker again. Info-window state and
     * tappedMarker are reset first in both cases, and errors are logged, not thrown.
     */
    public void clearOverlaysExcept(String id) {
        try {
            boolean keepAmapMarker = true;
            if (id == null || id.trim().length() == 0) {
                keepAmapMarker = false;
            }
            IOverlayImageDelegate keepMarker = null;
            infoWindowOverlay = null;
            infoWindowAnchor = null;
            tappedMarker = null;
            synchronized (overlays) {
                visibleOverlays.clear();
                if (keepAmapMarker) {
                    int size = overlays.size();
                    for (int i = 0; i < size; i++) {
                        IOverlayImageDelegate marker = overlays.get(i);
                        if (id.equals(marker.getId())) {
                            keepMarker = marker;
                            break;
                        }
                    }
                    overlays.clear();
                    if (keepMarker != null) {
                        overlays.add(keepMarker);
                        if (keepMarker.isOnTap() && keepMarker instanceof IMarkerDelegate) {
                            this.tappedMarker = (IMarkerDelegate) keepMarker;
                        }
                    }
                } else {
                    overlays.clear();
                }
            }
        } catch (Throwable e) {
            ErrorLogger2.log(e, "MapOverlayImageView", "clear");
            e.printStackTrace();
        }
    }
    /**
     * Calls destroy(false) on each overlay before the list is cleared; after mapDelegate is
     * nulled, drawOverlays returns at once and getFinalMatrix gives zeros.
     */
    public void destroy() {
        try {
            Iterator<IOverlayImageDelegate> it = overlays.iterator();
            while (it.hasNext()) {
                IOverlayImage marker = it.next();
                if (marker != null) marker.destroy(false);
            }
            clearOverlaysExcept(null);
            mapDelegate = null;
        }        catch (Throwable e) {
            ErrorLogger2.log(e, "MapOverlayImageView", "destroy");
            e.printStackTrace();
            Log.d("amapApi", "MapOverlayImageView clear erro" + e.getMessage());
        }
    }
    /**
     * If the overlay shows an info window, the delegate hides it; otherwise a cached
     * infoWindowOverlay with the same id is only forgotten, and errors are printed and ignored.
     */
    public void closeInfoWindowIfShown(IOverlayImageDelegate marker) {
        try {
            if (marker != null && marker.isInfoWindowShown()) {
                mapDelegate.hideInfoWindow();
                infoWindowOverlay = null;
            } else if (infoWindowOverlay != null
                    && infoWindowOverlay.getId().equals(marker.getId())) {
                infoWindowOverlay = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public BaseOverlayImp getInfoWindowOverlay() {
        return infoWindowOverlay;
    }
    /**
     * Scans from the end, so the overlay drawn last is checked first, and returns the first
     * MarkerOverlayImp whose rect contains the event point, recording it as infoWindowOverlay;
     * unlike handleTap, it does not check visibility or clickability.
     */
    public BaseOverlayImp findOverlayAt(MotionEvent event) {
        synchronized (overlays) {
            int size = overlays.size();
            for (int i = size - 1; i >= 0; i--) {
                IOverlayImageDelegate overlay = overlays.get(i);
                if (overlay instanceof MarkerOverlayImp) {
                    boolean hit = HitTester.isHit(overlay.getRect(),(int) event.getX(), (int) event.getY());
                    if (hit) {
                        infoWindowOverlay = (MarkerOverlayImp) overlay;
                        return infoWindowOverlay;
                    }
                }
            }
            return null;
        }
    }
    /**
     * Anchors the info window at the top center of the marker rect (left 100, width 40, top 200
     * gives 120, 200), records the marker and asks the delegate to show it.
     */
    public void showInfoWindow(BaseOverlayImp marker) {
        if (infoWindowAnchor == null) {
            infoWindowAnchor = IPoint.obtain();
        }
        Rect rect = marker.getRect();
        int x, y;
        x = rect.left + rect.width() / 2;
        y = rect.top;
        infoWindowAnchor = IPoint.obtain(x, y);
        infoWindowOverlay = marker;
        try {
            mapDelegate.showInfoWindow(marker);
        } catch (Throwable e) {
            ErrorLogger2.log(e, "MapOverlayImageView", "showInfoWindow");
            e.printStackTrace();
        }
    }
    /**
     * Does nothing if the marker is already tappedMarker; otherwise the previous marker loses its
     * on-tap flag, and the new one is flagged and stored only if the list contains it.
     */
    public void bringToTop(IMarkerDelegate marker) {
        try {
            if (tappedMarker != null) {
                if (marker != null && marker.getId().equals(tappedMarker.getId())) return;
                tappedMarker.setOnTap(false);
            }
            if (!overlays.contains(marker)) return;
            if (marker != null) marker.setOnTap(true);
            tappedMarker = marker;
        } catch (Throwable e) {
            ErrorLogger2.log(e, "MapOverlayImageView", "set2Top");
        }
    }
    public int getOverlayCount() {
        synchronized (overlays) {
            return overlays.size();
        }
    }
    /**
     * Creates and adds the marker delegate under the list lock and reports the new overlay count;
     * null options give null.
     */
    public Marker addMarker(MarkerOptions options) throws RemoteException {
        if (options == null) return null;
        MarkerOverlayImp markerDelegate = new MarkerOverlayImp(options, this);
        synchronized (overlays) {
            addOverlay(markerDelegate);
            StatsReporter.report(overlays.size());
            return new Marker(markerDelegate);
        }
    }
    /**
     * Renders one pass; any error is printed and ends the call, so one failing overlay stops the
     * rest of that pass.
     */
    public void drawOverlays(boolean top) {
        try {
            if (mapDelegate == null) return;
            // The sort runs on the drawing thread, inside sortRunnable's lock, before any overlay
            // is read.
            if (sortPending) {
                sortRunnable.run();
                sortPending = false;
            }
            float pixelLenRel = mapDelegate.getMapConfig().getMapPerPixelUnitLength();
            synchronized (overlays) {
                releaseTextures();
                int size = overlays.size();
                if (size == 0) return;
                visibleOverlays.clear();
                for (int i = 0; i < size; i++) {
                    IOverlayImageDelegate overlay = overlays.get(i);
                    // Only a z-index of exactly Integer.MAX_VALUE, as a float, puts an overlay in
                    // the top pass: top true draws only those, and top false draws all others.
                    boolean drawAtFront = overlay.getZIndex() == 2147483647.0f;
                    if (top != drawAtFront) continue;
                    if (!overlay.isVisible()) continue;
                    if (overlay.isOnTap()) continue;
                    overlay.isAllowLow();
                    // Overlays outside the view are still drawn while their info window is shown.
                    if (!(
                            overlay.checkInBounds() ||overlay.isInfoWindowShown()
                    )) continue;
                    try {
                        visibleOverlays.add(overlay);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // The on-tap marker, skipped by the filter, is added last in every pass whatever
                // the value of top, so it is drawn over the others.
                if (tappedMarker != null && tappedMarker.isVisible())
                    visibleOverlays.add(tappedMarker);
                int visibleSize = visibleOverlays.size();
                if (visibleSize > 0) {
                    int vertexCount = 0, dataOffset = 0, dataSize = 0;
                    int currentTextureId = 0;
                    for (int i = 0; i < visibleSize; i++) {
                        IOverlayImageDelegate overlay = visibleOverlays.get(i);
                        synchronized (overlay) {
                            overlay.loadTexture(mapDelegate);
                            // The first overlay sets the batch texture; a later overlay with a
                            // different texture first flushes the quads gathered so far.
                            if (i == 0) {
                                currentTextureId = overlay.getTextureId();
                            } else {
                                int newTextureId = overlay.getTextureId();
                                if (newTextureId != currentTextureId) {
                                    flushBatch(currentTextureId, vertexCount, dataOffset, dataSize);
                                    currentTextureId = newTextureId;
                                    vertexCount = 0;
                                    dataOffset = 0;
                                    dataSize = 0;
                                }
                            }
                            // dataSize is passed as the write offset, and the code after this call
                            // treats the 36 floats from there as this overlay's quad.
                            overlay.drawMarker(mapDelegate,vertexData, dataSize, pixelLenRel);
                            int newTextureId = overlay.getTextureId();
                            // On a texture change, the quads gathered so far are flushed and the
                            // new batch starts with this overlay's data, which is moved to the
                            // start of vertexData.
                            if (newTextureId != currentTextureId) {
                                flushBatch(currentTextureId, vertexCount, dataOffset, dataSize);
                                System.arraycopy(vertexData, dataSize, vertexData, 0, 36);
                                dataOffset = 0;
                                currentTextureId = newTextureId;
                                vertexCount = 0;
                                dataSize = 0;
                            }
                            // vertexCount counts quads, one per overlay, and dataSize counts their
                            // floats, so dataSize stays 36 times vertexCount.
                            dataSize += 36;
                            vertexCount++;
                            // 5000 quads fill vertexData, so the batch is flushed here: 12000
                            // overlays with one texture draw as 5000, 5000 and a final 2000
                            // flushed after the loop.
                            if (vertexCount == 5000) {
                                flushBatch(currentTextureId, vertexCount, dataOffset, dataSize);
                                vertexCount = 0;
                                dataOffset = 0;
                                dataSize = 0;
                            }
                        }
                    }
                    if (vertexCount > 0) {
                        flushBatch(currentTextureId, vertexCount, dataOffset, dataSize);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public Text addText(TextOptions options) throws RemoteException {
        if (options == null) return null;
        synchronized (overlays) {
            TextOverlayImp textOverlayImp = new TextOverlayImp(options, this);
            addOverlay(textOverlayImp);
            return new Text(textOverlayImp);
        }
    }
    /**
     * A null or empty list returns null. A single non-null option adds one marker and, when
     * uniform is set and the option has a position, zooms the camera to 18 on it; otherwise every
     * non-null option is added and its position included in a bounds builder.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options,
                                        boolean uniform) throws RemoteException {
        if (options == null || options.size() == 0) return null;
        ArrayList<Marker> result = new ArrayList<Marker>();
        try {
            if (options.size() == 1) {
                MarkerOptions opt = options.get(0);
                if (opt != null) {
                    result.add(addMarker(opt));
                    if (uniform && opt.getPosition() != null) {
                        mapDelegate.moveCamera(CameraUpdateFactory2.newLatLngZoom(opt.getPosition(), 18.0F));
                    }
                    return result;
                }
            }
            final LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < options.size(); i++) {
                MarkerOptions opt = options.get(i);
                if (options.get(i) != null) {
                    result.add(addMarker(opt));
                    if (opt.getPosition() != null)
                        b.include(opt.getPosition());
                }
            }
            // The camera fit to the bounds, with padding 50, is posted 50 ms later on the main
            // handler, and any exception there is swallowed.
            if (uniform && result.size() > 0) {
                mapDelegate.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mapDelegate.moveCamera(CameraUpdateFactory2.newLatLngBounds(b.build(), 50));
                        } catch (Throwable e) {
                        }
                    }
                }, 50);
            }
        } catch (Throwable e) {
            // Errors are logged, and the markers added before the failure are still returned.
            ErrorLogger2.log(e, "AMapDelegateImpGLSurfaceView", "addMarkers");
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Falls back to an all-zero 16-float matrix once mapDelegate is null.
     */
    public float[] getFinalMatrix() {
        if (mapDelegate != null) return mapDelegate.getFinalMatrix();
        return new float[16];
    }
    /**
     * Scans from the end for a visible, clickable MarkerOverlayImp whose rect contains the event
     * point; on a hit it stores the top-center anchor and infoWindowOverlay and returns true,
     * leaving tappedMarker unchanged.
     */
    public boolean handleTap(MotionEvent event) throws RemoteException {
        synchronized (overlays) {
            int size = overlays.size();
            for (int i = size - 1; i >= 0; i--) {
                IOverlayImageDelegate overlay = overlays.get(i);
                if (overlay instanceof MarkerOverlayImp) {
                    if (overlay.isVisible()) {
                        MarkerOverlayImp markerOverlayImp = (MarkerOverlayImp) overlay;
                        if (markerOverlayImp.isClickable()) {
                            Rect rect = overlay.getRect();
                            boolean hit = HitTester.isHit(rect, (int) event.getX(),(int) event.getY());
                            if (hit) {
                                int x, y;
                                x = rect.left + rect.width() / 2;
                                y = rect.top;
                                infoWindowAnchor = IPoint.obtain(x, y);
                                infoWindowOverlay = markerOverlayImp;
                                return hit;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }
    /**
     * Drops only the reference; the marker's on-tap flag stays as it is.
     */
    public void clearTappedMarker() {
        tappedMarker = null;
    }
    /**
     * Wraps each MarkerOverlayImp that passes checkInBounds in a new Marker; on an error, the
     * markers gathered so far are returned.
     */
    public List<Marker> getMapScreenMarkers() {
        synchronized (overlays) {
            List<Marker> markers = new ArrayList<Marker>();
            try {
                for (IOverlayImageDelegate overlay : overlays) {
                    if (overlay instanceof MarkerOverlayImp) {
                        if (overlay.checkInBounds()) {
                            Marker marker = new Marker((IMarker) overlay);
                            markers.add(marker);
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorLogger2.log(e, "MapOverlayImageView", "getMapScreenMarkers");
                e.printStackTrace();
            }
            return markers;
        }
    }
    public IAMapDelegate getMapDelegate() {
        return mapDelegate;
    }
}
