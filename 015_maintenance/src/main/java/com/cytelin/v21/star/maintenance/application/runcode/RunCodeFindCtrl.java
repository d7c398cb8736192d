/*
 * Fetches one page of run codes for a find screen by passing the form's search text, its selection
 * as an int and the row window to the service's code search.
 */
package com.cytelin.v21.star.maintenance.application.runcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.runcode.RunCodeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class RunCodeFindCtrl extends BaseFindCtrl {
    protected RecordBlock getRecordBlock(BaseFindView pFindForm, HttpServletRequest pRequest, int pStartRow,
        int pNumberOfRows) throws BOException, RemoteException {
        // A null search is replaced with empty text, which also stays set on the form.
        if (pFindForm.getSearch() == null) {
            pFindForm.setSearch("");
        }

        // A selection that is not a number makes parseInt throw NumberFormatException.
        return RunCodeServiceHome.create().searchByCode(pFindForm.getSearch(),
            Integer.parseInt(pFindForm.getSelection()), pStartRow, pNumberOfRows);
    }
}
