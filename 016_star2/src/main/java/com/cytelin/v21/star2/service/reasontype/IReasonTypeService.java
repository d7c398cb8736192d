package com.cytelin.v21.star2.service.reasontype;

import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.util.Collection;

/**
 * Declares reason-type lookups on top of the base service: listing all types, listing types that
 * match a search type and text, and fetching one type by primary key.
 */
public interface IReasonTypeService 
extends IBaseService
{
    
    // Other finder operations
     
     public Collection<IReasonType> getReasonTypes(int searchType, String reasonType);

     public Collection<IReasonType> getReasonTypes();
     
     
     public IReasonType findByPrimaryKey(PrimaryKey key);

}
