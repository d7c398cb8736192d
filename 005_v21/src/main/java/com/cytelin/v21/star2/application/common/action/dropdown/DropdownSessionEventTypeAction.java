package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownSessionEventTypeService;

import java.util.ArrayList;
import java.util.List;

/**
 * This Action is used to get the event types used in the search criteria in the pos session audit screen
 */
public class DropdownSessionEventTypeAction extends  BaseDropdownAction {
	
	//The result
	private List<DropdownEntryVO> results = new ArrayList<DropdownEntryVO>();
	
	//The service
	private IDropdownSessionEventTypeService service;
	
	/**
	 * Executes action
	 * {@inheritDoc}
	 */
	public String execute() throws Exception {
		// There is no organisation filter, so every user gets the same list. The service must be
		// set before execute.
		results  = service.getDropdownValues();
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
	public void setService(IDropdownSessionEventTypeService service) {
		this.service = service;
	}

}
