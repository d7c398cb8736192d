package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.ProcessBatchData records by their fields.
 */
public class ProcessBatchMappedConverter extends FieldMappedConverter
{
	public ProcessBatchMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.ProcessBatchData.class);
	}
}
