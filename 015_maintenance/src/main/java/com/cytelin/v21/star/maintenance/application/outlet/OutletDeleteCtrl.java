/*
 * Deletes the outlet whose primary key the view carries. It loads the record through the outlet
 * service, checks that it exists, deletes it and forwards to Success. A missing key or an unknown
 * key ends in an Exception instead of a forward.
 */
package com.cytelin.v21.star.maintenance.application.outlet;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Removes selected outlet from database
 */
public class OutletDeleteCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        OutletView view = (OutletView) form;
        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled()) {
            log.debug("primaryKey: " + primaryKey);
        }

        // Only null is rejected here; an empty key is still passed to SimplePrimaryKey and the
        // lookup.
        if (primaryKey != null) {

            // Retrieve the selected outlet from the database
            OutletDTO outletDTO = OutletServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));

            // A null result means no outlet has this key, and the message includes the key so the
            // failing value appears in the error.
            if (outletDTO == null) {
                throw new Exception("Cannot find outlet for key=" + primaryKey);
            }

            if (log.isDebugEnabled()) {
                log.debug("deleting outletDTO=" + outletDTO);
            }

            // Remove the selected outlet from the database
            OutletServiceHome.create().delete(outletDTO);
        } else {
            throw new Exception("Cannot find outlet key");
        }

        // Return to GUI
        return findForward(mapping, "Success");
    }
}
