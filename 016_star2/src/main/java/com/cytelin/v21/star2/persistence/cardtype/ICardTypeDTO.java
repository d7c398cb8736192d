/*
 * Read-only view of a card type: a persistence entity exposing its description.
 */
package com.cytelin.v21.star2.persistence.cardtype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ICardTypeDTO extends IPersistenceEntity
{
    String getDescription();
}
