package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * DAO Implementation that propagated
 * knowledge of how to retrieve data for a ProductReadOnly entity
 */

public class ProductReadOnlyDbDAO extends BaseDbDAO 
       implements IProductReadOnlyDAO {


    /**
     * Constructor
     */
     public ProductReadOnlyDbDAO() {}

    /**
     * Get the schema version required for the database
     * in which this DAO will operate.
     * @return the required version in the format major.minor.verstep
     */
    public String getRequiredSchemaVersion() {
        // This DAO reports this fixed schema version. Its statements use the tables and columns of
        // that schema.
        return "3.40.20";
    } // end of getRequiredSchemaVersion()


    /**
     * Generates a pseudo XMLDiff for the give entity.
     * @param obj
     * @return a unique, appropriately formated string
     * representing an XMLDiff for the supplied entity.
     * @throws UnsupportedMethodException if this method is
     * not supported by this DAO.
     */
    public String getChangeXML(PersistenceEntity obj)
        throws UnsupportedMethodException {

        // Any entity other than a ProductReadOnlyDTO makes this cast throw ClassCastException.
        ProductReadOnlyDTO dto = (ProductReadOnlyDTO)obj;

        StringBuffer buffer = new StringBuffer();

	// The table name attribute is written empty. The action attribute is taken from the entity.
	buffer.append(
		"  <table name='' action='").append(obj.getAction()).append("'>" + "\n");


	Object field = null;

	       


                    // Each element is written only when its value is non-null, so an absent field
                    // leaves no empty tag. Keys and numbers are appended in their toString form.
                    // Text fields go through formatXML first.
                    field = dto.getPrimaryKey();
                    if (field != null) {
                        buffer.append("    <PROD_ID>").append(field).append("</PROD_ID>" + "\n");
                    }// end if
                

                    field = dto.getOldPrimaryKey();
                    if (field != null) {
                        buffer.append("    <PROD_ID_OLD>").append(field).append("</PROD_ID_OLD>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getSku());
                    if (field != null) {
                        buffer.append("    <PROD_SKU>").append(field).append("</PROD_SKU>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getOldSku());
                    if (field != null) {
                        buffer.append("    <PROD_SKU_OLD>").append(field).append("</PROD_SKU_OLD>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getName());
                    if (field != null) {
                        buffer.append("    <PROD_NAME>").append(field).append("</PROD_NAME>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getOldName());
                    if (field != null) {
                        buffer.append("    <PROD_NAME_OLD>").append(field).append("</PROD_NAME_OLD>" + "\n");
                    }// end if
                

                    field = dto.getQuantity();
                    if (field != null) {
                        buffer.append("    <PRDM_QUANTITY>").append(field).append("</PRDM_QUANTITY>" + "\n");
                    }// end if
                

                    field = dto.getOldQuantity();
                    if (field != null) {
                        buffer.append("    <PRDM_QUANTITY_OLD>").append(field).append("</PRDM_QUANTITY_OLD>" + "\n");
                    }// end if
                

                    field = dto.getVolume();
                    if (field != null) {
                        buffer.append("    <PRDM_VOLUME>").append(field).append("</PRDM_VOLUME>" + "\n");
                    }// end if
                

                    field = dto.getOldVolume();
                    if (field != null) {
                        buffer.append("    <PRDM_VOLUME_OLD>").append(field).append("</PRDM_VOLUME_OLD>" + "\n");
                    }// end if
                

                    // The volume, weight, length and unit-of-sale units all share the UNOM_CODE
                    // and UNOM_CODE_OLD tags. They are written in that order: volume, weight,
                    // length, unit.
                    field = formatXML(dto.getVolumeUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE>").append(field).append("</UNOM_CODE>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getOldVolumeUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE_OLD>").append(field).append("</UNOM_CODE_OLD>" + "\n");
                    }// end if
                

                    field = dto.getWeight();
                    if (field != null) {
                        buffer.append("    <PRDM_WEIGHT>").append(field).append("</PRDM_WEIGHT>" + "\n");
                    }// end if
                

                    field = dto.getOldWeight();
                    if (field != null) {
                        buffer.append("    <PRDM_WEIGHT_OLD>").append(field).append("</PRDM_WEIGHT_OLD>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getWeightUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE>").append(field).append("</UNOM_CODE>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getOldWeightUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE_OLD>").append(field).append("</UNOM_CODE_OLD>" + "\n");
                    }// end if
                

                    field = dto.getLength();
                    if (field != null) {
                        buffer.append("    <PRDM_LENGTH>").append(field).append("</PRDM_LENGTH>" + "\n");
                    }// end if
                

                    field = dto.getOldLength();
                    if (field != null) {
                        buffer.append("    <PRDM_LENGTH_OLD>").append(field).append("</PRDM_LENGTH_OLD>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getLengthUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE>").append(field).append("</UNOM_CODE>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getOldLengthUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE_OLD>").append(field).append("</UNOM_CODE_OLD>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getUnitUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE>").append(field).append("</UNOM_CODE>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getOldUnitUnom());
                    if (field != null) {
                        buffer.append("    <UNOM_CODE_OLD>").append(field).append("</UNOM_CODE_OLD>" + "\n");
                    }// end if
                

                    // The status is written under VALC_DESC, the name of the validation-code
                    // column it is read from.
                    field = formatXML(dto.getStatus());
                    if (field != null) {
                        buffer.append("    <VALC_DESC>").append(field).append("</VALC_DESC>" + "\n");
                    }// end if
                

                    field = formatXML(dto.getOldStatus());
                    if (field != null) {
                        buffer.append("    <VALC_DESC_OLD>").append(field).append("</VALC_DESC_OLD>" + "\n");
                    }// end if
                

        // The closing tag is always written, even when no field produced an element.
        buffer.append("  </table>" + "\n");
        return buffer.toString();

    }// end of getChangeXML()


    /**
     * Creates the row mapper used by the fetch methods
     * to turn result rows into ProductReadOnlyDTOs.
     */
    protected RowMapper createRowMapper() throws SQLException, 
                                                 PersistenceException {
        // A new mapper is made for each query. It holds no state, so this costs nothing beyond the
        // allocation.
        return new ResultMapper();
    } // end of createRowMapper


    //////////////////////
    // Inner Classes
    //////////////////////
    /**
     * Inner class that maps a row from
     * a result set into a domain object.
     */
    protected final static class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet rs, int index)
                throws SQLException {
            // Only the current row is read. Moving through the ResultSet is left to the template
            // that calls this mapper.
            try {
                return createDTO(rs);
            }// end try
            catch (PersistenceException ex) {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException raised
                // while building the DTO is turned into one. Only its message is carried over.
                throw new SQLException("Problem populating result: "+
                    ex.getMessage());
            } // end catch
        } // end mapRow()
    } // end of ResultMapper


    ///////////////////////
    // Helper methods
    ///////////////////////

    /**
     * Takes a Decimal key value and returns a PrimaryKey object
     * or null if the supplied key is null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal keyValue) {
        // A null key value maps to a null key, which keeps NULL id columns from turning into keys.
        if (keyValue == null) {
            return null;
        }// end if
        else {
            return new SimplePrimaryKey(keyValue);
        }// end else
    } // end of simplePrimaryKey()


    /**
     * Takes the current row from the supplied ResultSet and
     * from it's contents, creates a filled ProductReadOnlyDTO
     * to represent it.
     * @throws PersistenceException
     * @throws SQLException
     */
    protected static PersistenceEntity createDTO(ResultSet rs) 
                           throws SQLException, 
                                  PersistenceException {

        // Columns are read by position, 1 to 12, so the order of these reads must follow the
        // SELECT list of every fetch statement: id, SKU, name, quantity, volume, volume unit,
        // weight, weight unit, length, length unit, unit-of-sale unit, status description. Adding,
        // dropping or reordering a selected column moves every later value into the wrong field,
        // with no error when the types still fit.
        int index = 1;
        ProductReadOnlyDTO dto = ProductReadOnlyDTOHome.create();
        
        // A NULL id column gives a null key rather than a key that wraps null.
        dto.setPrimaryKey(simplePrimaryKey(
                          rs.getBigDecimal(index++)));
        // Each old value starts out equal to the value just read. A freshly loaded entity
        // therefore shows no difference between its current and old fields until a setter changes
        // one.
        dto.setOldPrimaryKey(dto.getPrimaryKey());

        dto.setSku(rs.getString(index++));
        dto.setOldSku(dto.getSku());

        dto.setName(rs.getString(index++));
        dto.setOldName(dto.getName());

        dto.setQuantity(minimiseScale(
                        rs.getBigDecimal(index++)));
        dto.setOldQuantity(dto.getQuantity());

        dto.setVolume(minimiseScale(
                      rs.getBigDecimal(index++)));
        dto.setOldVolume(dto.getVolume());

        dto.setVolumeUnom(rs.getString(index++));
        dto.setOldVolumeUnom(dto.getVolumeUnom());

        dto.setWeight(minimiseScale(
                      rs.getBigDecimal(index++)));
        dto.setOldWeight(dto.getWeight());

        dto.setWeightUnom(rs.getString(index++));
        dto.setOldWeightUnom(dto.getWeightUnom());

        dto.setLength(minimiseScale(
                      rs.getBigDecimal(index++)));
        dto.setOldLength(dto.getLength());

        dto.setLengthUnom(rs.getString(index++));
        dto.setOldLengthUnom(dto.getLengthUnom());

        dto.setUnitUnom(rs.getString(index++));
        dto.setOldUnitUnom(dto.getUnitUnom());

        dto.setStatus(rs.getString(index++));
        dto.setOldStatus(dto.getStatus());

        // The entity comes straight from a database row, so it is marked both loaded and already
        // persisted rather than new.
        dto.setLoaded();
        dto.setPersisted();

        return dto;

    }// end of createDTO()


    //---------------------------------------------------------------------
    // Implementation of method fetchProductsByPartialSkuOrName
    //---------------------------------------------------------------------


    /**
     * Fetches a block of ProductReadOnlyDTOs for the products whose SKU
     * or name matches the supplied values and which are linked to either
     * the store or the company organisational unit.
     *
     * @param transactionContext, passed on to the statement population;
     *                            the query itself runs on the jdbcTemplate
     *                            managed by this DAO.
     *
     * @param start, an int indicating the index of the first expected record that
     *               this fetch's block should contain.
     *
     * @param blockSize, an int indicating the number of records that
     *                    this fetch's block should contain; 0 gives an empty block.
     *
     * @return an instance of RecordBlock that contains the found
     *                    collection.
     *
     * @throws PersistenceException
     */
    public RecordBlock fetchProductsByPartialSkuOrName(
            ITransactionContext transactionContext,
            java.lang.String sku,
            int    productSkuSearchType,
            java.lang.String name,
            int    productNameSearchType,
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu,
            int start,
            int blockSize

         ) throws PersistenceException {


        // Record positions count from 1. This check runs first, so a bad start is reported even
        // when other arguments are also invalid.
        if (start < 1) {
            throw new InvalidStartRecordException(
            "start must be at least 1");
        } // end if

        // The null checks sit outside the try block. They therefore reach the caller as
        // IllegalArgumentException, not wrapped in a PersistenceException.
        if (sku == null) {
            throw new IllegalArgumentException("sku cannot be null");
        }//end of if

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }//end of if

        if (storeOu == null) {
            throw new IllegalArgumentException("storeOu cannot be null");
        }//end of if

        if (companyOu == null) {
            throw new IllegalArgumentException("companyOu cannot be null");
        }//end of if


        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A block size of zero returns the shared empty block. It does so without querying the
        // database and without checking the search types.
        if (blockSize == 0) {
            return block;
        }// end if

        try {

            // The array this returns must hold one value for each placeholder in the statement, in
            // the same order: SKU pattern, name pattern, store key, company key.
            Object[] args = populateFetchProductsByPartialSkuOrNameStatement(

                transactionContext,

                sku,
                productSkuSearchType, 
                name,
                productNameSearchType, 
                storeOu,
                companyOu

            );// end of populateFetchProductsByPartialSkuOrNameStatement statement

            // The whole matching result is read into memory. start and blockSize do not limit the
            // query; they only describe the block built below. The statement matches on SKU or on
            // name, so one matching field is enough. It also matches on a link to either the store
            // or the company unit. Both sides of each comparison are upper-cased, so the search
            // ignores case. The stored name is left-trimmed before comparison, but the argument is
            // not. DISTINCT folds the repeated rows the joins can produce. A product still yields
            // one row for each distinct status description among its matching organisational-unit
            // links. Rows are ordered by SKU so that block positions stay stable from one call to
            // the next.
            results = jdbctemplate.query(getFetchProductsByPartialSkuOrNameStatement(),
                             args,
                             getArgumentTypes(args),
                             createRowMapper()
            );// end of fetchProductsByPartialSkuOrName execution

            // The last record index is start plus the row count minus one. For example, start 11
            // with 7 rows gives records 11 to 17. With no rows it gives start - 1, here 10.
            block = new RecordBlock(results,
                                    start,
                                    blockSize,
                                    0,
                                    start + results.size() -1
            ); // end of RecordBlock construction

        }// end of try for logical business methods
        catch (PersistenceException pe) {
            /**
             * Re-throw any exceptions that we may have
             * raised ourselves since we don't want these
             * wrapped up inside more PersistenceExceptions.
             */
            throw pe;
        }//end of catch of type PersistenceException
        catch (Exception sqle) {
            // Any other exception, checked or unchecked, is logged and wrapped in a
            // PersistenceException. This includes a ClassCastException from a key that is not a
            // SimplePrimaryKey.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }// end catch

        return block;

    }//end of fetchProductsByPartialSkuOrName(..)



    /**
     * Returns the SQL used by fetchProductsByPartialSkuOrName.
     */
    public String getFetchProductsByPartialSkuOrNameStatement() {

         /**
         * scripted SELECT Statement
         */
        return   
            " SELECT DISTINCT p.prod_id,"  +
            " p.prod_sku,"  +
            " p.prod_name,"  +
            " pm.prdm_quantity,"  +
            " pm.prdm_volume,"  +
            " unom.unom_code AS unom_volume,"  +
            " pm.prdm_weight,"  +
            " unom2.unom_code AS unom_weight,"  +
            " pm.prdm_length,"  +
            " unom3.unom_code AS unom_length,"  +
            " unom4.unom_code AS unom_unit,"  +
            " vc.valc_desc"  +
            " FROM PRODUCT p"  +
            " INNER JOIN PROD_ORGU_LINK pol ON p.prod_id = pol.prod_id"  +
            " INNER JOIN PRODUCT_METRIC pm ON p.prod_id = pm.prod_id"  +
            " INNER JOIN PROD_UNIT_OF_SALE puos ON p.prod_id = puos.prod_id"  +
            " LEFT OUTER JOIN VALIDATION_CODE vc ON vc.VALC_ID = pol.VALC_ID_STATUS"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON pm.unom_id_volume = unom.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON pm.unom_id_weight = unom2.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom3 ON pm.unom_id_length = unom3.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom4 ON pm.unom_id_unit = unom4.unom_id"  +
            " LEFT OUTER JOIN SELLING_CODE s ON p.prod_id = s.prod_id"  +
            " WHERE (UPPER(p.prod_sku) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(LTRIM(p.prod_name)) LIKE UPPER(CAST(? AS VARCHAR(255))))"  +
            " AND puos.puos_type = 3"  +
            " AND pm.selc_id IS NULL"  +
            " AND (pol.orgu_id = ? OR pol.orgu_id = ?)"  +
            " ORDER BY p.PROD_SKU ASC"  +
            " "
        ;
    }



    /**
     * Applies the wildcards for each search type to the search arguments
     * then returns the resulting values in their respective
     * positions in an Object array.
     */
    public Object[] populateFetchProductsByPartialSkuOrNameStatement(
            ITransactionContext transactionContext,
            String sku,
            int productSkuSearchType, 
            String name,
            int productNameSearchType, 
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu
        ) throws SQLException, 
                 UnsupportedMethodException, 
                 PersistenceException, 
                 UnknownSearchTypeException {

        // There are four slots, one for each placeholder: SKU, name, store key, company key.
        Object[] results = new Object[4];

        int index = 0;

        // Search types: 0 uses the value as given. 1 matches values that start with it ("AB"
        // becomes "AB%"). 2 matches values that end with it ("%AB"). 3 matches values that contain
        // it ("%AB%"). Any other type throws before a query is run. A '%' or '_' already present
        // in the value is not escaped, so it also acts as a LIKE wildcard.
        switch (productSkuSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                sku = sku + "%";
                break;
            } // end case

            case 2: {
                sku = "%" + sku;
                break;
            } // end case

            case 3: {
                sku = "%" + sku + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productSkuSearchType=" + productSkuSearchType
                );
            } // end default
        } // end switch

        // The SKU pattern must take the first slot and the name pattern the second, because the
        // placeholders appear in that order in the WHERE clause.
        results[index++] = sku;

        // The name takes the same four search types as the SKU. Each type is chosen independently,
        // so the two fields may use different wildcards.
        switch (productNameSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                name = name + "%";
                break;
            } // end case

            case 2: {
                name = "%" + name;
                break;
            } // end case

            case 3: {
                name = "%" + name + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productNameSearchType=" + productNameSearchType
                );
            } // end default
        } // end switch

        results[index++] = name;

        // Both organisational-unit keys must be SimplePrimaryKey instances, or the cast throws.
        // The null branches are never taken when this is called from
        // fetchProductsByPartialSkuOrName, which rejects null keys first.
        results[index++] =  storeOu==null?null:((SimplePrimaryKey)storeOu).getId();
        results[index++] =  companyOu==null?null:((SimplePrimaryKey)companyOu).getId();

        return results;

    }// end of populateFetchProductsByPartialSkuOrNameStatement()


    //---------------------------------------------------------------------
    // Implementation of method fetchProductsByPartialSkuOrNameAndSupplier
    //---------------------------------------------------------------------


    /**
     * Fetches a block of ProductReadOnlyDTOs for the products whose SKU
     * or name matches the supplied values, which are linked to either
     * the store or the company organisational unit and to the supplier.
     *
     * @param transactionContext, passed on to the statement population;
     *                            the query itself runs on the jdbcTemplate
     *                            managed by this DAO.
     *
     * @param start, an int indicating the index of the first expected record that
     *               this fetch's block should contain.
     *
     * @param blockSize, an int indicating the number of records that
     *                    this fetch's block should contain; 0 gives an empty block.
     *
     * @return an instance of RecordBlock that contains the found
     *                    collection.
     *
     * @throws PersistenceException
     */
    public RecordBlock fetchProductsByPartialSkuOrNameAndSupplier(
            ITransactionContext transactionContext,
            java.lang.String sku,
            int    productSkuSearchType,
            java.lang.String name,
            int    productNameSearchType,
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey supplierID,
            int start,
            int blockSize

         ) throws PersistenceException {


        // Same checks as the other fetches, plus a required supplier key. All of them run before
        // the block size is looked at.
        if (start < 1) {
            throw new InvalidStartRecordException(
            "start must be at least 1");
        } // end if

        if (sku == null) {
            throw new IllegalArgumentException("sku cannot be null");
        }//end of if

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }//end of if

        if (storeOu == null) {
            throw new IllegalArgumentException("storeOu cannot be null");
        }//end of if

        if (companyOu == null) {
            throw new IllegalArgumentException("companyOu cannot be null");
        }//end of if

        if (supplierID == null) {
            throw new IllegalArgumentException("supplierID cannot be null");
        }//end of if


        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A block size of zero returns the shared empty block before the supplier arguments are
        // used.
        if (blockSize == 0) {
            return block;
        }// end if

        try {

            // The array must carry five values in placeholder order: SKU pattern, name pattern,
            // store key, company key, supplier key.
            Object[] args = populateFetchProductsByPartialSkuOrNameAndSupplierStatement(

                transactionContext,

                sku,
                productSkuSearchType, 
                name,
                productNameSearchType, 
                storeOu,
                companyOu,
                supplierID

            );// end of populateFetchProductsByPartialSkuOrNameAndSupplierStatement statement

            // This statement also inner-joins SOL_PROD_LINK, so only products linked to the given
            // supplier are returned. DISTINCT folds the repeated rows produced by several links.
            // Otherwise the matching, trimming and ordering rules are those of
            // fetchProductsByPartialSkuOrName.
            results = jdbctemplate.query(getFetchProductsByPartialSkuOrNameAndSupplierStatement(),
                             args,
                             getArgumentTypes(args),
                             createRowMapper()
            );// end of fetchProductsByPartialSkuOrNameAndSupplier execution

            block = new RecordBlock(results,
                                    start,
                                    blockSize,
                                    0,
                                    start + results.size() -1
            ); // end of RecordBlock construction

        }// end of try for logical business methods
        catch (PersistenceException pe) {
            /**
             * Re-throw any exceptions that we may have
             * raised ourselves since we don't want these
             * wrapped up inside more PersistenceExceptions.
             */
            throw pe;
        }//end of catch of type PersistenceException
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }// end catch

        return block;

    }//end of fetchProductsByPartialSkuOrNameAndSupplier(..)



    /**
     * Returns the SQL used by fetchProductsByPartialSkuOrNameAndSupplier.
     */
    public String getFetchProductsByPartialSkuOrNameAndSupplierStatement() {

         /**
         * scripted SELECT Statement
         */
        return   
            " SELECT DISTINCT p.prod_id,"  +
            " p.prod_sku,"  +
            " p.prod_name,"  +
            " pm.prdm_quantity,"  +
            " pm.prdm_volume,"  +
            " unom.unom_code AS unom_volume,"  +
            " pm.prdm_weight,"  +
            " unom2.unom_code AS unom_weight,"  +
            " pm.prdm_length,"  +
            " unom3.unom_code AS unom_length,"  +
            " unom4.unom_code AS unom_unit,"  +
            " vc.valc_desc"  +
            " FROM PRODUCT p"  +
            " INNER JOIN PROD_ORGU_LINK pol ON p.prod_id = pol.prod_id"  +
            " INNER JOIN PRODUCT_METRIC pm ON p.prod_id = pm.prod_id"  +
            " INNER JOIN PROD_UNIT_OF_SALE puos ON p.prod_id = puos.prod_id"  +
            " LEFT OUTER JOIN VALIDATION_CODE vc ON vc.VALC_ID = pol.VALC_ID_STATUS"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON pm.unom_id_volume = unom.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON pm.unom_id_weight = unom2.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom3 ON pm.unom_id_length = unom3.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom4 ON pm.unom_id_unit = unom4.unom_id"  +
            " LEFT OUTER JOIN SELLING_CODE s ON p.prod_id = s.prod_id"  +
            " INNER JOIN SOL_PROD_LINK sp ON p.prod_id = sp.prod_id"  +
            " WHERE (UPPER(p.prod_sku) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(LTRIM(p.prod_name)) LIKE UPPER(CAST(? AS VARCHAR(255))))"  +
            " AND puos.puos_type = 3"  +
            " AND pm.selc_id IS NULL"  +
            " AND (pol.orgu_id = ? OR pol.orgu_id = ?)"  +
            " AND sp.sol_id = ?"  +
            " ORDER BY p.PROD_SKU ASC"  +
            " "
        ;
    }



    /**
     * Applies the wildcards for each search type to the search arguments
     * then returns the resulting values in their respective
     * positions in an Object array.
     */
    public Object[] populateFetchProductsByPartialSkuOrNameAndSupplierStatement(
            ITransactionContext transactionContext,
            String sku,
            int productSkuSearchType, 
            String name,
            int productNameSearchType, 
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey supplierID
        ) throws SQLException, 
                 UnsupportedMethodException, 
                 PersistenceException, 
                 UnknownSearchTypeException {

        // There are five slots. The supplier key comes last to match "sp.sol_id = ?", which
        // follows the two organisational-unit placeholders.
        Object[] results = new Object[5];

        int index = 0;

        switch (productSkuSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                sku = sku + "%";
                break;
            } // end case

            case 2: {
                sku = "%" + sku;
                break;
            } // end case

            case 3: {
                sku = "%" + sku + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productSkuSearchType=" + productSkuSearchType
                );
            } // end default
        } // end switch

        results[index++] = sku;

        switch (productNameSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                name = name + "%";
                break;
            } // end case

            case 2: {
                name = "%" + name;
                break;
            } // end case

            case 3: {
                name = "%" + name + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productNameSearchType=" + productNameSearchType
                );
            } // end default
        } // end switch

        results[index++] = name;

    results[index++] =  storeOu==null?null:((SimplePrimaryKey)storeOu).getId();
    results[index++] =  companyOu==null?null:((SimplePrimaryKey)companyOu).getId();
    // The supplier key must be a SimplePrimaryKey, or the cast throws, and that exception is
    // wrapped by the caller.
    results[index++] =  supplierID==null?null:((SimplePrimaryKey)supplierID).getId();

    return results;

    }// end of populateFetchProductsByPartialSkuOrNameAndSupplierStatement()


    //---------------------------------------------------------------------
    // Implementation of method fetchProductsByExactSkuOrName
    //---------------------------------------------------------------------


    /**
     * Fetches a block of ProductReadOnlyDTOs for the products whose SKU
     * or name equals the supplied values and which are linked to either
     * the store or the company organisational unit.
     *
     * @param transactionContext, passed on to the statement population;
     *                            the query itself runs on the jdbcTemplate
     *                            managed by this DAO.
     *
     * @param start, an int indicating the index of the first expected record that
     *               this fetch's block should contain.
     *
     * @param blockSize, an int indicating the number of records that
     *                    this fetch's block should contain; 0 gives an empty block.
     *
     * @return an instance of RecordBlock that contains the found
     *                    collection.
     *
     * @throws PersistenceException
     */
    public RecordBlock fetchProductsByExactSkuOrName(
            ITransactionContext transactionContext,
            java.lang.String sku,
            int    productSkuSearchType,
            java.lang.String name,
            int    productNameSearchType,
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu,
            int start,
            int blockSize

         ) throws PersistenceException {


        if (start < 1) {
            throw new InvalidStartRecordException(
            "start must be at least 1");
        } // end if

        if (sku == null) {
            throw new IllegalArgumentException("sku cannot be null");
        }//end of if

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }//end of if

        if (storeOu == null) {
            throw new IllegalArgumentException("storeOu cannot be null");
        }//end of if

        if (companyOu == null) {
            throw new IllegalArgumentException("companyOu cannot be null");
        }//end of if


        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0) {
            return block;
        }// end if

        try {

            Object[] args = populateFetchProductsByExactSkuOrNameStatement(

                transactionContext,

                sku,
                productSkuSearchType, 
                name,
                productNameSearchType, 
                storeOu,
                companyOu

            );// end of populateFetchProductsByExactSkuOrNameStatement statement

            // This statement compares with = instead of LIKE. Wildcards added by search types 1 to
            // 3 are therefore matched as literal '%' characters. Type 0 gives a plain equality
            // that ignores case. The stored name is still left-trimmed before it is compared.
            results = jdbctemplate.query(getFetchProductsByExactSkuOrNameStatement(),
                             args,
                             getArgumentTypes(args),
                             createRowMapper()
            );// end of fetchProductsByExactSkuOrName execution

            block = new RecordBlock(results,
                                    start,
                                    blockSize,
                                    0,
                                    start + results.size() -1
            ); // end of RecordBlock construction

        }// end of try for logical business methods
        catch (PersistenceException pe) {
            /**
             * Re-throw any exceptions that we may have
             * raised ourselves since we don't want these
             * wrapped up inside more PersistenceExceptions.
             */
            throw pe;
        }//end of catch of type PersistenceException
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }// end catch

        return block;

    }//end of fetchProductsByExactSkuOrName(..)



    /**
     * Returns the SQL used by fetchProductsByExactSkuOrName.
     */
    public String getFetchProductsByExactSkuOrNameStatement() {

         /**
         * scripted SELECT Statement
         */
        return   
            " SELECT DISTINCT p.prod_id,"  +
            " p.prod_sku,"  +
            " p.prod_name,"  +
            " pm.prdm_quantity,"  +
            " pm.prdm_volume,"  +
            " unom.unom_code AS unom_volume,"  +
            " pm.prdm_weight,"  +
            " unom2.unom_code AS unom_weight,"  +
            " pm.prdm_length,"  +
            " unom3.unom_code AS unom_length,"  +
            " unom4.unom_code AS unom_unit,"  +
            " vc.valc_desc"  +
            " FROM PRODUCT p"  +
            " INNER JOIN PROD_ORGU_LINK pol ON p.prod_id = pol.prod_id"  +
            " INNER JOIN PRODUCT_METRIC pm ON p.prod_id = pm.prod_id"  +
            " INNER JOIN PROD_UNIT_OF_SALE puos ON p.prod_id = puos.prod_id"  +
            " LEFT OUTER JOIN VALIDATION_CODE vc ON vc.VALC_ID = pol.VALC_ID_STATUS"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON pm.unom_id_volume = unom.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON pm.unom_id_weight = unom2.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom3 ON pm.unom_id_length = unom3.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom4 ON pm.unom_id_unit = unom4.unom_id"  +
            " LEFT OUTER JOIN SELLING_CODE s ON p.prod_id = s.prod_id"  +
            " WHERE (UPPER(p.prod_sku) = UPPER(CAST(? AS VARCHAR(255))) OR UPPER(LTRIM(p.prod_name)) = UPPER(CAST(? AS VARCHAR(255))))"  +
            " AND puos.puos_type = 3"  +
            " AND pm.selc_id IS NULL"  +
            " AND (pol.orgu_id = ? OR pol.orgu_id = ?)"  +
            " ORDER BY p.PROD_SKU ASC"  +
            " "
        ;
    }



    /**
     * Applies the wildcards for each search type to the search arguments
     * then returns the resulting values in their respective
     * positions in an Object array.
     */
    public Object[] populateFetchProductsByExactSkuOrNameStatement(
            ITransactionContext transactionContext,
            String sku,
            int productSkuSearchType, 
            String name,
            int productNameSearchType, 
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu
        ) throws SQLException, 
                 UnsupportedMethodException, 
                 PersistenceException, 
                 UnknownSearchTypeException {

        // There are four slots, in placeholder order: SKU, name, store key, company key.
        Object[] results = new Object[4];

        int index = 0;

        // The wildcard rules are the same as for the partial search. Only search type 0 leaves the
        // value free of '%'.
        switch (productSkuSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                sku = sku + "%";
                break;
            } // end case

            case 2: {
                sku = "%" + sku;
                break;
            } // end case

            case 3: {
                sku = "%" + sku + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productSkuSearchType=" + productSkuSearchType
                );
            } // end default
        } // end switch

        results[index++] = sku;

        switch (productNameSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                name = name + "%";
                break;
            } // end case

            case 2: {
                name = "%" + name;
                break;
            } // end case

            case 3: {
                name = "%" + name + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productNameSearchType=" + productNameSearchType
                );
            } // end default
        } // end switch

        results[index++] = name;

        results[index++] =  storeOu==null?null:((SimplePrimaryKey)storeOu).getId();
        results[index++] =  companyOu==null?null:((SimplePrimaryKey)companyOu).getId();

        return results;

    }// end of populateFetchProductsByExactSkuOrNameStatement()


    //---------------------------------------------------------------------
    // Implementation of method fetchProductsByPartialPlu
    //---------------------------------------------------------------------


    /**
     * Fetches a block of ProductReadOnlyDTOs for the products whose
     * selling code matches the supplied PLU and which are linked to either
     * the store or the company organisational unit.
     *
     * @param transactionContext, passed on to the statement population;
     *                            the query itself runs on the jdbcTemplate
     *                            managed by this DAO.
     *
     * @param start, an int indicating the index of the first expected record that
     *               this fetch's block should contain.
     *
     * @param blockSize, an int indicating the number of records that
     *                    this fetch's block should contain; 0 gives an empty block.
     *
     * @return an instance of RecordBlock that contains the found
     *                    collection.
     *
     * @throws PersistenceException
     */
    public RecordBlock fetchProductsByPartialPlu(
            ITransactionContext transactionContext,
            java.lang.String plu,
            int    productSkuSearchType,
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu,
            int start,
            int blockSize

         ) throws PersistenceException {


        if (start < 1) {
            throw new InvalidStartRecordException(
            "start must be at least 1");
        } // end if

        if (plu == null) {
            throw new IllegalArgumentException("plu cannot be null");
        }//end of if

        if (storeOu == null) {
            throw new IllegalArgumentException("storeOu cannot be null");
        }//end of if

        if (companyOu == null) {
            throw new IllegalArgumentException("companyOu cannot be null");
        }//end of if


        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0) {
            return block;
        }// end if

        try {

            Object[] args = populateFetchProductsByPartialPluStatement(

                transactionContext,

                plu,
                productSkuSearchType, 
                storeOu,
                companyOu

            );// end of populateFetchProductsByPartialPluStatement statement

            // The PLU is matched against selling codes, ignoring case. SELLING_CODE is
            // outer-joined, but its column is tested in the WHERE clause, so a product without a
            // selling code never matches. DISTINCT folds the repeated rows from several selling
            // codes or links. Rows are ordered by SKU as in the other fetches.
            results = jdbctemplate.query(getFetchProductsByPartialPluStatement(),
                             args,
                             getArgumentTypes(args),
                             createRowMapper()
            );// end of fetchProductsByPartialPlu execution

            block = new RecordBlock(results,
                                    start,
                                    blockSize,
                                    0,
                                    start + results.size() -1
            ); // end of RecordBlock construction

        }// end of try for logical business methods
        catch (PersistenceException pe) {
            /**
             * Re-throw any exceptions that we may have
             * raised ourselves since we don't want these
             * wrapped up inside more PersistenceExceptions.
             */
            throw pe;
        }//end of catch of type PersistenceException
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }// end catch

        return block;

    }//end of fetchProductsByPartialPlu(..)



    /**
     * Returns the SQL used by fetchProductsByPartialPlu.
     */
    public String getFetchProductsByPartialPluStatement() {

         /**
         * scripted SELECT Statement
         */
        return   
            " SELECT DISTINCT p.prod_id,"  +
            " p.prod_sku,"  +
            " p.prod_name,"  +
            " pm.prdm_quantity,"  +
            " pm.prdm_volume,"  +
            " unom.unom_code AS unom_volume,"  +
            " pm.prdm_weight,"  +
            " unom2.unom_code AS unom_weight,"  +
            " pm.prdm_length,"  +
            " unom3.unom_code AS unom_length,"  +
            " unom4.unom_code AS unom_unit,"  +
            " vc.valc_desc"  +
            " FROM PRODUCT p"  +
            " INNER JOIN PROD_ORGU_LINK pol ON p.prod_id = pol.prod_id"  +
            " INNER JOIN PRODUCT_METRIC pm ON p.prod_id = pm.prod_id"  +
            " INNER JOIN PROD_UNIT_OF_SALE puos ON p.prod_id = puos.prod_id"  +
            " LEFT OUTER JOIN VALIDATION_CODE vc ON vc.VALC_ID = pol.VALC_ID_STATUS"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON pm.unom_id_volume = unom.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON pm.unom_id_weight = unom2.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom3 ON pm.unom_id_length = unom3.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom4 ON pm.unom_id_unit = unom4.unom_id"  +
            " LEFT OUTER JOIN SELLING_CODE s ON p.prod_id = s.prod_id"  +
            " WHERE (UPPER(s.selc_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))))"  +
            " AND puos.puos_type = 3"  +
            " AND (pol.orgu_id = ? OR pol.orgu_id = ?)"  +
            " ORDER BY p.PROD_SKU ASC"  +
            " "
        ;
    }



    /**
     * Applies the wildcards for the search type to the search argument
     * then returns the resulting values in their respective
     * positions in an Object array.
     */
    public Object[] populateFetchProductsByPartialPluStatement(
            ITransactionContext transactionContext,
            String plu,
            int productSkuSearchType, 
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu
        ) throws SQLException, 
                 UnsupportedMethodException, 
                 PersistenceException, 
                 UnknownSearchTypeException {

        // There are three slots, in placeholder order: PLU pattern, store key, company key.
        Object[] results = new Object[3];

        int index = 0;

        // The PLU takes the same four search types as the SKU. The parameter keeps the SKU name.
        switch (productSkuSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                plu = plu + "%";
                break;
            } // end case

            case 2: {
                plu = "%" + plu;
                break;
            } // end case

            case 3: {
                plu = "%" + plu + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productSkuSearchType=" + productSkuSearchType
                );
            } // end default
        } // end switch

        results[index++] = plu;

        results[index++] =  storeOu==null?null:((SimplePrimaryKey)storeOu).getId();
        results[index++] =  companyOu==null?null:((SimplePrimaryKey)companyOu).getId();

        return results;

    }// end of populateFetchProductsByPartialPluStatement()


    //---------------------------------------------------------------------
    // Implementation of method fetchProductsByExactPlu
    //---------------------------------------------------------------------


    /**
     * Fetches a block of ProductReadOnlyDTOs for the products whose
     * selling code equals the supplied PLU and which are linked to either
     * the store or the company organisational unit.
     *
     * @param transactionContext, passed on to the statement population;
     *                            the query itself runs on the jdbcTemplate
     *                            managed by this DAO.
     *
     * @param start, an int indicating the index of the first expected record that
     *               this fetch's block should contain.
     *
     * @param blockSize, an int indicating the number of records that
     *                    this fetch's block should contain; 0 gives an empty block.
     *
     * @return an instance of RecordBlock that contains the found
     *                    collection.
     *
     * @throws PersistenceException
     */
    public RecordBlock fetchProductsByExactPlu(
            ITransactionContext transactionContext,
            java.lang.String plu,
            int    productSkuSearchType,
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu,
            int start,
            int blockSize

         ) throws PersistenceException {


        if (start < 1) {
            throw new InvalidStartRecordException(
            "start must be at least 1");
        } // end if

        if (plu == null) {
            throw new IllegalArgumentException("plu cannot be null");
        }//end of if

        if (storeOu == null) {
            throw new IllegalArgumentException("storeOu cannot be null");
        }//end of if

        if (companyOu == null) {
            throw new IllegalArgumentException("companyOu cannot be null");
        }//end of if


        // The results list is replaced by the query result. Its initial empty list is never
        // returned.
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (blockSize == 0) {
            return block;
        }// end if

        try {

            Object[] args = populateFetchProductsByExactPluStatement(

                transactionContext,

                plu,
                productSkuSearchType, 
                storeOu,
                companyOu

            );// end of populateFetchProductsByExactPluStatement statement

            // The selling code is compared with a plain = and no UPPER, so the PLU must match the
            // stored code exactly, case included. Wildcards added by search types 1 to 3 are
            // compared as literal characters.
            results = jdbctemplate.query(getFetchProductsByExactPluStatement(),
                             args,
                             getArgumentTypes(args),
                             createRowMapper()
            );// end of fetchProductsByExactPlu execution

            block = new RecordBlock(results,
                                    start,
                                    blockSize,
                                    0,
                                    start + results.size() -1
            ); // end of RecordBlock construction

        }// end of try for logical business methods
        catch (PersistenceException pe) {
            /**
             * Re-throw any exceptions that we may have
             * raised ourselves since we don't want these
             * wrapped up inside more PersistenceExceptions.
             */
            throw pe;
        }//end of catch of type PersistenceException
        catch (Exception sqle) {
            // Failures from building the arguments or running the query are logged and wrapped, as
            // in the other fetches.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }// end catch

        return block;

    }//end of fetchProductsByExactPlu(..)



    /**
     * Returns the SQL used by fetchProductsByExactPlu.
     */
    public String getFetchProductsByExactPluStatement() {

         /**
         * scripted SELECT Statement
         */
        return   
            " SELECT DISTINCT p.prod_id,"  +
            " p.prod_sku,"  +
            " p.prod_name,"  +
            " pm.prdm_quantity,"  +
            " pm.prdm_volume,"  +
            " unom.unom_code AS unom_volume,"  +
            " pm.prdm_weight,"  +
            " unom2.unom_code AS unom_weight,"  +
            " pm.prdm_length,"  +
            " unom3.unom_code AS unom_length,"  +
            " unom4.unom_code AS unom_unit,"  +
            " vc.valc_desc"  +
            " FROM PRODUCT p"  +
            " INNER JOIN PROD_ORGU_LINK pol ON p.prod_id = pol.prod_id"  +
            " INNER JOIN PRODUCT_METRIC pm ON p.prod_id = pm.prod_id"  +
            " INNER JOIN PROD_UNIT_OF_SALE puos ON p.prod_id = puos.prod_id"  +
            " LEFT OUTER JOIN VALIDATION_CODE vc ON vc.VALC_ID = pol.VALC_ID_STATUS"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON pm.unom_id_volume = unom.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON pm.unom_id_weight = unom2.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom3 ON pm.unom_id_length = unom3.unom_id"  +
            " LEFT OUTER JOIN UNIT_OF_MEASURE unom4 ON pm.unom_id_unit = unom4.unom_id"  +
            " LEFT OUTER JOIN SELLING_CODE s ON p.prod_id = s.prod_id"  +
            " WHERE s.selc_code = ?"  +
            " AND puos.puos_type = 3"  +
            " AND (pol.orgu_id = ? OR pol.orgu_id = ?)"  +
            " ORDER BY p.PROD_SKU ASC"  +
            " "
        ;
    }



    /**
     * Applies the wildcards for the search type to the search argument
     * then returns the resulting values in their respective
     * positions in an Object array.
     */
    public Object[] populateFetchProductsByExactPluStatement(
            ITransactionContext transactionContext,
            String plu,
            int productSkuSearchType, 
            com.cytelin.v21.star.framework.persistence.PrimaryKey storeOu,
            com.cytelin.v21.star.framework.persistence.PrimaryKey companyOu
        ) throws SQLException, 
                 UnsupportedMethodException, 
                 PersistenceException, 
                 UnknownSearchTypeException {

        // There are three slots, in placeholder order: PLU, store key, company key.
        Object[] results = new Object[3];

        int index = 0;

        // Any type other than 0 adds '%' characters, which this statement's equality test treats
        // as part of the code.
        switch (productSkuSearchType) {

            case 0:{
                break;
            } // end case

            case 1: {
                plu = plu + "%";
                break;
            } // end case

            case 2: {
                plu = "%" + plu;
                break;
            } // end case

            case 3: {
                plu = "%" + plu + "%";
                break;
            } // end case

            default:{
                throw new UnknownSearchTypeException(
                    "Unknown search type: productSkuSearchType=" + productSkuSearchType
                );
            } // end default
        } // end switch

        results[index++] = plu;

        results[index++] =  storeOu==null?null:((SimplePrimaryKey)storeOu).getId();
        results[index++] =  companyOu==null?null:((SimplePrimaryKey)companyOu).getId();

        return results;

    }// end of populateFetchProductsByExactPluStatement()

}// end of ProductReadOnlyDbDAO
