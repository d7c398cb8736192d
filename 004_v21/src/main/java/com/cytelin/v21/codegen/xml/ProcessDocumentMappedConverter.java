package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.ProcessDocumentData records by their fields.
 */
public class ProcessDocumentMappedConverter extends FieldMappedConverter
{
	public ProcessDocumentMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.ProcessDocumentData.class);
	}
}
