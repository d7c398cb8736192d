/*
 * Declares bar-code prefix lookups and PLU derivation: three fetch methods return prefix rows, and
 * getPLU turns a price-embedded bar code into a price-free one.
 */
package com.cytelin.v21.star.domain.barcode;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.barcode.BarCodePrefixDTO;

import java.rmi.RemoteException;

public interface IBarCodePrefix extends IDataBusinessObject {

    public RecordBlock fetchPricePrefixes() throws com.itellium.jack.bo.BOException, RemoteException;

    public RecordBlock fetchByPrefixCode(String prefixCode) throws com.itellium.jack.bo.BOException, RemoteException;

    public BarCodePrefixDTO fetchByPrefixCodeStartPos(String prefixCode, int prefixStart) throws com.itellium.jack.bo.BOException, RemoteException;

    /**
     * Returns the input unchanged when it is null, empty or no price prefix rewrites it.
     */
    public String getPLU(String upc) throws com.itellium.jack.bo.BOException;
}
