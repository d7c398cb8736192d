package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Most lookups come in orgu-scoped and "NoOrgu" variants. Paging arguments are not in one order:
 * some methods take (pageSize, pageNumber) and others (page, pageSize), so check each signature
 * before passing the two ints.
 */
public interface ISupplierService {

    /**
     * Takes pageSize before pageNumber.
     */
    public RecordBlock fetchSuppliers(PrimaryKey orguId, int pageSize, int pageNumber) throws RemoteException, BOException;

    public SupplierDTO fetchBySupplierCode(PrimaryKey orgaunitId, String code) throws BOException, RemoteException;

    /**
     * Supplier code is unique within location (orgu), so these params uniquely identify one.
     *
     * @param   orgu         the location/store of this supplier
     * @param   code         the code for this supplier (within this location)
     * @return  SupplierDTO  The uniquely matching supplier
     * @throws  BOException
     * @throws  RemoteException
     */
    public SupplierDTO fetchBySupplierCode(IOrganisationalUnitBE orgu, String code) throws BOException, RemoteException;

    /**
     * Supplier code is unique within company, so this param uniquely identifies one.
     *
     * @param   companyValcId   valuelistcode objitem for company
     * @param   code            the code for this supplier
     * @return  SupplierDTO     the one uniquely matching supplier
     * @throws  BOException
     * @throws  RemoteException
     */
    public SupplierDTO fetchByValcIdAndCodeNoOrgu(PrimaryKey companyValcId, String code) throws BOException, RemoteException;

    /**
     * Supplier code is unique within location (orgu), so these params uniquely identify one.
     *
     * @param   storeOUId the orguId of store
     * @param   companyOUId the orguId of company
     * @param   supplierCode the code for this supplier (within this location)
     * @return  SupplierDTO  The uniquely matching supplier
     * @throws  BOException
     * @throws  RemoteException
     */
    public SupplierDTO fetchBySupplierCode(PrimaryKey storeOUId, PrimaryKey companyOUId, String supplierCode) throws BOException, RemoteException;

    /**
     * Takes page before pageSize, unlike fetchSuppliers.
     */
    public RecordBlock searchBySupplierCode(PrimaryKey orgaunitId, String code, int matchType, int page, int pageSize) throws BOException, RemoteException;

    public RecordBlock searchByCodeOrguAndDesc(final PrimaryKey orgaunitId, final String supplierCode, final String supplName) throws BOException, RemoteException;

    public void save(SupplierDTO supp) throws BOException, RemoteException;

    public void save(ITransactionContext tc, SupplierDTO supp) throws BOException, RemoteException;

    public void delete(SupplierDTO supp) throws BOException, RemoteException;

    public RecordBlock fetchSuppliersNoOrgu(int pageSize, int pageNumber) throws RemoteException, BOException;

    public SupplierDTO fetchBySupplierCodeNoOrgu(String code) throws BOException, RemoteException;

    public RecordBlock searchByCodeOrName(String supplierCode, int supplierCodeType, String supplierName, int supplierNameType, int pageSize, int pageNumber) throws RemoteException, BOException;

    public SupplierDTO findByPrimaryKey(PrimaryKey supplierId) throws BOException, RemoteException;

    public RecordBlock searchByCodeOrNameAndStatus(String code, String name, PrimaryKey statusVId, int matchType, int page, int pageSize) throws BOException, RemoteException;

    public RecordBlock searchByCodeOrNameAndTypeConst(String code, String name, int supplierType, int matchType, int page, int pageSize) throws BOException, RemoteException;

    public RecordBlock searchByCodeOrNameAndStatusAndType(String code, String name, PrimaryKey statusVId, PrimaryKey typeVId, int matchType, int page, int pageSize) throws BOException, RemoteException;

    public RecordBlock searchBySupplierCodeNoOrgu(String code, int matchType, int page, int pageSize) throws RemoteException, BOException;

    /**
     * Declares no checked exceptions, unlike the lookups around it.
     */
    public Collection getCurrentSolPuopPrices(Collection sols) ;
      /**
       * Saves the supplier together with its contact, orgu link, both addresses and cost price in
       * one call, scoped to orguId.
       */
      public void saveSupplierEntities(SupplierDTO supplier,
                                   PersonData contact,
                                   SuppOrguLinkDTO suppOrguLink,
                                   AddressDTO physicalAddress,
                                   AddressDTO postalAddress,
                                   BigDecimal costPrice,
                                   PrimaryKey orguId) throws BOException, RemoteException;

    public boolean isWarehouseSupplier(SupplierDTO supplier, IOrganisationalUnitBE orgu)
            throws BOException, RemoteException;

    public boolean priceIncludesTax(Collection solPuopPrices);

    /**
     * The getMainSupplier methods and the changed checks below all read from the same collection
     * of SolPuop price entries.
     */
    public BigDecimal getMainSupplierCostPrice(Collection solPuopPrices) throws BOException, RemoteException;

    public BigDecimal getMainSupplierBuyingUnitSize(Collection solPuopPrices) throws BOException, RemoteException;

    public String getMainSupplierBuyingUnitCode(Collection solPuopPrices) throws BOException, RemoteException;

    public boolean centralSupplier(SuppOrguLinkDTO linkDTO, PrimaryKey orguId);

    public boolean isMainSupplierChanged(Collection solPuopPrices);

    public boolean isMainSupplierCaseSizeChanged(Collection solPuopPrices);

    public boolean isSupplierDetailsExist(Collection solPuopPrices,
                                          String supplierCode,
                                          BigDecimal caseSizeQty,
                                          String buyingUnitCode,
                                          BigDecimal price,
                                          boolean includesTax);
    /**
     * Fetches all suppliers.
     * @return RecordBlock the suppliers
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAllSuppliers() throws BOException,RemoteException;

}
