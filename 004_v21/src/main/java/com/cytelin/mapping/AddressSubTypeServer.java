package com.cytelin.mapping;

/**
 * Maps a corporate database address sub-type constant to the till's key for it.
 */
public class AddressSubTypeServer
{
	/** The name of the constant under ADDS_, or null when the constant has none. */
	public static String findSubTypeString(int constant)
	{
		return ConstantNames.find("ADDS_", constant);
	}
}
