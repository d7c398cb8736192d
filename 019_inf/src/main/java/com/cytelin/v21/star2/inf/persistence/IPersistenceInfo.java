package com.cytelin.v21.star2.inf.persistence;

import java.util.Date;

/**
 * The write view of an entity, used by the DAOs: the table it is stored in, the action being
 * written (1 delete, 2 update, 3 insert), its parent and the change XML of the write.
 */
public interface IPersistenceInfo extends IPersistenceEntity
{
    String getTableName();

    /**
     * @return true when the DAO must generate a key on insert (the default)
     */
    boolean generatePrimaryKey();

    int getAction();

    void setAction(int action);

    void setParent(IPersistenceInfo parent);

    void setDateModified(Date dateModified);

    String getChangeXML();
}
