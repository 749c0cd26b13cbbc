/*
 * Holds an int and returns it as each requested type through Java casts, so only the float and
 * short results can lose information.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public class IntegerAttribute implements Attribute {
	
	int value;
	
	public  IntegerAttribute(int s) {
		value = s;
	}

	@Override
	public double getDouble() throws IOException {
		return value;
	}

	@Override
	public float getFloat() throws IOException {
		// Floats keep 24 significant bits, so 16777217 becomes 16777216.0.
		return value;
	}

	@Override
	public long getLong() throws IOException {
		return value;
	}
	
	public int getInt() throws IOException {
		return value;
	}
	
	public short getShort() throws IOException {
		 // Keeps the low 16 bits: 70000 gives 4464.
		 return (short) value;
	}

	public String getString() throws IOException {
		return Integer.toString(value);
	}

}
