/*
 * Adds a home organisation key, a password-change setter and a redeclared initial menu setter to
 * the user contract.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IUserPrivateDTO extends IUserDTO
{
    PrimaryKey getHomeOrg();

    void setHomeOrg(PrimaryKey homeOrg);

    void setInitialMenu(PrimaryKey initialMenu);

    void setPasswordChange(boolean passwordChange);
}
