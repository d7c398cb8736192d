package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for deleting a Currency. This deletes record
 * immediately from result list on first screen!
 */
public class CurrencyDeleteCtrl extends BaseCtrl {

    // Public
    // ----------------------------------------------------------------------

    /**
     * Controller called by BaseAction to process request.
     *
     * @param mapping Struts Actionl mapping
     * @param form Struts Action form
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return Struts ActionForward to actual screen viewer
     */
    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) throws Throwable {

        // This deletes by the key in the form. The session DTO used by CurrencyCtrl is not
        // involved.
        CurrencyView view = (CurrencyView) form;

        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled()) {
            log.debug("primaryKey: " + primaryKey);
        }

        // when a key is received then lookup the currency
        // and delete it
        if (primaryKey != null) {

            // The key string is wrapped as-is in a SimplePrimaryKey. A key with no matching record
            // is an error, not a silent success.
            CurrencyDTO dto = CurrencyServiceHome.create()
                .findByPrimaryKey(new SimplePrimaryKey(primaryKey));

            if (dto == null) {
                throw new Exception("Cannot find currency for key=" + primaryKey);
            }

            // logging
            if (log.isDebugEnabled()) {
                log.debug("deleting dto=" + dto);
            }

            // delete the currency
            CurrencyServiceHome.create().delete(dto);
        }
        else {
            // A missing key is treated as an error rather than as nothing to delete.
            throw new Exception("Cannot find currency key");
        }

        // Success is reached only after the service delete returns without throwing.
        return findForward(mapping, "Success");
    }
}
