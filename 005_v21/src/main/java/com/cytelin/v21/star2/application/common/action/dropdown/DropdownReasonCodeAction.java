package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.service.dropdown.DropdownEntryVO;
import com.cytelin.v21.star2.service.dropdown.IDropdownReasonCodeService;

import java.util.ArrayList;
import java.util.List;

/**
 * This Action is used to get the list of reasons codes used in the search criteria for pos transaction search
 */
public class DropdownReasonCodeAction extends  BaseDropdownAction {
	
	//The result
	private List<DropdownEntryVO> results = new ArrayList<DropdownEntryVO>();
	
	//The type
	private Integer type;
	
	//The service
	private IDropdownReasonCodeService service;
	
	/**
	 * Executes action
	 * {@inheritDoc}
	 */
	public String execute() throws Exception {
		// The company code of the logged-on organisation is used here, not the organisation's own
		// code.
		String orguCode = getUser().getLoggedOnOrganisation().getCompany().getCode();
		// If type was never set, String.valueOf yields the text "null", and that text is passed as
		// the type.
		results  = service.getDropdownValuesByType(orguCode,String.valueOf(type));
		return SUCCESS;
	}

	/**
	 * @return the results
	 */
	public List<DropdownEntryVO> getResults() {
		return results;
	}

	/**
	 * @param service the service to set
	 */
	public void setService(IDropdownReasonCodeService service) {
		this.service = service;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}

}
