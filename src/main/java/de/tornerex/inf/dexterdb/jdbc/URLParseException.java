/*
 * Checked exception for URL parsing errors, with a default message or one the caller supplies.
 */
package de.tornerex.inf.dexterdb.jdbc;

public class URLParseException extends Exception {
    public URLParseException(){
        super("The passed url could not be parsed correctly");
    }

    public URLParseException(String err){
        super(err);
    }
}
