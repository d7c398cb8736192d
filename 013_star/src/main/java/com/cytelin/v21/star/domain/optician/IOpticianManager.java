/*
 * Declares the optician operations a caller can run: listing every optician, an advanced search, a
 * lookup by string ID and a save.
 */
package com.cytelin.v21.star.domain.optician;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IOpticianManager {

    public RecordBlock findAllOpticians() throws BOException, RemoteException;

    /**
     * The implementation passes all four arguments unchanged to the DAO's getByAdvanced.
     */
    public RecordBlock getByAdvanced(String searchCriteria, String searchCriteria2, int i, int forThePerson) throws BOException, RemoteException;

    public IOptician getByPrimarykey(String opticianID) throws BOException, RemoteException;

    public void save(IOptician optician)throws BOException, RemoteException;
}
