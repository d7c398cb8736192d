/*
 * Deletes the card range whose primary key comes from the form. It looks the record up through the
 * card range service, deletes it and forwards to "Success". A null key, or a key with no matching
 * record, raises an exception instead of forwarding.
 */
package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.CardRangeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <P>
 * Handles deletion of a card range.
 */

public class CardRangeDeleteCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		CardRangeView view = (CardRangeView) form;
		String primaryKey = view.getPrimaryKey();
		
		if (log.isDebugEnabled()){
			log.debug("primaryKey: " + primaryKey);
		}
		
		if (primaryKey != null){
			// The lookup comes first, so delete only ever receives a record that exists in the
			// database.
			CardRangeDTO dto = CardRangeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			if (dto == null){
				throw new Exception("Cannot find CardRange for key=" + primaryKey);
			}
			if (log.isDebugEnabled()){
				log.debug("deleting dto=" + dto);
			}
			CardRangeServiceHome.create().delete(dto);

			return findForward(mapping, "Success");
		}else{
			throw new Exception("Cannot find CardRange key");
		}
	}

}
