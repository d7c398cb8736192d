/*
 * Checks lookups from numeric corporate constants to the till's string or short keys, including
 * misses. An unknown address type gives null, and the SKU status lookup gives -1 for 13025.
 */
package com.cytelin.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Corporate database constants map to the till's keys by their names.
 */
public class ConstantServersTest
{
	@Test
	public void constantsMapByName()
	{
		assertEquals("BANK", AddressTypeServer.findTypeString(5));
		assertEquals("TILL", DefinedDeviceTypeServer.findDeviceTypeString(1301));
		assertEquals("MARK_DOWN", PromotionTypeServer.findPromotionTypeString(12003));
		assertNull(AddressTypeServer.findTypeString(-99));
	}

	@Test
	public void skuStatusOnlyForItsType()
	{
		assertEquals(3, SkuStatusServer.findSkuStatusShort(15003));
		assertEquals(2, SkuStatusServer.findSkuStatusShort(1502));
		assertEquals(-1, SkuStatusServer.findSkuStatusShort(13025));
	}
}
