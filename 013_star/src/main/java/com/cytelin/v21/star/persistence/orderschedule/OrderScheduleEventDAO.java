/*
 * Persists order schedule events through named iBATIS statements, either one event at a time or as
 * the event lines of a parent schedule. Each save decides what to do from the event's state: no
 * primary key means insert, a key plus the deleted flag means a soft delete, and a key otherwise
 * means update. The parent-driven path hands the schedule DTO on to the base insert and update
 * calls alongside the event, while the standalone path passes the event alone.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Iterator;

public class OrderScheduleEventDAO extends BaseIBatisDAO implements IOrderScheduleEventDAO
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
    {
        // The key is wrapped in a map under the name primaryKey so the
        // getOrderScheduleEventByPrimaryKey statement can refer to it by that property name.
        HashMap params = new HashMap();
        params.put("primaryKey", primaryKey);
        return queryForObject("getOrderScheduleEventByPrimaryKey", params);
    }

    //main save method for standalone persistence
    public void save(ITransactionContext transactionContext, IOrderScheduleEventDTO dto)
            throws PersistenceException
    {
        // The key is checked before the deleted flag, so an event that has no key is inserted
        // whatever its deleted flag says.
        if (dto.getPrimaryKey() != null)
        {
            if (dto.isDeleted())
            {
                delete(transactionContext, dto);
            }
            else
            {
                update(transactionContext, dto);
            }
        }
        else
        {
            insert(transactionContext, dto);
        }
    }

    //main save method for persistence from parent Order persistor
    public void save(ITransactionContext transactionContext, IOrderScheduleDTO scheduleDTO)
            throws PersistenceException
    {
        // Each element of the event-line collection is cast to IOrderScheduleEventDTO and handled
        // in collection order, and an empty collection writes nothing.
        for (Iterator eventsIt = scheduleDTO.getOrderScheduleEventLines().iterator(); eventsIt.hasNext();)
        {
            IOrderScheduleEventDTO orderScheduleEventDTO = (IOrderScheduleEventDTO) eventsIt.next();
            if (orderScheduleEventDTO.getPrimaryKey() != null)
            {
                if (orderScheduleEventDTO.isDeleted())
                {
                    delete(transactionContext, orderScheduleEventDTO);
                }
                else
                {
                    update(transactionContext, scheduleDTO, orderScheduleEventDTO);
                }
            }
            else
            {
                insert(transactionContext, scheduleDTO, orderScheduleEventDTO);
            }
        }
    }

    /**
     * Soft-deletes every event line of the schedule that has a primary key, whatever its deleted
     * flag. Lines without a key are skipped.
     */
    public void delete(ITransactionContext transactionContext, IOrderScheduleDTO scheduleDTO)
            throws PersistenceException
    {
        for (Iterator eventsIt = scheduleDTO.getOrderScheduleEventLines().iterator(); eventsIt.hasNext();)
        {
            IOrderScheduleEventDTO orderScheduleEventDTO = (IOrderScheduleEventDTO) eventsIt.next();
            if (orderScheduleEventDTO.getPrimaryKey() != null)
            {
                delete(transactionContext, orderScheduleEventDTO);
            }
        }
    }

    protected void insert(ITransactionContext transactionContext, IOrderScheduleEventDTO dto)
            throws PersistenceException
    {
        insert("insertOrderScheduleEvent", dto, transactionContext);
    }

    /**
     * Passes the parent schedule DTO as an extra argument to the base insert, unlike the
     * single-event overload above, which sends only the event.
     */
    protected void insert(
            ITransactionContext transactionContext,
            IOrderScheduleDTO orderScheduleDTO,
            IOrderScheduleEventDTO orderScheduleEventDTO)
            throws PersistenceException
    {
        insert("insertOrderScheduleEvent", orderScheduleEventDTO, orderScheduleDTO, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IOrderScheduleEventDTO dto)
            throws PersistenceException
    {
        update("updateOrderScheduleEvent", dto, transactionContext);
    }

    protected void update(
            ITransactionContext transactionContext,
            IOrderScheduleDTO orderScheduleDTO,
            IOrderScheduleEventDTO orderScheduleEventDTO)
            throws PersistenceException
    {
        update("updateOrderScheduleEvent", orderScheduleEventDTO, orderScheduleDTO, transactionContext);
    }

    //
// In this case we have a "soft delete" situation: the
// record in the database is updated through the
// deleteOrderScheduleEvent statement rather than removed.
//
    protected void delete(ITransactionContext transactionContext, IOrderScheduleEventDTO dto)
            throws PersistenceException
    {
        update("deleteOrderScheduleEvent", dto, transactionContext);
    }


}
