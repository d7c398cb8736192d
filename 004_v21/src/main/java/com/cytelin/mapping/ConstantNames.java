package com.cytelin.mapping;

import java.lang.reflect.Field;

import com.cytelin.v21.iface.ISchemaConstants;

/**
 * Finds the name of a corporate database constant (ISchemaConstants) among those of one prefix:
 * the value 5 under "ADDT_" is ADDT_BANK, named "BANK".
 */
class ConstantNames
{
	static String find(String prefix, int value)
	{
		Field[] fields = ISchemaConstants.class.getFields();
		for (int i = 0; i < fields.length; i++)
		{
			if (fields[i].getName().startsWith(prefix) && fields[i].getType() == int.class)
			{
				try
				{
					if (fields[i].getInt(null) == value)
					{
						return fields[i].getName().substring(prefix.length());
					}
				}
				catch (IllegalAccessException iae)
				{
					// constants are public
				}
			}
		}
		return null;
	}
}
