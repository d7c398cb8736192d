package com.cytelin.v21.star.framework.common.logging;

import org.apache.commons.logging.Log;

/**
 * Super-interface of all logging interfaces.  The STAR logs provide several 
 * extensions to the Jakarta Commons Log interface.  These extensions allow 
 * the caller to apply String-based filters that only allow certain log messages
 * to be passed to their loggers based on a given pattern.  Filters can be added
 * and removed temporarily via the methods on this interface.
 */
public interface ILog extends Log {

	/**
	 * Adds the given filter such that only log messages matching it will be logged.<br/>
	 * 
	 * @param filter The filter String.
	 * @param caseSensitive whether the filter is matched case-sensitively.
	 * @param regularExpression whether or not the filter is a regular expressions.
	 */
	public void addTemporaryStringFilter( String filter, boolean caseSensitive, boolean regularExpression );
	
	/**
	 * Removes the filter String.
	 * 
	 * @param filter The filter String.
	 */
	public void removeTemporaryStringFilter( String filter );	
}
