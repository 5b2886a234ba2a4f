package defpackage;

/**
 * A native ad's star rating, as AdContentInterface returns it.
 */
public interface RatingInfo {
}
