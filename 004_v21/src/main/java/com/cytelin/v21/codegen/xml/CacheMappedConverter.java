package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.CacheData records by their fields.
 */
public class CacheMappedConverter extends FieldMappedConverter
{
	public CacheMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.CacheData.class);
	}
}
