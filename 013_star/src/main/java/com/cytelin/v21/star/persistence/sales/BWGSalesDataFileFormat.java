package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.util.DateOnly;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * This class can be used to create BWG sales data files from
 * sales information.
 *
 */
public class BWGSalesDataFileFormat extends BaseSalesFileFormat implements ISalesDataFileFormat {

	/**
	 * Writes the header record
	 * 
	 * SAL - literal value SAL
	 * 004 - version code
	 * 5 digits - number of n record lines that follow in this batch file
	 * 5 chars - organisational unit code, right padded with spaces
	 * 8 digits - start date (ddMMyyyy format) of records contained in this file
	 * 8 digits - end date (ddMMyyyy format) of records contained in this file
	 */
	public String writeHeader(String orgUnitCode, int noRecords, DateOnly startDate, DateOnly endDate) {
		// Fields are appended in fixed order with no separators, so each width below must hold
		// exactly for the record to parse.
		StringBuffer sb = new StringBuffer(100);
	
		// Header record - "SAL" + Val. code + rec. count + retailer code + start date + end date
		sb.append( BWGSalesDataFileFormat.MESSAGE_TYPE );
		sb.append( BWGSalesDataFileFormat.MESSAGE_VERSION );
		// Zero-fills the record count to five digits, e.g. 42 becomes "00042". DecimalFormat never
		// truncates, so a count over 99999 widens the header.
		DecimalFormat df = new DecimalFormat("00000");
		sb.append(df.format(noRecords));
		// rightPad only pads and never truncates, so an org unit code longer than five characters
		// shifts both dates right.
		sb.append(org.apache.commons.lang.StringUtils.rightPad(orgUnitCode, 5, IBaseSalesFileFormat.PAD_SPACE));
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		sb.append( sdf.format(startDate) );
		sb.append( sdf.format(endDate) );
		 
		return sb.toString();
	}

	/*
	 * The n record contains the following fields...
	 * Selling code                    : Char(14)
	 * Quantity sold                   : 9(6)
	 * Price (pence)                   : 9(10)
	 * PCMS Dept code                  : Char(4)
	 * Product desc.                   : X(30)
	 * Unit of measure                 : Char(10) - value followed by unit code
	 * Sales tax code
	 * 
	 * Lines with no quantity sold are skipped (null is returned).
	 */
	public String writeLine(ProductSalesDTO salesDTO) {
		// intValue() drops the fraction, so a quantity such as 0.4 also counts as zero. Callers
		// must skip the null returned here.
		if( salesDTO.getQuantitySold().intValue() == 0 ) {
			return null;
		}
		
		// Price is written in pence, rounded half up, e.g. 1.235 becomes 124 before padding to 10
		// characters.
		StringBuffer sb = new StringBuffer(100);
		
		// Selling code - 14 chars
		if( salesDTO.getSellingCode() == null ) {
			// Writes the empty value back into the caller's DTO, so rightPad yields 14 spaces.
			salesDTO.setSellingCode("");
		}
		sb.append( org.apache.commons.lang.StringUtils.rightPad(salesDTO.getSellingCode(), 14, BWGSalesDataFileFormat.PAD_SPACE) );
		
		// Quantity sold - 6 digits
		DecimalFormat df = new DecimalFormat("000000");
		// Fractional quantities are rounded by DecimalFormat's default rounding. A quantity over
		// 999999 widens the field.
		sb.append( df.format(salesDTO.getQuantitySold()) );
		
		// Price in pence - 10 digits
		sb.append( com.cytelin.v21.star.framework.common.util.StringUtils.pad( salesDTO.getPrice().multiply(new BigDecimal(100)).
			setScale(0, BigDecimal.ROUND_HALF_UP).toString(), 10, BWGSalesDataFileFormat.PAD_ZERO) );
		
		// PRGP_DEPT_CODE - 4 chars
		sb.append( org.apache.commons.lang.StringUtils.rightPad(salesDTO.getPrgpDeptCode(), 4, BWGSalesDataFileFormat.PAD_SPACE) );
		
		// Selling description - 30 chars
		if( salesDTO.getProductDescription() == null ) {
			salesDTO.setProductDescription("");
		}
		
		String productDescription = null;
		String desc = salesDTO.getProductDescription();
		// Truncated by hand because rightPad will not shorten a value longer than 30 characters.
		if( desc.length() <= 30) {
			productDescription = desc;		
		}
		else {
			productDescription = desc.substring(0, 30);
		}
		
		sb.append( org.apache.commons.lang.StringUtils.rightPad(productDescription, 30, BWGSalesDataFileFormat.PAD_SPACE) );
		
		// Unit of measure - 10 chars
		sb.append( org.apache.commons.lang.StringUtils.rightPad(""+salesDTO.getUnitOfMeasureValue()+salesDTO.getUnitOfMeasureCode(), 10, BWGSalesDataFileFormat.PAD_SPACE) );
		
		// Sales Tax Code
		if( salesDTO.getSalesTaxCode() == null ) {
			// The tax code is appended unpadded as the last field, so line length varies with the
			// code's length.
			salesDTO.setSalesTaxCode("");
		}
		sb.append( salesDTO.getSalesTaxCode() );
		
		return sb.toString();
	}

	/**
	 * Nothing to build here
	 */
	public String writeFooter() {
		// The BWG format has no trailer, so an empty string is returned rather than null.
		return "";
	}

}
