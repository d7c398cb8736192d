/*
 * Implements reason-type lookups by handing each call unchanged to an injected reason-type
 * manager. The search variant passes its search type and text straight through.
 */
package com.cytelin.v21.star2.service.reasontype;

import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.domain.reason.IReasonTypeManager;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public class ReasonTypeService
implements IReasonTypeService 
{
	

	    
	    /**
	     * Set through setReasonTypeManager before use, since every method calls it with no null
	     * check.
	     */
	    private IReasonTypeManager reasonTypeManager;

  	
  	public Collection<IReasonType> getReasonTypes(int searchType, String reasontype) 
  	{
        return reasonTypeManager.findReasonTypes(searchType, reasontype);
    }  
  	
  	public Collection<IReasonType> getReasonTypes() 
  	{
        return reasonTypeManager.getReasonTypes();
    }  
    
    public IReasonTypeManager getReasonTypeManager() {
        return reasonTypeManager;
    }

    public void setReasonTypeManager(IReasonTypeManager reasonTypeManager) {
        this.reasonTypeManager = reasonTypeManager;
    }


     
    public IReasonType findByPrimaryKey(PrimaryKey reasonType) {
        return reasonTypeManager.findByPrimaryKey(reasonType);
    }

    
    
    
    
}
