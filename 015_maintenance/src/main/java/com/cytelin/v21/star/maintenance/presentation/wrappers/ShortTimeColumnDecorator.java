package com.cytelin.v21.star.maintenance.presentation.wrappers;

import org.displaytag.decorator.ColumnDecorator;

/**
 * By extending {@link AbstractDateColumnDecorator}, this class will be used
 * before displaying the column text and will convert the time defined
 * to a more displayable format.
 * <p>
 * This uses a resource property to define the format (format.time).
 */
public class ShortTimeColumnDecorator extends AbstractDateColumnDecorator implements ColumnDecorator
{
	/**
	 * Constructor that takes in the time format resource to use
	 */
	public ShortTimeColumnDecorator()
	{
		super("format.time");
	}
}
