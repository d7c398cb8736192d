package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.Date;

/** Middleware interface for Activity note DTO */
public interface IActivityNoteDTO extends IPersistenceEntity {

    /** @return the note */
    public String getNote();

    /** @param note the note to set */
    public void setNote(String note);

    /** @return the noteType */
    public String getNoteType();

    /** @param noteType the noteType to set */
    public void setNoteType(String noteType);

    /** @return the dateCreated */
    public Date getDateCreated();

    /** @param dateCreated the dateCreated to set */
    public void setDateCreated(Date dateCreated);

}
