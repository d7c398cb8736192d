/*
 * Gives an activity note entity its note text, type and creation date, plus the two values
 * BasePersistenceEntity asks for: the table name and the change-XML column map.
 */
package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.activity.IActivityNoteDTO;
import java.util.Date;
import java.util.HashMap;

/**
 * Bean base of the ActivityNote business object: holds the values of IActivityNoteDTO.
 */
public class ActivityNoteBase extends BasePersistenceEntity implements IActivityNoteDTO
{
    private String note;
    private String noteType;
    /**
     * The Date reference is stored and returned as given, so a caller changing that Date object
     * changes this entity's value too.
     */
    private Date dateCreated;

    public ActivityNoteBase()
    {
        super();
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getNoteType()
    {
        return noteType;
    }

    public void setNoteType(String noteType)
    {
        this.noteType = noteType;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    /**
     * Returns a new empty map on every call, so no column is named for change XML and anything put
     * into the returned map is not kept.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        // Fixed name, the same for every instance.
        return "ACTIVITY_NOTE";
    }
}
