/*
 * Renders the store selection component without any processing: execute always returns SUCCESS,
 * and the user injected through setUser is exposed via getUser.
 */
package com.cytelin.v21.star2.application.common.action.logon;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.user.IUser;

/**
 * Displays store selection component
 * 
 * 
 */
public class StoreSelectionListAction extends SessionAwareBaseAction implements IUserAware {

    /**
     * Set through the IUserAware setter; apart from getUser, nothing in this class reads it.
     */
    private IUser user;

    @Override
    public String execute() {
        return SUCCESS;
    }

    /**
     * Setter for {@link #user}.
     */
    public void setUser(IUser user) {
        this.user = user;
    }

    /**
     * Getter for {@link #user}.
     */
    public IUser getUser() {
        return user;
    }
}
