package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import java.rmi.RemoteException;

/**
 * searchByCode returns a block of matches, while the find methods return a single LegalTenderDTO.
 * In LegalTender, findByOrgu goes through the orgu's price band to reach its currency.
 */
public interface ILegalTender extends IDataBusinessObject
{
      /**
       * Find all LegalTender records that meet the criteria passed.
       * @param legalTenderCode Currency legal tender code, eg 'USD', 'EUR', etc.
       * @param searchType
       * @return RecordBlock filled with LegalTender records
       * @link association
       */
      RecordBlock searchByCode(String legalTenderCode, int searchType, int start, int blocksize) throws BOException, RemoteException;

      /**
       * Find a LegalTender record which exactly matches the code passed.
       * @param legalTenderCode String
       * @return LegalTender with properties set
       * @link aggregation
       */
      LegalTenderDTO findByCode(String legalTenderCode) throws BOException, RemoteException;

        /**
         * Returns LegalTender object for asset orgu
         * @param orguPk
         * @param companyPk
         * @return LegalTenderDTO
         */
        LegalTenderDTO findByOrgu(PrimaryKey orguPk, PrimaryKey companyPk) throws BOException, RemoteException;

        /**
         * Returns the legal tender for the given country code.
         * @param countryCode Locale's country code
         */
        LegalTenderDTO findByCountryCode(String countryCode) throws BOException, RemoteException;
}
