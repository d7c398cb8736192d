package com.cytelin.v21.star.maintenance.application.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the list of records.
 */
public class DepartmentFindDisplayCtrl extends BaseFindCtrl
{
	/**
	 * Lists all Departments, starting with an empty search
	 */
	public RecordBlock getRecordBlock(BaseFindView baseFindView, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		// The empty search with selection 1 lists all departments, whatever search was kept in the
		// session.
		RecordBlock records = DepartmentServiceHome.create().searchByCode("", 1, startRecord, blockSize);
		if (log.isDebugEnabled()) log.debug("record=" + records.getSize());
		return records;
	}

  public ActionForward getForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }

	protected void setHistory(HttpServletRequest request)
	{
		history("department.title","/viewDepartmentFind.do",request);
	}

	/**
	 * Is there is a view/ .jsp for the save? No for DepartmentDisplayFind
	 */
	protected boolean expectSaveButton()
	{
		return false;
	}

	/**
	 * The lookup buttons are shown only when peekReturn yields an entry, meaning another screen is
	 * waiting for a pick. The flag is stored as the string "true" or "false".
	 */
	protected void setView(BaseFindView baseFindView, HttpServletRequest request)
	{
		//Are we to use the lookup buttons?
		String returnString = peekReturn(request);
		if (log.isDebugEnabled()) log.debug("returnString=" + returnString);
		baseFindView.setLookup((returnString==null)?"false":"true");
 	}
}
