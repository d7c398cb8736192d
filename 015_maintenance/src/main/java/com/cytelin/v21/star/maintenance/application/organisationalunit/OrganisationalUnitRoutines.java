package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.company.CompanyDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Contains helper routines for the organisational unit maintenance.
 *
 * NOTE: The methods in this class require the following to be available in session context:
 * 			- COMPANY_DTO - the DTO containing properties for the company object,
 * 			- OUTLET_DTO - the DTO containing properties for the outlet object,
 * 			- ORGANISATIONAL_UNIT_DTO - the DTO containing properties for the org unit base object,
 * 			- ORGANISATIONAL_UNIT_DATA - the wrapper for dtos and additional data required for effective transaction.
 *
 */
public class OrganisationalUnitRoutines
{
    /**
	 * The decimal precision to be used when convering between BigDecimals and Strings.
	 */
	public static final String DECIMALFORMAT = "0.00";


/*--------------------------------------------------------------------------------*/

	/**
	 * Initialises the view.
     * @param data The OrganisationalUnitData object that contains all the required objects.
     * @param orgUnitDTO Org unit properties.
     * @param addressDTO Address properties.
     * @param companyDTO Company properties.
     * @param outletDTO Outlet properties.
     * @param view The view object to be initialised.
     * @param request The HttpServletRequest required to access the locale.
     * @throws ParseException 
     */
    public static void storeDTOInView(OrganisationalUnitData data, OrganisationalUnitDTO orgUnitDTO,  AddressDTO addressDTO, CompanyDTO companyDTO, OutletDTO outletDTO,
                                       OrganisationalUnitView view, HttpServletRequest request) throws ParseException
    {
	  // "0.00" always prints two decimals and at least one integer digit, rounding half-even:
	  // 12.345 shows as 12.34, 12.355 as 12.36, and 7 as 7.00. The update methods read these
	  // strings back with new BigDecimal, which accepts only '.' as the decimal separator. Each
	  // DTO argument may be null, and its section is then skipped, leaving those view fields
	  // untouched. data must be non-null whenever outletDTO is given.
	  NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);

	  // ********************* ORGANISATIONAL UNIT DTO     *****************************************

        if (orgUnitDTO != null)
        {
            view.setPrimaryKey("" + orgUnitDTO.getPrimaryKey());
            view.setName(orgUnitDTO.getName());
            view.setAuditType(orgUnitDTO.getAuditType());
            // The selection starts as the current audit type, so submitting the form unchanged
            // writes the same audit type back.
            view.setSelection(orgUnitDTO.getAuditType());         // Default Audit Type
            view.setCode(orgUnitDTO.getCode());
            view.setCompany("" + orgUnitDTO.getCompany());
            if (orgUnitDTO.getCreated() != null)
            {
                view.setCreated(orgUnitDTO.getCreated().toString());
            }
            else
            {
                // A unit with no created date shows today's date. An existing date is shown with
                // Date.toString, which is a different format from Dates.dateToString.
                view.setCreated(Dates.dateToString(new Date()));
            }if (orgUnitDTO.getModified() != null)
            {
                view.setModified(orgUnitDTO.getModified().toString());
            }
            else
            {
                view.setModified(Dates.dateToString(new Date()));
            }
            // An absent currency shows as "" rather than "null", which
            // updateDTOFromUnitDefaultView treats as no currency.
            if (orgUnitDTO.getDefaultCurrency() != null)
            {
                view.setDefaultCurrency("" + orgUnitDTO.getDefaultCurrency());
            }
            else
            {
                view.setDefaultCurrency("");
            }
            view.setDescription(orgUnitDTO.getDescription());
            view.setNextOrder("" + orgUnitDTO.getNextOrder());
            view.setOutlet("" + orgUnitDTO.getOutlet());
            // An absent price band shows as "" for the same reason as the currency above.
            if (orgUnitDTO.getPriceBand() != null)
            {
                view.setPriceBand("" + orgUnitDTO.getPriceBand());
            }
            else
            {
                view.setPriceBand("");
            }
            view.setShortName(orgUnitDTO.getShortName());
            view.setSoftware(orgUnitDTO.getSoftware());
            view.setType("" + orgUnitDTO.getType());
            view.setTypeConstant("" + orgUnitDTO.getTypeConstant());
            view.setTypeName(orgUnitDTO.getTypeName());
            view.setVatRegNo(orgUnitDTO.getVatRegNo());
            view.setWarehouse("" + orgUnitDTO.getWarehouse());
            // A missing ID becomes the text "null", not "", and updateDTOFromUnitDataView relies
            // on exactly that text.
            view.setGeogRegionID("" + orgUnitDTO.getGeogRegionID());
            view.setGeogRegionCode(orgUnitDTO.getGeogRegionCode());
            view.setGeogRegionName(orgUnitDTO.getGeogRegionName());
            view.setGeogRegionTypeID("" + orgUnitDTO.getGeogRegionTypeID());
            view.setGeogRegionTypeName(orgUnitDTO.getGeogRegionTypeName());
            view.setGeogRegionTypeConstant("" + orgUnitDTO.getGeogRegionTypeConstant());
            view.setPriceBandName(orgUnitDTO.getPriceBandName());
            view.setPriceBandCode(orgUnitDTO.getPriceBandCode());
            view.setDefaultCurrencyName(orgUnitDTO.getDefaultCurrencyName());
            view.setDefaultCurrencyCode(orgUnitDTO.getDefaultCurrencyCode());
        }

	  // ********************* ADDRESS DTO     *****************************************
        if (addressDTO != null)
        {
            view.setAddressLineOne(addressDTO.getLine1());
            view.setAddressLineTwo(addressDTO.getLine2());
            view.setAddressLineThree(addressDTO.getLine3());
            view.setAddressLineFour(addressDTO.getLine4());
            view.setAddressLineFive(addressDTO.getLine5());
            view.setAddressPostCode(addressDTO.getPostalCode());
            view.setAddressEmail(addressDTO.getEmail());
            view.setAddressWeb(addressDTO.getUrl());
            view.setAddressPhone(addressDTO.getTelephone());
            view.setAddressFax(addressDTO.getFax());
            view.setAddressTelex(addressDTO.getTelex());
        }

	  // ********************* COMPANY SPECIFIC DTO   **************************

        if (companyDTO != null)
        {
            // Boolean flags become "on" or "off", the value an HTML checkbox submits when ticked.
            // The update methods treat anything other than "on", including null from an unticked
            // box, as false.
            view.setCompanyTrading(companyDTO.getTrading() ? "on" : "off");
            view.setCompanyTradingDayCutOff(Dates.displayTime(request, companyDTO.getTradeCutoff()));
            view.setCompanyChequePayee(companyDTO.getChequePayee());
            BigDecimal payIn = companyDTO.getStockAuthorityValue();
            // A null value shows as "0.00", so updateDTOFromCompanyView can parse it back with new
            // BigDecimal.
            view.setCompanyMinStaffAccPayIn(payIn == null ? "0.00" : "" + payIn);
            view.setCompanyPasswordExpiryDays("" + companyDTO.getPasswordValidity());
            view.setCompanyAutoSecure("" + companyDTO.getLogoffPeriod());
            view.setCompanyDateOpened(Dates.displayDateOnly(request, companyDTO.getOpenDate()));
            view.setCompanyDateClosed(Dates.displayDateOnly(request, companyDTO.getCloseDate()));
        }

	  // ********************* OUTLET SPECIFIC DTO    **************************

        if (outletDTO != null)
        {
            view.setOutletStatusCode(outletDTO.getStatusCode());
            view.setOutletStatusDescription(outletDTO.getStatusDesc());
            view.setOutletChequePayee(outletDTO.getChequePayee());
            view.setOutletTradingDay(Dates.displayDateOnly(request, outletDTO.getTradingDate()));
            BigDecimal expMargin = outletDTO.getExpectedMargin();
            view.setOutletExpectedMargin(expMargin == null ? "" : expMargin.toString());
            BigDecimal marginTolerance = outletDTO.getMarginTolerance();
            view.setOutletMarginTolerance(marginTolerance == null ? "" : marginTolerance.toString());

           // The range is shown as "0" to "0" unless both margin and tolerance are present.
           // updateDTOFromOutletView keeps the same pairing by dropping the tolerance when the
           // margin is empty.
           if ((marginTolerance != null) && (expMargin != null))
            {
                // BigDecimal.equals compares scale as well as value, so only a zero tolerance held
                // with scale 0 takes this branch. A tolerance of "0.00" goes to the else branch
                // instead, which returns the same margin formatted to two decimals.
                if (marginTolerance.equals(new BigDecimal(0)))
                {
                    view.setOutletMarginRangeMin(expMargin.toString());
                    view.setOutletMarginRangeMax(expMargin.toString());
                }
                else
                {
                    // Example: an expected margin of 30 with a tolerance of 5 shows a range of
                    // 28.50 to 31.50.
                    view.setOutletMarginRangeMin(fmt.format(calculatePercentageChange(expMargin, marginTolerance, false)));
	             view.setOutletMarginRangeMax(fmt.format(calculatePercentageChange(expMargin, marginTolerance, true)));
                }
            }
	     else
            {
	         view.setOutletMarginRangeMin("0");
	         view.setOutletMarginRangeMax("0");
            }

            view.setOutletTradingDayCutOffTime(Dates.displayTime(request, outletDTO.getTradeCutoff()));
            BigDecimal scaleChecksum = outletDTO.getScaleChecksum();
            view.setOutletScaleChecksum(scaleChecksum == null ? "" : scaleChecksum.toString());
            view.setOutletCostCentre(outletDTO.getCostCentre() ? "on" : "off");
            view.setOutletOperatorAccountability(outletDTO.getOperatorAccountable() ? "on" : "off");
            view.setOutletAllowMultipleLogons(outletDTO.getMultipleLogon() ? "on" : "off");
            view.setOutletAcceptForeignCurrency(outletDTO.getForeignCurrency() ? "on" : "off");
            view.setOutletSelfScanAvailable(outletDTO.getCanSelfScan() ?  "on" : "off");
            view.setOutletSessionDays("" + outletDTO.getSessionsSaved());
            view.setOutletTransactionDays("" + outletDTO.getDaysSaved());
            view.setOutletPasswordExpiryDays("" + outletDTO.getPasswordValidity());
            view.setOutletAutoSecure("" + outletDTO.getLogoffPeriod());
            view.setOutletPurchaseOrderToHO(outletDTO.getSendPurchaseOrdersToHo() ? "on" : "off");
            view.setOutletAutomaticGoodsIn(outletDTO.getAutoGoodsIn() ? "on" : "off");
            view.setOutletDateOpened(Dates.displayDateOnly(request, outletDTO.getOpenDate()));
            view.setOutletDateClosed(Dates.displayDateOnly(request, outletDTO.getCloseDate()));

            BigDecimal defaultFloat = outletDTO.getDefaultFloat();
            // A null amount shows as "0" and a present one with two decimals; both parse back with
            // new BigDecimal.
            view.setOutletDefaultFloat(defaultFloat == null ? "0" : "" + fmt.format(defaultFloat));

            BigDecimal defaultFloatLimit = outletDTO.getDefaultFloatLimit();
            view.setOutletFloatLimit(defaultFloatLimit == null ? "0" : "" + fmt.format(defaultFloatLimit));

            BigDecimal drawerLimit = outletDTO.getDefaultDrawerLimit();
            view.setOutletDrawerLimit(drawerLimit == null ? "0" : "" + fmt.format(drawerLimit));

            view.setOutletFloatEntryMethod("" + outletDTO.getFloatEntry());
            view.setOutletFloatEntryMethodCode(outletDTO.getFloatEntryCode());
            view.setOutletFloatEntryMethodDesc(outletDTO.getFloatEntryDesc());

            view.setOutletSessionCreationCode(outletDTO.getSessionCreateCode());
            view.setOutletSessionCreationDesc(outletDTO.getSessionCreateDesc());

            view.setOutletCashCycleCode(outletDTO.getCashCycleCode());
            view.setOutletCashCycleDesc(outletDTO.getCashCycleDesc());

            view.setOutletBankingToDefault(outletDTO.getBankingToDefault() ? "on" : "off");
            view.setOutletIncludeFloat(outletDTO.getReconcileFloat() ? "on" : "off");
            view.setOutletBlind(outletDTO.getBlindReconciliation() ? "on" : "off");
            view.setOutletWithOpenTills(outletDTO.getIsOpen() ? "on" : "off");
            view.setOutletAutoReconcileAtEos(outletDTO.getAutoReconcile() ? "on" : "off");
            view.setOutletSessionOpenDays("" + outletDTO.getSessionDaysOpen());

            BigDecimal tillTolerance = outletDTO.getReconciliationTolerance();

            view.setOutletTillTolerance(tillTolerance == null ? "0" : "" + fmt.format(tillTolerance));
            view.setOutletSafeTolerance("" + fmt.format(outletDTO.getSafeTol()));
            view.setOutletMarquee(outletDTO.getMarquee());
            view.setOutletBanner(outletDTO.getBanner());
            view.setOutletTransactionInProgressMessage(outletDTO.getTransactionInProgressMessage());
            view.setOutletBetweenTransactionMessage(outletDTO.getBetweenTransactionMessage());
            view.setOutletSecureModeMessage(outletDTO.getSecureModeMessage());
            view.setOutletReceiptSalesPersonPrefix(outletDTO.getRspPrefix());

            view.setOutletReceiptHeaderBoldText((outletDTO.getBoldHeader() ? "on" : "off"));
            view.setOutletReceiptHeaderDoubleHeight((outletDTO.getDoubleHeightHeader() ? "on" : "off"));
            view.setOutletReceiptHeaderDoubleWidth((outletDTO.getDoubleWidthHeader() ? "on" : "off"));
            view.setOutletReceiptFooterBoldText((outletDTO.getBoldFooter() ? "on" : "off"));
            view.setOutletReceiptFooterDoubleHeight((outletDTO.getDoubleHeightFooter() ? "on" : "off"));
            view.setOutletReceiptFooterDoubleWidth((outletDTO.getDoubleWidthFooter() ? "on" : "off"));
            view.setOutletReceiptHeader(outletDTO.getReceiptHeader());
            view.setOutletReceiptFooter(outletDTO.getReceiptFooter());
            // Seven header lines and seven footer lines, indexes 0 to 6, are read from data rather
            // than from outletDTO. updateDTOFromPrintDisplayViewTwo writes them back to the same
            // indexes.
            view.setOutletReceiptHeaderLineOne(data.getReceiptHeaderLine(0));
            view.setOutletReceiptHeaderLineTwo(data.getReceiptHeaderLine(1));
            view.setOutletReceiptHeaderLineThree(data.getReceiptHeaderLine(2));
            view.setOutletReceiptHeaderLineFour(data.getReceiptHeaderLine(3));
            view.setOutletReceiptHeaderLineFive(data.getReceiptHeaderLine(4));
            view.setOutletReceiptHeaderLineSix(data.getReceiptHeaderLine(5));
            view.setOutletReceiptHeaderLineSeven(data.getReceiptHeaderLine(6));
            view.setOutletReceiptFooterLineOne(data.getReceiptFooterLine(0));
            view.setOutletReceiptFooterLineTwo(data.getReceiptFooterLine(1));
            view.setOutletReceiptFooterLineThree(data.getReceiptFooterLine(2));
            view.setOutletReceiptFooterLineFour(data.getReceiptFooterLine(3));
            view.setOutletReceiptFooterLineFive(data.getReceiptFooterLine(4));
            view.setOutletReceiptFooterLineSix(data.getReceiptFooterLine(5));
            view.setOutletReceiptFooterLineSeven(data.getReceiptFooterLine(6));
        }
    }
/*--------------------------------------------------------------------------------*/
    /**
     * Appends an address representation to the view.
     * @param view The view to be appended.
     * @param address The address, containing the properties to be populated in the view.
     */
    public static void updateViewFromAddress(OrganisationalUnitView view, AddressDTO address)
    {
        view.setAddressLineOne(address.getLine1());
        view.setAddressLineTwo(address.getLine2());
        view.setAddressLineThree(address.getLine3());
        view.setAddressLineFour(address.getLine4());
        view.setAddressLineFive(address.getLine5());
        view.setAddressPostCode(address.getPostalCode());
        view.setAddressEmail(address.getEmail());
        view.setAddressWeb(address.getUrl());
        view.setAddressPhone(address.getTelephone());
        view.setAddressFax(address.getFax());
        view.setAddressTelex(address.getTelex());
    }
/*--------------------------------------------------------------------------------*/
    /**
     * Appends a view to the representation.
     * @param view The view.
     * @param address The address, to be populated with the properties from the view.
     */
    public static void updateAddressFromView(OrganisationalUnitView view, AddressDTO address)
    {
        address.setLine1(view.getAddressLineOne());
        address.setLine2(view.getAddressLineTwo());
        address.setLine3(view.getAddressLineThree());
        address.setLine4(view.getAddressLineFour());
        address.setLine5(view.getAddressLineFive());
        address.setPostalCode(view.getAddressPostCode());
        address.setEmail(view.getAddressEmail());
        address.setUrl(view.getAddressWeb());
        address.setTelephone(view.getAddressPhone());
        address.setFax(view.getAddressFax());
        address.setTelex(view.getAddressTelex());
    }
/*--------------------------------------------------------------------------------*/

	/**
	 * Updates the corresponding organisational unit dto with class abstract information extracted from the view. (i.e. information that are common to all child classes
	 * are extracted, i.e. code, name, type, description)
	 *	@param form The view form.
	 *  @param request The request to be used in the transaction.
	 * @throws Throwable
	 */

    public static void updateDTOFromUnitDataView(ActionForm form, HttpServletRequest request) throws Throwable
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        // Session entries are read under the keys listed in the class comment. The DTO is checked
        // before the view, so a missing DTO raises Exception even when the form is null. A form
        // that is not an OrganisationalUnitView throws ClassCastException at the cast above.
        final OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        if (orgUnitDTO == null)
        {
            throw new Exception("OrgUnitDTO should not be null");
        }
	  if (view == null)
	  {
	      throw new Error("view should not be null");
	  }

        orgUnitDTO.setCode(view.getCode());
        orgUnitDTO.setName(view.getName());
        // A null or empty type leaves the existing type key in place, while the type constant and
        // type name are always overwritten.
        if (view.getType() != null && !view.getType().equals(""))
        {
            orgUnitDTO.setType(new SimplePrimaryKey(view.getType()));
        }
        orgUnitDTO.setTypeConstant(view.getTypeConstant());
        orgUnitDTO.setTypeName(view.getTypeName());

        orgUnitDTO.setDescription(view.getDescription());
        orgUnitDTO.setShortName(view.getShortName());

        // storeDTOInView writes "" + null, the text "null", when the DTO has no region, so that
        // literal has to count as absent here as well as Java null. Keep both sides in step if
        // either changes.
        if (view.getGeogRegionID() != null && ! view.getGeogRegionID().equals("null"))
        {
            orgUnitDTO.setGeogRegionID(new SimplePrimaryKey(view.getGeogRegionID()));
        }
        orgUnitDTO.setGeogRegionCode(view.getGeogRegionCode());
        orgUnitDTO.setGeogRegionName(view.getGeogRegionName());
        if (view.getGeogRegionTypeID() != null && ! view.getGeogRegionTypeID().equals("null"))
        {
            orgUnitDTO.setGeogRegionTypeID(new SimplePrimaryKey(view.getGeogRegionTypeID()));
            // The constant is only parsed when a region type ID is present, and it must then be
            // numeric text.
            if (view.getGeogRegionTypeConstant() != null)
            {
                orgUnitDTO.setGeogRegionTypeConstant(Integer.parseInt(view.getGeogRegionTypeConstant()));
            }
            orgUnitDTO.setGeogRegionTypeName(view.getGeogRegionTypeName());
        }
    }
/*--------------------------------------------------------------------------------*/
    /**
	 * Updates the corresponding organisational unit dto with reference information extracted from the view.
     * @param form The view form.
     * @param request The request to be used in the transaction.
     * @throws Throwable
     */

    public static void updateDTOFromUnitDefaultView(ActionForm form, HttpServletRequest request) throws Throwable
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        final OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        if (orgUnitDTO == null)
        {
            throw new Exception("OrgUnitDTO should not be null");
        }
	  if (view == null)
	  {
	      throw new Error("view should not be null");
	  }

        // Whitespace-only input counts as empty. An empty currency sets the key to null and the
        // code and name to "", so no earlier selection survives.
        if (view.getDefaultCurrency() != null && !view.getDefaultCurrency().trim().equals(""))
        {
            orgUnitDTO.setDefaultCurrency(new SimplePrimaryKey(view.getDefaultCurrency()));
            orgUnitDTO.setDefaultCurrencyCode(view.getDefaultCurrencyCode());
            orgUnitDTO.setDefaultCurrencyName(view.getDefaultCurrencyName());
        }
        else
        {
            orgUnitDTO.setDefaultCurrency(null);
            orgUnitDTO.setDefaultCurrencyCode("");
            orgUnitDTO.setDefaultCurrencyName("");
        }
        if (view.getPriceBand() != null && !view.getPriceBand().trim().equals(""))
        {
            orgUnitDTO.setPriceBand(new SimplePrimaryKey(view.getPriceBand()));
            orgUnitDTO.setPriceBandCode(view.getPriceBandCode());
            orgUnitDTO.setPriceBandName(view.getPriceBandName());
        }
        else
        {
            orgUnitDTO.setPriceBand(null);
            orgUnitDTO.setPriceBandCode("");
            orgUnitDTO.setPriceBandName("");
        }
        orgUnitDTO.setSoftware(view.getSoftware());
        orgUnitDTO.setVatRegNo(view.getVatRegNo());

        String selectionString = view.getSelection();
        // A null or empty selection is stored as audit type "0".
        if (selectionString == null || selectionString.equals(""))
        {
            selectionString = "0"; // default selection
        }
        orgUnitDTO.setAuditType(selectionString);
    }
/*--------------------------------------------------------------------------------*/

	/**
	 * Updates the corresponding outlet dto with information extracted from the view.
	 * @param form The view form.
	 * @param request The request to be used in the transaction.
	 * @throws Throwable
	 */
    public static void updateDTOFromOutletView(ActionForm form, HttpServletRequest request) throws Throwable
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        final OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        if (orgUnitData == null)
        {
            throw new Exception("OrgUnitData should not be null");
        }
	  if (view == null)
	  {
	      throw new Error("view should not be null");
	  }
        final OutletDTO outletDTO = (OutletDTO) SessionObject.retrieve("OUTLET_DTO", request);

        // Without an OUTLET_DTO in session the outlet fields are skipped, but the VAT number and
        // price band below are still applied.
        if (outletDTO != null)
        {
            outletDTO.setStatusCode(view.getOutletStatusCode());
            outletDTO.setStatusDesc(view.getOutletStatusDescription());
            outletDTO.setChequePayee(view.getOutletChequePayee());
            // Dates and times are parsed with the request locale, the same one storeDTOInView uses
            // to display them.
            outletDTO.setTradingDate(Dates.parseDateOnly(request, view.getOutletTradingDay()));
            String expMargin = view.getOutletExpectedMargin();
            // An empty expected margin is stored as null; non-numeric text throws
            // NumberFormatException.
            outletDTO.setExpectedMargin(expMargin != null && !expMargin.equals("") ? new BigDecimal(expMargin) : null);
            String marginTolerance = view.getOutletMarginTolerance();
            // A tolerance is only stored alongside an expected margin; clearing the margin also
            // clears the tolerance.
            if (outletDTO.getExpectedMargin() == null)
            {
                marginTolerance = null;
            }
            outletDTO.setMarginTolerance(marginTolerance != null && !marginTolerance.equals("") ? new BigDecimal(marginTolerance) : null);
            outletDTO.setTradeCutoff(Dates.parseTime(request, view.getOutletTradingDayCutOffTime()));
            String chksum = view.getOutletScaleChecksum();
            outletDTO.setScaleChecksum(chksum != null && !chksum.equals("") ? new BigDecimal(chksum) : null);
            outletDTO.setCostCentre("on".equals(view.getOutletCostCentre()));
            outletDTO.setOperatorAccountable("on".equals(view.getOutletOperatorAccountability()));
            outletDTO.setMultipleLogon("on".equals(view.getOutletAllowMultipleLogons()));
            outletDTO.setForeignCurrency("on".equals(view.getOutletAcceptForeignCurrency()));
            outletDTO.setCanSelfScan("on".equals(view.getOutletSelfScanAvailable()));
            // These four getters must not return null, because equals is called on them directly.
            // An empty string leaves the stored count unchanged, and non-numeric text throws
            // NumberFormatException.
            if (!view.getOutletSessionDays().equals(""))
            {
                outletDTO.setSessionsSaved(Integer.parseInt(view.getOutletSessionDays()));
            }
            if (!view.getOutletTransactionDays().equals(""))
            {
                outletDTO.setDaysSaved(Integer.parseInt(view.getOutletTransactionDays()));
            }
            if (!view.getOutletPasswordExpiryDays().equals(""))
            {
                outletDTO.setPasswordValidity(Integer.parseInt(view.getOutletPasswordExpiryDays()));
            }
            if (!view.getOutletAutoSecure().equals(""))
            {
                outletDTO.setLogoffPeriod(Integer.parseInt(view.getOutletAutoSecure()));
            }
            outletDTO.setSendPurchaseOrdersToHo("on".equals(view.getOutletPurchaseOrderToHO()));
            outletDTO.setAutoGoodsIn("on".equals(view.getOutletAutomaticGoodsIn()));
            outletDTO.setOpenDate(Dates.parseDateOnly(request, view.getOutletDateOpened()));
            outletDTO.setCloseDate(Dates.parseDateOnly(request, view.getOutletDateClosed()));
        }

        // Note:  Fields that have been added to the organisationalunitview must be
        // updated also here to ensure they are being stored in the ORGANISATIONAL_UNIT_DTO.
        final OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        if (orgUnitDTO != null)
        {
            orgUnitDTO.setVatRegNo(view.getVatRegNo());
            // The price band is set from the selected price band with no empty check. When both
            // methods run on the same session DTO, this replaces whatever
            // updateDTOFromUnitDefaultView stored from getPriceBand.
            orgUnitDTO.setPriceBand(new SimplePrimaryKey(view.getSelectedPriceBand()));
        }
    }
/*--------------------------------------------------------------------------------*/

	/**
	 * Updates the corresponding company dto with information extracted from the view.
	 * @param form The view form.
	 * @param request The HttpServletRequest to be used in the transaction.
	 * @throws Throwable
	 */
    public static void updateDTOFromCompanyView(ActionForm form, HttpServletRequest request) throws Throwable
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        final OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        if (orgUnitDTO == null)
        {
            throw new Exception("OrgUnitDTO should not be null");
        }
	  if (view == null)
	  {
	      throw new Error("view should not be null");
	  }
        final CompanyDTO companyDTO = (CompanyDTO) SessionObject.retrieve("COMPANY_DTO", request);
        // No field here is checked for empty. The pay-in, password expiry and auto secure fields
        // must all hold numbers, or NumberFormatException is thrown part way through, with the
        // earlier fields already set on the session DTO.
        if (companyDTO != null)
        {
            companyDTO.setTrading("on".equals(view.getCompanyTrading()));
            companyDTO.setTradeCutoff(Dates.parseTime(request, view.getCompanyTradingDayCutOff()));
            companyDTO.setChequePayee(view.getCompanyChequePayee());
            companyDTO.setStockAuthorityValue(new BigDecimal(view.getCompanyMinStaffAccPayIn()));
            companyDTO.setPasswordValidity(Integer.parseInt(view.getCompanyPasswordExpiryDays()));
            companyDTO.setLogoffPeriod(Integer.parseInt(view.getCompanyAutoSecure()));
            companyDTO.setOpenDate(Dates.parseDateOnly(request, view.getCompanyDateOpened()));
            companyDTO.setCloseDate(Dates.parseDateOnly(request, view.getCompanyDateClosed()));
        }

    }
/*--------------------------------------------------------------------------------*/

	/**
	 * Updates the corresponding outlet dto with information extracted from the view, regarding the cash office of an outlet.
	 * 	@param form The view form.
	 * 	@param request The request to be used in the transaction.
	 * @throws Throwable
	 */
    public static void updateDTOFromCashOfficeView(ActionForm form, HttpServletRequest request) throws Throwable
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        final OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        if (orgUnitDTO == null)
        {
            throw new Exception("OrgUnitDTO should not be null");
        }
	  if (view == null)
	  {
	      throw new Error("view should not be null");
	  }

        final OutletDTO outletDTO = (OutletDTO) SessionObject.retrieve("OUTLET_DTO", request);
        if (outletDTO != null)
        {
            // In this method an empty field keeps the existing DTO value rather than clearing it.
            // Non-numeric text throws NumberFormatException.
            if (view.getOutletDefaultFloat() != null && !view.getOutletDefaultFloat().equals(""))
            {
                outletDTO.setDefaultFloat(new BigDecimal(view.getOutletDefaultFloat()));
            }
            if (view.getOutletFloatLimit() != null && !view.getOutletFloatLimit().equals(""))
            {
                outletDTO.setDefaultFloatLimit(new BigDecimal(view.getOutletFloatLimit()));
            }
            if (view.getOutletDrawerLimit() != null && !view.getOutletDrawerLimit().equals(""))
            {
                outletDTO.setDefaultDrawerLimit(new BigDecimal(view.getOutletDrawerLimit()));
            }
            outletDTO.setFloatEntryCode(view.getOutletFloatEntryMethodCode());
            outletDTO.setFloatEntryDesc(view.getOutletFloatEntryMethodDesc());
            outletDTO.setSessionCreateCode(view.getOutletSessionCreationCode());
            outletDTO.setSessionCreateDesc(view.getOutletSessionCreationDesc());
            outletDTO.setCashCycleCode(view.getOutletCashCycleCode());
            outletDTO.setCashCycleDesc(view.getOutletCashCycleDesc());
            outletDTO.setBankingToDefault("on".equals(view.getOutletBankingToDefault()));
            outletDTO.setReconcileFloat("on".equals(view.getOutletIncludeFloat()));
            outletDTO.setBlindReconciliation("on".equals(view.getOutletBlind()));
            outletDTO.setIsOpen("on".equals(view.getOutletWithOpenTills()));
            outletDTO.setAutoReconcile("on".equals(view.getOutletAutoReconcileAtEos()));
            if (view.getOutletSessionOpenDays() != null && !view.getOutletSessionOpenDays().equals(""))
            {
                outletDTO.setSessionDaysOpen(Integer.parseInt(view.getOutletSessionOpenDays()));
            }
            if (view.getOutletTillTolerance() != null && !view.getOutletTillTolerance().equals(""))
            {
                outletDTO.setReconciliationTolerance(new BigDecimal(view.getOutletTillTolerance()));
            }
            if (view.getOutletSafeTolerance() != null && !view.getOutletSafeTolerance().equals(""))
            {
                // The safe tolerance is parsed as a double, unlike the BigDecimal amounts above,
                // so it carries binary rounding.
                outletDTO.setSafeTol(Double.parseDouble(view.getOutletSafeTolerance()));
            }
        }
    }
/*--------------------------------------------------------------------------------*/

	/**
	 * Updates the corresponding outlet dto with information as required for the first print and display screen.
     * @param form The view form.
     * @param request The request to be used in the transaction.
     * @throws Throwable
     */
    public static void updateDTOFromPrintDisplayViewOne(ActionForm form, HttpServletRequest request) throws Throwable
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        final OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        if (orgUnitDTO == null)
        {
            throw new Exception("OrgUnitDTO should not be null");
        }
	  if (view == null)
	  {
	      throw new Error("view should not be null");
	  }

        final OutletDTO outletDTO = (OutletDTO) SessionObject.retrieve("OUTLET_DTO", request);
        if (outletDTO != null)
        {
            outletDTO.setMarquee(view.getOutletMarquee());
            outletDTO.setBanner(view.getOutletBanner());
            outletDTO.setTransactionInProgressMessage(view.getOutletTransactionInProgressMessage());
            outletDTO.setBetweenTransactionMessage(view.getOutletBetweenTransactionMessage());
            outletDTO.setSecureModeMessage(view.getOutletSecureModeMessage());
            outletDTO.setRspPrefix(view.getOutletReceiptSalesPersonPrefix());
        }
    }
/*--------------------------------------------------------------------------------*/

	/**
	 * Updates the corresponding outlet dto with information as required for the second print and display screen.
     * @param form The view form.
     * @param outletDTO The outlet dto to be updated.
     * @param request The request to be used in the transaction.
     * @throws Throwable
     */
    public static void updateDTOFromPrintDisplayViewTwo(ActionForm form, OutletDTO outletDTO, HttpServletRequest request) throws Throwable
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        final OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        // ORGANISATIONAL_UNIT_DATA must be in session, because it is used below without a null
        // check. outletDTO comes from the caller rather than the session and must be non-null.
        final OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);

        if (orgUnitDTO == null)
        {
            throw new Exception("OrgUnitDTO should not be null");
        }
	  if (view == null)
	  {
	      throw new Error("view should not be null");
	  }

        // isOn ignores case, whereas the other update methods use "on".equals, which does not, so
        // a submitted "ON" counts as ticked only here.
        outletDTO.setBoldHeader(isOn(view.getOutletReceiptHeaderBoldText()));
        outletDTO.setDoubleHeightHeader(isOn(view.getOutletReceiptHeaderDoubleHeight()));
        outletDTO.setDoubleWidthHeader(isOn(view.getOutletReceiptHeaderDoubleWidth()));
        outletDTO.setBoldFooter(isOn(view.getOutletReceiptFooterBoldText()));
        outletDTO.setDoubleHeightFooter(isOn(view.getOutletReceiptFooterDoubleHeight()));
        outletDTO.setDoubleWidthFooter(isOn(view.getOutletReceiptFooterDoubleWidth()));
        outletDTO.setReceiptHeader(view.getOutletReceiptHeader());
        outletDTO.setReceiptFooter(view.getOutletReceiptFooter());

        // Populate the receipt header and footer lines.
        data.setReceiptHeaderLine(view.getOutletReceiptHeaderLineOne(), 0);
        // The setters take (text, index) while the getters take only the index. Indexes 0 to 6 map
        // to lines One to Seven, the same slots storeDTOInView reads.
        data.setReceiptHeaderLine(view.getOutletReceiptHeaderLineTwo(), 1);
        data.setReceiptHeaderLine(view.getOutletReceiptHeaderLineThree(), 2);
        data.setReceiptHeaderLine(view.getOutletReceiptHeaderLineFour(), 3);
        data.setReceiptHeaderLine(view.getOutletReceiptHeaderLineFive(), 4);
        data.setReceiptHeaderLine(view.getOutletReceiptHeaderLineSix(), 5);
        data.setReceiptHeaderLine(view.getOutletReceiptHeaderLineSeven(), 6);
        data.setReceiptFooterLine(view.getOutletReceiptFooterLineOne(), 0);
        data.setReceiptFooterLine(view.getOutletReceiptFooterLineTwo(), 1);
        data.setReceiptFooterLine(view.getOutletReceiptFooterLineThree(), 2);
        data.setReceiptFooterLine(view.getOutletReceiptFooterLineFour(), 3);
        data.setReceiptFooterLine(view.getOutletReceiptFooterLineFive(), 4);
        data.setReceiptFooterLine(view.getOutletReceiptFooterLineSix(), 5);
        data.setReceiptFooterLine(view.getOutletReceiptFooterLineSeven(), 6);
    }
/*--------------------------------------------------------------------------------*/

    /**
     * Determines if the "on" flag is associated with the string submitted.
     * @param value The value to be checked.
     * @return True if the value string equals "on" (ignoring case), false otherwise.
     */
    private static boolean isOn(String value)
    {
        if (value != null)
        {
            // null always counts as off.
            return value.equalsIgnoreCase("on");
        }
        return false;
    }
/*--------------------------------------------------------------------------------*/
	/**
	 * This method determines if all of the mandatory fields are filled depending on the context of the transaction.
	 * @param form The view instance.
     * @param request The HttpServletRequest to be used in the transaction.
     * @return true if mandatory fields are complete, false otherwise.
     */
    public static boolean isMandatoryFieldsComplete(ActionForm form, HttpServletRequest request)
    {
	  final OrganisationalUnitView view = (OrganisationalUnitView) form;
        // unit types 1024 and 4 have no mandatory fields
        final int orgUnitTypeConstant = Integer.parseInt(view.getTypeConstant());
        // The type constant must be numeric text; null or other text throws NumberFormatException.
        // Constants 1024 and 4 always pass, 1 checks the company cut-off and open date, and every
        // other value checks the outlet cut-off and open date.
        if (orgUnitTypeConstant == 1024)
        {
            return true;
        }
        else if (orgUnitTypeConstant == 4)
        {
            return true;
        }
        else if (orgUnitTypeConstant == 1)
        {
            if (isEmpty(view.getCompanyTradingDayCutOff()))
	        {
	            return false;
	        }
            if (isEmpty(view.getCompanyDateOpened()))
	        {
	            return false;
	        }
            return true;
        }
        else
        {
            if (isEmpty(view.getOutletTradingDayCutOffTime()))
	        {
	            return false;
	        }
            if (isEmpty(view.getOutletDateOpened()))
	        {
	            return false;
	        }
            return true;
        }
    }
/*--------------------------------------------------------------------------------*/

    /**
     * Determines if a field string is null or empty ("").
     * @param field The field to be checked.
     * @return True if the field string is null or empty, false otherwise.
     */
    private static boolean isEmpty(String field)
    {
        // Text made only of whitespace counts as filled.
        if (field != null && field.compareTo("") != 0)
        {
            return false;
        }
        return true;
    }
/*--------------------------------------------------------------------------------*/

	/**
	 * Calculates a new percentage value (increase or decrease) from the margin/tolerance percentage passed in.  i.e. gets the actual minimum and maximum allowable values for a
	 * given margin/tolerance percentage.
     * @param value The value to be modified.
     * @param percentage The percentage.
     * @param increase Set to true if increase, false otherwise.
     * @return The modified value.
     */
    public static BigDecimal calculatePercentageChange(BigDecimal value, BigDecimal percentage, boolean increase)
    {
        if (increase)
        {
            // value is given at least two decimal places and keeps any further ones, so no digits
            // are lost. The 4 passed to divide is BigDecimal.ROUND_HALF_UP, and the result keeps
            // the dividend's scale, which is the scale of value (at least 2) plus the scale of
            // percentage. Example: value 30 and percentage 5 give 30.00 * 105 = 3150.00, and
            // dividing by 100 gives 31.50; percentage 2.5 gives 3075.000 / 100 = 30.750.
            return ((value.setScale(Math.max(2, value.scale()))).multiply((new BigDecimal(100)).add(percentage))).divide(new BigDecimal(100), 4);
        }
        // Mirror of the increase case: value 30 and percentage 5 give 30.00 * 95 / 100 = 28.50. A
        // percentage above 100 gives a negative result.
        return ((value.setScale(Math.max(2, value.scale()))).multiply((new BigDecimal(100)).subtract(percentage))).divide(new BigDecimal(100), 4);
    }
}
