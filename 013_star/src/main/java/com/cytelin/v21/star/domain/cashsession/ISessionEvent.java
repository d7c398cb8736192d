/*
 * Domain view of a session event: a readable event type name, its media, and an associated reason.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.persistence.cashsession.ISessionEventDTO;

import java.util.Collection;

public interface ISessionEvent extends ISessionEventDTO
{
    String getEventTypeName();

    Collection getMedia() throws BOException;

    IReason getReason() throws BOException;
    void setReason(IReason reason) throws BOException;
}
