/*
 * Extends the message persistence view and restates its org unit list accessor for central
 * messages.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.util.List;

public interface IMessageCentralPI extends IPersistenceInfo, IMessagePI {

    List<IMessageOrgUnitPI> getMessageOrgUnits();
}
