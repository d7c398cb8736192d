package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.DeliveryCacheData records by their fields.
 */
public class DeliveryCacheMappedConverter extends FieldMappedConverter
{
	public DeliveryCacheMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.DeliveryCacheData.class);
	}
}
