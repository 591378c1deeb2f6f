package app.phone;

/**
 * Declares an interface with no methods or constants.
 */
public interface PhoneMarker {
}
