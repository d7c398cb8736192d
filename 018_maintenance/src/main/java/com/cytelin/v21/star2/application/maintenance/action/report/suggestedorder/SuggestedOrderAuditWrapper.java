package com.cytelin.v21.star2.application.maintenance.action.report.suggestedorder;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;

public class SuggestedOrderAuditWrapper extends BaseWrapper {
	
	/**
	 * @param column The column name
	 * @return String
	 * @throws ObjectLookupException The object look up exception
	 */
	public String getFieldText(String column) throws ObjectLookupException {
		// The cell text is the column value exactly as getString returns it.
		String cellText = getString(column);
		return cellText;
	}	
}
