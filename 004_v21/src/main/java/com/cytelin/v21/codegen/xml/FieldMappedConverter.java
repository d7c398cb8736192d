/*
 * Writes and reads server records field by field through reflection. The public instance fields of
 * the record class, less those starting with old_ or an underscore, are found once and cached as
 * the column list. The XML writers emit one element per column, using current or old_ values, and
 * the reader sets each column and its old_ twin from a table of strings. CSV output uses the same
 * cached columns for header and rows, so they line up.
 */
package com.cytelin.v21.codegen.xml;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.codegen2.makeiface.res.UcaseUscoreNameConversion;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Converts a server record by its public fields (the columns; not old_* and not _*), in the form
 * BasicXMLParser reads back: &lt;Name class="record class" action="n"&gt; with one child element per
 * field named as the field. XML3 uses the upper case column names. An int field holding
 * Integer.MIN_VALUE and a null field have no value: compact output leaves them out. Dates are
 * written in the XML documents' date string form (DateString).
 */
public class FieldMappedConverter implements IMappedConverter
{
	private static final UcaseUscoreNameConversion conversion = new UcaseUscoreNameConversion();

	/**
	 * Reflected once per converter and reused; Class.getFields gives no set order, so header, rows
	 * and XML all share this one array.
	 */
	private final Class recordClass;
	private Field[] columns;

	public FieldMappedConverter(Class recordClass)
	{
		this.recordClass = recordClass;
	}

	/**
	 * Synchronized so concurrent first calls build the list once; static fields, old_ twins and
	 * underscore fields such as _action are left out.
	 */
	private synchronized Field[] columns()
	{
		if (columns == null)
		{
			Field[] all = recordClass.getFields();
			Vector v = new Vector();
			for (int i = 0; i < all.length; i++)
			{
				String name = all[i].getName();
				if (Modifier.isStatic(all[i].getModifiers()) || name.startsWith("old_") || name.startsWith("_"))
				{
					continue;
				}
				v.addElement(all[i]);
			}
			columns = new Field[v.size()];
			v.copyInto(columns);
		}
		return columns;
	}

	private static String tag(IFlattened record)
	{
		String s = record.serverClass();
		// Keeps the text after the last dot: ".DWarehouse" gives "DWarehouse".
		return s.substring(s.lastIndexOf('.') + 1);
	}

	private static Object get(Object record, String name)
	{
		try
		{
			Object value = record.getClass().getField(name).get(record);
			// An int or Integer holding Integer.MIN_VALUE comes back as null and so is treated as
			// no value; a missing field or a failed access also gives null.
			if (value instanceof Integer && ((Integer) value).intValue() == Integer.MIN_VALUE)
			{
				return null;
			}
			return value;
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/** The text of a value; dates in the XML documents' date string form. */
	private static String text(Object value)
	{
		if (value instanceof LocalDate)
		{
			return DateString.toString((LocalDate) value);
		}
		return String.valueOf(value);
	}

	private static String escape(Object value)
	{
		String s = text(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				// Example: "A&B" becomes "A&amp;B".
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private void write(IFlattened record, PrintWriter out, boolean compact, boolean old, boolean xml3)
	{
		String tag = tag(record);
		if (xml3)
		{
			tag = conversion.javaNameToSqlName(tag);
		}
		out.print("<" + tag + " class=\"" + record.getClass().getName() + "\" action=\"" + record.action() + "\">");
		if (!compact) out.println();
		Field[] cols = columns();
		for (int i = 0; i < cols.length; i++)
		{
			String name = cols[i].getName();
			// Old output looks up old_name but writes the element under the plain column name.
			Object value = get(record, old ? "old_" + name : name);
			if (value == null && compact)
			{
				continue;
			}
			String element = xml3 ? conversion.javaNameToSqlName(name) : name;
			// Non-compact output indents each element by two spaces and writes a null as an empty
			// element.
			out.print((compact ? "" : "  ") + "<" + element + ">" + (value == null ? "" : escape(value)) + "</" + element + ">");
			if (!compact) out.println();
		}
		out.println("</" + tag + ">");
	}

	public void convertToXmlEx(IFlattened record, PrintWriter out, boolean compact)
	{
		write(record, out, compact, false, false);
	}

	public void convertToXml3(IFlattened record, PrintWriter out, boolean compact)
	{
		write(record, out, compact, false, true);
	}

	public void convertToXmlOld(IFlattened record, PrintWriter out)
	{
		write(record, out, true, true, false);
	}

	/** Sets each field named in values, and its old_ twin from the old_ value given (else the same text), and the action. */
	public void convertFromXmlEx(IFlattened record, Hashtable values, int action)
	{
		Field[] cols = columns();
		for (int i = 0; i < cols.length; i++)
		{
			String name = cols[i].getName();
			Object text = values.get(name);
			if (text == null)
			{
				continue;
			}
			Object value = parse(cols[i].getType(), text.toString());
			try
			{
				// A primitive field cannot take null, so a value that parses to null leaves the
				// field and its twin as they were.
				if (value == null && cols[i].getType().isPrimitive())
				{
					continue;
				}
				cols[i].set(record, value);
				Object oldText = values.get("old_" + name);
				// With no old_ entry the twin gets the same parsed value, so isChanged reports the
				// field unchanged.
				record.getClass().getField("old_" + name).set(record, oldText == null ? value : parse(cols[i].getType(), oldText.toString()));
			}
			catch (Exception ex)
			{
				// a field without an old_ twin keeps its value only
			}
		}
		// Set after the fields, whether or not any column matched.
		record.updateAction(action);
	}

	private static Object parse(Class type, String s)
	{
		if (type == String.class) return ParseStringKey.parseString(s);
		if (type == BigDecimal.class) return ParseStringKey.parseBigDecimal(s);
		if (type == int.class || type == Integer.class) return ParseStringKey.parseInteger(s);
		if (type == long.class || type == Long.class) return ParseStringKey.parseLong(s);
		if (type == double.class || type == Double.class) return ParseStringKey.parseDouble(s);
		if (type == boolean.class || type == Boolean.class) return ParseStringKey.parseBoolean(s);
		// Matches LocalTimestamp and any type it can be assigned to, Object included, and is
		// tested before LocalDate.
		if (type.isAssignableFrom(LocalTimestamp.class)) return ParseStringKey.parseLocalTimestamp(s);
		if (type == LocalDate.class) return ParseStringKey.parseLocalDate(s);
		// Any other type keeps the raw string; setting that on a non-String field throws, and the
		// reader skips it.
		return s;
	}

	public void toCSVHeader(PrintWriter out)
	{
		Field[] cols = columns();
		for (int i = 0; i < cols.length; i++)
		{
			out.print((i > 0 ? "," : "") + cols[i].getName());
		}
		out.println();
	}

	public void toCSV(IFlattened record, PrintWriter out)
	{
		Field[] cols = columns();
		for (int i = 0; i < cols.length; i++)
		{
			Object value = get(record, cols[i].getName());
			String s = value == null ? "" : text(value);
			if (s.indexOf(',') >= 0 || s.indexOf('"') >= 0)
			{
				// Example: a"b becomes "a""b", and 1,5 becomes "1,5".
				s = "\"" + s.replaceAll("\"", "\"\"") + "\"";
			}
			out.print((i > 0 ? "," : "") + s);
		}
		out.println();
	}
}
