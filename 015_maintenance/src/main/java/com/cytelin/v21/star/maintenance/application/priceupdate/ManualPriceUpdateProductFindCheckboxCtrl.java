/*
 * Toggles the selection checkboxes of the manual price search rows held in the form, then returns
 * to the input page. A blank priceId parameter applies the checked state to every row and to the
 * form's select-all flag. Otherwise only the first row whose price id matches is changed. It
 * expects the form to already hold a result list.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManualPriceUpdateProductFindCheckboxCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
	{
		ManualPriceUpdateProductFindView productFindView = (ManualPriceUpdateProductFindView) form;
		// GET INPUT FROM USER
		String priceId = request.getParameter( "priceId" );
		// Only the text true, in any letter case, gives true. A missing parameter or any other
		// value unticks.
		boolean checked = new Boolean( request.getParameter( "checked" ) ).booleanValue();
		Collection rows = productFindView.getList();
		Iterator rowIterator = rows.iterator();

		boolean flagAll = GenericValidator.isBlankOrNull( priceId );
		while( rowIterator.hasNext() )
		{
			PriceUpdateDTO dto = (PriceUpdateDTO) rowIterator.next();
			if( flagAll )
			{
				dto.setSelected( checked );
			}
			else
			{
				// The price id is compared by equals against a key built from the parameter. If no
				// row matches, nothing changes and no error is raised.
				if( dto.getPriceId().equals( new SimplePrimaryKey( priceId ) ) )
				{
					dto.setSelected( checked );
					break;
				}
			}
		}

		// The select-all flag is updated only in the all-rows case. Toggling a single row leaves
		// it unchanged.
		if( flagAll )
		{
			productFindView.setAllCheckbox( checked );
		}
		return mapping.getInputForward();
	}
}
