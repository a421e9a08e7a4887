/*
 * Holds map-file header values as public fields that callers set directly. createSubFileParameter
 * passes the whole header to a new SubFileParameter.
 */
package unnamed;

import org.oscim.core.BoundingBox;
import org.oscim.tiling.source.mapfile.header.SubFileParameter;

public class MapFileHeader {

	public byte version;

	public BoundingBox boundingBox;
	
	public long fileSize;

	public long mapDate;

	public long creationDate;

	/**
	 * Held as a byte, so zoom levels above 127 cannot be stored.
	 */
	public byte zoomLevelMin;

	public byte zoomLevelMax;

	/**
	 * Create a file-parameter of this map-file.
	 */
	public SubFileParameter createSubFileParameter() {
		return new SubFileParameter(this);
	}
}
