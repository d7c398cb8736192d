/*
 * Handles a submit of the acquirer form. It takes the DTO that AcquirerDisplayCtrl left in session
 * under ACQUIRER_DTO, or a new one when AcquirerAddCtrl has removed it. It then saves the form
 * values into that DTO or deletes it, depending on the button pressed.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.cards.AcquirerServiceHome;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;
import com.cytelin.v21.star.persistence.cards.AcquirerDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Control for Acquirer Entity.
*
* Grouping: AcquirerCtrl
*/
public class AcquirerCtrl extends BaseCtrl
{
	public ActionForward process(
		ActionMapping   mapping,
		ActionForm      actionForm,
		HttpServletRequest   request,
		HttpServletResponse  response
		) throws Throwable
	{
		AcquirerView view = (AcquirerView)actionForm;

		// Grab DTO from Session Object if found
		AcquirerDTO dto = (AcquirerDTO)SessionObject.retrieve("ACQUIRER_DTO", request);

		if (log.isDebugEnabled()){
			log.debug("In Acquirer Controller");
		}

		// No DTO in session means the save below inserts a new record.
		if (dto==null){
			dto = AcquirerDTOHome.create();
		}

		if(view.isSavePressed() ){

			// populate dto
			AcquirerRoutines.storeViewInDTO(dto, view);

			if(log.isDebugEnabled()) {
				log.debug("AcquirerCtrl.execute save dto=" + dto);
			}
			AcquirerServiceHome.create().save(dto);
		}
		else if(view.isDeletePressed()) {
			if(log.isDebugEnabled()) {
				log.debug("AcquirerCtrl.execute delete dto=" + dto);
			}
			// The delete uses the session DTO as it is; the form values are not copied into it
			// first.
			AcquirerServiceHome.create().delete(dto);
		}

		// Reached after a save or a delete, and also when no button was pressed.
		return findForward(mapping, "Success");
	}
}
