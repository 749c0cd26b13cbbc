/*
 * Holds variable-length text whose only readable form is the string itself. Every numeric getter
 * throws IOException without parsing, so even digit text such as "3.5" cannot be read as a number.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public class VarCharAttribute implements Attribute {

	String value;

	public VarCharAttribute(String s) {
		value = s;
	}

	@Override
	public double getDouble() throws IOException {
		throw new IOException("Cannot convert VARCHAR to double");
	}

	@Override
	public float getFloat() throws IOException {
		throw new IOException("Cannot convert VARCHAR to float");
	}

	@Override
	public long getLong() throws IOException {
		throw new IOException("Cannot convert VARCHAR to long");
	}

	public int getInt() throws IOException {
		throw new IOException("Cannot convert VARCHAR to int");
	}

	public short getShort() throws IOException {
		throw new IOException("Cannot convert VARCHAR to short");
	}

	public String getString() throws IOException {
		// Returns the stored reference unchanged, which is null if the constructor got null.
		return value;
	}
}
