package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.IUnitOfMeasureManager;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implementation of business service business service wrapper for
 * IUnitOfMeasure business object
 *
 */
public class UnitOfMeasureService extends BusinessObject implements IUnitOfMeasureService {

    /**
     * constructor
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    protected UnitOfMeasureService() throws BOException, RemoteException {
    }

    /**
     * Save's the dto
     *
     * @param dto dto
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public void save(DeprecatedUnitOfMeasureDTO dto) throws BOException, RemoteException {
        // A manager is obtained on every call, and none is kept on the service.
        IUnitOfMeasureManager unitOfMeasure = UnitOfMeasureManagerHome.create();
        unitOfMeasure.save(dto);
    }

    /**
     * Delete's the dto
     *
     * @param dto dto
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public void delete(DeprecatedUnitOfMeasureDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("UnitOfMeasureService.delete dto=" + dto);
        }
        IUnitOfMeasureManager unitOfMeasure = UnitOfMeasureManagerHome.create();
        unitOfMeasure.delete(dto);
    }

    /**
     * Search by code
     *
     * @param code code to search by
     * @param codeSearchType search type
     * @param startRecord start record
     * @param blockSize block size
     * @return found units
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        IUnitOfMeasureManager unitOfMeasure = UnitOfMeasureManagerHome.create();
        collection = unitOfMeasure.searchByCode(code, codeSearchType, startRecord, blockSize);

        // The debug loop casts each record to DeprecatedUnitOfMeasureDTO and logs it, so its cost
        // grows with blockSize.
        if (log.isDebugEnabled()) {
            log.debug("code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();
                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    /**
     * Find by code
     *
     * @param code	unit working code
     * @return found unit of measure
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public IUnitOfMeasure findByCode(String code) throws BOException, RemoteException {
        // This returns the domain object from fetchByCode, not a DTO as findByPrimaryKey does.
        // Callers get an IUnitOfMeasure.
        IUnitOfMeasure unit = UnitOfMeasureManagerHome.create().fetchByCode(code);
        return unit;
    }

    /**
     * Find by UnitOfMeasure primary key
     *
     * @param primaryKey	UnitOfMeasure primary key
     * @return found unit
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public DeprecatedUnitOfMeasureDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IUnitOfMeasureManager unitOfMeasure = UnitOfMeasureManagerHome.create();
        // The cast expects the manager to return a DeprecatedUnitOfMeasureDTO for this key.
        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) unitOfMeasure.findByPrimaryKey(primaryKey);
        return unitOfMeasureDTO;
    }

    /**
     * Find All Units
     *
     * @return all units
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public Collection findAll() throws BOException, RemoteException {
        // The empty block is only a starting value. The findAll result always replaces it before
        // use.
        RecordBlock unitRecords = RecordBlock.EMPTY_BLOCK;
        IUnitOfMeasureManager unitOfMeasure = UnitOfMeasureManagerHome.create();
        /*
         * Start from record 1, return all (blocksize = -1).
         */
        unitRecords = unitOfMeasure.findAll(1, -1);
        // Only the records are returned, so the block's size and paging details are dropped.
        return unitRecords.getRecords();
    }

    /**
     * Fetch Units by constant.
     * @param code constant to fetch by
     * @param start start record
     * @param blockSize block size
     * @return found units
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public RecordBlock fetchByConstant(String code, int start, int blockSize) throws BOException, RemoteException {
        // Unlike findByConstant, this takes the constant as a String and supports paging through
        // start and blockSize.
        RecordBlock collection = null;
        IUnitOfMeasureManager unitOfMeasure = UnitOfMeasureManagerHome.create();
        collection = unitOfMeasure.fetchByConstant(code, start, blockSize);
        return collection;
    }

    /**
     * find Unit of measures by constant
     *
     * @param constant	supplied constant value
     * @return RecordBlock containing the units
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public RecordBlock findByConstant(int constant) throws BOException, RemoteException {
        // This takes an int constant and no paging arguments, so the manager decides how many
        // records come back.
        return UnitOfMeasureManagerHome.create().findByConstant(constant);
    }

    /**
     * Fetch by primary key.
     *
     * @param primaryKey primary key
     * @return The fetched object.
     * @throws BOException       business object error
     * @throws RemoteException   rmi error
     */
    public IUnitOfMeasure fetchByPrimaryKey(PrimaryKey primaryKey)throws BOException, RemoteException {
        return UnitOfMeasureManagerHome.create().fetchByPrimaryKey(primaryKey);
    }

    /**
     * Get unoms from a collecton of uoms
     * @param c units of measure
     * @return units whose constant is 10
     */
    public Collection getUnitUnoms(Collection c){
        // The result is a new list, and the input collection is not changed. Matches keep their
        // input order. An empty input gives an empty list. A null input throws when iterator() is
        // called.
        Collection unitUnoms = new ArrayList();
        Iterator i = c.iterator();
        while(i.hasNext()){
            // Every element must be a DeprecatedUnitOfMeasureDTO, or this cast throws
            // ClassCastException.
            DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO)i.next();
            if(dto.getConstant() == 10){
                unitUnoms.add(dto);
            }
        }
        return unitUnoms;
    }



}
