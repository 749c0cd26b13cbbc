/*
 * Checked exception with no members, declared by Packet.checkCapacity.
 */
package de.tornerex.inf.dexterdb.jdbc.internal;

public class PacketWriteException extends Exception{

}
