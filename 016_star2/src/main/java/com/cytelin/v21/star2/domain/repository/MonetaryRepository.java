package com.cytelin.v21.star2.domain.repository;

import com.cytelin.v21.star2.domain.repositorystatus.IRepositoryStatus;
import com.cytelin.v21.star2.domain.repositorystatus.IRepositoryStatusManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.repository.MonetaryRepositoryDTO;

import java.math.BigDecimal;

public class MonetaryRepository extends MonetaryRepositoryDTO implements IMonetaryRepository
{
    private String narrative;
    private IRepositoryStatus repositoryStatus;

    /**
     * Get the narrative.
     * 
     * @return Returns a String
     */
    public String getNarrative()
    {
        return narrative;
    }

    /**
     * Set the narrative.
     * 
     * @param narrative
     *            The narrative to set
     */
    public void setNarrative(String narrative)
    {
        this.narrative = narrative;
    }
    
    /**
     * @return true if this is a Safe Monetary Repository.
     */
    public boolean isSafe()
    {
    	// Matching is by name only, so a safe-type repository with another name does not count as
    	// a safe.
    	if (getRepositoryName() == null)
    	{
    		return false;
    	}
    	
    	if (getRepositoryName().equals(SAFE_NAME)) 
    	{
    		return true;
    	}
    	return false;

    }
    
    /**
     * @return true if this Monetary repository is used and online.
     */
    public boolean isOnline()
    {
    	// The status is fetched once and reused; a null result is not kept, so the lookup repeats
    	// on each call until a status exists.
    	if (repositoryStatus == null) //cache the repository status
    	{
			IRepositoryStatusManager repositoryStatusManager = (IRepositoryStatusManager)
				ObjectFactory.getInstance().getInstance(IRepositoryStatusManager.class);
    		repositoryStatus = repositoryStatusManager.fetchStatusByRepository(this);
    	}
    	
    	// Online only when the status string is exactly "1"; a missing status counts as offline.
    	return repositoryStatus != null && repositoryStatus.getStatus() != null
    		&& repositoryStatus.getStatus().equals("1");
    }
    
    /**
     * @return the last_transaction RepositoryStatus if exist
     */
    public String getLastTransaction()
    {
    	// Shares the cached status with isOnline, so whichever runs first does the lookup.
    	if (repositoryStatus == null) //cache the repository status
    	{
			IRepositoryStatusManager repositoryStatusManager = (IRepositoryStatusManager)
				ObjectFactory.getInstance().getInstance(IRepositoryStatusManager.class);
    		repositoryStatus = repositoryStatusManager.fetchStatusByRepository(this);
    	}
    	
    	if (repositoryStatus != null)
    	{
    		if (repositoryStatus.getLastTransaction() != null)
    		{
    			return repositoryStatus.getLastTransaction();
    		}
    	}
    	
    	return null;
    }
    
    /**
     * @return true if this Monetary repository has drawer assigned.
     */
    public boolean hasDrawer()
    {
		// Operators always count as having a drawer, tills only when flagged, safes never.
		return (this.getType() == IMonetaryRepository.TYPE_OPERATOR || 
			    	(this.getType() == IMonetaryRepository.TYPE_TILL && this.isHasDrawer())) ;
    }
    
    @Override
    public String toString()
    {
    	StringBuffer sb = new StringBuffer();
    	sb.append("MonetaryRepository");
    	sb.append(" RepositoryName=");
    	sb.append(getRepositoryName());
    	sb.append(" RepositoryNumber=");
    	sb.append(getRepositoryNumber());
    	sb.append(" Type=");
    	sb.append(getType());
    	if (getType() == IMonetaryRepository.TYPE_OPERATOR)
    	{
    		sb.append(" (Operator)");
    	}
    	if (getType() == IMonetaryRepository.TYPE_TILL)
    	{
    		sb.append(" (Till)");
    	}
    	if (getType() == IMonetaryRepository.TYPE_SAFE)
    	{
    		sb.append(" (Safe)");
    	}
    	sb.append(" OrgUnit=");
    	if (getOrgUnit() == null)
    	{
    		sb.append("null");
    	}
    	else
    	{
        	sb.append(getOrgUnit().getId());
        	sb.append(" Code=");
    	   	sb.append(getOrgUnit().getCode());      		
    	}
    	return sb.toString();
    }
    
    /*
    * Repositories are equal when their primary keys match
    */
   @Override
   public boolean equals(Object object)
   {
	   if (object instanceof MonetaryRepository)
   		{
	   		// Equality goes by primary key only; name, type and org unit are ignored.
	   		if (((Object) ((MonetaryRepository) object).getPrimaryKey()).equals(getPrimaryKey()))
	   		{
	   			return true;
	   		}
   		}
   		
   		return false;
   }
   
   /**
    * Return true if we are an Operator repository.
    * @return true if we are an Operator repository.
    */
   public boolean isOperatorRespository()
   {
	   return getType() == IMonetaryRepository.TYPE_OPERATOR;
   }
   
   /**
    * Return true if we are an Till repository.
    * @return true if we are an Till repository.
    */
   public boolean isTillRepository()
   {
	   return getType() == IMonetaryRepository.TYPE_TILL;
   }
   
   public boolean hasSessions()
   {
	   // A zero or negative count both mean no sessions.
	   return (getSessionCount() > 0);
   }

   @Override
   public BigDecimal getValue(int sessionCreationConstant)
   {
       BigDecimal value = BigDecimal.ZERO;
       
       // Operators return their stored value whatever constant is passed.
       if (isOperatorRespository())
       {
           value = getValue();
       }
       else // we must be a till
       {
           // For every non-operator type, 50001 keeps the value, 50002 keeps it only with no
           // sessions, and any other constant gives zero. A till with 3 sessions and 50002 gives
           // zero; with 0 sessions it gives getValue().
           if (sessionCreationConstant == 50001)
           {
               value =  getValue();
           }
           else if (sessionCreationConstant == 50002)
           {
               if (!hasSessions())
               {
                   //session count zero so its value is kept
                   value =  getValue();
               }
               else
               {
                   value = BigDecimal.ZERO;
               }
           }
           else
           {
               value =  BigDecimal.ZERO;
           }
       }
       return value;
   }

}
