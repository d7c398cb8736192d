/*
 * Writable card type that joins persistence info to the read view and adds the description setter.
 */
package com.cytelin.v21.star2.persistence.cardtype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ICardTypePI extends IPersistenceInfo, ICardTypeDTO
{
    void setDescription(String description);
}
