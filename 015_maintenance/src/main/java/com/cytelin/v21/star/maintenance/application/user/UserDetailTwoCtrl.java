/*
 * Validates and saves the second user detail tab, covering checkboxes, employment dates, codes and
 * passwords. Flags describing the user on entry are read first, and the form is then cached for
 * the navigation chain. Every check adds to one ActionErrors, so all failures are shown together
 * on the input page. Lookups through the person, application user, department and geographic
 * region services enforce uniqueness or existence. Only a clean form is saved, through the
 * IUserHelper from DomainFactory, before the request moves on by Save, Next, a tab-bar link or
 * Success, in that order of precedence.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.maintenance.application.helper.IUserHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonMiniServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;

import java.math.BigDecimal;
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

public class UserDetailTwoCtrl extends BaseCtrl
{
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {

        System.out.println("##IN");

        ActionErrors actionErrors = new ActionErrors();
        StrutsActionHelper.getStore(request);
        UserDetailView view = (UserDetailView) form;

        // Browsers omit unchecked checkboxes from a submit, so a missing parameter is the only
        // sign the box was cleared.
        if (request.getParameter("clockIn") == null)
        {
            view.setClockIn(false);
        }

        // An unticked salary box also drops the amount; a ticked box needs a non-empty amount, or
        // errors.salaryAmount is added.
        if (request.getParameter("salary") == null)
        {
            view.setSalary(false);
            view.setSalaryAmount(null);
        }
        else
        {
            if (view.getSalaryAmount() == null || view.getSalaryAmount().equals(""))
            {
                error(actionErrors, "salaryAmount", "errors.salaryAmount");
            }
        }

        // These three values are read before the caching and the reset below, so they describe the
        // user as it was on entry. releaseBlockedUser keeps the submitted flag for the save
        // further down.
        boolean newPerson = GenericValidator.isBlankOrNull(view.getPersonPrimaryKey());
        boolean newAppUser = view.getApplicationUserDTO() == null;
        boolean releaseBlockedUser = view.getReleaseBlockedUser();

        // A save clears the release flag in the view and in its cache, so neither stays set after
        // this request.
        if (view.isSavePressed())
        {
            view.setReleaseBlockedUser(false);
            view.setCachedReleaseBlockedUser(false);
        }

        // "Copy" the UserDetailTwo data so it's not lost in the navigation chain
        view.updateCachesFromForm(mapping, request);

        // Validations for User Maintenance Data
        // If it is an insert UserDetail Navigation then only do the Employee code duplicate check.
        if (newAppUser && !GenericValidator.isBlankOrNull(view.getEmployeeCode()))
        {
            // Codes shorter than six characters are left-padded with zeros, so "123" becomes
            // "000123"; longer codes such as "1234567" stay as they are.
            String workString = view.getEmployeeCode();

            // make sure we don't make a six digit number string bigger!
            if (workString.length() < 6)
            {
                workString = "000000".substring(0, 6 - workString.length()) + workString;
            }

            // The padded value is stored back, so both the duplicate lookup and a later save use
            // it.
            view.setEmployeeCode(workString);

            PersonDTO checkPersonDTO = PersonMiniServiceHome.create()
                    .fetchByEmployeeCode(view.getEmployeeCode());
            // Any person found counts as a duplicate for a new person; for an existing person it
            // counts only when the primary keys differ in their string form.
            if (checkPersonDTO != null)
            {
                boolean duplicate = false;
                if (newPerson)
                {
                    duplicate = true;
                }
                else
                {
                    if (view.getPersonPrimaryKey().toString().equals(checkPersonDTO.getPrimaryKey().toString()))
                    {
                        duplicate = false;
                    }
                    else
                    {
                        duplicate = true;
                    }
                }
                if (duplicate)
                {
                    error(actionErrors, "employeeCode", "errors.employeeCodeNotUnique");
                }
            }
        }

        if (!GenericValidator.isBlankOrNull(view.getSalesPersonCode()))
        {
            // The service decides whether the sales person code is unique, and it is also given
            // the logon name.
            if (!ApplicationUserServiceHome.create().isUniqueSalesPersonCode(view.getLogonName(), view
                    .getSalesPersonCode()))
            {
                error(actionErrors, "salesPersonCode", "errors.salesPersonCodeNotUnique");
            }
        }

        if (!GenericValidator.isBlankOrNull(view.getLogonName()))
        {
            ApplicationUserDTO checkApplicationUserDTO = ApplicationUserServiceHome.create()
                    .fetchByLogonName(view.getLogonName());
            if (checkApplicationUserDTO != null)
            {
                boolean duplicate = false;
                // Any existing logon is a clash for a new person or a new application user;
                // otherwise only a logon belonging to a different application user is.
                if (newPerson || newAppUser)
                {
                    duplicate = true;
                }
                else
                {
                    if (view.getApplicationUserDTO().getPrimaryKey().toString().equals(
                            checkApplicationUserDTO.getPrimaryKey().toString()))
                    {
                        duplicate = false;
                    }
                    else
                    {
                        duplicate = true;
                    }
                }
                if (duplicate)
                {
                    error(actionErrors, "logonName", "errors.duplicateLogonName");
                }
            }
        }

        if (!GenericValidator.isBlankOrNull(view.getDepartmentCode()))
        {
            DepartmentDTO readDepartmentDTO = DepartmentServiceHome.create().findByCode(view.getDepartmentCode());
            if (readDepartmentDTO == null)
            {
                error(actionErrors, "departmentCode", "errors.invalidDepartment");
                // An unknown department code also clears the department name in the view.
                view.setDepartmentName(null);
            }
        }

        // A password is mandatory when creating a user. For an existing user it is optional, but
        // once given, the retyped copy must equal it.
        if (newAppUser)
        {
            if (GenericValidator.isBlankOrNull(view.getNewPassword()))
            {
                error(actionErrors, "newPassword", "errors.passwordMustBeEnteredOnCreate");
            }
            else
            {
                if (!view.getRetypeNewPassword().equals(view.getNewPassword()))
                {
                    error(actionErrors, "retypeNewPassword", "errors.retypeNewPassword");
                }
            }
        }
        else
        {
            if (!GenericValidator.isBlankOrNull(view.getNewPassword()))
            {
                if (!view.getRetypeNewPassword().equals(view.getNewPassword()))
                {
                    error(actionErrors, "retypeNewPassword", "errors.retypeNewPassword");
                }
            }
        }

        // validate the dates
        // Order of checking.
        // 1 - Valid Joining Date
        // 2 - Valid Leaving Date
        // 3 - If Accepted Joining Date, Joining Date should be greater than DOB
        // 4 - If only Accepted Leaving Date and no Joining Date then Leaving Date should be after DOB
        // 5 - With the two dates joining and leaving date both Leaving Date should be greater than Joining date

        Date joiningDate = null;
        Date leavingDate = null;
        // Set false when either date fails to parse, and a failed parse leaves that date null.
        boolean bothDatesValid = true;

        try
        {
            joiningDate = Dates.parseDateOnly(request, view.getJoiningDate());
        }
        catch (ParseException e)
        {
            error(actionErrors, "joiningDate", "errors.invalidDateOnly");
            bothDatesValid = false;
        }

        // check the joining date of the employee against dob - this has to be greater than DOB
        Date dob = Dates.parseDateOnly(request, view.getDob());

        // The dob parse just above has no catch, so an unparsable dob leaves process through its
        // throws clause. A parsed dob later than the joining date gives errors.startDateBeforeDOB.
        if ((dob != null) && (joiningDate != null) && dob.after(joiningDate))
        {
            error(actionErrors, "joiningDate", "errors.startDateBeforeDOB", view.getDob());
        }

        try
        {
            leavingDate = Dates.parseDateOnly(request, view.getLeavingDate());
        }
        catch (ParseException e)
        {
            error(actionErrors, "leavingDate", "errors.invalidDateOnly");
            bothDatesValid = false;
        }

        // Start Date has not been accepted but a party has a Leaving Date, which should be after DOB.
        // checking if Leaving date is after DOB
        if ((dob != null) && (joiningDate == null) && (leavingDate != null) && dob.after(leavingDate))
        {

            error(actionErrors, "leavingDate", "errors.leavingDateBeforeDOB", view.getDob());
        }

        // For example, a leaving date one day before the joining date gives
        // errors.invalidDateRange, with the leaving and start date labels from the message
        // resources as arguments.
        if (bothDatesValid && ((joiningDate != null) && (leavingDate != null)) && leavingDate.before(joiningDate))
        {
            String secondField = Resources.getMessage(request, "employee.leavingDate");
            String firstField = Resources.getMessage(request, "employee.startDate");

            String[] args =
            { secondField, firstField };

            error(actionErrors, "leavingDate", "errors.invalidDateRange", args);

        }

        // Just ensure bigdecimal passes some sort of conversion test
        try
        {
            if (!GenericValidator.isBlankOrNull(view.getSalaryAmount()))
            {
                // The BigDecimal is built only to test the text: "12.50" passes, while "1,000"
                // throws NumberFormatException and gives errors.invalid.
                new BigDecimal(view.getSalaryAmount());
            }
        }
        catch (NumberFormatException e)
        {
            error(actionErrors, "salaryAmount", "errors.invalid", new String[]
            { "Salary Amount" });
        }

        if (!GenericValidator.isBlankOrNull(view.getTaxDistrict()))
        {
            // A non-blank tax district must be a known geographic region code; its error is keyed
            // to the field taxDistrictCode.
            GeogRegionDTO geog = GeogRegionServiceHome.create().findByCode(view.getTaxDistrict());
            if (geog == null)
            {
                error(actionErrors, "taxDistrictCode", "errors.invalid", new String[]
                { "Tax District" });
            }
        }

        if (!actionErrors.isEmpty())
        {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        if (view.isSavePressed())
        {

            DomainFactory.getInstance();
            IUserHelper userHelper = (IUserHelper) DomainFactory.getInstance("UserHelper");
            // Saves with the release flag captured on entry, since the view's own flag was cleared
            // above.
            userHelper.saveUserTab(view, request, releaseBlockedUser);
            userHelper.saveContactDetailsTab(view, request);

            // Unlike the first tab, any successful save here ends on "Save", whether the user is
            // new or not.
            return findForward(mapping, "Save");

        }

        if (view.isNextPressed())
        {
            return findForward(mapping, "Next");
        }        
        
        // Tab-bar links are honoured only after a clean form that was neither saved nor sent on by
        // Next.
        if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
            return forwardFromTabBar( mapping, request);
        }        

        return findForward(mapping, "Success");
    }
    
    /**
     * Whether process() runs its validation before forwarding to a page requested from the tab bar.
     * @return boolean returns true.
     */
    public boolean expectForwardFromTabBar() {
        // An override returning false makes process ignore the forward parameter and end on
        // "Success" when no button applies.
        return true;
    }
}
