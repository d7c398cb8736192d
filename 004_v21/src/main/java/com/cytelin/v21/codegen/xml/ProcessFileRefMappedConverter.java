package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.ProcessFileRefData records by their fields.
 */
public class ProcessFileRefMappedConverter extends FieldMappedConverter
{
	public ProcessFileRefMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.ProcessFileRefData.class);
	}
}
