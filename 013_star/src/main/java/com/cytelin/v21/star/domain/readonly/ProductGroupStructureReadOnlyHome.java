/*
 * Builds a new ProductGroupStructureReadOnly on every call and returns it typed as
 * IProductGroupStructureReadOnly.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductGroupStructureReadOnlyHome {
    public static IProductGroupStructureReadOnly create() throws BOException, RemoteException {
        return new ProductGroupStructureReadOnly();
    }
}
