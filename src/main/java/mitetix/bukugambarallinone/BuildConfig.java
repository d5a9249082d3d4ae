package mitetix.bukugambarallinone;

/**
 * Build constants. The Maven build has no Android plugin to generate this class, so it is checked in.
 */
public final class BuildConfig {
	public static final boolean DEBUG = true;
	public static final String APPLICATION_ID = "mitetix.bukugambarallinone";
}
