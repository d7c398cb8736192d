/*
 * Validates the employment tab of the person being edited and writes the result into the PersonDTO
 * held in session as PERSON_DATA. Whether an employee code was entered decides the employee flag.
 * That flag then decides whether the code must be unique, a department must resolve and a joining
 * date is required, or whether department and dates are cleared. The department button leaves for
 * a lookup before errors are checked; otherwise errors send the user back to the form, and Next,
 * Save or the tab bar choose where to go.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonEmploymentCtrl extends BaseCtrl {

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest req,
    HttpServletResponse res
  )
    throws Throwable{

    ActionErrors errors = new ActionErrors();

    PersonView view = (PersonView) form;

    PersonData data = (PersonData) SessionObject.retrieve("PERSON_DATA", req);

    if (data == null){
      throw new Error("PersonData should not be null here");
    }

    PersonDTO personDTO = data.getPerson();

    if (personDTO == null){
      throw new Error("PersonDTO should not be null here");
    }

    // The employee flag is cleared first and stored again only once validation passes, so a return
    // with errors leaves it unset.
    SessionObject.remove("PERSON_EMPLOYEE", req);

    // An empty code becomes null, so a blank field makes the person a non-employee: "" gives null,
    // and getEmployee() is then false.
    personDTO.setEmployeeCode(nullIfEmpty(view.getEmployeeCode()));
    personDTO.setEmployee(personDTO.getEmployeeCode() != null);

    // Only a changed code is looked up, so saving a person again with its own code does not find
    // that person as a duplicate.
    if (personDTO.getEmployee() && !personDTO.getEmployeeCode().equals(personDTO.getOldEmployeeCode())){

      PersonData person = PersonServiceHome.create().findByEmployeeCode(personDTO.getEmployeeCode());

      if (person != null){

        error(errors, "employeeCode", "errors.employeeCodeNotUnique");

      }

    }

    DepartmentDTO departmentDTO = null;

    if (personDTO.getEmployee() && (view.getDepartmentCode() == null || view.getDepartmentCode().equals(""))){

      error(errors, "departmentCode", "errors.invalidDepartment");

    } else if (personDTO.getEmployee()){

      departmentDTO = DepartmentServiceHome.create().findByCode(view.getDepartmentCode());

      if (departmentDTO == null){

        error(errors, "departmentCode", "errors.invalidDepartment");

      } else {

        personDTO.setDepartment(departmentDTO.getPrimaryKey());
        personDTO.setDepartmentCode(departmentDTO.getCode());
        personDTO.setDepartmentName(departmentDTO.getName());

      }

    } else {

      personDTO.setDepartment(null);
      personDTO.setDepartmentCode(null);
      personDTO.setDepartmentName(null);

    }

    if (personDTO.getEmployee() && (view.getJoiningDate() == null || view.getJoiningDate().equals(""))){

      error(errors, "joiningDate", "errors.joinDateIsRequiredForEmployee");

    }

    personDTO.setJoiningDate(Dates.parseDateOnly(req, view.getJoiningDate()));
    personDTO.setLeavingDate(Dates.parseDateOnly(req, view.getLeavingDate()));

    // This is checked before the error return, so the lookup opens even while other fields are
    // invalid, and the partly edited DTO stays in session.
    if (view.isDepartmentPressed()){

      pushReturn("PersonEmployment", req);

      return findForward(mapping, "ViewDepartmentLookup");

    }

    if (!errors.isEmpty()){

      saveErrors(req, errors);

      return mapping.getInputForward();

    }

    if (personDTO.getEmployee()){

      SessionObject.store("PERSON_EMPLOYEE", new Boolean(true), req);

    } else {

      personDTO.setDepartment(null);
      personDTO.setJoiningDate(null);
      personDTO.setLeavingDate(null);

    }

    if (view.isNextPressed()){

      if (!personDTO.getEmployee()){
        return findForward(mapping, "Users");
      }

      return findForward(mapping, "Next");

    }

    // SAVE
    if (view.isSavePressed()){
      // PersonSaveCtrl deletes only for action 1, so action 2 leads it to save.
      data.setAction(2);
      return findForward(mapping, "Save");
    }

    return forwardFromTabBar(mapping, req);
  }

  private String nullIfEmpty(String string){

    if (string == null) return null;
    return string.length() == 0 ? null : string;

  }

}
