package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownTransactionTypeService;

import java.util.ArrayList;
import java.util.List;

/**
 * This Action is used to get the list of transaction types used in the search criteria for pos transaction search
 */
public class DropdownTransactionTypeAction extends  BaseDropdownAction {
	
	//The result
	private List<DropdownEntryVO> results = new ArrayList<DropdownEntryVO>();
	
	//The service
	private IDropdownTransactionTypeService service;
	
	/**
	 * Executes action
	 * {@inheritDoc}
	 */
	public String execute() throws Exception {
		// The pos audit variant has no organisation filter, so every user gets the same list.
		results  = service.getDropdownValuesForPosAudit();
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
	public void setService(IDropdownTransactionTypeService service) {
		this.service = service;
	}

}
