/*
 * Holds the metadata for one table column and derives the Java type name and field name used when
 * generating source for it. setColumnName also computes the field name, so it must be called
 * before getBName or getBType, which read that name. Both getters choose their result in a fixed
 * order: a per-column override set through the QMP setters, then the key flags, then the numeric
 * type code.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import java.util.StringTokenizer;

/**
 * Represents all the metadata for a column in a table.
 * It knows what is needed in order to generate it's equivalent Bobject Java source code.
 */
public class ColumnData
{
	private String columnName;
	private int type;
	private int size;
	private String typeName;
	private boolean primaryKey;
	private int keyElementNo;
	private int decimals;
	private boolean constraintExists;
	private String constraintTable;
	private String fieldName;
	private boolean inQMP = false;
	private String QMPType = "";
	private String QMPName = "";

	private static String getBobjectName(String tableName)
	{
		StringTokenizer tok = new StringTokenizer(tableName.toLowerCase(), "_");
		String s = "";
		while (tok.hasMoreTokens())
		{
			s = s + firstToUpper(tok.nextToken());
		}
		return s;
	}

	private static String firstToUpper(String s)
	{
		// Callers pass only StringTokenizer tokens, which are never empty, so substring(0, 1)
		// always has a character to take.
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/**
	 * Drops a trailing "_ID", then the first underscore-separated word unless it is the only word,
	 * and camel-cases the rest. For example, "CUST_ORDER_ID" becomes "order", "CUST_ORDER_DATE"
	 * becomes "orderDate" and "STATUS" becomes "status". A name with no tokens, such as "_ID",
	 * makes nextElement throw NoSuchElementException.
	 */
	private static String fieldName(String columnName)
	{
		String name = columnName;
		if (name.endsWith("_ID"))
		{
			name = name.substring(0, columnName.length() - 3);
		}
		StringTokenizer tok = new StringTokenizer(name, "_");
		tok.nextElement();
		if (!tok.hasMoreElements())
		{
			tok = new StringTokenizer(name, "_");
		}
		String newName = tok.nextToken().toLowerCase();
		while (tok.hasMoreElements())
		{
			newName = newName + firstToUpper(tok.nextToken().toLowerCase());
		}
		// Any casing of "lcount" is normalised to the exact spelling "lCount".
		if (newName.toLowerCase().equals("lcount"))
		{
			newName = "lCount";
		}
		return newName;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
		// The field name is derived eagerly here, so a null column name fails on this call rather
		// than later.
		this.fieldName = fieldName(columnName);
	}

	public void setKeyElementNo(int keyElementNo)
	{
		this.keyElementNo = keyElementNo;
	}

	public void setPrimaryKey(boolean primaryKey)
	{
		this.primaryKey = primaryKey;
	}

	public void setDecimals(int decimals)
	{
		this.decimals = decimals;
	}

	public void setConstraintTable(String constraintTable)
	{
		this.constraintTable = constraintTable;
	}

	public void setConstraintExists(boolean constraintExists)
	{
		this.constraintExists = constraintExists;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public int getSize()
	{
		return size;
	}

	public int getType()
	{
		return type;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public int getKeyElementNo()
	{
		return keyElementNo;
	}

	public boolean isPrimaryKey()
	{
		return primaryKey;
	}

	public boolean isNumber()
	{
		// Only code 3 counts as a number, the same code that getBType maps to int, boolean or
		// BigDecimal.
		if (type == 3)
		{
			return true;
		}
		return false;
	}

	public int getDecimals()
	{
		return decimals;
	}

	public String getConstraintTable()
	{
		return constraintTable;
	}

	public boolean isConstraintExists()
	{
		return constraintExists;
	}

	/**
	 * @return The name of the corresponding Java Type
	 */
	public String getBType()
	{
		// This check runs before the override and key checks, so an lcount column is always
		// BigDecimal.
		if (columnName.toLowerCase().equals("lcount"))
		{
			return "BigDecimal";
		}
		// QMPType defaults to "", not null, so enabling inQMP without setting a type returns an
		// empty type name.
		if (inQMP && QMPType != null)
		{
			return QMPType;
		}
		if (constraintExists || this.primaryKey)
		{
			return "SimplePrimaryKey";
		}
		switch (type)
		{
			case 1:
				// A size of 8 or 21 alone is not enough; the name must also contain a date-like
				// marker. For example, size 8 "ORDER_DATE" gives DateOnly, while size 8
				// "ORDER_CODE" gives String.
				if ((size == 8 || size == 21)
						&& (columnName.indexOf("_DATE") != -1 || columnName.indexOf("_END") != -1 || columnName.indexOf("_CREATED") != -1 || columnName.indexOf("_MODIFIED") != -1 || columnName.indexOf("_CHANGED") != -1 || columnName.indexOf("_YEAR") != -1 || columnName.indexOf("_TIME") != -1 || columnName.indexOf("_MONTH") != -1 || columnName.indexOf("_START") != -1))
				{
					return size == 8 ? "DateOnly" : "Date";
				}
				return "String";
			case 12:
				return "String";
			case 3:
				if (decimals == 0)
				{
					// For example, "CUST_IS_ACTIVE" with zero decimals gives boolean.
					if (columnName.indexOf("_IS_") != -1)
					{
						return "boolean";
					}
					return "int";
				}
				return "BigDecimal";
			case 93:
				return "Date";
		}
		// Type codes not handled above produce the placeholder "?".
		return "?";
	}

	/**
	 * @return The name to be used for this simple type.
	 * Caters when this is a key or a primary key.
	 */
	public String getBName()
	{
		if (inQMP && QMPName != null)
		{
			return QMPName;
		}
		// The constraint flag is tested first, so a column that is both constrained and primary
		// gets fieldName plus "Key".
		if (constraintExists)
		{
			return fieldName + "Key";
		}
		if (primaryKey)
		{
			return "primaryKey";
		}
		return fieldName;
	}

	public String toString()
	{
		return "Name=" + columnName + " Type=" + type + " Type Name=" + typeName + " Size=" + size + " Decimals=" + decimals + " Constrained=" + constraintExists + " Constrained to=" + constraintTable + " PrimaryKey=" + primaryKey;
	}

	public String getQMPType()
	{
		return QMPType;
	}

	public void setQMPType(String QMPType)
	{
		this.QMPType = QMPType;
	}

	public boolean isInQMP()
	{
		return inQMP;
	}

	public void setInQMP(boolean inQMP)
	{
		this.inQMP = inQMP;
	}

	public String getQMPName()
	{
		return QMPName;
	}

	public void setQMPName(String QMPName)
	{
		this.QMPName = QMPName;
	}
}
