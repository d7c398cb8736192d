/*
 * Factory that returns a new RunCode behind the IRunCode interface.
 */
package com.cytelin.v21.star.domain.runcode;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class RunCodeHome  {
    public static IRunCode create() throws BOException, RemoteException {
        return new RunCode();
    }
}
