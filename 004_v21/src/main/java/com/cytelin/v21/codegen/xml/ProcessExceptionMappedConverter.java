package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.ProcessExceptionData records by their fields.
 */
public class ProcessExceptionMappedConverter extends FieldMappedConverter
{
	public ProcessExceptionMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.ProcessExceptionData.class);
	}
}
