package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.DocumentCountData records by their fields.
 */
public class DocumentCountMappedConverter extends FieldMappedConverter
{
	public DocumentCountMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.DocumentCountData.class);
	}
}
