/*
 * Keeps the display controller's merged step lookup unchanged and only takes its start record from
 * the inherited getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.endofdaystatus;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class EndOfDayStatusPageCtrl extends EndOfDayStatusDisplayCtrl {
    protected int getStartRecord (BaseFindView view, HttpServletRequest request) {
        return getStartRecordPageImpl (view, request);
    }
}
