/*
 * Opening step of a lookup: process records the lookup page in the history and forwards to
 * Success. Every search issued through this class starts from blank criteria.
 */
package com.cytelin.v21.star.maintenance.application.lookup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LookupFindDisplayCtrl extends LookupFindCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
	 	history("lookup.title", "/processLookup.do", request);
		return findForward(mapping, "Success");
	}

   public RecordBlock getRecordBlock(BaseFindView aInView, HttpServletRequest aInRequest, int aInRecord, int aInBlocksize)
      throws BOException, RemoteException
   {
      // A non-null search sends the parent down its store branch. The blank search and mode 1
      // therefore replace whatever criteria the session held from an earlier lookup.
      aInView.setSearch("");
      aInView.setSelection("1");
      return super.getRecordBlock(aInView, aInRequest, aInRecord, aInBlocksize);
   }
}
