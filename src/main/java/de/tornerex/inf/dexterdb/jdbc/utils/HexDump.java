/*
 * Formats a byte array as text lines of up to 16 bytes each. Each line shows uppercase hex in
 * groups of four bytes, padded to a fixed width, then a column where each byte is printed as a
 * character or a dot.
 */
package de.tornerex.inf.dexterdb.jdbc.utils;

public class HexDump {

	private static final int lineSize = 16;
	private static final String sepString = "       ";

	public static String dump(byte[] buffer) {
		StringBuilder result = new StringBuilder();

		int lineLength = 0;
		int length = buffer.length;
		int offset = 0;

		// An empty array yields an empty string, and a null array throws NullPointerException when
		// its length is read.
		while (length > 0) {

			lineLength = (length > lineSize ? lineSize : length);
			length -= lineLength;

			result.append(" > ");

			int linePos = 0;
			for (int i = offset; i < offset + lineLength; i++) {
				String byteString = Integer.toHexString(0xFF & buffer[i]).toUpperCase();
				for (int j = byteString.length(); j < 2; j++) {
					result.append("0");
				}
				result.append(byteString);
				linePos++;
				// Puts a space after every fourth byte, so a full line has four hex groups.
				if (linePos % 4 == 0) {
					result.append(" ");
				}
			}

			// cut off the last space
			if (lineLength == lineSize) {
				result.deleteCharAt(result.length() - 1);
			}

			// fill up hex area if line is not full
			for (int i = 35 - (2 * lineLength + lineLength / 4); i > 0; i--) {
				result.append(" ");
			}

			result.append(sepString);
			for (int i = offset; i < offset + lineLength; i++) {
				// Bytes are signed, so values of 128 and above are negative and show as dots.
				// Space (32) and 126 also show as dots because the bounds are exclusive.
				if (buffer[i] > 32 && buffer[i] < 126) {
					result.append(new String(buffer, i, 1));
				} else {
					result.append(".");
				}
			}
			result.append("\n");
			offset += lineLength;
		}

		return result.toString();
	}

}
