package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.DeltaSetData records by their fields.
 */
public class DeltaSetMappedConverter extends FieldMappedConverter
{
	public DeltaSetMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.DeltaSetData.class);
	}
}
