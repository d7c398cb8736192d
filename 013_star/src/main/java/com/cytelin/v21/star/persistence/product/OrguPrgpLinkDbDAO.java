/*
 * Maps rows of the ORGU_PRGP_LINK table to OrguPrgpLinkDTO objects and back through Spring JDBC,
 * on top of BaseDbDAO. Reads use three SELECT statements that share one 44-column list and differ
 * only in their WHERE clause. Each row goes through ResultMapper into createDTO, which reads the
 * columns by position. Writes go through create, update and delete: each passes statement number 1
 * to the inherited createImpl, updateImpl or deleteImpl, and this class supplies the matching SQL
 * text and parameter arrays. Update and delete find a row by ORGU_ID and PRGP_ID plus its LCOUNT,
 * and update increments LCOUNT. getChangeXML renders a DTO's current and old values as an XML
 * table element.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Data access object for ORGU_PRGP_LINK. The jdbctemplate, log, minimiseScale, formatXML,
 * getArgumentTypes, getNextDatabaseId and the *Impl methods it calls are not declared here, so
 * they come from its supertypes. Every statement-text and populate method accepts only statement
 * number 1; any other number throws, as an Error from the get*Statement methods and as a
 * SQLException or PersistenceException from the populate methods.
 */
public class OrguPrgpLinkDbDAO
 extends BaseDbDAO implements IOrguPrgpLinkDAO
{public String getRequiredSchemaVersion()
{return "3.50.0";
}//end of getRequiredSchemaVersion method
/**
 * Builds one XML fragment for the DTO: a table element named ORGU_PRGP_LINK carrying the DTO's
 * action, then one child element per non-null value. Each child is named after its column, and the
 * previous value uses the same name with an _OLD suffix. A DTO with only a primary key of 7 would
 * give the opening tag, "    <OPGL_ID>7</OPGL_ID>" and the closing tag. The argument is cast to
 * OrguPrgpLinkDTO, so any other entity type fails with a ClassCastException.
 */
public String getChangeXML( PersistenceEntity dto )
 throws UnsupportedMethodException
{OrguPrgpLinkDTO orguPrgpLinkDTO = (OrguPrgpLinkDTO)dto;
StringBuffer buffer = new StringBuffer();
// The action attribute is taken from dto.getAction() and appended as it is, inside single quotes,
// without passing through formatXML.
buffer.append( "  <table" ).append( " name='" ).append( "ORGU_PRGP_LINK'" ).append( " action='" ).append( dto.getAction() ).append( "'>\n" );
// One Object variable is reused for every field. A null value writes no element at all, so a
// missing tag means null, not empty.
Object o = null;
// Keys, numbers and Boolean flags are appended through their string form. Only the String fields
// further down go through formatXML first.
o = orguPrgpLinkDTO.getPrimaryKey();
if ( o != null )
{buffer.append( "    <OPGL_ID>" ).append( o ).append( "</OPGL_ID>\n" );
}//end of if clause

// The _OLD elements hold the values the DTO had when it was read; createDTO sets them by copying
// each freshly read value. Comparing an element with its _OLD twin shows what changed.
o = orguPrgpLinkDTO.getOldPrimaryKey();
if ( o != null )
{buffer.append( "    <OPGL_ID_OLD>" ).append( o ).append( "</OPGL_ID_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOrguKey();
if ( o != null )
{buffer.append( "    <ORGU_ID>" ).append( o ).append( "</ORGU_ID>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldOrguKey();
if ( o != null )
{buffer.append( "    <ORGU_ID_OLD>" ).append( o ).append( "</ORGU_ID_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getPrgpKey();
if ( o != null )
{buffer.append( "    <PRGP_ID>" ).append( o ).append( "</PRGP_ID>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldPrgpKey();
if ( o != null )
{buffer.append( "    <PRGP_ID_OLD>" ).append( o ).append( "</PRGP_ID_OLD>\n" );
}//end of if clause

// createDTO does not copy Halo, Lalo or the other numeric fields read through minimiseScale into
// their old counterparts. So for these fields an _OLD element appears only if the old value was
// set somewhere else.
o = orguPrgpLinkDTO.getHalo();
if ( o != null )
{buffer.append( "    <OPGL_HALO>" ).append( o ).append( "</OPGL_HALO>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldHalo();
if ( o != null )
{buffer.append( "    <OPGL_HALO_OLD>" ).append( o ).append( "</OPGL_HALO_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getLalo();
if ( o != null )
{buffer.append( "    <OPGL_LALO>" ).append( o ).append( "</OPGL_LALO>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldLalo();
if ( o != null )
{buffer.append( "    <OPGL_LALO_OLD>" ).append( o ).append( "</OPGL_LALO_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getCanPriceBeOverriden();
if ( o != null )
{buffer.append( "    <OPGL_CAN_PRC_OVRD>" ).append( o ).append( "</OPGL_CAN_PRC_OVRD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldCanPriceBeOverriden();
if ( o != null )
{buffer.append( "    <OPGL_CAN_PRC_OVRD_OLD>" ).append( o ).append( "</OPGL_CAN_PRC_OVRD_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getRefundable();
if ( o != null )
{buffer.append( "    <OPGL_REFUNDABLE>" ).append( o ).append( "</OPGL_REFUNDABLE>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldRefundable();
if ( o != null )
{buffer.append( "    <OPGL_REFUNDABLE_OLD>" ).append( o ).append( "</OPGL_REFUNDABLE_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getCanDiscount();
if ( o != null )
{buffer.append( "    <OPGL_CAN_DISCOUNT>" ).append( o ).append( "</OPGL_CAN_DISCOUNT>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldCanDiscount();
if ( o != null )
{buffer.append( "    <OPGL_CAN_DISCOUNT_OLD>" ).append( o ).append( "</OPGL_CAN_DISCOUNT_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getCanStaffDiscount();
if ( o != null )
{buffer.append( "    <OPGL_CAN_STAFFDISC>" ).append( o ).append( "</OPGL_CAN_STAFFDISC>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldCanStaffDiscount();
if ( o != null )
{buffer.append( "    <OPGL_CAN_STAFFDISC_OLD>" ).append( o ).append( "</OPGL_CAN_STAFFDISC_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getLoyaltyPointsApplied();
if ( o != null )
{buffer.append( "    <OPGL_LOYALTY_PROD>" ).append( o ).append( "</OPGL_LOYALTY_PROD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldLoyaltyPointsApplied();
if ( o != null )
{buffer.append( "    <OPGL_LOYALTY_PROD_OLD>" ).append( o ).append( "</OPGL_LOYALTY_PROD_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getAddressCapture();
if ( o != null )
{buffer.append( "    <OPGL_ADDR_CAPTURE>" ).append( o ).append( "</OPGL_ADDR_CAPTURE>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldAddressCapture();
if ( o != null )
{buffer.append( "    <OPGL_ADDR_CAPTURE_OLD>" ).append( o ).append( "</OPGL_ADDR_CAPTURE_OLD>\n" );
}//end of if clause

// The String fields (source, tax group code and average sales calculation class) go through
// formatXML before being placed between tags. The result is still checked for null before anything
// is appended.
o = formatXML( orguPrgpLinkDTO.getSource() );
if ( o != null )
{buffer.append( "    <OPGL_SOURCE>" ).append( o ).append( "</OPGL_SOURCE>\n" );
}//end of if clause

o = formatXML( orguPrgpLinkDTO.getOldSource() );
if ( o != null )
{buffer.append( "    <OPGL_SOURCE_OLD>" ).append( o ).append( "</OPGL_SOURCE_OLD>\n" );
}//end of if clause

// The tax group code comes from a subquery in the SELECT statements, not from a column of
// ORGU_PRGP_LINK. It is written here even though neither the INSERT nor the UPDATE stores it.
o = formatXML( orguPrgpLinkDTO.getTaxGroupCode() );
if ( o != null )
{buffer.append( "    <OPGL_TAX_GROUP>" ).append( o ).append( "</OPGL_TAX_GROUP>\n" );
}//end of if clause

o = formatXML( orguPrgpLinkDTO.getOldTaxGroupCode() );
if ( o != null )
{buffer.append( "    <OPGL_TAX_GROUP_OLD>" ).append( o ).append( "</OPGL_TAX_GROUP_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getMaximumDiscountValue();
if ( o != null )
{buffer.append( "    <OPGL_MAX_DISC_VAL>" ).append( o ).append( "</OPGL_MAX_DISC_VAL>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldMaximumDiscountValue();
if ( o != null )
{buffer.append( "    <OPGL_MAX_DISC_VAL_OLD>" ).append( o ).append( "</OPGL_MAX_DISC_VAL_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getMaximumDiscountPercentage();
if ( o != null )
{buffer.append( "    <OPGL_MAX_DISC_PCT>" ).append( o ).append( "</OPGL_MAX_DISC_PCT>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldMaximumDiscountPercentage();
if ( o != null )
{buffer.append( "    <OPGL_MAX_DISC_PCT_OLD>" ).append( o ).append( "</OPGL_MAX_DISC_PCT_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getCanProductGroupBeSold();
if ( o != null )
{buffer.append( "    <OPGL_CAN_PRGP_SALE>" ).append( o ).append( "</OPGL_CAN_PRGP_SALE>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldCanProductGroupBeSold();
if ( o != null )
{buffer.append( "    <OPGL_CAN_PRGP_SALE_OLD>" ).append( o ).append( "</OPGL_CAN_PRGP_SALE_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getCanUnknownProductsBeAssociated();
if ( o != null )
{buffer.append( "    <OPGL_UNKNOWN_PROD>" ).append( o ).append( "</OPGL_UNKNOWN_PROD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldCanUnknownProductsBeAssociated();
if ( o != null )
{buffer.append( "    <OPGL_UNKNOWN_PROD_OLD>" ).append( o ).append( "</OPGL_UNKNOWN_PROD_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getForceQty();
if ( o != null )
{buffer.append( "    <OPGL_FORCE_QTY>" ).append( o ).append( "</OPGL_FORCE_QTY>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldForceQty();
if ( o != null )
{buffer.append( "    <OPGL_FORCE_QTY_OLD>" ).append( o ).append( "</OPGL_FORCE_QTY_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getProductHandlingConstant();
if ( o != null )
{buffer.append( "    <OPGL_SKU_TYPE>" ).append( o ).append( "</OPGL_SKU_TYPE>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldProductHandlingConstant();
if ( o != null )
{buffer.append( "    <OPGL_SKU_TYPE_OLD>" ).append( o ).append( "</OPGL_SKU_TYPE_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getAllowFractionalOrMeasuredQuantites();
if ( o != null )
{buffer.append( "    <OPGL_FRAC_QTY>" ).append( o ).append( "</OPGL_FRAC_QTY>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldAllowFractionalOrMeasuredQuantites();
if ( o != null )
{buffer.append( "    <OPGL_FRAC_QTY_OLD>" ).append( o ).append( "</OPGL_FRAC_QTY_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getIgnoreEmbeddedPriceAndCheckDatabase();
if ( o != null )
{buffer.append( "    <OPGL_EMB_PRC_OVRD>" ).append( o ).append( "</OPGL_EMB_PRC_OVRD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldIgnoreEmbeddedPriceAndCheckDatabase();
if ( o != null )
{buffer.append( "    <OPGL_EMB_PRC_OVRD_OLD>" ).append( o ).append( "</OPGL_EMB_PRC_OVRD_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getSalesPersonCaptureDetails();
if ( o != null )
{buffer.append( "    <OPGL_SALPER_REQD>" ).append( o ).append( "</OPGL_SALPER_REQD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldSalesPersonCaptureDetails();
if ( o != null )
{buffer.append( "    <OPGL_SALPER_REQD_OLD>" ).append( o ).append( "</OPGL_SALPER_REQD_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getSalesPersonPrintDetailsOnReceipt();
if ( o != null )
{buffer.append( "    <OPGL_SALPER_PRINT>" ).append( o ).append( "</OPGL_SALPER_PRINT>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldSalesPersonPrintDetailsOnReceipt();
if ( o != null )
{buffer.append( "    <OPGL_SALPER_PRINT_OLD>" ).append( o ).append( "</OPGL_SALPER_PRINT_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getSalesPersonDepartmentCommission();
if ( o != null )
{buffer.append( "    <OPGL_SALPER_DEPT>" ).append( o ).append( "</OPGL_SALPER_DEPT>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldSalesPersonDepartmentCommission();
if ( o != null )
{buffer.append( "    <OPGL_SALPER_DEPT_OLD>" ).append( o ).append( "</OPGL_SALPER_DEPT_OLD>\n" );
}//end of if clause

// Only the merchant formatting key is written, under the column name VALC_ID_MERCH_FMT. The code
// and name that the SELECT looks up for that key are left out of the XML.
o = orguPrgpLinkDTO.getMerchantFormatting();
if ( o != null )
{buffer.append( "    <VALC_ID_MERCH_FMT>" ).append( o ).append( "</VALC_ID_MERCH_FMT>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldMerchantFormatting();
if ( o != null )
{buffer.append( "    <VALC_ID_MERCH_FMT_OLD>" ).append( o ).append( "</VALC_ID_MERCH_FMT_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOpenPrice();
if ( o != null )
{buffer.append( "    <OPGL_OPEN_PRICE>" ).append( o ).append( "</OPGL_OPEN_PRICE>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldOpenPrice();
if ( o != null )
{buffer.append( "    <OPGL_OPEN_PRICE_OLD>" ).append( o ).append( "</OPGL_OPEN_PRICE_OLD>\n" );
}//end of if clause

// LCOUNT is the row-version counter that the UPDATE and DELETE statements match on. It is written
// so the fragment records which version of the row the change was based on.
o = orguPrgpLinkDTO.getLCount();
if ( o != null )
{buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldLCount();
if ( o != null )
{buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getPriceUpdateControl();
if ( o != null )
{buffer.append( "    <OPGL_PRICE_UPD_CTL>" ).append( o ).append( "</OPGL_PRICE_UPD_CTL>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldPriceUpdateControl();
if ( o != null )
{buffer.append( "    <OPGL_PRICE_UPD_CTL_OLD>" ).append( o ).append( "</OPGL_PRICE_UPD_CTL_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getAreLabelsRequired();
if ( o != null )
{buffer.append( "    <OPGL_LABELS_REQD>" ).append( o ).append( "</OPGL_LABELS_REQD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldAreLabelsRequired();
if ( o != null )
{buffer.append( "    <OPGL_LABELS_REQD_OLD>" ).append( o ).append( "</OPGL_LABELS_REQD_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getPrintDeliveryNote();
if ( o != null )
{buffer.append( "    <OPGL_PRINT_DELNOTE>" ).append( o ).append( "</OPGL_PRINT_DELNOTE>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldPrintDeliveryNote();
if ( o != null )
{buffer.append( "    <OPGL_PRINT_DELNOTE_OLD>" ).append( o ).append( "</OPGL_PRINT_DELNOTE_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getDeliveryNoteFormat();
if ( o != null )
{buffer.append( "    <OPGL_FMT_DELNOTE>" ).append( o ).append( "</OPGL_FMT_DELNOTE>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldDeliveryNoteFormat();
if ( o != null )
{buffer.append( "    <OPGL_FMT_DELNOTE_OLD>" ).append( o ).append( "</OPGL_FMT_DELNOTE_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getPrintReceiptsForCustOrders();
if ( o != null )
{buffer.append( "    <OPGL_PRINT_CUSRCPT>" ).append( o ).append( "</OPGL_PRINT_CUSRCPT>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldPrintReceiptsForCustOrders();
if ( o != null )
{buffer.append( "    <OPGL_PRINT_CUSRCPT_OLD>" ).append( o ).append( "</OPGL_PRINT_CUSRCPT_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getRecordStock();
if ( o != null )
{buffer.append( "    <OPGL_RECORD_STOCK>" ).append( o ).append( "</OPGL_RECORD_STOCK>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldRecordStock();
if ( o != null )
{buffer.append( "    <OPGL_RECORD_STOCK_OLD>" ).append( o ).append( "</OPGL_RECORD_STOCK_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getStockCountTolerance();
if ( o != null )
{buffer.append( "    <OPGL_STK_COUNT_TOL>" ).append( o ).append( "</OPGL_STK_COUNT_TOL>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldStockCountTolerance();
if ( o != null )
{buffer.append( "    <OPGL_STK_COUNT_TOL_OLD>" ).append( o ).append( "</OPGL_STK_COUNT_TOL_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getExpectedMargin();
if ( o != null )
{buffer.append( "    <OPGL_EXPECT_MARGIN>" ).append( o ).append( "</OPGL_EXPECT_MARGIN>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldExpectedMargin();
if ( o != null )
{buffer.append( "    <OPGL_EXPECT_MARGIN_OLD>" ).append( o ).append( "</OPGL_EXPECT_MARGIN_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getNotionalMargin();
if ( o != null )
{buffer.append( "    <OPGL_NOTION_MARGIN>" ).append( o ).append( "</OPGL_NOTION_MARGIN>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldNotionalMargin();
if ( o != null )
{buffer.append( "    <OPGL_NOTION_MARGIN_OLD>" ).append( o ).append( "</OPGL_NOTION_MARGIN_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getMarginTolerance();
if ( o != null )
{buffer.append( "    <OPGL_MARGIN_TOL>" ).append( o ).append( "</OPGL_MARGIN_TOL>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldMarginTolerance();
if ( o != null )
{buffer.append( "    <OPGL_MARGIN_TOL_OLD>" ).append( o ).append( "</OPGL_MARGIN_TOL_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getUseSeasons();
if ( o != null )
{buffer.append( "    <OPGL_USES_SEASONS>" ).append( o ).append( "</OPGL_USES_SEASONS>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldUseSeasons();
if ( o != null )
{buffer.append( "    <OPGL_USES_SEASONS_OLD>" ).append( o ).append( "</OPGL_USES_SEASONS_OLD>\n" );
}//end of if clause

o = formatXML( orguPrgpLinkDTO.getAverageSalesCalcClass() );
if ( o != null )
{buffer.append( "    <OPGL_SBO_AVG_CLASS>" ).append( o ).append( "</OPGL_SBO_AVG_CLASS>\n" );
}//end of if clause

o = formatXML( orguPrgpLinkDTO.getOldAverageSalesCalcClass() );
if ( o != null )
{buffer.append( "    <OPGL_SBO_AVG_CLASS_OLD>" ).append( o ).append( "</OPGL_SBO_AVG_CLASS_OLD>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getPriceConst();
if ( o != null )
{buffer.append( "    <OPGL_PRICE_CONST>" ).append( o ).append( "</OPGL_PRICE_CONST>\n" );
}//end of if clause

o = orguPrgpLinkDTO.getOldPriceConst();
if ( o != null )
{buffer.append( "    <OPGL_PRICE_CONST_OLD>" ).append( o ).append( "</OPGL_PRICE_CONST_OLD>\n" );
}//end of if clause

// The looked-up tax group name and rate never appear in the fragment, because no block above
// writes them.
buffer.append( "  </table>\n" );
// The fragment starts with two spaces and ends with a newline, so several table elements can be
// joined one after another inside an enclosing element.
return buffer.toString();
}//end of getChangeXML method
/**
 * Returns a new ResultMapper on each call. The mapper keeps no state, so a fresh instance costs
 * only an allocation.
 */
protected RowMapper createRowMapper()
 throws SQLException, PersistenceException
{return new ResultMapper();
}//end of createRowMapper method
/**
 * Adapts createDTO to Spring's RowMapper callback. The row number argument is ignored, because
 * createDTO reads only the current row of the ResultSet. A PersistenceException from createDTO is
 * rethrown as a SQLException whose message carries the original message, since mapRow may only
 * throw SQLException.
 */
protected final static class ResultMapper
 implements RowMapper
{public Object mapRow( ResultSet resultSet, int i )
 throws SQLException
{try
{return createDTO( resultSet );
}//end of try block
catch (PersistenceException pe)
{throw new SQLException( "Problem populating result: " + pe.getMessage() );
}//end of catch clause
}//end of mapRow method
}//end of class ResultMapper
/**
 * Wraps a key column value in a SimplePrimaryKey. A SQL NULL, which getBigDecimal returns as null,
 * stays null, so an optional foreign key such as the merchant formatting key stays absent instead
 * of becoming a key with a null id.
 */
protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal pk)
{if ( pk == null )
return null;
else
return new SimplePrimaryKey(pk);
}//end of simplePrimaryKey method
/**
 * Builds one DTO from the current ResultSet row. The columns are read strictly by position, so
 * adding, removing or reordering a column in any of the three SELECT statements must be matched
 * here, or every later field shifts by one.
 */
protected static PersistenceEntity createDTO( ResultSet rs )
 throws SQLException, PersistenceException
{// columns are read in the order of the SELECT statements below
// JDBC column positions start at 1. Each read uses index++, so each setter consumes exactly one
// column.
int index = 1;
OrguPrgpLinkDTO orguPrgpLinkDTO = OrguPrgpLinkDTOHome.create();
// Each key, flag and String field is copied into its old counterpart right after being read. That
// copy is the baseline getChangeXML reports in its _OLD elements.
orguPrgpLinkDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setOldPrimaryKey( orguPrgpLinkDTO.getPrimaryKey() );
orguPrgpLinkDTO.setOrguKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setOldOrguKey( orguPrgpLinkDTO.getOrguKey() );
orguPrgpLinkDTO.setPrgpKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setOldPrgpKey( orguPrgpLinkDTO.getPrgpKey() );
// Numeric columns are passed through minimiseScale before they are stored. No old copy is made for
// these fields.
orguPrgpLinkDTO.setHalo( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setLalo( minimiseScale( rs.getBigDecimal( index++ ) ) );
// getBoolean returns false for SQL NULL, so getObject is checked first to keep NULL as a null
// Boolean. Because index has already been incremented, index - 1 names the same column again. For
// example, getObject(6) is read, index becomes 7, then getBoolean(6) gives the value.
orguPrgpLinkDTO.setCanPriceBeOverriden( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldCanPriceBeOverriden( orguPrgpLinkDTO.getCanPriceBeOverriden() );
orguPrgpLinkDTO.setRefundable( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldRefundable( orguPrgpLinkDTO.getRefundable() );
orguPrgpLinkDTO.setCanDiscount( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldCanDiscount( orguPrgpLinkDTO.getCanDiscount() );
orguPrgpLinkDTO.setCanStaffDiscount( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldCanStaffDiscount( orguPrgpLinkDTO.getCanStaffDiscount() );
orguPrgpLinkDTO.setLoyaltyPointsApplied( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldLoyaltyPointsApplied( orguPrgpLinkDTO.getLoyaltyPointsApplied() );
orguPrgpLinkDTO.setAddressCapture( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldAddressCapture( orguPrgpLinkDTO.getAddressCapture() );
// String columns are stored as returned. A SQL NULL stays a null String.
orguPrgpLinkDTO.setSource( rs.getString( index++ ) );
orguPrgpLinkDTO.setOldSource( orguPrgpLinkDTO.getSource() );
// Positions 13 to 15 are the tax group code, description and rate from the three scalar
// subqueries. Each is null when the link has no matching tax group.
orguPrgpLinkDTO.setTaxGroupCode( rs.getString( index++ ) );
orguPrgpLinkDTO.setOldTaxGroupCode( orguPrgpLinkDTO.getTaxGroupCode() );
// The tax group name comes from the TXGP_DESC subquery column. Like the code, it is looked up, not
// stored in ORGU_PRGP_LINK.
orguPrgpLinkDTO.setTaxGroupName( rs.getString( index++ ) );
orguPrgpLinkDTO.setOldTaxGroupName( orguPrgpLinkDTO.getTaxGroupName() );
orguPrgpLinkDTO.setTaxGroupRate( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setMaximumDiscountValue( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setMaximumDiscountPercentage( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setCanProductGroupBeSold( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldCanProductGroupBeSold( orguPrgpLinkDTO.getCanProductGroupBeSold() );
orguPrgpLinkDTO.setCanUnknownProductsBeAssociated( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldCanUnknownProductsBeAssociated( orguPrgpLinkDTO.getCanUnknownProductsBeAssociated() );
orguPrgpLinkDTO.setForceQty( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldForceQty( orguPrgpLinkDTO.getForceQty() );
// OPGL_SKU_TYPE is read as a number into productHandlingConstant, with no old copy.
orguPrgpLinkDTO.setProductHandlingConstant( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setAllowFractionalOrMeasuredQuantites( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldAllowFractionalOrMeasuredQuantites( orguPrgpLinkDTO.getAllowFractionalOrMeasuredQuantites() );
orguPrgpLinkDTO.setIgnoreEmbeddedPriceAndCheckDatabase( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldIgnoreEmbeddedPriceAndCheckDatabase( orguPrgpLinkDTO.getIgnoreEmbeddedPriceAndCheckDatabase() );
orguPrgpLinkDTO.setSalesPersonCaptureDetails( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldSalesPersonCaptureDetails( orguPrgpLinkDTO.getSalesPersonCaptureDetails() );
orguPrgpLinkDTO.setSalesPersonPrintDetailsOnReceipt( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldSalesPersonPrintDetailsOnReceipt( orguPrgpLinkDTO.getSalesPersonPrintDetailsOnReceipt() );
orguPrgpLinkDTO.setSalesPersonDepartmentCommission( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldSalesPersonDepartmentCommission( orguPrgpLinkDTO.getSalesPersonDepartmentCommission() );
// Position 27 is VALC_ID_MERCH_FMT, held as a SimplePrimaryKey. Positions 28 and 29 are the
// VALIDATION_CODE code and description looked up for that id, and both are null when the id is
// null or has no match.
orguPrgpLinkDTO.setMerchantFormatting( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setOldMerchantFormatting( orguPrgpLinkDTO.getMerchantFormatting() );
orguPrgpLinkDTO.setMerchantFormattingCode( rs.getString( index++ ) );
orguPrgpLinkDTO.setOldMerchantFormattingCode( orguPrgpLinkDTO.getMerchantFormattingCode() );
orguPrgpLinkDTO.setMerchantFormattingName( rs.getString( index++ ) );
orguPrgpLinkDTO.setOldMerchantFormattingName( orguPrgpLinkDTO.getMerchantFormattingName() );
orguPrgpLinkDTO.setOpenPrice( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldOpenPrice( orguPrgpLinkDTO.getOpenPrice() );
// Position 31 is LCOUNT. This value is later bound as the version in the WHERE clause of UPDATE
// and DELETE, so it must be the value read with the row.
orguPrgpLinkDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setPriceUpdateControl( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setAreLabelsRequired( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldAreLabelsRequired( orguPrgpLinkDTO.getAreLabelsRequired() );
orguPrgpLinkDTO.setPrintDeliveryNote( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldPrintDeliveryNote( orguPrgpLinkDTO.getPrintDeliveryNote() );
orguPrgpLinkDTO.setDeliveryNoteFormat( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setPrintReceiptsForCustOrders( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldPrintReceiptsForCustOrders( orguPrgpLinkDTO.getPrintReceiptsForCustOrders() );
orguPrgpLinkDTO.setRecordStock( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldRecordStock( orguPrgpLinkDTO.getRecordStock() );
orguPrgpLinkDTO.setStockCountTolerance( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setExpectedMargin( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setNotionalMargin( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setMarginTolerance( minimiseScale( rs.getBigDecimal( index++ ) ) );
orguPrgpLinkDTO.setUseSeasons( rs.getObject( index++ ) == null ? (java.lang.Boolean)null : new Boolean( rs.getBoolean( index - 1 ) ) );
orguPrgpLinkDTO.setOldUseSeasons( orguPrgpLinkDTO.getUseSeasons() );
orguPrgpLinkDTO.setAverageSalesCalcClass( rs.getString( index++ ) );
orguPrgpLinkDTO.setOldAverageSalesCalcClass( orguPrgpLinkDTO.getAverageSalesCalcClass() );
orguPrgpLinkDTO.setPriceConst( minimiseScale( rs.getBigDecimal( index++ ) ) );
// The DTO is marked as loaded and persisted only after every column has been read. A failure
// partway through throws before these calls, and ResultMapper turns it into a SQLException.
orguPrgpLinkDTO.setLoaded();
orguPrgpLinkDTO.setPersisted();
return orguPrgpLinkDTO;
}//end of createDTO method
/**
 * Returns the single link for an organisation unit key and product group key, or null when no row
 * matches. Both keys must be non-null SimplePrimaryKey instances; a null key throws
 * IllegalArgumentException before any query runs.
 */
public OrguPrgpLinkDTO fetchByPrimaryKeyFields( final ITransactionContext transactionContext, final PrimaryKey orguKey, 
final PrimaryKey prgpKey )
 throws PersistenceException
{if(orguKey == null)throw new IllegalArgumentException("orguKey cannot be null");
if(prgpKey == null)throw new IllegalArgumentException("prgpKey cannot be null");
OrguPrgpLinkDTO dto = null;
try
{Object[] params = populateFetchByPrimaryKeyFieldsStatement( transactionContext, orguKey, prgpKey );
// getArgumentTypes is given the parameter array so the SQL types can be chosen from the bound
// values. The query returns every matching row, each mapped through createDTO.
List list = jdbctemplate.query( getFetchByPrimaryKeyFieldsStatement(), params, getArgumentTypes( params ), createRowMapper() );
// If several rows share the same ORGU_ID and PRGP_ID, only the first one returned by the query is
// used.
if ( list.size() > 0 )
{dto = (OrguPrgpLinkDTO)list.iterator().next();
}//end of if clause
}//end of try block
catch (PersistenceException pe)
{throw pe;
}//end of catch clause
catch (Exception sqle)
{log.error( "Caught Exception", sqle );
// A PersistenceException was already rethrown unchanged by the earlier catch clause. Every other
// exception, including Spring's data access exceptions, is logged and then wrapped in a
// PersistenceException.
throw new PersistenceException( "Caught exception", sqle );
}//end of catch clause
return dto;
}//end of fetchByPrimaryKeyFields method
/**
 * The SQL is built once per call by string concatenation and has two placeholders: ORGU_ID, then
 * PRGP_ID. The three tax group subqueries join TAX_GROUP through OPGL_TXGP_LINK for this row's
 * OPGL_ID, and keep only tax groups whose GEOR_ID matches a GR_ORGU_LINK row for the link's
 * ORGU_ID. As scalar subqueries, each gives NULL when nothing matches and fails the statement in
 * SQL when more than one row matches.
 */
public String getFetchByPrimaryKeyFieldsStatement()
{String s="" +
     "SELECT orgu.OPGL_ID," + 
 "orgu.ORGU_ID," + 
 "orgu.PRGP_ID," + 
 "orgu.OPGL_HALO," + 
 "orgu.OPGL_LALO," + 
 "orgu.OPGL_CAN_PRC_OVRD," + 
 "orgu.OPGL_REFUNDABLE," + 
 "orgu.OPGL_CAN_DISCOUNT," + 
 "orgu.OPGL_CAN_STAFFDISC," + 
 "orgu.OPGL_LOYALTY_PROD," + 
 "orgu.OPGL_ADDR_CAPTURE," + 
 "orgu.OPGL_SOURCE," +
 "(SELECT t.TXGP_CODE FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "(SELECT t.TXGP_DESC FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "(SELECT t.TXGP_PCT_TO_TAX FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "orgu.OPGL_MAX_DISC_VAL," + 
 "orgu.OPGL_MAX_DISC_PCT," + 
 "orgu.OPGL_CAN_PRGP_SALE," + 
 "orgu.OPGL_UNKNOWN_PROD," + 
 "orgu.OPGL_FORCE_QTY," + 
 "orgu.OPGL_SKU_TYPE," + 
 "orgu.OPGL_FRAC_QTY," + 
 "orgu.OPGL_EMB_PRC_OVRD," + 
 "orgu.OPGL_SALPER_REQD," + 
 "orgu.OPGL_SALPER_PRINT," + 
 "orgu.OPGL_SALPER_DEPT," + 
 "orgu.VALC_ID_MERCH_FMT," +
 "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=orgu.VALC_ID_MERCH_FMT)," +
 "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=orgu.VALC_ID_MERCH_FMT)," +
 "orgu.OPGL_OPEN_PRICE," + 
 "orgu.LCOUNT," + 
 "orgu.OPGL_PRICE_UPD_CTL," + 
 "orgu.OPGL_LABELS_REQD," + 
 "orgu.OPGL_PRINT_DELNOTE," + 
 "orgu.OPGL_FMT_DELNOTE," + 
 "orgu.OPGL_PRINT_CUSRCPT," + 
 "orgu.OPGL_RECORD_STOCK," + 
 "orgu.OPGL_STK_COUNT_TOL," + 
 "orgu.OPGL_EXPECT_MARGIN," + 
 "orgu.OPGL_NOTION_MARGIN," + 
 "orgu.OPGL_MARGIN_TOL," + 
 "orgu.OPGL_USES_SEASONS," + 
 "orgu.OPGL_SBO_AVG_CLASS," + 
 "orgu.OPGL_PRICE_CONST" +
 " FROM ORGU_PRGP_LINK orgu" +
 " WHERE orgu.ORGU_ID = ?" +
 " AND orgu.PRGP_ID = ?" +
 ""
;
return s;
}//end of getFetchByPrimaryKeyFieldsStatement method
/**
 * Builds the two bind values in placeholder order: the organisation unit id, then the product
 * group id. Each key must be a SimplePrimaryKey, or the cast throws ClassCastException.
 */
public Object[] populateFetchByPrimaryKeyFieldsStatement(final ITransactionContext transactionContext, final PrimaryKey orguKey, 
final PrimaryKey prgpKey)
 throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
{Object[] params = new Object[2];
int i = 0;
// A null key would bind SQL NULL, and ORGU_ID = NULL matches no row. fetchByPrimaryKeyFields
// rejects null keys before this point.
params[i++] = (orguKey == null)?(Object)null:((SimplePrimaryKey)orguKey).getId();
params[i++] = (prgpKey == null)?(Object)null:((SimplePrimaryKey)prgpKey).getId();
return params;
}//end of populateFetchByPrimaryKeyFieldsStatement method
/**
 * Returns every link row for one organisation unit, wrapped in a RecordBlock. The query itself has
 * no paging clause: the full result list is passed to RecordBlock together with start and
 * blockSize.
 */
public RecordBlock searchByOrguKey( final ITransactionContext transactionContext, final PrimaryKey orguKey, 
final int start, final int blockSize )
 throws PersistenceException
{if(start < 1)throw new InvalidStartRecordException( "start must be at least 1" );
if(orguKey == null)throw new IllegalArgumentException("orguKey cannot be null");
List list = new ArrayList();
RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
// A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Any other value,
// negative ones included, runs the query.
if ( blockSize != 0 )
{try
{Object[] params = populateSearchByOrguKeyStatement( transactionContext, orguKey );
list = jdbctemplate.query( getSearchByOrguKeyStatement(), params, getArgumentTypes( params ), createRowMapper() );
// The last argument is the number of the last record: start + size - 1. With start 1 and 5 rows it
// is 5. With start 11 and no rows it is 10, which is one less than start.
recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
}//end of try block
catch (PersistenceException pe)
{throw pe;
}//end of catch clause
catch (Exception sqle)
{log.error( "Caught Exception", sqle );
throw new PersistenceException( "Caught exception", sqle );
}//end of catch clause
}//end of if clause
return recordBlock;
}//end of searchByOrguKey method
/**
 * Same column list and subqueries as the fetch statement, so the same createDTO positions apply.
 * Only ORGU_ID is filtered, with one placeholder.
 */
public String getSearchByOrguKeyStatement()
{String s="" +
     "SELECT orgu.OPGL_ID," + 
 "orgu.ORGU_ID," + 
 "orgu.PRGP_ID," + 
 "orgu.OPGL_HALO," + 
 "orgu.OPGL_LALO," + 
 "orgu.OPGL_CAN_PRC_OVRD," + 
 "orgu.OPGL_REFUNDABLE," + 
 "orgu.OPGL_CAN_DISCOUNT," + 
 "orgu.OPGL_CAN_STAFFDISC," + 
 "orgu.OPGL_LOYALTY_PROD," + 
 "orgu.OPGL_ADDR_CAPTURE," + 
 "orgu.OPGL_SOURCE," +
 "(SELECT t.TXGP_CODE FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "(SELECT t.TXGP_DESC FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "(SELECT t.TXGP_PCT_TO_TAX FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "orgu.OPGL_MAX_DISC_VAL," + 
 "orgu.OPGL_MAX_DISC_PCT," + 
 "orgu.OPGL_CAN_PRGP_SALE," + 
 "orgu.OPGL_UNKNOWN_PROD," + 
 "orgu.OPGL_FORCE_QTY," + 
 "orgu.OPGL_SKU_TYPE," + 
 "orgu.OPGL_FRAC_QTY," + 
 "orgu.OPGL_EMB_PRC_OVRD," + 
 "orgu.OPGL_SALPER_REQD," + 
 "orgu.OPGL_SALPER_PRINT," + 
 "orgu.OPGL_SALPER_DEPT," + 
 "orgu.VALC_ID_MERCH_FMT," +
 "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=orgu.VALC_ID_MERCH_FMT)," +
 "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=orgu.VALC_ID_MERCH_FMT)," +
 "orgu.OPGL_OPEN_PRICE," + 
 "orgu.LCOUNT," + 
 "orgu.OPGL_PRICE_UPD_CTL," + 
 "orgu.OPGL_LABELS_REQD," + 
 "orgu.OPGL_PRINT_DELNOTE," + 
 "orgu.OPGL_FMT_DELNOTE," + 
 "orgu.OPGL_PRINT_CUSRCPT," + 
 "orgu.OPGL_RECORD_STOCK," + 
 "orgu.OPGL_STK_COUNT_TOL," + 
 "orgu.OPGL_EXPECT_MARGIN," + 
 "orgu.OPGL_NOTION_MARGIN," + 
 "orgu.OPGL_MARGIN_TOL," + 
 "orgu.OPGL_USES_SEASONS," + 
 "orgu.OPGL_SBO_AVG_CLASS," + 
 "orgu.OPGL_PRICE_CONST" +
 " FROM ORGU_PRGP_LINK orgu" +
 " WHERE orgu.ORGU_ID = ?" +
 ""
;
return s;
}//end of getSearchByOrguKeyStatement method
/**
 * Binds the single organisation unit id for the search. The key must be a SimplePrimaryKey.
 */
public Object[] populateSearchByOrguKeyStatement(final ITransactionContext transactionContext, final PrimaryKey orguKey)
 throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
{Object[] params = new Object[1];
int i = 0;
params[i++] = (orguKey == null)?(Object)null:((SimplePrimaryKey)orguKey).getId();
return params;
}//end of populateSearchByOrguKeyStatement method
/**
 * Mirrors searchByOrguKey but filters by product group key: the same start check, the same short
 * cut for a zero blockSize, the same last-record arithmetic and the same exception wrapping.
 */
public RecordBlock searchByPrgpKey( final ITransactionContext transactionContext, final PrimaryKey prgpKey, 
final int start, final int blockSize )
 throws PersistenceException
{if(start < 1)throw new InvalidStartRecordException( "start must be at least 1" );
if(prgpKey == null)throw new IllegalArgumentException("prgpKey cannot be null");
List list = new ArrayList();
RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
if ( blockSize != 0 )
{try
{Object[] params = populateSearchByPrgpKeyStatement( transactionContext, prgpKey );
list = jdbctemplate.query( getSearchByPrgpKeyStatement(), params, getArgumentTypes( params ), createRowMapper() );
// As in searchByOrguKey, the whole list is kept, and the last record number is start + list.size()
// - 1.
recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
}//end of try block
catch (PersistenceException pe)
{throw pe;
}//end of catch clause
catch (Exception sqle)
{log.error( "Caught Exception", sqle );
throw new PersistenceException( "Caught exception", sqle );
}//end of catch clause
}//end of if clause
return recordBlock;
}//end of searchByPrgpKey method
/**
 * Same column list as the other two SELECT statements. Only PRGP_ID is filtered, with one
 * placeholder.
 */
public String getSearchByPrgpKeyStatement()
{String s="" +
     "SELECT orgu.OPGL_ID," + 
 "orgu.ORGU_ID," + 
 "orgu.PRGP_ID," + 
 "orgu.OPGL_HALO," + 
 "orgu.OPGL_LALO," + 
 "orgu.OPGL_CAN_PRC_OVRD," + 
 "orgu.OPGL_REFUNDABLE," + 
 "orgu.OPGL_CAN_DISCOUNT," + 
 "orgu.OPGL_CAN_STAFFDISC," + 
 "orgu.OPGL_LOYALTY_PROD," + 
 "orgu.OPGL_ADDR_CAPTURE," + 
 "orgu.OPGL_SOURCE," +
 "(SELECT t.TXGP_CODE FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "(SELECT t.TXGP_DESC FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "(SELECT t.TXGP_PCT_TO_TAX FROM TAX_GROUP t, OPGL_TXGP_LINK otl, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol WHERE t.TXGP_ID = otl.TXGP_ID AND otl.OPGL_ID = opl.OPGL_ID AND opl.ORGU_ID = gol.ORGU_ID AND t.GEOR_ID = gol.GEOR_ID AND orgu.OPGL_ID = otl.OPGL_ID)," +
 "orgu.OPGL_MAX_DISC_VAL," + 
 "orgu.OPGL_MAX_DISC_PCT," + 
 "orgu.OPGL_CAN_PRGP_SALE," + 
 "orgu.OPGL_UNKNOWN_PROD," + 
 "orgu.OPGL_FORCE_QTY," + 
 "orgu.OPGL_SKU_TYPE," + 
 "orgu.OPGL_FRAC_QTY," + 
 "orgu.OPGL_EMB_PRC_OVRD," + 
 "orgu.OPGL_SALPER_REQD," + 
 "orgu.OPGL_SALPER_PRINT," + 
 "orgu.OPGL_SALPER_DEPT," + 
 "orgu.VALC_ID_MERCH_FMT," +
 "(SELECT valc1.VALC_CODE FROM VALIDATION_CODE valc1 WHERE valc1.VALC_ID=orgu.VALC_ID_MERCH_FMT)," +
 "(SELECT valc2.VALC_DESC FROM VALIDATION_CODE valc2 WHERE valc2.VALC_ID=orgu.VALC_ID_MERCH_FMT)," +
 "orgu.OPGL_OPEN_PRICE," + 
 "orgu.LCOUNT," + 
 "orgu.OPGL_PRICE_UPD_CTL," + 
 "orgu.OPGL_LABELS_REQD," + 
 "orgu.OPGL_PRINT_DELNOTE," + 
 "orgu.OPGL_FMT_DELNOTE," + 
 "orgu.OPGL_PRINT_CUSRCPT," + 
 "orgu.OPGL_RECORD_STOCK," + 
 "orgu.OPGL_STK_COUNT_TOL," + 
 "orgu.OPGL_EXPECT_MARGIN," + 
 "orgu.OPGL_NOTION_MARGIN," + 
 "orgu.OPGL_MARGIN_TOL," + 
 "orgu.OPGL_USES_SEASONS," + 
 "orgu.OPGL_SBO_AVG_CLASS," + 
 "orgu.OPGL_PRICE_CONST" +
 " FROM ORGU_PRGP_LINK orgu" +
 " WHERE orgu.PRGP_ID = ?" +
 ""
;
return s;
}//end of getSearchByPrgpKeyStatement method
/**
 * Binds the single product group id for the search. The key must be a SimplePrimaryKey.
 */
public Object[] populateSearchByPrgpKeyStatement(final ITransactionContext transactionContext, final PrimaryKey prgpKey)
 throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
{Object[] params = new Object[1];
int i = 0;
params[i++] = (prgpKey == null)?(Object)null:((SimplePrimaryKey)prgpKey).getId();
return params;
}//end of populateSearchByPrgpKeyStatement method
/**
 * Delegates to the inherited updateImpl with statement number 1. That number selects the only
 * UPDATE text and parameter layout this class defines.
 */
public PersistenceEntity update( final ITransactionContext transactionContext, final PersistenceEntity dto )
 throws PersistenceException
{PersistenceEntity newOrguPrgpLinkDTO = null;
newOrguPrgpLinkDTO = updateImpl( transactionContext, dto, 1 );
return newOrguPrgpLinkDTO;
}//end of update method
/**
 * The UPDATE sets 35 columns and increments LCOUNT itself. It matches on ORGU_ID, PRGP_ID and the
 * LCOUNT the DTO was read with. If the row has changed since it was read, its LCOUNT differs and
 * the statement touches no rows. OPGL_ID, ORGU_ID and PRGP_ID are never changed by it.
 */
public String getUpdateStatement(final int statementNumber)
{String s="";
switch (statementNumber)
{default:throw new Error("Invalid statement number");
// Statement 1 is the only one; the default branch above throws an Error for any other number.
case 1:s="" +
     "UPDATE ORGU_PRGP_LINK" +
 " SET" +
 " OPGL_HALO=?," + 
 "OPGL_LALO=?," + 
 "OPGL_CAN_PRC_OVRD=?," + 
 "OPGL_REFUNDABLE=?," + 
 "OPGL_CAN_DISCOUNT=?," + 
 "OPGL_CAN_STAFFDISC=?," + 
 "OPGL_LOYALTY_PROD=?," + 
 "OPGL_ADDR_CAPTURE=?," + 
 "OPGL_SOURCE=?," + 
 "OPGL_MAX_DISC_VAL=?," + 
 "OPGL_MAX_DISC_PCT=?," + 
 "OPGL_CAN_PRGP_SALE=?," + 
 "OPGL_UNKNOWN_PROD=?," + 
 "OPGL_FORCE_QTY=?," + 
 "OPGL_SKU_TYPE=?," + 
 "OPGL_FRAC_QTY=?," + 
 "OPGL_EMB_PRC_OVRD=?," + 
 "OPGL_SALPER_REQD=?," + 
 "OPGL_SALPER_PRINT=?," + 
 "OPGL_SALPER_DEPT=?," + 
 "VALC_ID_MERCH_FMT=?," + 
 "OPGL_PRICE_UPD_CTL=?," + 
 "OPGL_LABELS_REQD=?," + 
 "OPGL_OPEN_PRICE=?," + 
 "OPGL_PRINT_DELNOTE=?," + 
 "OPGL_FMT_DELNOTE=?," + 
 "OPGL_PRINT_CUSRCPT=?," + 
 "OPGL_RECORD_STOCK=?," + 
 "OPGL_STK_COUNT_TOL=?," + 
 "OPGL_EXPECT_MARGIN=?," + 
 "OPGL_NOTION_MARGIN=?," + 
 "OPGL_MARGIN_TOL=?," + 
 "OPGL_USES_SEASONS=?," + 
 "OPGL_SBO_AVG_CLASS=?," + 
 "OPGL_PRICE_CONST=?," + 
 "LCOUNT=LCOUNT+1" +
 " WHERE" +
 " ORGU_ID = ?" +
 " AND PRGP_ID = ?" +
 " AND LCOUNT = ?" +
 ""
;
break;
}//end of switch block
return s;
}//end of getUpdateStatement method
/**
 * Fills 38 bind values: 35 for the SET list, then ORGU_ID, PRGP_ID and the expected LCOUNT for the
 * WHERE clause. The order must follow getUpdateStatement placeholder by placeholder, and the SET
 * order differs from the SELECT column order.
 */
public Object[] populateUpdateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber)
 throws java.sql.SQLException, UnsupportedMethodException,
 PersistenceException
{Object[] params = null;
switch (statementNumber)
{default:throw new SQLException("Invalid statement number");
// 38 = 35 SET placeholders + 3 WHERE placeholders. LCOUNT=LCOUNT+1 has no placeholder.
case 1:params = new Object[38];
OrguPrgpLinkDTO orguPrgpLinkDTO = (OrguPrgpLinkDTO)dto;
int i = 0;
// Numeric fields and Strings are bound as held in the DTO, so null binds SQL NULL.
params[i++] = (orguPrgpLinkDTO.getHalo() );
params[i++] = (orguPrgpLinkDTO.getLalo() );
// Each Boolean flag is stored as Constants.ONE for true and Constants.ZERO for false. A null flag
// binds SQL NULL, which createDTO reads back as a null Boolean.
params[i++] = (orguPrgpLinkDTO.getCanPriceBeOverriden() == null )?(Object)null:((orguPrgpLinkDTO.getCanPriceBeOverriden().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getRefundable() == null )?(Object)null:((orguPrgpLinkDTO.getRefundable().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getCanDiscount() == null )?(Object)null:((orguPrgpLinkDTO.getCanDiscount().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getCanStaffDiscount() == null )?(Object)null:((orguPrgpLinkDTO.getCanStaffDiscount().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getLoyaltyPointsApplied() == null )?(Object)null:((orguPrgpLinkDTO.getLoyaltyPointsApplied().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getAddressCapture() == null )?(Object)null:((orguPrgpLinkDTO.getAddressCapture().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSource() );
params[i++] = (orguPrgpLinkDTO.getMaximumDiscountValue() );
params[i++] = (orguPrgpLinkDTO.getMaximumDiscountPercentage() );
params[i++] = (orguPrgpLinkDTO.getCanProductGroupBeSold() == null )?(Object)null:((orguPrgpLinkDTO.getCanProductGroupBeSold().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getCanUnknownProductsBeAssociated() == null )?(Object)null:((orguPrgpLinkDTO.getCanUnknownProductsBeAssociated().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getForceQty() == null )?(Object)null:((orguPrgpLinkDTO.getForceQty().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getProductHandlingConstant() );
params[i++] = (orguPrgpLinkDTO.getAllowFractionalOrMeasuredQuantites() == null )?(Object)null:((orguPrgpLinkDTO.getAllowFractionalOrMeasuredQuantites().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getIgnoreEmbeddedPriceAndCheckDatabase() == null )?(Object)null:((orguPrgpLinkDTO.getIgnoreEmbeddedPriceAndCheckDatabase().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSalesPersonCaptureDetails() == null )?(Object)null:((orguPrgpLinkDTO.getSalesPersonCaptureDetails().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSalesPersonPrintDetailsOnReceipt() == null )?(Object)null:((orguPrgpLinkDTO.getSalesPersonPrintDetailsOnReceipt().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSalesPersonDepartmentCommission() == null )?(Object)null:((orguPrgpLinkDTO.getSalesPersonDepartmentCommission().booleanValue() )? Constants.ONE:Constants.ZERO);
// Only the id of the merchant formatting key is bound. The looked-up code and name are not stored.
params[i++] = (orguPrgpLinkDTO.getMerchantFormatting() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getMerchantFormatting()).getId();
// This follows the SET order (price update control, labels required, open price), which is not the
// SELECT order, where OPGL_OPEN_PRICE comes before LCOUNT and OPGL_PRICE_UPD_CTL.
params[i++] = (orguPrgpLinkDTO.getPriceUpdateControl() );
params[i++] = (orguPrgpLinkDTO.getAreLabelsRequired() == null )?(Object)null:((orguPrgpLinkDTO.getAreLabelsRequired().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getOpenPrice() == null )?(Object)null:((orguPrgpLinkDTO.getOpenPrice().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getPrintDeliveryNote() == null )?(Object)null:((orguPrgpLinkDTO.getPrintDeliveryNote().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getDeliveryNoteFormat() );
params[i++] = (orguPrgpLinkDTO.getPrintReceiptsForCustOrders() == null )?(Object)null:((orguPrgpLinkDTO.getPrintReceiptsForCustOrders().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getRecordStock() == null )?(Object)null:((orguPrgpLinkDTO.getRecordStock().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getStockCountTolerance() );
params[i++] = (orguPrgpLinkDTO.getExpectedMargin() );
params[i++] = (orguPrgpLinkDTO.getNotionalMargin() );
params[i++] = (orguPrgpLinkDTO.getMarginTolerance() );
params[i++] = (orguPrgpLinkDTO.getUseSeasons() == null )?(Object)null:((orguPrgpLinkDTO.getUseSeasons().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getAverageSalesCalcClass() );
params[i++] = (orguPrgpLinkDTO.getPriceConst() );
// The WHERE clause uses the DTO's current organisation unit and product group keys, not the old
// ones. If a key is null, SQL NULL binds and no row can match.
params[i++] = (orguPrgpLinkDTO.getOrguKey() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getOrguKey()).getId();
params[i++] = (orguPrgpLinkDTO.getPrgpKey() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getPrgpKey()).getId();
// The expected version is the LCOUNT held in the DTO, as read by createDTO or set to zero by
// populateCreateStatement. The DTO's own LCount is not incremented here.
params[i++] = orguPrgpLinkDTO.getLCount();
// The DTO is marked persisted here, while the parameters are built and before this method returns.
dto.setPersisted();
break;
}//end of switch block
return params;
}//end of populateUpdateStatement method
/**
 * Delegates to the inherited createImpl with statement number 1. The new OPGL_ID comes from
 * populateDTOWithPrimaryKey and getPrimaryKey below.
 */
public PersistenceEntity create( final ITransactionContext transactionContext, final PersistenceEntity dto )
 throws PersistenceException
{PersistenceEntity newOrguPrgpLinkDTO = null;
newOrguPrgpLinkDTO = createImpl( transactionContext, dto, 1 );
return newOrguPrgpLinkDTO;
}//end of create method
/**
 * The INSERT lists 39 columns: OPGL_ID, ORGU_ID and PRGP_ID, the same 35 data columns in the same
 * order as the UPDATE's SET list, and LCOUNT. There is one placeholder for each column.
 */
public String getCreateStatement(final int statementNumber)
{String s="";
switch (statementNumber)
{default:throw new Error("Invalid statement number");
case 1:s="" +
     "INSERT INTO ORGU_PRGP_LINK ( OPGL_ID,ORGU_ID,PRGP_ID," + 
 "OPGL_HALO," + 
 "OPGL_LALO," + 
 "OPGL_CAN_PRC_OVRD," + 
 "OPGL_REFUNDABLE," + 
 "OPGL_CAN_DISCOUNT," + 
 "OPGL_CAN_STAFFDISC," + 
 "OPGL_LOYALTY_PROD," + 
 "OPGL_ADDR_CAPTURE," + 
 "OPGL_SOURCE," + 
 "OPGL_MAX_DISC_VAL," + 
 "OPGL_MAX_DISC_PCT," + 
 "OPGL_CAN_PRGP_SALE," + 
 "OPGL_UNKNOWN_PROD," + 
 "OPGL_FORCE_QTY," + 
 "OPGL_SKU_TYPE," + 
 "OPGL_FRAC_QTY," + 
 "OPGL_EMB_PRC_OVRD," + 
 "OPGL_SALPER_REQD," + 
 "OPGL_SALPER_PRINT," + 
 "OPGL_SALPER_DEPT," + 
 "VALC_ID_MERCH_FMT," + 
 "OPGL_PRICE_UPD_CTL," + 
 "OPGL_LABELS_REQD," + 
 "OPGL_OPEN_PRICE," + 
 "OPGL_PRINT_DELNOTE," + 
 "OPGL_FMT_DELNOTE," + 
 "OPGL_PRINT_CUSRCPT," + 
 "OPGL_RECORD_STOCK," + 
 "OPGL_STK_COUNT_TOL," + 
 "OPGL_EXPECT_MARGIN," + 
 "OPGL_NOTION_MARGIN," + 
 "OPGL_MARGIN_TOL," + 
 "OPGL_USES_SEASONS," + 
 "OPGL_SBO_AVG_CLASS," + 
 "OPGL_PRICE_CONST," + 
 "LCOUNT" +
 ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
break;
}//end of switch block
return s;
}//end of getCreateStatement method
/**
 * Assigns the DTO a new primary key for statement 1. Any other number throws PersistenceException.
 */
protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber)
 throws PersistenceException
{switch (statementNumber)
{default:throw new PersistenceException("Invalid statement number");
// The key is stored with setPrimaryKey only. The old primary key is left as it was.
case 1:((OrguPrgpLinkDTO)dto).setPrimaryKey(getPrimaryKey( transactionContext, dto, statementNumber ) );
break;
}//end of switch block
}//end of populateDTOWithPrimaryKey method
/**
 * Supplies new primary keys for inserts. Only statement 1 is supported.
 */
protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber)
 throws PersistenceException
{switch (statementNumber)
{default:throw new PersistenceException("Invalid statement number");
// Takes the next value of the ORGU_PRGP_LINK_SEQ database sequence through the inherited
// getNextDatabaseId. Each call uses up one sequence value.
case 1:return getNextDatabaseId( transactionContext, "ORGU_PRGP_LINK_SEQ" );
}//end of switch block
}//end of getPrimaryKey method
/**
 * Fills the 39 INSERT values in column order. OPGL_ID is taken from the DTO's primary key, so
 * populateDTOWithPrimaryKey must have set it first; otherwise a null key, or whatever key the DTO
 * already holds, is bound.
 */
public Object[] populateCreateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber)
 throws java.sql.SQLException, UnsupportedMethodException,
 PersistenceException, PersistenceException
{Object[] params = null;
switch (statementNumber)
{default:throw new PersistenceException("Invalid statement number");
// 39 = 3 key columns + 35 data columns + LCOUNT.
case 1:params = new Object[39];
OrguPrgpLinkDTO orguPrgpLinkDTO = (OrguPrgpLinkDTO)dto;
int i = 0;
// A new row always starts at LCOUNT zero, and the DTO's own LCount is overwritten before binding.
// After the insert, the DTO's version therefore matches the stored row, so a later update or
// delete with this DTO will match it.
orguPrgpLinkDTO.setLCount(Constants.ZERO);
// All three keys must be SimplePrimaryKey instances when not null, or the casts throw
// ClassCastException.
params[i++] = (orguPrgpLinkDTO.getPrimaryKey() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getPrimaryKey()).getId();
params[i++] = (orguPrgpLinkDTO.getOrguKey() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getOrguKey()).getId();
params[i++] = (orguPrgpLinkDTO.getPrgpKey() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getPrgpKey()).getId();
params[i++] = (orguPrgpLinkDTO.getHalo() );
params[i++] = (orguPrgpLinkDTO.getLalo() );
params[i++] = (orguPrgpLinkDTO.getCanPriceBeOverriden() == null )?(Object)null:((orguPrgpLinkDTO.getCanPriceBeOverriden().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getRefundable() == null )?(Object)null:((orguPrgpLinkDTO.getRefundable().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getCanDiscount() == null )?(Object)null:((orguPrgpLinkDTO.getCanDiscount().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getCanStaffDiscount() == null )?(Object)null:((orguPrgpLinkDTO.getCanStaffDiscount().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getLoyaltyPointsApplied() == null )?(Object)null:((orguPrgpLinkDTO.getLoyaltyPointsApplied().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getAddressCapture() == null )?(Object)null:((orguPrgpLinkDTO.getAddressCapture().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSource() );
params[i++] = (orguPrgpLinkDTO.getMaximumDiscountValue() );
params[i++] = (orguPrgpLinkDTO.getMaximumDiscountPercentage() );
params[i++] = (orguPrgpLinkDTO.getCanProductGroupBeSold() == null )?(Object)null:((orguPrgpLinkDTO.getCanProductGroupBeSold().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getCanUnknownProductsBeAssociated() == null )?(Object)null:((orguPrgpLinkDTO.getCanUnknownProductsBeAssociated().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getForceQty() == null )?(Object)null:((orguPrgpLinkDTO.getForceQty().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getProductHandlingConstant() );
params[i++] = (orguPrgpLinkDTO.getAllowFractionalOrMeasuredQuantites() == null )?(Object)null:((orguPrgpLinkDTO.getAllowFractionalOrMeasuredQuantites().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getIgnoreEmbeddedPriceAndCheckDatabase() == null )?(Object)null:((orguPrgpLinkDTO.getIgnoreEmbeddedPriceAndCheckDatabase().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSalesPersonCaptureDetails() == null )?(Object)null:((orguPrgpLinkDTO.getSalesPersonCaptureDetails().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSalesPersonPrintDetailsOnReceipt() == null )?(Object)null:((orguPrgpLinkDTO.getSalesPersonPrintDetailsOnReceipt().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getSalesPersonDepartmentCommission() == null )?(Object)null:((orguPrgpLinkDTO.getSalesPersonDepartmentCommission().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getMerchantFormatting() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getMerchantFormatting()).getId();
params[i++] = (orguPrgpLinkDTO.getPriceUpdateControl() );
params[i++] = (orguPrgpLinkDTO.getAreLabelsRequired() == null )?(Object)null:((orguPrgpLinkDTO.getAreLabelsRequired().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getOpenPrice() == null )?(Object)null:((orguPrgpLinkDTO.getOpenPrice().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getPrintDeliveryNote() == null )?(Object)null:((orguPrgpLinkDTO.getPrintDeliveryNote().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getDeliveryNoteFormat() );
params[i++] = (orguPrgpLinkDTO.getPrintReceiptsForCustOrders() == null )?(Object)null:((orguPrgpLinkDTO.getPrintReceiptsForCustOrders().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getRecordStock() == null )?(Object)null:((orguPrgpLinkDTO.getRecordStock().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getStockCountTolerance() );
params[i++] = (orguPrgpLinkDTO.getExpectedMargin() );
params[i++] = (orguPrgpLinkDTO.getNotionalMargin() );
params[i++] = (orguPrgpLinkDTO.getMarginTolerance() );
params[i++] = (orguPrgpLinkDTO.getUseSeasons() == null )?(Object)null:((orguPrgpLinkDTO.getUseSeasons().booleanValue() )? Constants.ONE:Constants.ZERO);
params[i++] = (orguPrgpLinkDTO.getAverageSalesCalcClass() );
params[i++] = (orguPrgpLinkDTO.getPriceConst() );
// LCOUNT is bound last, matching its place at the end of the INSERT column list. The value is the
// zero set above.
params[i++] = orguPrgpLinkDTO.getLCount();
// As in the update path, the DTO is marked persisted while the parameters are built, before this
// method returns.
dto.setPersisted();
break;
}//end of switch block
return params;
}//end of populateCreateStatement method
/**
 * Delegates to the inherited deleteImpl with statement number 1.
 */
public void delete( final ITransactionContext transactionContext, final PersistenceEntity dto )
 throws PersistenceException
{deleteImpl( transactionContext, dto, 1 );
}//end of delete method
/**
 * Deletes by ORGU_ID and PRGP_ID and only at the LCOUNT the DTO holds. A row updated since it was
 * read has a higher LCOUNT, so this statement removes nothing.
 */
public String getDeleteStatement(final int statementNumber)
{String s="";
switch (statementNumber)
{default:throw new Error("Invalid statement number");
case 1:s="" +
     "DELETE FROM ORGU_PRGP_LINK" +
 " WHERE" +
 " ORGU_ID = ?" +
 " AND PRGP_ID = ?" +
 " AND LCOUNT = ?" +
 ""
;
break;
}//end of switch block
return s;
}//end of getDeleteStatement method
/**
 * Builds the three WHERE values in placeholder order: organisation unit id, product group id, then
 * the expected LCOUNT. Unlike the create and update paths, the DTO is not marked here.
 */
public Object[] populateDeleteStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber)
 throws java.sql.SQLException, UnsupportedMethodException,
 PersistenceException
{Object[] params = null;
switch (statementNumber)
{default:throw new SQLException("Invalid statement number");
case 1:params = new Object[3];
OrguPrgpLinkDTO orguPrgpLinkDTO = (OrguPrgpLinkDTO)dto;
int i = 0;
params[i++] = (orguPrgpLinkDTO.getOrguKey() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getOrguKey()).getId();
params[i++] = (orguPrgpLinkDTO.getPrgpKey() == null )?(Object)null:((SimplePrimaryKey)orguPrgpLinkDTO.getPrgpKey()).getId();
// The version comes unchanged from the DTO, so a DTO read before another update will no longer
// match the stored row.
params[i++] = orguPrgpLinkDTO.getLCount();
break;
}//end of switch block
return params;
}//end of populateDeleteStatement method
}//end of OrguPrgpLinkDbDAO class
