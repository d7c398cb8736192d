package com.cytelin.v21.star.maintenance.application.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Program Find Menu Controller. It searches for any
 * programs. It only presents a list.
 */
public class ProgramFindDisplayCtrl extends ProgramFindCtrl {

	public ProgramFindDisplayCtrl() {
		super();
	}

	/**
	 * Returns the record block of the entities to display
	 */
	@Override
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		
		// An empty search with selection 1 makes the first display list all programs and gives the
		// parent a selection it can parse.
		view.setSearch("");
		view.setSelection("1");
		
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}

	/**
	 * Returns the name of the page to return to when the user
	 * clicks submit
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}
	
	/**
	 * Returns the name of the page to return to when the validation
	 * fails - this is ignored in this implementation.
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		// A validation failure shows the same page as success.
		return findForward(mapping, "Success");
	}

	/**
	 * Left empty so this page adds no history entry.
	 */
	@Override
	protected void setHistory(HttpServletRequest request) {
		// DO NOTHING - don't want to track this page as history
	}
}
