/*
 * Paging variant of the lookup search: it inherits the search itself and takes its start record
 * from getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.lookup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LookupFindPageCtrl extends LookupFindCtrl
{
	protected int getStartRecord(BaseFindView form, HttpServletRequest request)
	{
		return getStartRecordPageImpl(form, request);
	}
}
