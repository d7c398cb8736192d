/*
 * Reuses the region lookup search but takes its start record from getStartRecordPageImpl instead
 * of the inherited getStartRecord.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LookupGeogRegionFindPageCtrl extends LookupGeogRegionFindCtrl
{
    protected int getStartRecord(BaseFindView theView, HttpServletRequest theRequest) {
        return getStartRecordPageImpl(theView, theRequest);
    }
}
