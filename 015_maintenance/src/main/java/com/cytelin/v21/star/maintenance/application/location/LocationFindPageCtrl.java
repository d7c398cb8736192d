/*
 * Runs the same location search as LocationFindCtrl, but takes the start record from the inherited
 * page helper.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LocationFindPageCtrl extends LocationFindCtrl {

	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		return getStartRecordPageImpl(view, request);
	}
}
