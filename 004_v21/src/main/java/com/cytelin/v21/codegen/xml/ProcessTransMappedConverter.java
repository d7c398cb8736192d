package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.ProcessTransData records by their fields.
 */
public class ProcessTransMappedConverter extends FieldMappedConverter
{
	public ProcessTransMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.ProcessTransData.class);
	}
}
