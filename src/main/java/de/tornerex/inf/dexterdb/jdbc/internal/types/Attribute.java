/*
 * Declares getters that read one stored value as a double, float, long, int, short or String, each
 * able to throw IOException.
 */
package de.tornerex.inf.dexterdb.jdbc.internal.types;

import java.io.IOException;

public interface Attribute {
	
	double getDouble() throws IOException;
	
	float getFloat() throws IOException;
	
	long getLong() throws IOException;
	
	int getInt() throws IOException;
	
	short getShort() throws IOException;
	
	String getString() throws IOException;

}
