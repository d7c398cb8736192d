/*
 * Writes dispatch note lines, either one at a time or as the whole list held by a header DTO, and
 * looks up one line by key. The header form walks the list, links each unlinked line to the
 * header's primary key and delegates to the single-line form. The single-line form stamps the
 * modification time and then updates or inserts, depending on whether the line has a primary key.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DispatchNoteLineDAO extends BaseIBatisDAO implements IDispatchNoteLineDAO {

	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
	{
		HashMap params = new HashMap();
	    params.put("primaryKey", primaryKey);
        return queryForObject("getDispatchNoteLineByPrimaryKey",params);
	}

    /**
     * Every list element is cast to IDispatchNoteLineDTO, so an element of any other type fails
     * with ClassCastException after the earlier lines have already been written.
     */
    public void save(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException {

        if (dto.getDispatchNoteLines() != null) {
            List dispatchNoteLines = dto.getDispatchNoteLines();
            Iterator dispatchNoteLinesIt = dispatchNoteLines.iterator();
            while(dispatchNoteLinesIt != null && dispatchNoteLinesIt.hasNext())
                 {
                   IDispatchNoteLineDTO dispatchNoteLineDTO = (IDispatchNoteLineDTO) dispatchNoteLinesIt.next();
                   // Only a line with no disn key takes the header's key, and a line that already
                   // points at a header keeps its own. If the header key is itself null here, the
                   // line stays unlinked.
                   if(dispatchNoteLineDTO.getDisnKey() == null) {
                       dispatchNoteLineDTO.setDisnKey(dto.getPrimaryKey());
                       }
                   save(transactionContext,dispatchNoteLineDTO);
                }
          }
    }



    public void save(ITransactionContext transactionContext, IDispatchNoteLineDTO dto) throws PersistenceException {
        // The timestamp is set before the insert/update choice, so both paths store it and any
        // value the caller put there is replaced.
        dto.setDateModified(new Date(System.currentTimeMillis()));
        if (dto.getPrimaryKey() != null) {
           update(transactionContext, dto);
        } else {
           insert(transactionContext, dto);
        }
    }

    protected void insert(ITransactionContext transactionContext, IDispatchNoteLineDTO dto) throws PersistenceException {
        insert("insertDispatchNoteLine", dto,  transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IDispatchNoteLineDTO dto) throws PersistenceException {
        update("updateDispatchNoteLine", dto,  transactionContext);
    }

    protected void delete(ITransactionContext transactionContext, IDispatchNoteLineDTO dto) throws PersistenceException {
        update("deleteDispatchNoteLine", dto,  transactionContext);
    }


}
