package com.cytelin.v21.codegen.xml;

/**
 * Converts com.cytelin.v21.codegen.server.DatabaseConfigData records by their fields.
 */
public class DatabaseConfigMappedConverter extends FieldMappedConverter
{
	public DatabaseConfigMappedConverter()
	{
		super(com.cytelin.v21.codegen.server.DatabaseConfigData.class);
	}
}
