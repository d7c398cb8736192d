/*
 * Prepares the future price search screen before any search is run. It clears the product group
 * fields, defaults the from-date to today, and sends every outcome to the Success forward. From
 * the search controller it inherits only getRecordBlock, whose inherited version returns an empty
 * block.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FuturePriceUpdateProductFindDisplayCtrl extends FuturePriceUpdateProductFindCtrl
{
	@Override
	protected void setHistory( HttpServletRequest request )
	{
		// No history is recorded for this screen
	}

	@Override
	public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
	{

		FuturePriceUpdateProductFindView productFindView = (FuturePriceUpdateProductFindView) form;

		// CLEAR ANY VISUAL INDICATION OF PREVIOUS SEARCH
		productFindView.setProductGroupFrom( "" );
		productFindView.setProductGroupFromName( "" );

		// DEFAULT THE DATE FROM FIELD TO TODAY IF BOTH DATES ARE NULL
		if( ( productFindView.getDateFrom() == null ) && ( productFindView.getDateTo() == null ) )
		{
			Date today = new Date();
			// Today is formatted through the request, the same way the search later parses it.
			productFindView.setDateFrom( Dates.displayDateOnly( request, today ) );
			productFindView.setDateTo( "" );
		}

		return findForward( mapping, "Success" );

	}

	@Override
	public RecordBlock getRecordBlock( BaseFindView view, HttpServletRequest request, int startRecord, int blockSize ) throws BOException, RemoteException
	{
		// Unlike process, this always overwrites both dates, including ones the user entered.
		FuturePriceUpdateProductFindView productFindView = (FuturePriceUpdateProductFindView) view;

		// CLEAR ANY VISUAL INDICATION OF PREVIOUS SEARCH
		productFindView.setProductGroupFrom( "" );
		productFindView.setProductGroupFromName( "" );

		// DEFAULT THE DATE FROM FIELD TO TODAY
		Date today = new Date();
		productFindView.setDateFrom( Dates.displayDateOnly( request, today ) );
		productFindView.setDateTo( "" );

		// The inherited call returns an empty block, so this method's only effect is resetting the
		// form.
		return super.getRecordBlock( view, request, startRecord, blockSize );
	}

	@Override
	public ActionForward getForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );
	}

	public ActionForward getErrorForward( ActionMapping mapping )
	{
		// Errors also go to the Success forward, so this screen has no separate error page.
		return findForward( mapping, "Success" );
	}

}
