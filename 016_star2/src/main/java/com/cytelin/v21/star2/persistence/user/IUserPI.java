/*
 * Extends the user contract with persistence info, the person key and Lcount, and write access to
 * the password, force-change flag and table name.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.person.IPersonPI;

import java.math.BigDecimal;

public interface IUserPI extends IUserDTO, IPersistenceInfo, IPersonPI
{
    String TABLE_NAME = "APPLICATION_USER";

    void setForcePasswordChange(boolean forcePasswordChange);

    void setPassword(String password);

    PrimaryKey getPersonId();

    void setPersonId(PrimaryKey orgId);

    BigDecimal getPersonLcount();

    void setPersonLcount(BigDecimal orgLcount);

    /**
     * UserDTO uses this value to choose which column map getChangeXMLColumns returns.
     */
    void setTableName(String tableName);
}
