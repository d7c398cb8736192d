/*
 * Handles a submit of the customer account edit form. Delete and Previous leave at once; otherwise
 * the credit limit text must parse as a number, or the input page is shown again with an error.
 * After that the view's fields are handed to CustomerAccountRoutines, and the customer account and
 * customer DTOs are stored back in the CUST_ACC_STORE session store. Then the button pressed, or a
 * tab click, picks the next forward.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller will store the submitted data from the view into the session objects. 
 * Session objects will refect the current data in the view.
 * 
 */
public class CustomerAccountCtrl extends BaseCtrl {

    /** Default value for DTO decimal fields */
    public static final BigDecimal DEFAULT_VALUE = new BigDecimal(0);

    
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        // The view
        CustomerAccountView view = (CustomerAccountView) form;

        // Checked before validation, so Delete and Previous work even when the credit limit is
        // invalid, and nothing from the view is copied into the session.
        if (view.isDeletePressed()) {
            return findForward(mapping, "Delete");
        }

        if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        }

        // validate credit limit
        ActionErrors errors = new ActionErrors();
        BigDecimal creditLimit = null;

        try {
            // Parsing is the only check: "1500.00" passes, while "abc" throws
            // NumberFormatException and a null value throws NullPointerException, both caught
            // below.
            creditLimit = new BigDecimal(view.getCreditLimit());
        } catch (Exception e) {
            error(errors, "creditLimit", "errors.invalidCreditLimit");
        }

        // Returns before anything touches the session, so a rejected submit leaves the stored DTOs
        // as they were.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            // return back to the input page
            return mapping.getInputForward();
        }

        CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) SessionObject
                .retrieve("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE",
                        request);
        CustomerDTO customerDTO = (CustomerDTO) SessionObject.retrieve(
                "CUSTOMER_DTO", "CUST_ACC_STORE", request);

        // store current data entered into the customer account view into session  
        CustomerAccountRoutines.storeViewInCustomerAccountDTO(view, request);
        CustomerAccountRoutines.storeViewInCustomerDTO(view, request);

        // The references read before the copy are stored back under the same keys.
        SessionObject.store("CUSTOMER_DTO", "CUST_ACC_STORE", customerDTO, request);
        SessionObject.store("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", customerAccountDTO, request);

        if (view.isSavePressed()) {
            return findForward(mapping, "Save");
        }
        if (view.isNextPressed()) {
            return findForward(mapping, "Next");
        }

        // Checked only after Save and Next, so a pressed button wins over a "forward" parameter.
        String tabForward = request.getParameter("forward");

        if (tabForward != null) {
            return forwardFromTabBar(mapping, request);
        }

        return findForward(mapping, "Success");
    }

    /**
     * {@inheritDoc}
     */
    public boolean expectForwardFromTabBar() {
        return false;
    }

}
