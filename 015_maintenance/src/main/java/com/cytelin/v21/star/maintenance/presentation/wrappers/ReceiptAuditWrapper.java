/*
 * Renders till transaction headers, detail lines and tenders for the receipt audit table, turning
 * numeric state and type codes into labels and colouring cells by status. Header renderers pass
 * text through formatHeaderValue and detail renderers through formatDetailValue; both end in
 * formatValue, which adds a div only when a colour class applies. Each method casts the current
 * row to the header, detail or tender type its column expects, so it suits only a table of that
 * row type. getFormatBoolean scans a header's detail lines to tick a read-only check box.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillSaleDetail;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.domain.tillsales.ITillSaleTender;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.time.FastDateFormat;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Wrapper class for Transaction Presentation Domain
 */

public class ReceiptAuditWrapper extends BaseWrapper {

	/**
	 * Transaction type codes compared with the header's transaction type; 003 is an octal literal
	 * equal to 3.
	 */
	private static final int RENTAL_TX_TYPE  = 80;
	private static final int RAINCHECK_TX_TYPE  = 81;
	private static final int SALE_TX_TYPE    = 003;
	private static final int NO_SALE=7;
    /**
     * FastDateFormat instances are immutable and thread-safe, so one pair per wrapper serves every
     * row.
     */
    private FastDateFormat dateFormat = FastDateFormat.getInstance("dd/MM/yyyy");
    private FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm:ss");
    /**
     * Returns transaction type description
     * @param field Object name
     * @return transaction type description display
     * @throws ObjectLookupException
     */
    public String getTransactionTypeDescription(
        String  field
    ) throws ObjectLookupException
    {
        ITillSaleHeader header = (ITillSaleHeader)getCurrentRowObject();

        // For a transaction that is not voided, Unknown remains only when neither switch below
        // assigns a label.
        String description = "Unknown";

        // If the tx is voided it is displayed as void
        // regardless of its transaction type
        if(header.getVoided()) {
           	description = "Void";
        }
        else {
			// State 0 is labelled from the transaction type; states 1 to 6, 8 and 9 have their own
			// labels, the last two only for sale transactions, and any other state leaves the
			// label unset here.
			switch(header.getState().intValue()) {

				// completed state: described by transaction type
				case 0:
				   switch(header.getTransactionType()) {
						case SALE_TX_TYPE : {
							// A sale whose service SKU code equals this one value is labelled
							// Delivery instead of Sale.
							if(   null != header.getServiceSKUCode()
							   && "23456".equals( header.getServiceSKUCode())
							  )
						   	{
							   	description = "Delivery";
						   	}
						   	else
						   	{
						   		description = "Sale";
						   	}
							break;
						}
						case RENTAL_TX_TYPE  : description = "Rental"; break;
						case RAINCHECK_TX_TYPE  : description = "Raincheck"; break;
						case NO_SALE  : description = "No Sale"; break;
                        default :
			      	   		break;
					}
					break;
				case 1  		: description = "Suspended";       break;
				case 2   		: description = "Recalled";        break;
				case 3    		: description = "Rekeyed";         break;
	            case 4 		: description = "Quick Refunded";  break;
	            case 5		: description = "Post-Voided";     break;
	            case 6				: description = "System voided";   break;
	            case 8		: if(header.getTransactionType() == SALE_TX_TYPE) description = "COD Suspend";	 	 break;
	            case 9		: if(header.getTransactionType() == SALE_TX_TYPE) description = "COD Completed"; 	 break;
	            default :
	            	break;
           	}

           	// This switch runs after the state switch and overrides its label for types 4, 8, 10,
           	// 20 and 22 whatever the state, so a suspended return reads Return, not Suspended.
           	switch(header.getTransactionType()) {
				case 4   	:  description = "Return";      break;
				case 8  	:  description = "Paid-In";     break;
               	case 10 	:  description = "Paid-Out";    break;
               	case 20 : case 22 : description = "Post-Void";  break;
               	default :
			      	break;
			}
		}
        return formatHeaderValue(header, description);
    }

    /**
     * Returns tender type description
     * @param field Object name
     * @return tender type description display
     * @throws ObjectLookupException
     */
	public String getTenderTypeDescription(
		String  field
	) throws ObjectLookupException
	{
		 ITillSaleTender tender = (ITillSaleTender)getCurrentRowObject();

		 String typeDescription="";

		 // Tender types are compared as strings: 10 gives Tender, 11 Change and 12 CashBack; null,
		 // empty or any other type yields an empty string. The result skips formatValue, so it is
		 // never coloured.
		 if( (tender.getType()!= null) && (!tender.getType().equals("")))
		 {
			if(tender.getType().equals(String.valueOf(12)))
			{								
				typeDescription = "CashBack";
			}
							
			if(tender.getType().equals(String.valueOf(11)))
			{									
				typeDescription = "Change";
			}
							
						
			if(tender.getType().equals(String.valueOf(10)))
			{					
				typeDescription = "Tender";
			}	
					
		 }
		 return typeDescription;
	}


    /**
     * Format header
     * @param header Object name
     * @param value string value of header item
     * @return formatted data display
     */
	private String formatHeaderValue(
        ITillSaleHeader header,
        String              value
    ) {
        String format = null;

        // Later checks override earlier ones, so a voided header in state 1 is blue, not red.
        // BigDecimal.equals also compares scale, so only a state of 1 or 2 with scale 0 matches,
        // not 1.0.
        if (header.getVoided()) {
            format = "redTableText";
        }

        if(header.getState().equals(new BigDecimal(1))) {
            format = "blueTableText";
        }

        if (header.getState().equals(new BigDecimal(2))){
            format = "blackTableText";
        }

        return formatValue(value, format);
    }

    /**
     * formats the data bean
     * @param detail Value List Detail object type
     * @param value string value of header item
     * @return transaction detail items formatted as string
     */
    private String formatDetailValue(
        ITillSaleDetail detail,
        String              value
    ) {
        String format = null;

        // Only a voided detail line is coloured; other lines stay plain text.
        if (detail.isVoidedLine()) {
            format = "redTableText";
        }

        return formatValue(value, format);
    }

    /**
     * Format values for display
     * @param value original data
     * @param format display format
     * @return formatted data display
     */
    private String formatValue(
        String value,
        String format
    ) {
        StringBuffer sb = new StringBuffer();

        if (format != null) {
            sb.append("<div class=\"");
            sb.append(format);
            sb.append("\">");
        }

        sb.append(value);

        if (format != null) {
            sb.append("</div>");
        }

        return sb.toString();
    }

    /**
     * Returns Transaction Header Data field
     * @param field Object name
     * @return header data display
     * @throws ObjectLookupException
     */
    public String getHeaderFormat(
        String  field
    ) throws ObjectLookupException
    {
    	ITillSaleHeader header   = (ITillSaleHeader)getCurrentRowObject();
    	Object          obj     = LookupUtil.getBeanProperty(header, field);
    	String          linkText = "";

        // A null property yields an empty cell that still takes the header's colour.
        if(obj != null) {
            linkText += LookupUtil.getBeanProperty(header, field);
        }

        return formatHeaderValue(header, linkText );
    }

    /**
     * Returns Transaction Detail information
     * @param field
     * @return formated information
     */

    public String getDetailFormat(
        String  field
    ) throws ObjectLookupException {
        ITillSaleDetail detail   = (ITillSaleDetail)getCurrentRowObject();
        // A null property becomes the text null through string concatenation.
        String          linkText  = "" + LookupUtil.getBeanProperty(detail, field);

        return formatDetailValue(detail, linkText);
    }
    
    public String getItemDescription(
        String  field
    ) throws ObjectLookupException {
        ITillSaleDetail detail   = (ITillSaleDetail)getCurrentRowObject();
        String linkText = "";
        // Detail types 39 and 11, compared as strings, get fixed account labels instead of the
        // looked-up description.
        if("39".equals(detail.getTransactionDetailType()))
        {
        	linkText = "Deposit on Account";
        }
        else if("11".equals(detail.getTransactionDetailType()))
        {
        	linkText = "Payment on Account";
        }
        else
        {
        	linkText  = "" + LookupUtil.getBeanProperty(detail, field);
        }
        return formatDetailValue(detail, linkText);
    }

    /**
     * Returns Header data format for date and time
     * @param field
     * @return formatted date and time
     */
    public String getHeaderFormatDateAndTime(
        String  field
    ) throws ObjectLookupException {
        ITillSaleHeader header   = (ITillSaleHeader)getCurrentRowObject();
        Object          date = LookupUtil.getBeanProperty(header, field);

        // A missing date gives an empty, uncoloured cell; otherwise the value must be a Date and
        // is shown as day/month/year followed by 24-hour time.
        if(date == null) {
            return "";
        }

        return formatHeaderValue(header, this.dateFormat.format((Date)date) + " " +
            this.timeFormat.format((Date)date));
    }

    /**
     * Returns formatted amount
     * @param field
     * @return formatted header amount
     * @throws ObjectLookupException
     */
    public String getHeaderFormatMoney(
        String  field
    ) throws ObjectLookupException {
        ITillSaleHeader header = (ITillSaleHeader)getCurrentRowObject();

        // The amount text comes from getFormattedMoney before header colouring is applied.
        return formatHeaderValue(header, getFormattedMoney(field));
    }

    /**
     * Returns formatted amount
     * @param field Object type
     * @return formatted detail amount
     * @throws ObjectLookupException
     */
    public String getDetailFormatMoney(
        String  field
    ) throws ObjectLookupException {
        ITillSaleDetail detail = (ITillSaleDetail)getCurrentRowObject();

        return formatDetailValue(detail, getFormattedMoney(field));
    }

	/**
	 * Returns a disabled check box, checked when any line matches the field's flag
	 */
    public String getFormatBoolean(
        String  field
    ) throws RemoteException, BOException {
        boolean found = false;

        // Field names match after trimming and are case-sensitive; an unknown field, or a
        // BOException, which is logged, leaves the box unchecked, while a RemoteException reaches
        // the caller.
        try {
            if (field.trim().equals("priceOverride")) {
                found = isPriceOverride();
            } else if (field.trim().equals("voidLine")) {
                found = isVoidLine();
            } else if (field.trim().equals("deptSale")) {
                found = isDeptSale();
            } else if (field.trim().equals("lineRefund")) {
                found = isLineRefund();
            }
        } catch (BOException boe) {
            log.error("Exception:", boe);
        }

        // The box is always disabled, so it only reports the flag and cannot change it.
        if (found) {
            return "<input type=checkbox checked disabled='true'>";
        } else {
            return "<input type=checkbox disabled='true'>";
        }

    }

    /**
     * @return true if any detail line has its price overridden
     */
    private boolean isPriceOverride() throws RemoteException, BOException {
        // Returns true at the first detail line with an overridden price; a missing header or
        // detail collection counts as no match.
        ITillSaleHeader header = (ITillSaleHeader)getCurrentRowObject();
        if (header == null) {
            return false;
        }

        Collection details = header.getDetails();
        if (details != null) {
            Iterator detailsIt = details.iterator();
            while ((detailsIt != null) && detailsIt.hasNext()) {
                ITillSaleDetail tillSaleDetail = (ITillSaleDetail)detailsIt.next();
                if (tillSaleDetail.getPriceOverridden()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return true if any detail line is voided
     */
    private boolean isVoidLine() throws RemoteException, BOException {

        // Same scan as isPriceOverride, matching the first voided detail line.
        ITillSaleHeader header = (ITillSaleHeader)getCurrentRowObject();
        if (header == null) {
            return false;
        }

        Collection details = header.getDetails();
        if (details != null) {
            Iterator detailsIt = details.iterator();
            while ((detailsIt != null) && detailsIt.hasNext()) {
                ITillSaleDetail tillSaleDetail = (ITillSaleDetail)detailsIt.next();

                if (tillSaleDetail.isVoidedLine()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return true if any detail line was sold by department
     */
    private boolean isDeptSale() throws RemoteException, BOException {
        // Same scan, matching the first line sold by department.
        ITillSaleHeader header = (ITillSaleHeader)getCurrentRowObject();

        if (header == null) {
            return false;
        }

        Collection details = header.getDetails();
        if (details != null) {
            Iterator detailsIt = details.iterator();
            while ((detailsIt != null) && (detailsIt.hasNext())) {
                ITillSaleDetail tillSaleDetail = (ITillSaleDetail)detailsIt.next();

                if (tillSaleDetail.getByDepartment()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return true if any detail line is a line refund
     */
    private boolean isLineRefund() throws RemoteException, BOException {
        // Same scan, matching the first line refund.
        ITillSaleHeader header = (ITillSaleHeader)getCurrentRowObject();
        if (header == null) {
            return false;
        }

        Collection details = header.getDetails();
        if (details != null) {
            Iterator detailsIt = details.iterator();
            while ((detailsIt != null) && detailsIt.hasNext()) {
                ITillSaleDetail tillSaleDetail = (ITillSaleDetail)detailsIt.next();
                if (tillSaleDetail.getLineRefund()) {
                    return true;
                }
            }
        }

        return false;
    }
}
