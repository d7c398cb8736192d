package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.ApplicationUserHome;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.domain.productstop.SellingCodeHome;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the fixed-width header, line and trailer records and the file name for this supplier
 * order file. Field widths follow the layout tables after each return.
 */
public final class BWGOrderFileFormat extends BaseOrderFileFormat implements IOrderFileFormat {

    /**
     * Commons log
     */
    protected static ILog log = LogFactory.getLog(BWGOrderFileFormat.class);


    /**
     * <xmp>
     * <p/>
     * IOrderFileFormat Methods (ie. methods to create parts of the order file)
     * <p/>
     * 1. createHeader
     * 2. createLine
     * 3. createTrailer
     * 4. createDeletedTrailer
     * 5. createFileName
     * <p/>
     * </xmp>
     */
    public String createHeader(IPurchaseOrder po, OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu) {

        StringBuffer sb = new StringBuffer(100);
        DecimalFormat df = null;

        sb.append("ORD");
        df = new DecimalFormat("000");
        // DecimalFormat sets a minimum width but does not truncate. Version 7 gives "007", but
        // 1000 gives four digits and widens the header. The line count and order number fields
        // work the same way.
        sb.append(df.format(po.getVersion()));
        df = new DecimalFormat("00000");
        sb.append(df.format(po.getPurchaseOrderLines().size()));
        df = new DecimalFormat("0000");
        sb.append(df.format(po.getNumber()));

        // Side effect: the name is stored on the order, so later calls reuse it instead of
        // repeating the user lookup.
        if (po.getLastAmendedByName() == null) {
            // attempt to set the name, otherwise default to blank
            try {
                po.setLastAmendedByName(getUsersName(po.getLastAmendedBy()));
            }
            catch (BOException be) {
                // A failed lookup gives a blank name, so the header is still produced.
                log.error(be);
                po.setLastAmendedByName("");
            }
            catch (RemoteException re) {
                log.error(re);
                po.setLastAmendedByName("");
            }
        }
        // rightPad fills to 30 but never shortens, so a longer name shifts every later field.
        sb.append(StringUtils.rightPad(String.valueOf(po.getLastAmendedByName()), 30, PAD_SPACE));

        // retrieve the suppliers customer code
        // customer code is used to identify this branch to the supplier

        SuppOrguLinkDTO suppOrguLinkDTO = null;
        try {
            // retrieve supplier orgu link
            suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(po.getSupplier().getPrimaryKey(), storeOrgu.getPrimaryKey());

            // No link for the store falls back to the company unit's link. No link at either level
            // gives a blank code.
            if (suppOrguLinkDTO == null) {
                // default to parent organisation unit
                suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(po.getSupplier().getPrimaryKey(), companyOrgu.getPrimaryKey());
            }

            // A code longer than 5 characters is not cut and would widen the record.
            sb.append(StringUtils.rightPad(suppOrguLinkDTO == null ? "" : suppOrguLinkDTO.getOrderingCode(), 5, PAD_SPACE));

        }
        catch (Exception e) {
            log.error("Error occured attempting to get supplier orgu link record, defaulting customer code to blank" + e);
            sb.append(StringUtils.rightPad("", 5, PAD_SPACE));
        }

        DateFormat dateFormat = new SimpleDateFormat("ddMMyy");
        String formattedDate = null;
        // A null modified date uses the current time. The field is always two digits each for day,
        // month and year.
        if (po.getModifiedDate() == null) {
            formattedDate = dateFormat.format(new Date());
        }
        else {
            formattedDate = dateFormat.format(po.getModifiedDate());
        }
        sb.append(formattedDate);

        sb.append(StringUtils.rightPad("                              ", 30, PAD_SPACE));

        return sb.toString();

        /*
        Size of field   Description                         Type        Comments
        3               File identifier                     AN          ORD
        3               Order version number                N           000-999
        5               Number of lines on order            N
        4               Purchase Order Number               N
        30              Name of person placing order        A
        5               Branch Customer Code                A
        6               Date order last modified            N           DDMMYY
        30              Spaces                              A
        TOTAL 86
        */
    }


    // *******************************************************
    // ----- PRIVATE METHODS -----
    // *******************************************************

    /**
     * a private method to get the logon name of the user
     * given the primarykey of the user
     *
     * @param lastAmendedBy
     * @return the logon name, or blank if there is no such user
     * @throws BOException
     * @throws RemoteException
     */
    private String getUsersName(PrimaryKey lastAmendedBy) throws BOException, RemoteException {
        // A null key returns blank without a lookup. An unknown user also gives blank.
        if (lastAmendedBy == null) {
            return "";
        }
        ApplicationUserDTO user = (ApplicationUserDTO) ApplicationUserHome.create().findByPrimaryKey(lastAmendedBy);
        if (user != null) {
            return user.getLogonName();
        } else
            return "";
    }

    public String createLine(IPurchaseOrder po, IPurchaseOrderLine pol, OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu)
            throws RemoteException, BOException {

        StringBuffer sb = new StringBuffer(100);
        SuppOrguLinkDTO suppOrguLinkDTO = null;

        suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(po.getSupplier().getPrimaryKey(), storeOrgu.getPrimaryKey());
        if (suppOrguLinkDTO == null) {
            // default to parent organisation unit
            suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(po.getSupplier().getPrimaryKey(), companyOrgu.getPrimaryKey());
        }

        // this is the JACK business object
        ISolPuopLink solPuopLink = new SolPuopLink();
        RecordBlock rb = solPuopLink.findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), pol.getProduct().getPrimaryKey(), 1, -1);

        Collection c = rb.getRecords();

        Iterator i = c.iterator();


        String supplierProductCode = "";

        if (pol.getSupplierProductCode() != null) {
            supplierProductCode = pol.getSupplierProductCode();
            // Cut to 8 characters here and padded below, so the field is always 8 wide. Null gives
            // 8 spaces.
            if (supplierProductCode.length() > 8) {
                supplierProductCode = supplierProductCode.substring(0, 8);
            }
        }
        sb.append(StringUtils.rightPad(supplierProductCode, 8, PAD_SPACE));


        String supplierCode = po.getSupplier().getCode();
        // The supplier code is cut to 6 characters in the same way.
        if (supplierCode.length() > 6) {
            supplierCode = supplierCode.substring(0, 6);
        }

        sb.append(StringUtils.rightPad(supplierCode, 6, PAD_SPACE));

        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        try {
            // append the first selling code to the order file
            // *******************************************************************
            Collection barcodes = SellingCodeHome.create().fetchByProductKey(pol.getProduct().getPrimaryKey(), 1, -1).getRecords();
            // With no selling code the field is 14 spaces, and sellingCodeDTO stays null. That
            // null later decides the retail price field.
            if (barcodes == null || barcodes.size() == 0) {
                sb.append(StringUtils.rightPad("              ", 14, PAD_SPACE));
            } else {
                // Only the first record is used, so the order of the fetched records decides which
                // selling code is sent.
                for (Iterator iterator = barcodes.iterator(); iterator.hasNext();) {
                    sellingCodeDTO = (DeprecatedSellingCodeDTO) iterator.next();
                    sb.append(StringUtils.rightPad(sellingCodeDTO.getCode(), 14, PAD_SPACE));
                    break;
                }
            }
        } catch (Exception e) {
            log.error("Error occured attempting to retrieve Selling Codes, padding with spaces\n" + e);
            sb.append(StringUtils.rightPad("              ", 14, PAD_SPACE));
        }

        // unused field, left as spaces
        sb.append(StringUtils.rightPad("              ", 14, PAD_SPACE));


        // Cost price in pence, rounded half up, then zero-padded to 6. For example, 12.345 becomes
        // 1234.5, rounds to 1235 and is sent as "001235".
        sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad(pol.getPricePerUnitOfMeasure().multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString(), 6,
                PAD_ZERO));

        // retrieve the retail price and display as pence if a selling code was found
        //**************************************************************************************************************
        if (sellingCodeDTO == null) {
            sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad("      ", 6, PAD_ZERO));
        } else {
            appendSellingCode(pol.getProduct().getPrimaryKey(), storeOrgu.getPrimaryKey(), sb);
        }

        sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad(pol.getOrderQuantity().toString(), 3, PAD_ZERO));

        sb.append(StringUtils.rightPad("  ", 2, PAD_SPACE));

        sb.append(StringUtils.rightPad("                              ", 30, PAD_SPACE));

        return sb.toString();

        /*
        Size of field   Description                         Type        Comments
        8               Supplier Product Code               AN          If present
        6               Supplier Code                       AN
        14              Selling Code                        AN          If present
        14              Spaces                              A
        6               Cost Price                          NV          Pence e.g. 99.99 would be sent as 009999
        6               Retail Price                        NV          Pence e.g. 99.99 would be sent as 009999
        3               Quantity                            NV
        2               Spaces                              A
        30              Spaces                              A

        TOTAL 89
        */
    }


    /**
     * Appends the retail price, in pence, of the product at the given store
     * to the string buffer, or zeros if no price can be found.
     *
     * @param productKey the product key to retrieve the price for
     * @param storeKey   the store key to retrieve the price for
     * @param sb         the string buffer to append the data to
     */
    public static void appendSellingCode(PrimaryKey productKey, PrimaryKey storeKey, StringBuffer sb) {

        try {
            // Price type 99001 at the current time is tried first. Type 3 is tried only when that
            // returns null.
            IPriceBE price = PriceManagerHome.create().getPrice(productKey, null,
                    storeKey,
                    Dates.now(),
                    99001,
                    false);

            if (price == null) {
                // fall back to price type 3
                price = PriceManagerHome.create().getPrice(productKey,
                        null,
                        storeKey,
                        Dates.now(),
                        3,
                        false);
            }
            if (price == null) {
                // as yet no price found for this product, default to 000000
                sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad("      ", 6, PAD_ZERO));
            } else {
                // For example, a price of 2.5 becomes 250 and is sent as "000250".
                sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad(price.getPrice().multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString(), 6,
                        PAD_ZERO));
            }
        }
        catch (Exception e) {
            log.error("Error occured attempting to retrieve selling code retail price, Selling to 0\n" + e);
            sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad("      ", 6, PAD_ZERO));
        }
    }


    /**
     * Trailer record: the gross order value in pence, 9 digits, then two spaces.
     */
    public String createTrailer(IPurchaseOrder po) {

        StringBuffer sb = new StringBuffer(100);

        // For example, 1234.565 becomes 123456.5, rounds half up to 123457 and is sent as
        // "000123457".
        sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad(po.getOrderValueGross().multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString(), 9,
                PAD_ZERO));
        sb.append("  ");

        return sb.toString();

        /*
        TTTTTTTTTSS
        Where...

        Size of field   Description                         Type        Comments
        9               Total price of the order            NV          Sent as pence e.g. 99.99 would be sent as 000009999
        2               Spaces                              A
        TOTAL 11
        */
    }

    /**
     * Deleted purchase orders get no trailer
     *
     * @return a blank string
     */
    public String createDeletedTrailer() {
        // do nothing
        return "";
    }


    /**
     * File name is "ORD", the organisational unit code padded to 4 digits,
     * the purchase order number padded to 6 digits, the order raised date
     * as ddMMyyyy and the transmission time with its colons removed,
     * prefixed by the given path.
     */
    public String createFileName(String path, IPurchaseOrder po, OrganisationalUnitDTO ou, String transmissionTime) {

        StringBuffer sb = new StringBuffer(100);
        sb.append("ORD");
        // and the Organisational Unit (padded with leading zeros)
        sb.append(com.cytelin.v21.star.framework.common.util.StringUtils.pad(ou.getCode(), 4, PAD_ZERO));
        // order number padded to six digits
        DecimalFormat df = new DecimalFormat("000000");
        sb.append(df.format(po.getNumber()));
        // and the date the order was raised
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        // The pattern contains no '/', so the tokenizer returns the whole 8-character date as one
        // token. That token is appended unchanged.
        String transDate = sdf.format(po.getOrderRaisedDate());
        StringTokenizer transDateST = new StringTokenizer(transDate, "/");
        String transDateNum = "";
        while (transDateST.hasMoreTokens()) {
            String element = (String) transDateST.nextElement();
            if (element.length() < 3) // Pad out day/month with zeros
                transDateNum += com.cytelin.v21.star.framework.common.util.StringUtils.pad(element, 2, PAD_ZERO);
            else
                transDateNum += element;
        }
        sb.append(transDateNum);

        // transmission time without separators
        StringTokenizer transTimeST = new StringTokenizer(transmissionTime, ":");
        // Colons are dropped, so "14:05:30" becomes "140530".
        String transTimeNum = "";
        while (transTimeST.hasMoreTokens()) {
            String element = (String) transTimeST.nextElement();
            transTimeNum += element;
        }
        sb.append(transTimeNum);

        // The path is joined as given, so it must already end with its separator if one is needed.
        return path + sb.toString();
    }
}
