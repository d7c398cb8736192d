/*
 * Validates and saves the first tab of the user detail screens. The form is cached first, and the
 * Prev button or a tab-bar request with forward=Prev leaves before any validation. The date of
 * birth and the mandatory language code are then checked, and any errors return to the input page.
 * Only a clean form may follow a tab-bar link, be saved through the IUserHelper obtained from
 * DomainFactory, or move on with Next.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.domain.language.LanguageHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.maintenance.application.helper.IUserHelper;
import com.cytelin.v21.star.persistence.language.LanguageDTO;

import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

public class UserDetailOneCtrl extends BaseCtrl
{
    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
     * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable
    {
        UserDetailView view = (UserDetailView) form;

        ActionErrors actionErrors = new ActionErrors();
        // Captured before the form is cached and saved, so it tells whether an application user
        // existed on entry; a user created by the save below is then sent to "Next".
        boolean newAppUser = view.getApplicationUserDTO() == null;

        // "Copy" the form data so it's not lost in the navigation chain
        view.updateCachesFromForm(mapping, request);

        // Going back needs no valid input, so this check comes before any validation.
        if (view.isPrevPressed())
        {
            return findForward(mapping, "Previous");
        }

        // Only forward=Prev, in any letter case, bypasses validation; any other tab-bar target
        // waits for the later check.
        if (expectForwardFromTabBar() && request.getParameter("forward") != null
                && request.getParameter("forward").equalsIgnoreCase("Prev"))
        {
            return forwardFromTabBar(mapping, request);
        }
        // Do some user validation
        //
        // Date of Birth
        if (!GenericValidator.isBlankOrNull(view.getDob()))
        {
            Date dob = null;
            boolean dateValid = true;

            try
            {
                // An unparsable dob adds errors.invalidDateOnly and skips the range checks that
                // follow.
                dob = Dates.parseDateOnly(request, view.getDob());
            }
            catch (ParseException e)
            {
                error(actionErrors, "dob", "errors.invalidDateOnly");
                dateValid = false;
            }
            // Dob must not be after the current date
            if (dateValid)
            {
                Date today = new Date();
                if (dob.after(today))
                {
                    String field = Resources.getMessage(request, "person.dob");
                    error(actionErrors, "dob", "errors.invalid", field);
                }

                // This parse has no catch, so an unparsable joining date leaves process through
                // its throws clause instead of becoming a form error.
                Date joiningDate = Dates.parseDateOnly(request, view.getJoiningDate());
                // The leaving date is consulted only when no joining date results, so dob is
                // compared with at most one of them. A dob after a given joining date gives
                // errors.dobAfterJoiningDate.
                if (joiningDate != null)
                {
                    if (dob.after(joiningDate))
                        error(actionErrors, "dob", "errors.dobAfterJoiningDate", view.getJoiningDate());
                }
                else
                {
                    Date leavingDate = Dates.parseDateOnly(request, view.getLeavingDate());
                    if (leavingDate != null)
                    {
                        if (dob.after(leavingDate))
                            error(actionErrors, "dob", "errors.dobAfterLeavingDate", view.getLeavingDate());
                    }
                }
            } // if valid date
        } // dob check

        // Language code is mandatory and must exist
        if (GenericValidator.isBlankOrNull(view.getLanguageCode()))
        {

            error(actionErrors, "languageCode", "errors.required", "Language Code");

        }
        else if (!GenericValidator.isBlankOrNull(view.getLanguageCode()))
        {
            // A non-blank code must name an existing language; a null fetch result gives
            // errors.invalid with the label "Language Code".
            LanguageDTO readLanguageDTO = LanguageHome.create().fetchByCode(view.getLanguageCode());
            if (readLanguageDTO == null)
            {
                error(actionErrors, "languageCode", "errors.invalid", "Language Code");
            }
        }

        // All checks run before this point, so every failing field is reported at once.
        if (!actionErrors.isEmpty())
        {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        // Reached only with a clean form and before any save, so following a tab-bar link does not
        // save.
        if (expectForwardFromTabBar() && request.getParameter("forward") != null)
        {
            return forwardFromTabBar( mapping, request);
        }
        
        if (view.isSavePressed())
        {
            DomainFactory.getInstance();
            // The user tab is saved before the contact details tab, passing the view's
            // release-blocked-user flag.
            IUserHelper userHelper = (IUserHelper) DomainFactory.getInstance("UserHelper");
            userHelper.saveUserTab(view, request, view.getReleaseBlockedUser());
            userHelper.saveContactDetailsTab(view, request);

            if (newAppUser)
            {
                // After creating a new user, go on to the next screen
                return findForward(mapping, "Next");
            }
        }

        // For an existing user, Next applies after an optional save; with no button pressed the
        // request ends on "Success".
        if (view.isNextPressed())
        {
            return findForward(mapping, "Next");
        }

        return findForward(mapping, "Success");
    }
    
    /**
     * Whether process() runs its validation before forwarding to a page requested from the tab bar.
     * @return boolean returns true.
     */
    public boolean expectForwardFromTabBar() {
        // An override returning false disables both tab-bar branches in process, leaving only the
        // button-driven forwards.
        return true;
    }
}
