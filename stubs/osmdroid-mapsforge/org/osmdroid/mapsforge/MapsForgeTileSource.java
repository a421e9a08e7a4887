// Stand-in for osmdroid's mapsforge tile source (served only for osmdroid 6), on osmdroid 5.2: an osmdroid tile
// source whose tiles mapsforge-map-android 0.6.1 renders from offline .map files with a render theme.
package org.osmdroid.mapsforge;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.mapsforge.core.graphics.TileBitmap;
import org.mapsforge.core.model.Tile;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.datastore.MultiMapDataStore;
import org.mapsforge.map.layer.cache.InMemoryTileCache;
import org.mapsforge.map.layer.renderer.DatabaseRenderer;
import org.mapsforge.map.layer.renderer.RendererJob;
import org.mapsforge.map.model.DisplayModel;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;
import org.mapsforge.map.rendertheme.XmlRenderTheme;
import org.mapsforge.map.rendertheme.rule.RenderThemeFuture;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase;

import java.io.File;

public class MapsForgeTileSource extends BitmapTileSourceBase {

    private final MultiMapDataStore mapDatabase;
    private final DisplayModel displayModel;
    private final RenderThemeFuture theme;
    /** Tiles already rendered, so that labels crossing into a neighbour tile are drawn on both sides alike. */
    private final InMemoryTileCache tileCache = new InMemoryTileCache(64);
    private final DatabaseRenderer renderer;

    protected MapsForgeTileSource(String name, File[] files, XmlRenderTheme xmlRenderTheme, DisplayModel displayModel) {
        super(name, 0, 22, displayModel.getTileSize(), ".png");
        this.displayModel = displayModel;
        mapDatabase = new MultiMapDataStore(MultiMapDataStore.DataPolicy.DEDUPLICATE);
        for (File file : files) {
            mapDatabase.addMapDataStore(new MapFile(file), false, false);
        }
        theme = new RenderThemeFuture(AndroidGraphicFactory.INSTANCE, xmlRenderTheme, displayModel);
        new Thread(theme).start();
        renderer = new DatabaseRenderer(mapDatabase, AndroidGraphicFactory.INSTANCE, tileCache, null, true, false);
    }

    /**
     * A source over the given .map files drawn with the given theme (mapsforge's built-in one when null), named
     * themeName. AndroidGraphicFactory must have been created first.
     */
    public static MapsForgeTileSource createFromFiles(File[] files, XmlRenderTheme theme, String themeName) {
        return new MapsForgeTileSource(themeName, files, theme != null ? theme : InternalRenderTheme.OSMARENDER, new DisplayModel());
    }

    /** The tile drawn by mapsforge, or null where it cannot draw it. One tile at a time: the map reader is shared. */
    public synchronized Drawable renderTile(MapTile pTile) {
        Tile tile = new Tile(pTile.getX(), pTile.getY(), (byte) pTile.getZoomLevel(), getTileSizePixels());
        RendererJob job = new RendererJob(tile, mapDatabase, theme, displayModel, 1f, false, false);
        TileBitmap bitmap = renderer.executeJob(job);
        if (bitmap == null) {
            return null;
        }
        // The cache takes its own reference; ours is never given back, so mapsforge never recycles this bitmap.
        tileCache.put(job, bitmap);
        return new BitmapDrawable(AndroidGraphicFactory.getBitmap(bitmap));
    }

    /** Closes the map files, after the tile being drawn if any. */
    public synchronized void dispose() {
        tileCache.destroy();
        theme.decrementRefCount();
        mapDatabase.close();
    }
}
