package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.DeliveryDeltaData records by their fields.
 */
public class DeliveryDeltaMappedConverter extends FieldMappedConverter
{
	public DeliveryDeltaMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.DeliveryDeltaData.class);
	}
}
