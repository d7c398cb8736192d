package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.taxgroup.TaxGroupServiceHome;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * TaxGroupCtrl
 *
 * TaxGroupView
 */
public abstract class TaxGroupCtrl extends BaseCtrl {
	/**
	 * @see BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
		TaxGroupView vw = (TaxGroupView) form;
		TaxGroupDTO dto = (TaxGroupDTO) SessionObject.retrieve("TAX_GROUP_DTO", request);
		if (dto == null) {
			dto = TaxGroupDTOHome.create();
			SessionObject.store("TAX_GROUP_DTO", dto, request);
		}
		/**
		 * Store the values from the view in the dto in the implementing class
		 */
		storeViewInDTO(dto, vw);
		/** Switch on the button pressed */
		if (log.isDebugEnabled()) log.debug("vw.getSelectedButton() = " + vw.getSelectedButton());
		switch (vw.getSelectedButton()) {
			case 0: {
				/**
				 * Forwarded from a tab bar: refresh the view from the dto
				 */
				TaxGroupRoutines.storeDTOInView(dto, vw);
				return forwardFromTabBar(mapping, request);
			}
			case 3: {
				if (log.isDebugEnabled()) log.debug("TaxGroupCtrl.execute save dto=" + dto);
				TaxGroupServiceHome.create().save(dto);
				return findForward(mapping, "Success");
			}
			case 1: {
				if (log.isDebugEnabled()) log.debug("TaxGroupCtrl.execute delete dto=" + dto);
				TaxGroupServiceHome.create().delete(dto);
				return findForward(mapping, "Success");
			}
			case 5: {
				/**
				 * When we want the user to be able to return to the
				 * previous page then store the following
				 */
				TaxGroupRoutines.storeDTOInView(dto, vw);
				return findForward(mapping, "Previous");
			}
			case 6: {
				TaxGroupRoutines.storeDTOInView(dto, vw);
				return findForward(mapping, "Next");
			}
			default: {
				log.error("TaxGroupCtrl: unexpected button: " + vw.getSelectedButton());
				return findForward(mapping, "Success");
			}
		}
	}
	
	/**
	 * Store the values from the view in the dto in the implementing class
	 * @param dto
	 * @param vw
	 */
	protected abstract void storeViewInDTO(TaxGroupDTO dto, TaxGroupView vw);
}
