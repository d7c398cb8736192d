/*
 * Prepares the input page of the products-below-RSP report by resetting the form bean and giving
 * it two lists of Option value/label pairs for its selections. One list holds the product group
 * types of the structure fetched by constant 1. The other holds the supplier type validation codes
 * (code 601) of the logged-on user's system client org unit. Both helpers call remote services and
 * rethrow their checked failures unchecked, so a lookup error aborts the request rather than
 * showing a partly filled page.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.Option;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitProductsBelowRSPAction extends BaseCtrl
{
	/**
	 * Pre-REPORT input page.
	 */
	protected final ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ProductsBelowRSPFormBean bean = (ProductsBelowRSPFormBean) form;

		// The reset runs before the lists are set, so the page always receives the freshly loaded
		// lists.
		bean.clear();

		bean.setProductGroupTypes(productGroupTypes());
		bean.setSupplierTypes(supplierTypes(request));

		return (mapping.findForward("Success"));
	}

	private List productGroupTypes()
	{
		try
		{
			ProductGroupStructureDTO structDto = ProductGroupStructureServiceHome.create().fetchByConstant(1);
			RecordBlock block = ProductGroupTypeServiceHome.create().findByStructure(structDto.getPrimaryKey(), 1, -1);

			// Each entry's value is the type's primary key as a string, and its label joins level
			// and name: key "3" with level name "Department" gives "Level 3 - Department".
			List jslist = new LinkedList();

			Iterator i = block.getRecords().iterator();

			while(i.hasNext())
			{
				ProductGroupTypeDTO dto = (ProductGroupTypeDTO) i.next();

				String id = dto.getPrimaryKey().getStringRepresentation();
				String label = "Level " + id + " - " + dto.getLevelName();

				jslist.add(new Option(id, label));
			}

			return jslist;
		}
		catch(BOException e)
		{
			// BOException and RemoteException are wrapped in RuntimeException so that process can
			// call this helper without declaring them.
			throw new RuntimeException(e);
		}
		catch(RemoteException e)
		{
			throw new RuntimeException(e);
		}
	}

	private List supplierTypes(HttpServletRequest request)
	{
		try
		{
			IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

			// Validation codes are fetched for the system client org unit rather than the branch
			PrimaryKey sysId = user.getSystemClientOrgUnit().getPrimaryKey();

			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

			// VALIDATION CODE 601: SUPPLIER TYPE
			RecordBlock block = validationCodeService.search(601, sysId, "", 1, 1, -1);

			// Entries keep the order in which the service returns the records.
			List jslist = new LinkedList();

			Iterator i = block.getRecords().iterator();

			while(i.hasNext())
			{
				DeprecatedValidationCodeDTO dto = (DeprecatedValidationCodeDTO) i.next();

				// The code alone is the submitted value, and the label adds the description: code
				// "L" with description "Local" gives "L - Local".
				jslist.add(new Option(dto.getCode(), dto.getCode() + " - " + dto.getDescription()));
			}

			return jslist;
		}
		catch(BOException e)
		{
			// The failure is wrapped the same way as in productGroupTypes, so either lookup error
			// ends the request.
			throw new RuntimeException(e);
		}
		catch(RemoteException e)
		{
			throw new RuntimeException(e);
		}
	}
}
