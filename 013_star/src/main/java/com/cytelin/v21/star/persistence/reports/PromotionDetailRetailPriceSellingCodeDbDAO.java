/*
 * Builds the DTO above from JDBC rows and turns a DTO back into an XML fragment that describes a
 * change to the PRICE table. A RowMapper is called once per row by Spring's JDBC support. This one
 * delegates to createDTO, which obtains an instance through the DTO home, fills six fields by
 * column position and marks the instance loaded and persisted. getChangeXML later writes each
 * current value next to its old_ copy.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class PromotionDetailRetailPriceSellingCodeDbDAO extends BaseDbDAO implements IPromotionDetailRetailPriceSellingCodeDAO
{
	/**
     * {@inheritDoc}
     */
    @Override
    public String getRequiredSchemaVersion()
    {
        // Overrides the base method with a constant that is returned unchanged on every call.
        return "3.40.2";
    }


    /**
	 * Produces a change XML string for the dto passed in.
     *
     * @param       dto                    (PersistenceEntity) The current transient transfer object.
     *
     * @exception   UnsupportedMethodException If anything goes wrong.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		// The cast throws ClassCastException for any other entity type, so only this DAO's DTO may
		// be passed in.
		PromotionDetailRetailPriceSellingCodeDTO promotionDetailRetailPriceSellingCodeDTO = (PromotionDetailRetailPriceSellingCodeDTO) dto;
        StringBuffer buffer = new StringBuffer();

        // The action attribute comes straight from the entity, and the table name is fixed to
        // PRICE whatever the action.
        buffer.append("  <table name='PRICE' action='")
        	.append(dto.getAction())
        	.append("'>" + "\n");

		{
        	// One holder is reused for all twelve values. A value whose formatXML result is null
        	// gets no element at all, not an empty one.
        	Object o = null;
        	// Each current value is written before its old value; if formatXML yields 7 for both,
        	// this emits an indented PRCE_ID element holding 7, then a PRCE_ID_OLD element holding
        	// 7, each on its own line.
        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getPriceId());
        if (o != null)
        	  buffer.append("    <PRCE_ID>")
        	.append(o)
        	.append("</PRCE_ID>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getOldPriceId());
        if (o != null)
        	  buffer.append("    <PRCE_ID_OLD>")
        	.append(o)
        	.append("</PRCE_ID_OLD>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getFromDate());
        if (o != null)
        	  buffer.append("    <PRCE_FROM_DATE>")
        	.append(o)
        	.append("</PRCE_FROM_DATE>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getOldFromDate());
        if (o != null)
        	  buffer.append("    <PRCE_FROM_DATE_OLD>")
        	.append(o)
        	.append("</PRCE_FROM_DATE_OLD>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getToDate());
        if (o != null)
        	  buffer.append("    <PRCE_TO_DATE>")
        	.append(o)
        	.append("</PRCE_TO_DATE>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getOldToDate());
        if (o != null)
        	  buffer.append("    <PRCE_TO_DATE_OLD>")
        	.append(o)
        	.append("</PRCE_TO_DATE_OLD>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getPrice());
        if (o != null)
        	  buffer.append("    <PRCE_PRICE>")
        	.append(o)
        	.append("</PRCE_PRICE>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getOldPrice());
        if (o != null)
        	  buffer.append("    <PRCE_PRICE_OLD>")
        	.append(o)
        	.append("</PRCE_PRICE_OLD>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getProductId());
        if (o != null)
        	  buffer.append("    <PROD_ID>")
        	.append(o)
        	.append("</PROD_ID>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getOldProductId());
        if (o != null)
        	  buffer.append("    <PROD_ID_OLD>")
        	.append(o)
        	.append("</PROD_ID_OLD>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getSellingCodeId());
        if (o != null)
        	  buffer.append("    <SELC_ID>")
        	.append(o)
        	.append("</SELC_ID>" + "\n");

        	o = formatXML(promotionDetailRetailPriceSellingCodeDTO.getOldSellingCodeId());
        if (o != null)
        	  buffer.append("    <SELC_ID_OLD>")
        	.append(o)
        	.append("</SELC_ID_OLD>" + "\n");
		}

        // The closing tag is written even when every value was skipped, so the result always
        // contains the table element.
        buffer.append("  </table>" + "\n");
        return buffer.toString();
    }

    /**
     * Create a {@link RowMapper} for the fields of this DAO's DTO.
     *
     * @return an instance of RowMapper for this DAO.
     *
     * @throws java.sql.SQLException if a {@link SQLException}occurs during data access.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if a PersistenceException occurs while building a RowMapper
     */
    @Override
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // Returns a new ResultMapper on each call; the mapper has no fields of its own.
        return new ResultMapper();
    }


    /**
     *  {@link RowMapper} implementation to map ResultSet to DTO's
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * rowNum is not used; only the current row's columns decide the DTO.
         */
        public Object mapRow(ResultSet resultSet, int rowNum)
            throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // Persistence failures raised while building the DTO are rethrown as SQLException
                // to fit the RowMapper signature. Only the message text is carried over, with this
                // prefix added.
                throw new SQLException("Problem populating result: " +e.getMessage());
            }
        }
    }


    /**
     * Return a SimplePrimaryKey for the specified value.
     * @param bd The value of the primary key.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // A null key value gives a null key rather than a wrapper around null.
        if (bd == null)
        {
            return null;
        }
        return  new SimplePrimaryKey(bd);
    }

    /**
     * Populate a DTO from a ResultSet row.
     *
     * NOTE: this method relies on the queries setting the columns in the same order
     * it expects them.
     *
     * @param rs The ResultSet.
     */
    protected static PersistenceEntity createDTO (ResultSet rs) throws SQLException, PersistenceException {
        // JDBC columns are numbered from 1. The query must return priceId, fromDate, toDate,
        // price, productId and sellingCodeId as columns 1 to 6 in that order, because each read
        // takes the next index.
        int index = 1;
       	// The home may return a registered extension subclass; its fields are still filled through
       	// the base setters.
       	PromotionDetailRetailPriceSellingCodeDTO promotionDetailRetailPriceSellingCodeDTO = (PromotionDetailRetailPriceSellingCodeDTO) PromotionDetailRetailPriceSellingCodeDTOHome.create();

		// Every column is read with getString, so dates and numbers arrive in the driver's string
		// form, and a SQL NULL becomes a null field.
		promotionDetailRetailPriceSellingCodeDTO.setPriceId(rs.getString(index++));
		// The old_ copy is taken from the field just set. Right after loading, each pair therefore
		// holds the same value, and getChangeXML writes matching current and old elements until a
		// setter changes the current one.
		promotionDetailRetailPriceSellingCodeDTO.setOldPriceId(promotionDetailRetailPriceSellingCodeDTO.getPriceId());

		promotionDetailRetailPriceSellingCodeDTO.setFromDate(rs.getString(index++));
		promotionDetailRetailPriceSellingCodeDTO.setOldFromDate(promotionDetailRetailPriceSellingCodeDTO.getFromDate());

		promotionDetailRetailPriceSellingCodeDTO.setToDate(rs.getString(index++));
		promotionDetailRetailPriceSellingCodeDTO.setOldToDate(promotionDetailRetailPriceSellingCodeDTO.getToDate());

		promotionDetailRetailPriceSellingCodeDTO.setPrice(rs.getString(index++));
		promotionDetailRetailPriceSellingCodeDTO.setOldPrice(promotionDetailRetailPriceSellingCodeDTO.getPrice());

		promotionDetailRetailPriceSellingCodeDTO.setProductId(rs.getString(index++));
		promotionDetailRetailPriceSellingCodeDTO.setOldProductId(promotionDetailRetailPriceSellingCodeDTO.getProductId());

		promotionDetailRetailPriceSellingCodeDTO.setSellingCodeId(rs.getString(index++));
		promotionDetailRetailPriceSellingCodeDTO.setOldSellingCodeId(promotionDetailRetailPriceSellingCodeDTO.getSellingCodeId());


		// Both flags are set only after all six fields and their copies are in place.
		promotionDetailRetailPriceSellingCodeDTO.setLoaded();
        promotionDetailRetailPriceSellingCodeDTO.setPersisted();
        return promotionDetailRetailPriceSellingCodeDTO;
    }


}
