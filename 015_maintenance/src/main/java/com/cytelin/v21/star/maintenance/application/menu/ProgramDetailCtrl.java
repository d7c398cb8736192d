package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.menu.IMenuFunctionService;
import com.cytelin.v21.star.maintenance.service.menu.MenuFunctionServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Program detail Controller.
 * It allow for editing and saving data
 */
public class ProgramDetailCtrl extends BaseCtrl {

	public ProgramDetailCtrl() {
		super();
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		ProgramDetailView view = (ProgramDetailView) form;

		// A blank or null key marks a new record; delete is then skipped, since nothing stored can
		// be removed.
		boolean newRecord = GenericValidator.isBlankOrNull(view.getParamPrimaryKey());

		MenuFunctionDTO menuFunctionDTO = view.getMenuFunctionDTO();
		IMenuFunctionService service = MenuFunctionServiceHome.create();

		// Delete pressed
		if (view.isDeletePressed() && !newRecord && menuFunctionDTO.isPersisted()) {
			// Delete
			service.delete(menuFunctionDTO);
		}

		// Save the record
		if (view.isSavePressed()) {
			// The title is used as name and description, the Struts action as state file and action URL.
			menuFunctionDTO.setName(view.getTitle());
			// The one title feeds both name and description, so the two always match after a save.
			menuFunctionDTO.setDesc(view.getTitle());
			menuFunctionDTO.setStateFile(view.getStrutsAction());
			menuFunctionDTO.setActionURL(view.getStrutsAction());
			
			// Save runs whenever save is pressed, for new and existing records alike, independent
			// of the delete check above.
			service.save(menuFunctionDTO);
		}
		// Every path forwards to Success.
		return findForward(mapping, "Success");
	}
}
