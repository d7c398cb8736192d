/*
 * Runs the same language search as LanguageFindCtrl, but takes the start record from the inherited
 * page helper.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LanguageFindPageCtrl extends LanguageFindCtrl {

    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        return getStartRecordPageImpl(view, request);
    }
}
