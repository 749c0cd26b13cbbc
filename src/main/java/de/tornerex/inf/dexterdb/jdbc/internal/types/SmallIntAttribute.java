/*
 * Holds a short and returns it as each requested type. Every numeric getter widens, so none of
 * them can lose information.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public class SmallIntAttribute implements Attribute {
	
	short value;
	
	public  SmallIntAttribute(short s) {
		value = s;
	}

	@Override
	public double getDouble() throws IOException {
		return value;
	}

	@Override
	public float getFloat() throws IOException {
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
		 return value;
	}

	public String getString() throws IOException {
		// Gives the plain decimal form, with a minus sign for negative values.
		return Short.toString(value);
	}

}
