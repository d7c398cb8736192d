package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Class which specialises GeogRegionTypeFindCtrl to handle the FIND NEXT and FIND PREVIOUS modes
 */
public class GeogRegionTypeFindPageCtrl extends GeogRegionTypeFindCtrl
{
    /**
     * Only the start record is overridden, for next and previous. Search criteria handling is
     * inherited.
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request)
    {
        return getStartRecordPageImpl(view, request);
    }
}
