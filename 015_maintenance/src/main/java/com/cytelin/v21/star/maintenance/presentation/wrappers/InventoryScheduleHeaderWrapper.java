/*
 * Decorates a table whose rows are SelPrintBatchDTO objects, rendering dates and a hidden
 * primaryKey input per row.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;

import java.util.Date;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class InventoryScheduleHeaderWrapper extends BaseWrapper {

	public InventoryScheduleHeaderWrapper () {}
	
	public String getNullValue() {
		return null;
	}
	
	/**
	 * Returns an empty string for a null property; any other value must be a Date for the cast and
	 * overload to format it.
	 */
	@Override
	public String getFormattedDate( String field ) throws ObjectLookupException {
		
		Object o = LookupUtil.getBeanProperty( getCurrentRowObject(), field );
		
		if (o == null) {
			return "";
		}
		
		return getFormattedDate( (Date) o );
	}
	
	public String getHidden() {
		SelPrintBatchDTO object = (SelPrintBatchDTO) getCurrentRowObject();
		String primaryKey = ((Object) object.getPrimaryKey()).toString();
		
		return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
	}
}
