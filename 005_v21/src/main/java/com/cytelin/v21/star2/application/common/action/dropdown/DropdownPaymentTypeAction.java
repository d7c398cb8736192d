package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownPaymentTypeService;

import java.util.ArrayList;
import java.util.List;

/**
 * This Action is used to get the list of payment types used in the search criteria for payment audit
 */
public class DropdownPaymentTypeAction extends  BaseDropdownAction {
	
	//The result
	private List<DropdownEntryVO> results = new ArrayList<DropdownEntryVO>();
	
	//The service
	private IDropdownPaymentTypeService service;
	
	/**
	 * Executes action
	 * {@inheritDoc}
	 */
	public String execute() throws Exception {
		// The payment types are scoped to the logged-on organisation's code. The service must be
		// set before execute.
		String code = getUser().getLoggedOnOrganisation().getCode();
		results  = service.getDropdownValues(code);
		return SUCCESS;
	}

	/**
	 * @return the results
	 */
	public List<DropdownEntryVO> getResults() {
		// This is an empty list until execute runs, then whatever the service returned.
		return results;
	}

	/**
	 * @param service the service to set
	 */
	public void setService(IDropdownPaymentTypeService service) {
		this.service = service;
	}

}
