/*
 * Persistent card type holding only a description, which setDescription reports to the inherited
 * setModified as old and new value before storing it.
 */
package com.cytelin.v21.star2.persistence.cardtype;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of CardType, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CardTypeDTO extends PersistenceEntity implements ICardTypePI
{
    private String description;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    public String getTableName()
    {
        // Fixed literal, the same for every instance.
        return "CARD_TYPE";
    }


}
