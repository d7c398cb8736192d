/*
 * Lists the non-system reasons of one reason type for the logged-on organisation, either all of
 * them or those matching a search, and sorts them with ReasonComparator. The reason-type key comes
 * from the request or, when absent, from the session under "REASON_TYPE_PK". A key given in the
 * request is stored there for later requests. The previous and add buttons return "previous" or
 * "add" before any reasons are fetched or sorted.
 */
package com.cytelin.v21.star2.application.maintenance.action.reasoncode;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.reasontype.IReasonTypeService;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FindReasonAction extends BaseSessionAction {

    private IReasonService reasonService;
    private String search;
    private Collection<IReason> reasons;
    private String reasonTypePrimaryKey;
    private IReasonType reasonType;
    private IReasonTypeService reasonTypeService;

    public FindReasonAction(IReasonService reasonService, IReasonTypeService reasonTypeService) {
		this.reasonService = reasonService;
		this.reasonTypeService = reasonTypeService;
	}

	public String execute(){
        /*
         * Retrieve the primary key from session store if it is not passed to the server along with the 
         * request.
         */
        if (this.reasonTypePrimaryKey != null) 
        {
        	getSessionStore().store("REASON_TYPE_PK", getScope(), reasonTypePrimaryKey);
        } 
        else 
        {
            // With no key in the request, the key stored by an earlier request is reused.
            this.reasonTypePrimaryKey = (String) getSessionStore().retrieve("REASON_TYPE_PK", getScope());
        }
        this.reasonType = reasonTypeService.findByPrimaryKey(new SimplePrimaryKey(this.reasonTypePrimaryKey));
        if (isSearchButtonPressed()) {
            // The search text is passed on as the reasonTypeCode argument of the search form of
            // fetchReasons.
            reasons = fetchReasons(new Integer(getSearchType()).intValue(),
                        getSearch());
        } 
        else 
        {
        	if(isPrevButtonPressed()){
        		return "previous";
        	}
        	else if(isAddButtonPressed()){
        		return "add";
        	}
        	else
        	{
	            // just redisplay selected data
	            resetAll();
	            // Without a search, any earlier search state is reset and the full list for the
	            // type is shown again.
	            reasons = fetchReasons();
        	}
        }
        
        // Sort the list.
        Collections.sort((List<IReason>) reasons, new ReasonComparator());
        resetButtons();
        return "success";
    }
    
    private Collection fetchReasons() 
    {
		return this.reasonService.getNonSystemReasonsForType(new SimplePrimaryKey(
				reasonTypePrimaryKey), getUser().getLoggedOnOrganisation());
	}
    /**
     * Same lookup as the no-argument form, narrowed by a search type and text.
     */
    private Collection fetchReasons(int searchType, String reasonTypeCode) 
    {
		return this.reasonService.getNonSystemReasonsForType(new SimplePrimaryKey(
				reasonTypePrimaryKey), getUser().getLoggedOnOrganisation(),
				searchType, reasonTypeCode);
	}
    
    /**
     * Getter for property 'search'.
     *
     * @return Value for property 'search'.
     */
    public String getSearch() {
        return search;
    }

    /**
     * Setter for property 'search'.
     *
     * @param search Value to set for property 'search'.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Getter for property 'reasons'.
     *
     * @return Value for property 'reasons'.
     */
    public Collection<IReason> getReasons() {
        return reasons;
    }

	public String getReasonTypePrimaryKey() {
		return reasonTypePrimaryKey;
	}

	public void setReasonTypePrimaryKey(String reasonTypePrimaryKey) {
		this.reasonTypePrimaryKey = reasonTypePrimaryKey;
	}

	public IReasonType getReasonType() {
		return reasonType;
	}

}
