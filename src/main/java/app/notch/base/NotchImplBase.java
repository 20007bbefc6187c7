package app.notch.base;

/**
 * Base of the vendor and platform notch implementations.
 */
public abstract class NotchImplBase implements NotchStrategy {
}
