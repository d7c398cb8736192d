package com.cytelin.mapping;

import java.math.BigDecimal;

/**
 * Maps a corporate database product link type constant to the till's SKU link type.
 */
public class DefinedSkuLinkServer
{
	/**
	 * The name of the linked product variant constant, or the constant's own text when it has no
	 * name; null for no constant.
	 */
	public static String findTypeString(BigDecimal constant)
	{
		if (constant == null)
		{
			return null;
		}
		String name = ConstantNames.find("VALC_LINKED_PRODUCT_VARIANT_", constant.intValue());
		return name != null ? name : constant.toString();
	}
}
