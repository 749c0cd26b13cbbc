/*
 * Holds a float and returns it as each requested type through Java casts, widening to double and
 * truncating toward zero for integers.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public class FloatAttribute implements Attribute {
	
	float value;
	
	public FloatAttribute(float s) {
		value = s;
	}

	@Override
	public double getDouble() throws IOException {
		// Widening exposes the float's binary value: 0.1f reads as 0.10000000149011612.
		return value;
	}

	@Override
	public float getFloat() throws IOException {		
		return value;
	}

	@Override
	public long getLong() throws IOException {
		return (long)value;
	}
	
	public int getInt() throws IOException {
		return (int)value;
	}
	
	public short getShort() throws IOException {
		// 70000.0f becomes int 70000, then short 4464.
		return (short) value;
	}

	public String getString() throws IOException {
		return Float.toString(value);
	}

}
