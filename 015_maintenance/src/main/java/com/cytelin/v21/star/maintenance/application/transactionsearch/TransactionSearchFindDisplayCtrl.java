/*
 * Prepares the transaction search screen rather than running a search. process loads all media
 * types and transaction types, appends an entry with an empty description to each list, stores the
 * lists on the view, resets the view and forwards to Success. The getRecordBlock override resets
 * the view, reloads media types for the requested page, sets the selection to 1 and returns an
 * empty block. No transactions are fetched on either path.
 */
package com.cytelin.v21.star.maintenance.application.transactionsearch;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.transactiontype.TransactionTypeServiceHome;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTOHome;
import com.cytelin.v21.star.persistence.transactiontype.TransactionTypeDTO;
import com.cytelin.v21.star.persistence.transactiontype.TransactionTypeDTOHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TransactionSearchFindDisplayCtrl extends TransactionSearchFindCtrl{

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(
		BaseFindView view,
		HttpServletRequest request,
		int startRecord,
		int blockSize)
		throws BOException, RemoteException {
		TransactionSearchFindView supplierView = (TransactionSearchFindView) view;
		supplierView.fullReset(null, request);
		supplierView.setList(null);
		
		// This reload uses startRecord and blockSize and adds no blank entry, unlike the lists
		// built in process.
		RecordBlock mediaRecs = MediaTypeServiceHome.create().search("", 1, 
														startRecord, 
														blockSize);
		supplierView.setMediaTypes(mediaRecs.getRecords());
		supplierView.setSelection("1");
		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		
		return records;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		BaseFindView view = (BaseFindView) form;
		TransactionSearchFindView supplierView  = (TransactionSearchFindView) view;
		
		// The blank entries give each list a choice with empty text, and an empty media or
		// transaction type is what TransactionSearchFindCtrl turns into %.
		MediaTypeDTO blankMedia = MediaTypeDTOHome.create();
		blankMedia.setDescription("");
		
		TransactionTypeDTO blankTType = TransactionTypeDTOHome.create();
		blankTType.setTransDesc("");
		
		RecordBlock mediaRecs = MediaTypeServiceHome.create().search("", 1, 
				1, 
				-1);
		// The blank entry is added straight into the collection the record block returned, so the
		// list stored on the view includes it.
		mediaRecs.getRecords().add(blankMedia);
		supplierView.setMediaTypes(mediaRecs.getRecords());
		
		RecordBlock tTypeRecs = TransactionTypeServiceHome.create().search("", 1, 
				1, 
				-1);
		tTypeRecs.getRecords().add(blankTType);
		supplierView.setTranTypes(tTypeRecs.getRecords());
		
		supplierView.fullReset(null, request);
		supplierView.setList(null);
		setHistory(request);
		return findForward(mapping, "Success");
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
	 */
	protected void setHistory(HttpServletRequest request) {
		// Overrides the parent's history entry with the supplier title and /resetSupplier.do.
		history("supplier.title", "/resetSupplier.do", request);
	}
}
