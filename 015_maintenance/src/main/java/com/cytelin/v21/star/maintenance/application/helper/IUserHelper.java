/*
 * Declares operations that save a user detail view tab by tab from the HTTP request, and a
 * home-store check.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.application.user.UserDetailView;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public interface IUserHelper {

    public void saveUserTab(UserDetailView view, HttpServletRequest request, boolean isCreate) throws Throwable;

    public void saveContactDetailsTab(UserDetailView view, HttpServletRequest request) throws Throwable;

    /**
     * Narrower than the other save methods: declares only BOException and RemoteException, not
     * Throwable, so callers can catch just those.
     */
    public void saveRoleDetailsTab(UserDetailView view, HttpServletRequest request) throws BOException, RemoteException;

    /** Checks if the user has a home store. */
    public boolean checkHomeStoreExists(HttpServletRequest request);
    
}
