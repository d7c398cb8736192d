package com.cytelin.mapping;

/**
 * Maps a corporate database SKU status validation code (validation type 150) to the till's SKU
 * status number.
 */
public class SkuStatusServer
{
	private static final int VALT_SKU_STATUS = 150;

	/**
	 * A code of type 150 is the type followed by the status (15001 or 1501 is status 1); any other
	 * constant has no SKU status and gives -1.
	 */
	public static short findSkuStatusShort(int constant)
	{
		if (constant / 100 == VALT_SKU_STATUS)
		{
			return (short) (constant % 100);
		}
		if (constant / 10 == VALT_SKU_STATUS)
		{
			return (short) (constant % 10);
		}
		return -1;
	}
}
