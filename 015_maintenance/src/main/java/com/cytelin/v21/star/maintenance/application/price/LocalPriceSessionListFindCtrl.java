/*
 * Searches the local prices saved during this session, which LocalPriceSaveCtrl adds under
 * "dtoVector", by matching SKU or product name in memory. It does not call any service. The
 * filtered list is wrapped in a RecordBlock for paging, and process shows it or reports
 * "errors.noMatch" the same way as the product search.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPriceSessionListFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view,
								 HttpServletRequest request,
								 int startRecord,
								 int blockSize)
	throws BOException, RemoteException
	{

		// Unlike the product search, the term comes only from the form and is not read from or
		// stored in the session.
		String search = view.getSearch();
		String selectionString = view.getSelection();
		if ( selectionString == null ||
			 selectionString.equals("") ) {
			selectionString = "1";
		}

		// With no selection, mode 1 is used. Any non-numeric selection makes Integer.parseInt
		// throw NumberFormatException.
		int selection = Integer.parseInt(selectionString);

		Vector dtoVector = (Vector) SessionObject.retrieve("dtoVector", request);

		Collection dtoVectors = new Vector();

		if (dtoVector != null) {
			for( Iterator iterator = dtoVector.iterator(); iterator.hasNext();)
			{
				LocalPriceDTO localPriceDTO = (LocalPriceDTO)iterator.next();
				String productSku = localPriceDTO.getProductSku();
				String productDesc = localPriceDTO.getProductName();

				// Modes: 0 equal, 1 starts with, 2 ends with, 3 contains. Each is tested on the
				// SKU or the name, and any other number matches nothing. Example: search "AB" with
				// mode 1 matches SKU "AB12" but not "XAB".
				switch (selection)
				{
					case 0 : if (StringUtils.equals(productSku,search) || StringUtils.equals(productDesc,search)) {
						dtoVectors.add(localPriceDTO);
					}
					break;
					case 1 : if (StringUtils.startsWith(productSku,search) || StringUtils.startsWith(productDesc,search)) {
						dtoVectors.add(localPriceDTO);
					}
					break;
					case 2 : if (StringUtils.endsWith(productSku,search) || StringUtils.endsWith(productDesc,search)) {
						dtoVectors.add(localPriceDTO);
					}
					break;
					case 3 : if (StringUtils.contains(productSku,search) || StringUtils.contains(productDesc,search)) {
						dtoVectors.add(localPriceDTO);
					}
					break;
				}
			}

			// The block is built from every match. The start and block size are passed on, and the
			// last argument is the match count.
			return new RecordBlock(dtoVectors, startRecord, blockSize, 0, dtoVectors.size());
		}
		else {
			// No list in the session means nothing has been saved yet in this session.
			return RecordBlock.EMPTY_BLOCK;
		}
	}

	public ActionForward process(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
		throws Throwable
	{
		// Built before the button and tab-bar checks, but errors are only added and saved on the
		// no-match path.
		ActionErrors errors = new ActionErrors();

		BaseFindView view = (BaseFindView) form;

		String buttonForward = getButtonForward(view, request);
		if (buttonForward != null) {
			if (preForward(mapping, form, request, response, buttonForward)) {
				return findForward(mapping, buttonForward);
			}
			else {
				return mapping.getInputForward();
			}
		}

		// A tab-bar forward is taken before any search when a "forward" parameter is present.
		if ((expectForwardFromTabBar()) && (request.getParameter("forward") != null)) {
			return forwardFromTabBar(mapping, request);
		}

		int startRecord = getStartRecord(view, request);

		// The cached lookup may correct the requested start, so the block's own start is used from
		// here on.
		RecordBlock records = getCachedRecords(view, request, startRecord);

		startRecord = records.getStart();

		String search = view.getSearch();

		search = ( search == null ? "" : search);

		// No match is reported only for the search that getRecordBlock applied.
		if (records.getRecords().size() == 0 &&
			!search.equals("")) {
			ActionError error = new ActionError("errors.noMatch");
			errors.add("search", error);
			saveErrors(request, errors);
			setHistory(request);
			setView(view, request);
			// The list is replaced with an empty one and the total set to "0", so the page does
			// not show rows from an earlier search.
			view.setList(new Vector());
			view.setTotalRecords("0");
			return mapping.getInputForward();
		}
		else {
			displayPage(view, request, records.getRecords(), records.getStart(), records.getTotalSize());
			setHistory(request);
			setView(view, request);
			return getForward(mapping);
		}
	}
}
