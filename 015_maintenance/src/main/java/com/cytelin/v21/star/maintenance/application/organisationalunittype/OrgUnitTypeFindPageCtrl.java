/*
 * Reruns the inherited organisational unit type search for a page button, taking the start record
 * from the base class's paging helper.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunittype;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Called when page button is pressed
 */
public class OrgUnitTypeFindPageCtrl extends OrgUnitTypeFindCtrl {

    @Override
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        return getStartRecordPageImpl(view, request);
    }
}
