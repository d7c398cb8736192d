package com.cytelin.v21.star2.application.maintenance.action.reasoncode;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.service.reasontype.IReasonTypeService;

import java.util.Collection;

public class FindReasonTypeAction extends BaseSessionAction
{
    private IReasonTypeService reasonTypeService;
    private String search;
    private Collection<IReasonType> reasonTypes;

    
	public FindReasonTypeAction(IReasonTypeService reasonTypeService) 
	{
		this.reasonTypeService = reasonTypeService;
	}

	public String execute()
    {
        if (isSearchButtonPressed())
        {
            reasonTypes = fetchReasonTypes(new Integer(getSearchType()).intValue(), getSearch());
        } else
        {
            // just redisplay selected data
            resetAll();
            reasonTypes = fetchReasonTypes();
        }
        resetButtons();
        return "success";
    }

    private Collection fetchReasonTypes() 
    {
		return this.reasonTypeService.getReasonTypes();
	}
    private Collection fetchReasonTypes(int searchType, String reasonTypeDesc) 
    {
		return this.reasonTypeService.getReasonTypes(searchType, reasonTypeDesc);
	}
    /**
     * Getter for property 'search'.
     *
     * @return Value for property 'search'.
     */
    public String getSearch()
    {
        return search;
    }

    /**
     * Setter for property 'search'.
     *
     * @param search Value to set for property 'search'.
     */
    public void setSearch(String search)
    {
        this.search = search;
    }

    /**
     * Getter for property 'reasonTypes'.
     *
     * @return Value for property 'reasonTypes'.
     */
    public Collection<IReasonType> getReasonTypes()
    {
        return reasonTypes;
    }


}
