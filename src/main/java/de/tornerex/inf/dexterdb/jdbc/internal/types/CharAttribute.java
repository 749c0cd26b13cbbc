/*
 * Holds text whose only readable form is the string itself. Every numeric getter throws
 * IOException without parsing, so even digit text such as "42" cannot be read as a number.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public class CharAttribute implements Attribute {
	
	String value;
	
	public  CharAttribute(String s) {
		value = s;
	}

	
	@Override
	public double getDouble() throws IOException {
		throw new IOException("Cannot convert CHAR to double");
	}

	@Override
	public float getFloat() throws IOException {
		throw new IOException("Cannot convert CHAR to float");
	}

	@Override
	public long getLong() throws IOException {
		throw new IOException("Cannot convert CHAR to long");
	}
	
	public int getInt() throws IOException {
		throw new IOException("Cannot convert CHAR to int");
	}
	
	public short getShort() throws IOException {
		throw new IOException("Cannot convert CHAR to short");
	}

	public String getString() throws IOException {
		// Returns the stored reference unchanged, which is null if the constructor got null.
		return value;
	}

}
