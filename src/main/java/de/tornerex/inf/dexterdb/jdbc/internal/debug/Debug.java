package de.tornerex.inf.dexterdb.jdbc.internal.debug;

/**
 * Compile-time constant, so blocks guarded by a false DEBUG compile away.
 */
public class Debug {

	/**
	 * Flag whether debugging is active.
	 * */
	public static final boolean DEBUG = false;

}
