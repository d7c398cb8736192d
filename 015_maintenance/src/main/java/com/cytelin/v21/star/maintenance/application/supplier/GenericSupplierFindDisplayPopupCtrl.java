package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Find controller to display the correct information for the view.
 * Lists the store suppliers followed by the tenant suppliers.
 */
public class GenericSupplierFindDisplayPopupCtrl extends BaseFindCtrl
{

	public GenericSupplierFindDisplayPopupCtrl()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable 
	{
		// Builds the complete list in one pass and sets it on the view, instead of returning a
		// RecordBlock.
		BaseFindView view = (BaseFindView)form;
		
		// Get hold of the store orgu key
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
		PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");
		Collection c = new ArrayList();
		String searchParam = request.getParameter("searchString");
		request.getParameter("type");
		String searchCriteria = null;
		// Make sure the search criteria is not null and isn't blank otherwise 
		// we may get into trouble in the SQL if we add in a null.
		if (searchParam != null && !searchParam.trim().equals("")) 
		{
			// Wraps the term for a contains match, so " abc " becomes "%abc%"; the same pattern is
			// passed for both code and description.
			searchCriteria = "%" + searchParam.trim() + "%";	
		}
		else
		{
			// A lone wildcard matches every supplier, so an empty search lists all of them.
			searchCriteria = "%";
		}
		
		// We now load the suppliers based on the store orgu.
		RecordBlock records =	
			SupplierServiceHome.create().searchByCodeOrguAndDesc(storeOu, 
																 searchCriteria, 
																 searchCriteria);
		// Store suppliers are added first so they head the list.
		c.addAll(records.getRecords());
		
		// Now we load in the tenant supplier details.
		records =	
			SupplierServiceHome.create().searchByCodeOrguAndDesc(companyOu, 
																 searchCriteria, 
																 searchCriteria);
		Collection tempCollection = records.getRecords();
		
		// Either branch ends with the store suppliers followed by the tenant ones; an empty tenant
		// result leaves the list as it is.
		if (c.size() == 0)
		{
			// If we have no suppliers already then just add in the tenant supplier collection!
			c.addAll(tempCollection);
		}
		else
		{
			// Append the tenant suppliers after the store suppliers.
			Iterator i = tempCollection.iterator();
			while (i.hasNext())
			{
				c.add(i.next());
			}
		}

		// Store the records and return the success forward.
		view.setList(c);
		return findForward(mapping, "Success");
	}

	/**
	 * process builds and sets the list itself without calling this.
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		// Errors show the same Success page as a normal display.
		return getForward(mapping);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) 
	{
		return findForward(mapping, "Success");
	}
	
}
