/*
 * Holds a double and returns it as each requested type through Java casts, which truncate the
 * fraction and may lose range.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public class DoubleAttribute implements Attribute {
	
	double value;
	
	public DoubleAttribute(double s) {
		value = s;
	}

	@Override
	public double getDouble() throws IOException {
		return value;
	}

	@Override
	public float getFloat() throws IOException {		
		return (float)value;
	}

	@Override
	public long getLong() throws IOException {
		// Truncates toward zero: 2.9 gives 2 and -2.9 gives -2. NaN gives 0, and values out of
		// range clamp to the long limits.
		return (long)value;
	}
	
	public int getInt() throws IOException {
		return (int)value;
	}
	
	public short getShort() throws IOException {
		// Goes through int first: 70000.0 becomes int 70000, then short 4464.
		return (short) value;
	}

	public String getString() throws IOException {
		return Double.toString(value);
	}

}
