package com.cytelin.v21.etl.service.dimension.organisationunit;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.organisationunit.IOrganisationUnitDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.organisationunit.IStoreDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.organisationunit.ITillDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.organisationunit.StoreDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.organisationunit.TillDimensionDTO;
import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.device.IDeviceDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import org.apache.log4j.Logger;

/**
 * Service class for organisation unit dimension
 *
 */
public class OrganisationUnitDimensionService implements IOrganisationUnitDimensionService {
    protected Logger log = Logger.getLogger(getClass());

    private IOrganisationUnitDimensionDao organisationUnitDimensionDao;
    private IDeviceDAO deviceDAO;
    private IOrganisationalUnitDAO organisationalUnitDao;

    /**
     * One DAO serves both the till and the store dimension rows, and this setter supplies it for
     * both.
     */
    public void setTillDimensionDao(IOrganisationUnitDimensionDao organisationUnitDimensionDao) {
        this.organisationUnitDimensionDao = organisationUnitDimensionDao;
    }

    public void setDeviceDAO(IDeviceDAO deviceDAO) {
        this.deviceDAO = deviceDAO;
    }

    public void setOrganisationalUnitDao(IOrganisationalUnitDAO organisationalUnitDao) {
        this.organisationalUnitDao = organisationalUnitDao;
    }


    /**
     * Get till primary key
     *
     * If the till does not exist in the data warehouse, this will create the
     * record based on the data from the CDB.
     *
     * @param tillShortDesc till short description
     * @param storeCode store code
     * @param companyCode company code
     * @return PK
     * @throws EtlDimensionSourceDataMissingException if the till data
     * cannot be found in the CDB
     */
    public PrimaryKey getTillPrimaryKey(String tillShortDesc, String storeCode, String companyCode) {

        // The store key is resolved first because a till row is found by store key plus short
        // description. This call also creates the store row if it is missing, or throws if the
        // store is not in the CDB.
        PrimaryKey orguKey = getStorePrimaryKey(storeCode, companyCode);
        PrimaryKey pk = organisationUnitDimensionDao.getTillPrimaryKey(orguKey, tillShortDesc);
        if (pk == null) {
            // The device lookup in the CDB uses the store code alone. The company code only takes
            // part through the store key above.
            IOrganisationalUnit organisationalUnit = organisationalUnitDao.getByCode(storeCode);
            IDevice device = deviceDAO.getByShortDesc(tillShortDesc, organisationalUnit);
            if(device == null) {
                throw new EtlDimensionSourceDataMissingException("Failed to fetch device " + tillShortDesc + " from CDB");
            }
            // The new till row holds only the store key and the device's own short description.
            ITillDimensionDTO tillDimension = buildDimensionDTO(orguKey, device);
            pk = organisationUnitDimensionDao.insertTill(tillDimension);
        }

        return pk;
    }

    private ITillDimensionDTO buildDimensionDTO(PrimaryKey orguKey, IDevice device) {
        ITillDimensionDTO tillDimensionDTO  = new TillDimensionDTO();
        tillDimensionDTO.setOrguKey(orguKey);
        tillDimensionDTO.setTillShortDesc(device.getShortDesc());
        return tillDimensionDTO;
    }

    public ITillDimensionDTO getTill(PrimaryKey primaryKey) {
        return organisationUnitDimensionDao.getTill(primaryKey);
    }

    /**
     * Get store primary key
     *
     * If the store does not exist in the data warehouse, this will create the
     * record based on the data from the CDB.
     *
     * @param storeCode store code
     * @param companyCode company code
     * @return PK
     * @throws EtlDimensionSourceDataMissingException if the store data
     * cannot be found in the CDB
     */
    public PrimaryKey getStorePrimaryKey(String storeCode, String companyCode) {
        PrimaryKey pk = organisationUnitDimensionDao.getStorePrimaryKey(storeCode, companyCode);
        if(pk == null) {
            // The cast comes before the null check. A null result still passes the cast, but a
            // unit that is not an IOrganisationalUnitPI throws ClassCastException.
            IOrganisationalUnitPI store = (IOrganisationalUnitPI) organisationalUnitDao.getByCode(storeCode);
            if(store == null) {
                throw new EtlDimensionSourceDataMissingException("Failed to fetch org unit " + storeCode + " from CDB");
            }
            IStoreDimensionDTO storeDimension = buildDimensionDTO(store);
            pk = organisationUnitDimensionDao.insertStore(storeDimension);
        }
        return pk;
    }

    /**
     * The store must have a default tender, a region and a parent org unit, since each one is
     * dereferenced. The company columns come from the parent org unit, not from the companyCode
     * argument.
     */
    private IStoreDimensionDTO buildDimensionDTO(IOrganisationalUnitPI store) {
        IStoreDimensionDTO storeDimensionDTO = new StoreDimensionDTO();
        storeDimensionDTO.setStoreCode(store.getCode());
        storeDimensionDTO.setStoreName(store.getName());
        storeDimensionDTO.setDefaultLegtCode(store.getDefaultTender().getCode());
        storeDimensionDTO.setRegionCode(store.getRegion().getCode());
        storeDimensionDTO.setRegionName(store.getRegion().getName());
        storeDimensionDTO.setCompanyCode(store.getParentOrgUnit().getCode());
        storeDimensionDTO.setCompanyName(store.getParentOrgUnit().getName());
        return storeDimensionDTO;
    }

    public IStoreDimensionDTO getStore(PrimaryKey primaryKey) {
        return organisationUnitDimensionDao.getStore(primaryKey);
    }

}
