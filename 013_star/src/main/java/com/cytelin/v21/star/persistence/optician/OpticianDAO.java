/*
 * Maps optician operations onto named iBatis statements in the Optician namespace, building a
 * HashMap of parameters for each lookup. Saving chooses between update and insert by whether the
 * DTO already has a primary key. An insert also writes a designation link when a designation is
 * attached.
 */
package com.cytelin.v21.star.persistence.optician;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.designation.IDesignationDTO;

import java.util.HashMap;

public class OpticianDAO extends BaseIBatisDAO implements IOpticianDAO
{
    protected String getNameSpace()
    {
        return "Optician.";
    }

    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
    {
        HashMap params=new HashMap();
        params.put("primaryKey",primaryKey);
        return queryForObject("getOpticianByPrimaryKey", params);
    }

    public RecordBlock findAll() throws PersistenceException
    {
        HashMap params=new HashMap();
        // Both constants are passed to the statement under fixed names, and getByAdvanced passes
        // the same pair when its designation type is 0.
        params.put("constInternal", new Integer(81702));
        params.put("constExternal", new Integer(81703));
        return queryForList("getAllOpticians", params);
    }

    public RecordBlock getByAdvanced(String firstName, String lastName, int searchType, int designationType) throws PersistenceException
    {
        HashMap params=new HashMap();
        // A null or empty name is left out of the parameter map, so the statement gets no value
        // for that filter. A given name is uppercased before searchType is applied to it.
        if (null != firstName && !firstName.equals(""))
        {
            params.put("firstName", processSearchString(searchType, firstName.toUpperCase()));
        }
        if (null != lastName && !lastName.equals(""))
        {
            params.put("lastName", processSearchString(searchType, lastName.toUpperCase()));
        }
        
        // a designation type of 0 searches both internal and external designations
        if(designationType==0)
        {
            params.put("constInternal", new Integer(81702));
            params.put("constExternal", new Integer(81703));
        }
        else
        {
            // Any non-zero value, negatives included, is passed through as a single designation
            // type filter.
            params.put("designationType",new Integer(designationType));
        }
        return queryForList("getByAdvanced", params);
    }

    public void save(ITransactionContext tc, IOpticianDTO dto) throws PersistenceException
    {
        // A null primary key marks a new optician. A DTO that already has a key is updated, and
        // that update also rewrites the designation link.
        if (dto.getPrimaryKey() != null)
            update(tc, dto);
        else
        {
            insert(tc, dto);

            // if there is a designation dto then insert here.
            IDesignationDTO designationDTO = (IDesignationDTO)dto.getDesignation();
            if(designationDTO != null)
            {
                // An unset primary flag defaults to true before the link row is written. The link
                // statement takes the optician DTO and reaches the designation through it.
                if (designationDTO.getPrimaryDesignation() == null)
                    designationDTO.setPrimaryDesignation(new Boolean(true));
                insert("insertDesgLink", dto, tc);
            }
        }
    }

    protected void insert(ITransactionContext tc, IOpticianDTO dto) throws PersistenceException
    {
        insert("insertOptician", dto, tc);
    }

    protected void update(ITransactionContext tc, IOpticianDTO dto) throws PersistenceException
    {
        update("updateOptician", dto, tc);
        update("updatePersDesgLink", dto, tc);
    }

    protected void delete(ITransactionContext tc, IOpticianDTO dto) throws PersistenceException
    {
        update("deleteOptician", dto, tc);
    }
}
