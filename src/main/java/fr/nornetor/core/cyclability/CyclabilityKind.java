package fr.nornetor.core.cyclability;

/**
 * What a cyclability rating is given to.
 */
public enum CyclabilityKind {
    Street,
    Intersection
}
