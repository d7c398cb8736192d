package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownTaxGroupService;

import java.util.ArrayList;
import java.util.List;

/**
 * This Action is used to get the tax groups of the logged on organisation
 */
public class DropdownTaxGroupAction extends  BaseDropdownAction {
	
	//The result
	private List<DropdownEntryVO> results = new ArrayList<DropdownEntryVO>();
	
	//The service
	private IDropdownTaxGroupService service;
	
	/**
	 * Executes action
	 * {@inheritDoc}
	 */
	public String execute() throws Exception {
		// The tax groups are scoped to the logged-on organisation's code. The service must be set
		// before execute.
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
	public void setService(IDropdownTaxGroupService service) {
		this.service = service;
	}

}
