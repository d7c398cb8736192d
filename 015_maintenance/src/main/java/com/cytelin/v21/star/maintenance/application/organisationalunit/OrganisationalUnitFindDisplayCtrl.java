package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for organisational unit find.
 * 
 * 
 */
public class OrganisationalUnitFindDisplayCtrl extends OrganisationalUnitFindCtrl {
    /**
     * Get the record block.
     * 
     * @param view view.
     * @param request http request.
     * @param startRecord start record.
     * @param blockSize block size.
     * 
     * @return the record block.
     * 
     * @throws BOException if a business object error occurs.
     * @throws RemoteException if a remote error occurs.
     */
    @Override
    public RecordBlock getRecordBlock(final BaseFindView view, final HttpServletRequest request, final int startRecord,
            final int blockSize) throws BOException, RemoteException {

        view.fullReset(null, request);
        view.setSearch("");
        view.setSelection("1");
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    /**
     * Get the forward.
     * @param mapping the action mapping
     * 
     * @return the forward to success.
     */
    @Override
    public ActionForward getForward(final ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    /**
     * Set the history.
     * 
     * @param request the http request.
    */
    @Override
    protected void setHistory(final HttpServletRequest request) {
        history("organisationalunit.title",
                "/cleanUpOrganisationalUnit.do", request);
    }

}
