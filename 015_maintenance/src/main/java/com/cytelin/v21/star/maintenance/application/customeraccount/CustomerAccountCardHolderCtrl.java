/*
 * Handles a submit of the card holder form. It checks any date of birth, copies the view into the
 * card and card customer DTOs, and chooses the next page from the button that was pressed. It
 * reads the card, card customer and customer account DTOs from the "CUST_ACC_STORE" session store.
 * CustomerAccountRoutines does the copying, and afterwards the same three references are stored
 * back under their keys. Validation errors return to the input page before any copying or storing
 * happens, so the session DTOs are left untouched.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountCardHolderCtrl extends BaseCtrl {
    public static final BigDecimal DEFAULT_VALUE = new BigDecimal(0);

    /**
     * This is the main action called from the Struts framework.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        // Any error collected here sends the user back to the input page instead of on to a
        // forward.
        ActionErrors errors = new ActionErrors();
        CustomerAccountCardHolderView view = (CustomerAccountCardHolderView)form;

        // retrieve needed DTOs from session
        CardDTO cardDTO = (CardDTO)SessionObject.retrieve("CARD_DTO", "CUST_ACC_STORE", request);
        CustomerDTO customerDTO = (CustomerDTO)SessionObject.retrieve("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);
        CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO",
                "CUST_ACC_STORE", request);

        // An empty date of birth skips every date check, so a blank field is accepted. The getter
        // must not return null, because equals is called on its result.
        if (!view.getDateOfBirth().equals("")) {
            Date dateOfBirth = null;
            try {
                // A value that Dates.parseDateOnly rejects adds the dateFormat error and returns
                // at once, so the future-date check below never runs with a null date.
                dateOfBirth = Dates.parseDateOnly(request, view.getDateOfBirth());
            } catch (ParseException parseException) {
                error(errors, "dateOfBirth", "errors.dateFormat");
                if (!errors.isEmpty()) {
                    saveErrors(request, errors);
                    return mapping.getInputForward();
                }
            }

            if (view.getDateOfBirth() != null) {
                // Any parsed date later than Dates.now() is rejected. For example, a birth date
                // one day ahead adds dateOfBirthInFuture.
                if (Dates.now().before(dateOfBirth)) {
                    error(errors, "dateOfBirth", "errors.dateOfBirthInFuture");
                }
            }

            // This leaves with the collected errors saved on the request, before the session DTOs
            // are changed.
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
        }

        // copy view data to DTOs
        CustomerAccountRoutines.storeViewInCardDTO(view, request);
        CustomerAccountRoutines.storeCardViewInCustomerDTO(view, request);

        // update the session with altered DTOs
        SessionObject.store("CARD_DTO", "CUST_ACC_STORE", cardDTO, request);
        // The references read at the start are written back under the same keys after the copy
        // routines have run.
        SessionObject.store("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", customerDTO, request);
        SessionObject.store("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", customerAccountDTO, request);

        // decide where to forward to
        if (view.isSavePressed()) {
            // The button flags are tested in a fixed order, so if several were set, Save wins over
            // Delete, Next and Previous.
            return findForward(mapping, "Save");
        } else if (view.isDeletePressed()) {
            return findForward(mapping, "Delete");
        } else if (view.isNextPressed()) {
            return findForward(mapping, "Next");
        } else if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        } else {
            // With no button flag set, a "forward" request parameter means the request came from
            // the tab bar, and forwardFromTabBar handles it. Without it, the page goes to Success.
            String tabForward = request.getParameter("forward");
            if (tabForward != null) {
                return forwardFromTabBar(mapping, request);
            }
            return findForward(mapping, "Success");
        }
    }

    /**
     * Return <code>true</code> from this method to ensure that the <code>BaseCtrl</code> class executes the code to
     * forward from the tab bar.
     * 
     * @return a boolean, which is always <code>true</code>.
     */
    public boolean expectForwardFromTabBar() {
        return true;
    }
}
