package com.cytelin.mapping;

/**
 * Maps a corporate database promotion type validation code constant to the till's key for it.
 */
public class PromotionTypeServer
{
	/** The name of the constant under VALC_PROM_TYPE_, or null when the constant has none. */
	public static String findPromotionTypeString(int constant)
	{
		return ConstantNames.find("VALC_PROM_TYPE_", constant);
	}
}
