package com.cytelin.v21.star.maintenance.presentation.wrappers;

import org.displaytag.decorator.ColumnDecorator;

/**
 * By extending {@link AbstractDateColumnDecorator}, this class will be used
 * before displaying the column text and will convert the date defined to a useful format.
 * <p>
 * This uses a resource property to define the format (format.date).
 */
public class ShortDateColumnDecorator extends AbstractDateColumnDecorator implements ColumnDecorator
{
	/**
	 * Constructor that takes in the date format resource to use
	 */
	public ShortDateColumnDecorator()
	{
		super("format.date");
	}
}
