/*
 * Factory that builds a fresh UserDetailsReport on every call, typed as IUserDetailsReport.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
* Home class for UserDetailsReport
*/
public class UserDetailsReportHome {
    public static IUserDetailsReport create() throws BOException,RemoteException  {
        return new UserDetailsReport();
    }
 }
