package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class implements functionality for the Supplier module.
 *
 */
public class SupplierProductFindDisplayCtrl extends SupplierProductFindCtrl {


        /**
         * Resets the search to its default values and returns the products of the current supplier.
         * @param view the view that contains the information displayed from this controller.
         * @param request the HttpServletRequest.
         * @return the products associated to the current supplier.
         */
        @Override
        public RecordBlock getRecordBlock(final BaseFindView view, final HttpServletRequest request, final int startRecord, final int blockSize) throws BOException, RemoteException {
                // Earlier search state is cleared before the defaults are set. The mapping is
                // passed as null.
                view.fullReset(null, request);

                // default values for the find
                view.setSearch("");
                // An empty search with selection "1" lists all of the supplier's products. "1"
                // also satisfies the parent's Integer.parseInt.
                view.setSelection("1");
                // The parent also stores fresh product control data in the session.
                return super.getRecordBlock(view, request, startRecord, blockSize);
        }

        /**
         * Returns the default forward for this Controller.  Will be used if it can't find the forward name.
         * @param mapping the ActionMapping used to select this
         * instance
         * @return the ActionForward instance describing where and how control
         * should be forwarded.
         */
        @Override
        public ActionForward getForward(final ActionMapping mapping) {
                return this.findForward(mapping, "Success");
        }

        /**
         * This method sets the lookup flag on the view depending on whether
         * return information is present.
         * @param view the view whose lookup flag is set.
         * @param request the HttpServletRequest trying to get return
         * information.
         */
        @Override
        protected void setView(final BaseFindView view, final HttpServletRequest request) {
                final String returnString = this.peekReturn(request);
                if (log.isDebugEnabled()) {
                        log.debug("returnString=" + returnString);
                }
                // The lookup flag is the string "true" when return information is present, and
                // "false" otherwise.
                view.setLookup(returnString == null ? "false" : "true");
        }

        /**
         * Does this Controller accept a 'forward'?
         * @return true if this Controller is invoked by TabBar
         */
        @Override
        public boolean expectForwardFromTabBar() {
                // This overrides the parent's true, because this display is not reached from the
                // tab bar.
                return false;
        }

        /**
         * Must save button be allowed for this Controller?
         * @return true if the save button must be allowed
         */
        @Override
        protected boolean expectSaveButton() {
                // This overrides the parent's true, so no save button is offered on this display.
                return false;
        }
}
