/*
 * Persistent declaration holding just a date; setDate reports the old and new value to the
 * inherited setModified, then stores the given Date object as it is.
 */
package com.cytelin.v21.star2.persistence.declaration;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import java.util.Date;

/**
 * DTO of Declaration, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DeclarationDTO extends PersistenceEntity implements IDeclarationPI
{
    private Date date;

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        setModified(this.date, date);
        this.date = date;
    }

    public String getTableName()
    {
        return "DECLARATION";
    }


}
