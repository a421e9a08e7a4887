// Stand-in for osmdroid's mapsforge tile provider (served only for osmdroid 6), on osmdroid 5.2: a tile provider
// whose one module has a MapsForgeTileSource render each tile, on osmdroid's file-system threads.
package org.osmdroid.mapsforge;

import android.graphics.drawable.Drawable;

import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.MapTileRequestState;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.modules.MapTileFileStorageProviderBase;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * Serves tiles through a single module that asks the MapsForgeTileSource to render each requested
 * tile on osmdroid's file-system loader threads, without using the network. detach stops the
 * provider first and only then disposes the source. A tile source of another type leaves the
 * module with no tiles.
 */
public class MapsForgeTileProvider extends MapTileProviderArray {

    private final MapsForgeTileSource source;

    public MapsForgeTileProvider(IRegisterReceiver pRegisterReceiver, MapsForgeTileSource pTileSource) {
        super(pTileSource, pRegisterReceiver, new MapTileModuleProviderBase[]{new Module(pRegisterReceiver, pTileSource)});
        source = pTileSource;
    }

    /** Stops the module and closes the source's map files. */
    @Override
    public void detach() {
        super.detach();
        source.dispose();
    }

    /** Renders the tiles of a MapsForgeTileSource; any other source gives no tiles. */
    private static class Module extends MapTileFileStorageProviderBase {

        private volatile MapsForgeTileSource tileSource;

        Module(IRegisterReceiver receiver, MapsForgeTileSource tileSource) {
            super(receiver, OpenStreetMapTileProviderConstants.NUMBER_OF_TILE_FILESYSTEM_THREADS,
                    OpenStreetMapTileProviderConstants.TILE_FILESYSTEM_MAXIMUM_QUEUE_SIZE);
            this.tileSource = tileSource;
        }

        @Override
        protected String getName() {
            return "MapsForge Tile Provider";
        }

        @Override
        protected String getThreadGroupName() {
            return "mapsforge";
        }

        @Override
        protected Runnable getTileLoader() {
            return new TileLoader() {
                @Override
                protected Drawable loadTile(MapTileRequestState pState) {
                    MapsForgeTileSource source = tileSource;
                    return source != null ? source.renderTile(pState.getMapTile()) : null;
                }
            };
        }

        @Override
        public boolean getUsesDataConnection() {
            return false;
        }

        @Override
        public int getMinimumZoomLevel() {
            return tileSource != null ? tileSource.getMinimumZoomLevel() : 0;
        }

        @Override
        public int getMaximumZoomLevel() {
            return tileSource != null ? tileSource.getMaximumZoomLevel() : 0;
        }

        @Override
        public void setTileSource(ITileSource pTileSource) {
            tileSource = pTileSource instanceof MapsForgeTileSource ? (MapsForgeTileSource) pTileSource : null;
        }
    }
}
