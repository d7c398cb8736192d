package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.DeltaData records by their fields.
 */
public class DeltaMappedConverter extends FieldMappedConverter
{
	public DeltaMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.DeltaData.class);
	}
}
