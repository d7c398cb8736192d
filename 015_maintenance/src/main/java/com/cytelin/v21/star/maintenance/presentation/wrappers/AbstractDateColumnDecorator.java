package com.cytelin.v21.star.maintenance.presentation.wrappers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.displaytag.exception.DecoratorException;

/**
 * <p>A decorator for date-columns in the DisplayTag.</p>
 * <p>
 * The String <b>format</b> should contain the name of the format used
 * to represent the date in the properties-file.
 * </p>
 */
public abstract class AbstractDateColumnDecorator
{
	private final String format;
	protected static final ResourceBundle bundle=ResourceBundle.getBundle("application");

	protected AbstractDateColumnDecorator(String format)
	{
		this.format=bundle.getString(format);
	}

	/**
	* Transforms a date into a String, according to the format specified in the
	* properties-file.
	*
	* @param objectReference
	*            the object that represents the column
	*
	* @return String
	*             the String representation of the date
	**/
	public final String decorate(final Object objectReference) throws DecoratorException
		{
		if (!(objectReference instanceof Date))
			{
			throw new DecoratorException(getClass(), "property is not instanceof Date");
			}

		final DateFormat dateFormat=new SimpleDateFormat(format);
		return dateFormat.format(objectReference);
		}



}
