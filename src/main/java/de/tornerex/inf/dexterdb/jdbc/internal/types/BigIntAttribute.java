/*
 * Holds a long and returns it as each requested type through plain Java casts, so narrower results
 * lose high bits.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public class BigIntAttribute implements Attribute {

	long value;

	public BigIntAttribute(long s) {
		value = s;
	}

	@Override
	public double getDouble() throws IOException {
		return value;
	}

	@Override
	public float getFloat() throws IOException {
		// Floats keep 24 significant bits, so large longs round to the nearest representable
		// value.
		return value;
	}

	@Override
	public long getLong() throws IOException {
		return value;
	}

	/**
	 * Keeps only the low 32 bits: 4294967297L gives 1.
	 */
	public int getInt() throws IOException {
		return (int) value;
	}

	public short getShort() throws IOException {
		return (short) value;
	}

	public String getString() throws IOException {
		return Long.toString(value);
	}

}
