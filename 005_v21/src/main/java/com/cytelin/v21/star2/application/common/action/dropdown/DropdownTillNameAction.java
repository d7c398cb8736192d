package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownTillNameService;

import java.util.ArrayList;
import java.util.List;

/**
 * This Action is used to get the list of tills used in the search criteria for pos transaction search
 */
public class DropdownTillNameAction extends  BaseDropdownAction {
	
	//The result
	private List<DropdownEntryVO> results = new ArrayList<DropdownEntryVO>();
	
	//The service
	private IDropdownTillNameService service;
	
	/**
	 * Executes action
	 * {@inheritDoc}
	 */
	public String execute() throws Exception {
		// The lookup is scoped to the logged-on organisation's code and uses the audit pos variant
		// of the service.
		String code = getUser().getLoggedOnOrganisation().getCode();
		results  = service.getDropdownValuesForAuditPos(code);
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
	public void setService(IDropdownTillNameService service) {
		this.service = service;
	}

}
