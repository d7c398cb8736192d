/*
 * Central-office message contract that combines the domain message with its persistence interface
 * and redeclares the org-unit list accessor.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.IMessageCentralPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;

import java.util.List;

public interface IMessageCentral extends IMessage, IMessageCentralPI
{
    public List<IMessageOrgUnitPI> getMessageOrgUnits();
}
