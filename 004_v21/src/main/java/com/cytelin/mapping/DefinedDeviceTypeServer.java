package com.cytelin.mapping;

/**
 * Maps a corporate database device type validation code constant to the till's key for it.
 */
public class DefinedDeviceTypeServer
{
	/** The name of the constant under VALC_DEVICE_TYPE_, or null when the constant has none. */
	public static String findDeviceTypeString(int constant)
	{
		return ConstantNames.find("VALC_DEVICE_TYPE_", constant);
	}
}
