package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.menu.IMenuFunctionService;
import com.cytelin.v21.star.maintenance.service.menu.MenuFunctionServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Program Detail display Controller. It looks up the record using the
 * primary key and stores the payload in a DTO in the View. If no primary
 * key exists then a new DTO is created in the view
 */
public class ProgramDetailDisplayCtrl extends BaseCtrl {

	public ProgramDetailDisplayCtrl() {
		super();
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		ProgramDetailView view = (ProgramDetailView) form;

		// A blank or null key means a new program.
		boolean newRecord = GenericValidator.isBlankOrNull(view.getParamPrimaryKey());

		if (newRecord) {
			// A new program starts with empty fields and a fresh DTO, which ProgramDetailCtrl
			// later fills and saves.
			view.setTitle("");
			view.setStrutsAction("");
			view.setMenuFunctionDTO(MenuFunctionDTOHome.create());
		} else {
			IMenuFunctionService service = MenuFunctionServiceHome.create();

			// The found DTO is kept in the view so the detail controller saves or deletes that
			// same object.
			MenuFunctionDTO dto = service.findByPrimaryKey(new SimplePrimaryKey(view.getParamPrimaryKey()));

			view.setMenuFunctionDTO(dto);

			view.setTitle(dto.getName());
			// The state file fills the action field; ProgramDetailCtrl writes it back to both
			// state file and action URL.
			view.setStrutsAction(dto.getStateFile());
		}
		return findForward(mapping, "Success");
	}
}
