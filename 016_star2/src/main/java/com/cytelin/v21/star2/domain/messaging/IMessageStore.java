/*
 * Store-level message contract that adds the store's organisational unit and a record of which
 * user actioned the message and when.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.persistence.messaging.IMessageStorePI;

import java.util.Date;

public interface IMessageStore extends IMessage, IMessageStorePI
{
    public IOrganisationalUnit getOrgUnit();

	public IUser getActionedBy();

    public void setActionedBy(IUser actionedBy);

	public Date getActionedOn();

	public void setActionedOn(Date actionedOn);
}
