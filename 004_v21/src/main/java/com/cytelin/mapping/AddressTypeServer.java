package com.cytelin.mapping;

/**
 * Maps a corporate database address type constant to the till's key for it.
 */
public class AddressTypeServer
{
	/** The name of the constant under ADDT_, or null when the constant has none. */
	public static String findTypeString(int constant)
	{
		return ConstantNames.find("ADDT_", constant);
	}
}
