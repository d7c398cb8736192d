package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.application.common.action.BaseAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.user.IUser;

/**
 * Base of the actions that fill a dropdown list: the logged-on user is set by the authentication
 * interceptor, and the list is looked up for the user's organisation.
 */
public abstract class BaseDropdownAction extends BaseAction implements IUserAware {

    /** The logged-on user */
    private IUser user;

    /**
     * {@inheritDoc}
     */
    public void setUser(IUser user) {
        this.user = user;
    }

    /**
     * @return the logged-on user
     */
    public IUser getUser() {
        return user;
    }
}
