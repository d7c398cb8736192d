/*
 * Resolves a product group at a given hierarchy level to its warehouse dimension key, inserting
 * missing dimension rows built from CDB product group data. Callers pass a level 5 group code. For
 * levels 1 to 4, getProductGroupPrimaryKey first resolves, and if need be creates, the level 5
 * row, reads it back and takes the ancestor code stored on it. Level 5 rows are built by walking
 * parent links in the CDB, while rows for lower levels are copied from the stored level 5 row, so
 * the level 5 row is where the hierarchy is captured.
 */
package com.cytelin.v21.etl.service.dimension.productgroup;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.productgroup.IProductGroupDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.productgroup.IProductGroupL1DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.IProductGroupL2DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.IProductGroupL3DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.IProductGroupL4DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.IProductGroupL5DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.ProductGroupL1DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.ProductGroupL2DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.ProductGroupL3DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.ProductGroupL4DimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.productgroup.ProductGroupL5DimensionDTO;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupDAO;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;
import com.cytelin.v21.star2.persistence.productgroup.ProductGroupQuery;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ProductGroupDimensionService implements IProductGroupDimensionService {

    protected Logger log = Logger.getLogger(getClass());

    private IProductGroupDimensionDao productGroupDimensionDao;
    private IProductGroupDAO productGroupDAO;
    private IOrganisationalUnitDAO organisationalUnitDao;

    public void setProductGroupDimensionDao(IProductGroupDimensionDao productGroupDimensionDao) {
        this.productGroupDimensionDao = productGroupDimensionDao;
    }

    public void setProductGroupDao(IProductGroupDAO productGroupDAO) {
        this.productGroupDAO = productGroupDAO;
    }

    public void setOrganisationalUnitDao(IOrganisationalUnitDAO organisationalUnitDao) {
        this.organisationalUnitDao = organisationalUnitDao;
    }

    /**
     * Get product group PK
     *
     * If the product group does not exist in the data warehouse, this will create the
     * record based on the data from the CDB.
     *
     * @param level5Code product group L5 code
     * @param companyCode company code
     * @param level product group level required
     * @return PK
     * @throws EtlDimensionSourceDataMissingException if product group cannot
     * be found in the CDB
     */
    public PrimaryKey getProductGroupPrimaryKey(String level5Code, String companyCode, int level) {
        // pk stays null when no group code is found, which happens for a level outside 1 to 5 or
        // when the level 5 row holds no code for the requested ancestor level; null is then
        // returned rather than an exception being thrown.
        PrimaryKey pk = null;
        String productGroupCode = null;
        // Kept for the insert step below, which copies ancestor codes and names from this stored
        // level 5 row.
        IProductGroupL5DimensionDTO productGroupL5DimensionDTO = null;
        // If our current level is below level 5 then we cannot get the group we need directly,
        // but instead it is a little like asking for mum instead of me since mum is a parent
        // of me. The parent codes of each level are stored on the level 5 record and so using
        // this we can find the other level codes.
        if (level != 5) {
            // Recursing with level 5 makes sure the level 5 row exists before its ancestor codes
            // are read, so a level 5 group missing from the CDB throws here even when only, say,
            // level 2 was asked for.
            PrimaryKey level5Key = getProductGroupPrimaryKey(level5Code, companyCode, 5);
            if (level5Key != null) {
                // The cast relies on the DAO returning the level 5 DTO type when asked for level
                // 5.
                productGroupL5DimensionDTO = (IProductGroupL5DimensionDTO)getProductGroup(level5Key, 5);
                // Example: for level 2 the code taken is the L2 code held on the level 5 row; any
                // other level not listed leaves productGroupCode null.
                switch (level)
                {
                    case 1 :
                        productGroupCode = productGroupL5DimensionDTO.getProdGroupL1Code();
                        break;
                    case 2 :
                        productGroupCode = productGroupL5DimensionDTO.getProdGroupL2Code();
                        break;
                    case 3 :
                        productGroupCode = productGroupL5DimensionDTO.getProdGroupL3Code();
                        break;
                    case 4 :
                        productGroupCode = productGroupL5DimensionDTO.getProdGroupL4Code();
                        break;
                }
            }
        }
        else {
            productGroupCode = level5Code;
        }
        if (productGroupCode != null) {
            // A hit returns the existing key without touching the CDB.
            pk = productGroupDimensionDao.getProductGroupPrimaryKey(productGroupCode, companyCode, level);
            if(pk == null) {
                IProductGroupL1DimensionDTO productGroupDimensionDTO;
                if (level != 5) {
                    // Lower-level rows come only from the stored level 5 row, never from the CDB,
                    // so their codes and names are those captured when the level 5 row was
                    // inserted.
                    productGroupDimensionDTO = buildDimensionDTO(productGroupL5DimensionDTO, level);
                    pk = productGroupDimensionDao.insertProductGroup(productGroupDimensionDTO, level);
                } else {
                    // For level 5 the group is looked up in the CDB under the company's
                    // organisational unit; a missing company raises
                    // EtlDimensionSourceDataMissingException before any search is made.
                    IOrganisationalUnit organisationalUnit = organisationalUnitDao.getByCode(companyCode);
                    if (organisationalUnit == null) {
                        throw new EtlDimensionSourceDataMissingException("Failed to fetch org unit " + companyCode + " from CDB");
                    }
                    ProductGroupQuery query = new ProductGroupQuery();
                    query.setCode(productGroupCode);
                    query.setOrganisation(organisationalUnit);
                    Collection search = productGroupDAO.search(query);
                    Iterator searchIterator = search.iterator();
                    // Only the first search result is used; an empty result raises
                    // EtlDimensionSourceDataMissingException, so no row is inserted.
                    IProductGroupPI productGroup = searchIterator.hasNext() ? (IProductGroupPI) searchIterator.next() : null;
                    if(productGroup == null) {
                        throw new EtlDimensionSourceDataMissingException("Failed to fetch product group " + productGroupCode + " from CDB");
                    }
                    productGroupDimensionDTO = buildDimensionDTO(productGroup, organisationalUnit, level);
                    pk = productGroupDimensionDao.insertProductGroup(productGroupDimensionDTO, level);
                }
            }
        }
        return pk;
    }

    /**
     * Builds the DTO for the requested level and fills in that level's code and name and those of
     * every level above it, by falling through the checks with level decremented each time.
     * Example: level 3 creates a ProductGroupL3DimensionDTO, sets the company code and L3 fields,
     * then the L2 and L1 fields on the same object. The casts need each level's DTO to also be the
     * lower-numbered level interfaces. Any level other than 1 to 4 returns null.
     */
    private IProductGroupL1DimensionDTO buildDimensionDTO(IProductGroupL5DimensionDTO productGroupL5DimensionDTO, int level) {
        IProductGroupL1DimensionDTO productGroupDimensionDTO = null;
        if (level == 4) {
            productGroupDimensionDTO = new ProductGroupL4DimensionDTO();
            productGroupDimensionDTO.setCompanyCode(productGroupL5DimensionDTO.getCompanyCode());
            ((IProductGroupL4DimensionDTO)productGroupDimensionDTO).setProdGroupL4Code(productGroupL5DimensionDTO.getProdGroupL4Code());
            ((IProductGroupL4DimensionDTO)productGroupDimensionDTO).setProdGroupL4Name(productGroupL5DimensionDTO.getProdGroupL4Name());
            // Decrementing lets the next check add the parent level's fields to the same DTO
            // instead of creating a new one.
            level = 3;
        }
        if (level == 3) {
            // A DTO is created here only when this is the requested level; when the check is
            // reached by fall-through, the existing DTO is reused.
            if (productGroupDimensionDTO == null) {
                productGroupDimensionDTO = new ProductGroupL3DimensionDTO();
                productGroupDimensionDTO.setCompanyCode(productGroupL5DimensionDTO.getCompanyCode());
            }
            ((IProductGroupL3DimensionDTO)productGroupDimensionDTO).setProdGroupL3Code(productGroupL5DimensionDTO.getProdGroupL3Code());
            ((IProductGroupL3DimensionDTO)productGroupDimensionDTO).setProdGroupL3Name(productGroupL5DimensionDTO.getProdGroupL3Name());
            level = 2;
        }
        if (level == 2) {
            if (productGroupDimensionDTO == null) {
                productGroupDimensionDTO = new ProductGroupL2DimensionDTO();
                productGroupDimensionDTO.setCompanyCode(productGroupL5DimensionDTO.getCompanyCode());
            }
            ((IProductGroupL2DimensionDTO)productGroupDimensionDTO).setProdGroupL2Code(productGroupL5DimensionDTO.getProdGroupL2Code());
            ((IProductGroupL2DimensionDTO)productGroupDimensionDTO).setProdGroupL2Name(productGroupL5DimensionDTO.getProdGroupL2Name());
            level = 1;
        }
        if (level == 1) {
            if (productGroupDimensionDTO == null) {
                productGroupDimensionDTO = new ProductGroupL1DimensionDTO();
                productGroupDimensionDTO.setCompanyCode(productGroupL5DimensionDTO.getCompanyCode());
            }
            productGroupDimensionDTO.setProdGroupL1Code(productGroupL5DimensionDTO.getProdGroupL1Code());
            productGroupDimensionDTO.setProdGroupL1Name(productGroupL5DimensionDTO.getProdGroupL1Name());
        }
        return productGroupDimensionDTO;
    }

    /**
     * Builds the level 5 row by climbing parent group ids from the CDB group, one getByPrimaryKey
     * call per level, recording the L4 down to L1 codes and names. The climb stops at the first
     * missing parent id or group and leaves the remaining ancestor fields unset, so a later
     * request for such a level finds no code and returns null.
     */
    private IProductGroupL1DimensionDTO buildDimensionDTO(IProductGroupPI productGroupL5, IOrganisationalUnit organisationalUnit, int level) {
        IProductGroupL5DimensionDTO productGroupL5DimensionDTO = new ProductGroupL5DimensionDTO();
        productGroupL5DimensionDTO.setProdGroupL5Code(productGroupL5.getCode());
        productGroupL5DimensionDTO.setProdGroupL5Name(productGroupL5.getName());
        if(productGroupL5.getParentGroupId() != null) {
            IProductGroupPI productGroupL4 = productGroupDAO.getByPrimaryKey((SimplePrimaryKey) productGroupL5.getParentGroupId(), (IOrganisationalUnitPI) organisationalUnit, 1);
            if (productGroupL4 != null) {
                productGroupL5DimensionDTO.setProdGroupL4Code(productGroupL4.getCode());
                productGroupL5DimensionDTO.setProdGroupL4Name(productGroupL4.getName());
                if(productGroupL4.getParentGroupId() != null) {
                    IProductGroupPI productGroupL3 = productGroupDAO.getByPrimaryKey((SimplePrimaryKey) productGroupL4.getParentGroupId(), (IOrganisationalUnitPI) organisationalUnit, 1);
                    if (productGroupL3 != null) {
                        productGroupL5DimensionDTO.setProdGroupL3Code(productGroupL3.getCode());
                        productGroupL5DimensionDTO.setProdGroupL3Name(productGroupL3.getName());
                        if (productGroupL3.getParentGroupId() != null) {
                            IProductGroupPI productGroupL2 = productGroupDAO.getByPrimaryKey((SimplePrimaryKey) productGroupL3.getParentGroupId(), (IOrganisationalUnitPI) organisationalUnit, 1);
                            if (productGroupL2 != null) {
                                productGroupL5DimensionDTO.setProdGroupL2Code(productGroupL2.getCode());
                                productGroupL5DimensionDTO.setProdGroupL2Name(productGroupL2.getName());
                                if (productGroupL2.getParentGroupId() != null) {
                                    IProductGroupPI productGroupL1 = productGroupDAO.getByPrimaryKey((SimplePrimaryKey) productGroupL2.getParentGroupId(), (IOrganisationalUnitPI) organisationalUnit, 1);
                                    if (productGroupL1 != null) {
                                        productGroupL5DimensionDTO.setProdGroupL1Code(productGroupL1.getCode());
                                        productGroupL5DimensionDTO.setProdGroupL1Name(productGroupL1.getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The company code is taken from the organisational unit used for the search, not from any
        // of the groups.
        productGroupL5DimensionDTO.setCompanyCode(organisationalUnit.getCode());
        return productGroupL5DimensionDTO;
    }

    /**
     * Get product group DTO
     *
     * @param primaryKey product group PK
     * @param level product group level required
     * @return product group DTO
     */
    public IProductGroupL1DimensionDTO getProductGroup(PrimaryKey primaryKey, int level) {
        // Reads back a stored row; getProductGroupPrimaryKey calls this with level 5 to obtain the
        // ancestor codes.
        return productGroupDimensionDao.getProductGroup(primaryKey, level);
    }

}
