/*
 * Deletes one acquirer by the primary key on the form, independent of the session DTO. process
 * loads the record through the acquirer service, deletes it and forwards to Success. A missing
 * key, or a key with no matching record, throws an exception instead of forwarding.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.AcquirerServiceHome;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Control to Delete Acquirer Entity.
*
* Grouping: AcquirerDeleteCtrl
*/
public class AcquirerDeleteCtrl extends BaseCtrl
{
	public ActionForward process(
		ActionMapping   mapping,
		ActionForm      actionForm,
		HttpServletRequest   request,
		HttpServletResponse  response
		) throws Throwable
	{
		AcquirerView view = (AcquirerView)actionForm;

		// look up
		String primaryKey = view.getPrimaryKey();
		if(log.isDebugEnabled()) {
			log.debug("primaryKey: " + primaryKey);
		}
				
		// A null key fails at once, before any lookup or delete.
		if(primaryKey != null) {
			// The record is loaded from the service, so the delete acts on the stored record and
			// not on form fields.
			AcquirerDTO dto = AcquirerServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			if(dto == null) {
				throw new Exception("Cannot find Acquirer for key=" + primaryKey);
			}

			if(log.isDebugEnabled()) {
				log.debug("deleting dto=" + dto);
			}

			AcquirerServiceHome.create().delete(dto);

			return findForward(mapping, "Success");
		}
		else {
			throw new Exception("Cannot find Acquirer key");
		}
	}
}
