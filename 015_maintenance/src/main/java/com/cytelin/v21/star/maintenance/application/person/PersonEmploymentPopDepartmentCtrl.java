/*
 * Applies a department picked in a lookup to the person being edited. The lookup result is read
 * from session as DEPARTMENT_DTO, and its key, code and name are copied into the session PersonDTO
 * and then into the form. With no selection in session the person is left as it was, and the
 * request still forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonEmploymentPopDepartmentCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
    throws Throwable {
    
    PersonView view = (PersonView)form;
    
    PersonData data = (PersonData)SessionObject.retrieve("PERSON_DATA", req);
    if (data == null) {
      throw new Error("data is null");
    }
    
    PersonDTO personDTO = data.getPerson();
    if (personDTO == null) {
      throw new Error("person dto is null");
    }
    
    DepartmentDTO departmentDTO = (DepartmentDTO)SessionObject.retrieve("DEPARTMENT_DTO",req);
    if (departmentDTO != null) {
      personDTO.setDepartment(departmentDTO.getPrimaryKey());
      personDTO.setDepartmentCode(departmentDTO.getCode());
      personDTO.setDepartmentName(departmentDTO.getName());
    
      PersonUtils.updateViewFromPerson(view,personDTO,req);
      // The selection is removed after use, so a later pass through this controller does not apply
      // an old selection again.
      SessionObject.remove("DEPARTMENT_DTO",req);
    }
    
    return findForward(mapping,"Success");
  }
  
}
