/*
 * Lists five map zoom levels, ordered from very close to very far.
 */
package fr.nornetor.core.map;

public enum MapZoomLevel
{
    VERY_CLOSE, CLOSE, MEDIUM, FAR, VERY_FAR
}
