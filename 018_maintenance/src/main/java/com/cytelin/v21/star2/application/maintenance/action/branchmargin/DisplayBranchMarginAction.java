/*
 * Backs a branch margin maintenance screen. It checks the entered product, product group,
 * supplier, sales date and margin-range criteria, and turns them into a parameter table for the
 * branch margin service. It wraps the returned records as displayers, sorts them and keeps them in
 * the session store under MARGIN_DISPLAYERS. execute routes by the pressed button and runs the
 * query only when no list is already stored. dynamicUpdateRowValue, exposed as an SMD method,
 * later reads that stored list and the MARGIN_DATA map to recompute a margin range or one row's
 * price and margin from comma-separated input, changing the stored displayer objects in place.
 */
package com.cytelin.v21.star2.application.maintenance.action.branchmargin;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IDynamicUpdateValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.maintenance.displayer.ProductBranchMarginDisplayer;
import com.cytelin.v21.star2.domain.branchmargin.IBranchMargin;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.branchmargin.IBranchMarginService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;
import com.cytelin.v21.star2.service.productgrouptype.IProductGroupTypeService;
import com.cytelin.v21.star2.service.reporting.IReportComponentProductGroupService;
import com.cytelin.v21.star2.service.supplier.ISupplierService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * Combines the criteria screen, the result list and per-row live recalculation in one action; the
 * validation, code-service and product-group-type services come from the base class.
 */
public class DisplayBranchMarginAction extends BaseBranchMarginAction
        implements IUserAware, IDynamicUpdateValueAction {

    /**
     * The list the view renders; it is either taken from the session store or freshly built by
     * processSelectedItems.
     */
    private LinkedList<ProductBranchMarginDisplayer> marginDisplayers;
	/**
	 * Used only to find a default product group level when neither product group bound is entered.
	 */
	private final IReportComponentProductGroupService reportingProductGroupService;

    public DisplayBranchMarginAction(
            IValidationCodeService validationCodeService,
            IBranchMarginService branchMarginService,
            IProductGroupTypeService productGroupTypeService,
            IReportComponentProductGroupService reportingProductGroupService) {
        super(validationCodeService, branchMarginService, productGroupTypeService);
        this.reportingProductGroupService = reportingProductGroupService;
    }

    /**
     * The checks run in a fixed order: save beats previous, and a list already in the session
     * store stops the next button from querying again. With no button and no stored list, the view
     * gets a null list and SUCCESS.
     */
    public String execute() {

        // Both session values are read before any branch so the stored list can be shown again and
        // the margin data can be handed to the query step.
        LinkedList<ProductBranchMarginDisplayer> displayers = (LinkedList) getSessionStore().retrieve("MARGIN_DISPLAYERS",
                getScope());

        Map<String, Object> marginData = (Map) getSessionStore().retrieve("MARGIN_DATA", getScope());

        if (isSaveButtonPressed()) {
        	return "save";
        } else if (isPrevButtonPressed()) {
            initBranchMarginData(false);
            return "previous";
        } else if (displayers != null) {
        } else if (isNextButtonPressed()) {
            initBranchMarginData(false);
            return processSelectedItems(marginData);
        }
        setMarginDisplayers(displayers);
        return SUCCESS;
    }

    /**
     * Every criterion is checked and each error is added as a field error before deciding, so the
     * user sees all problems at once. Only when none were recorded is the parameter table built,
     * the service queried, and the sorted result stored in the session.
     */
    private String processSelectedItems(Map<String, Object> marginData) {

        LinkedList<ProductBranchMarginDisplayer> marginDisplayers;

        IProduct productFrom = null,
                productTo = null;

        IProductGroup productGroupFrom = null,
                productGroupTo = null;

        ISupplier supplierFrom = null,
                supplierTo = null;

        final String storeID = getUser().getLoggedOnOrganisation().getId(),
                companyID = getUser().getLoggedOnOrganisation().getCompany().getId();

        final IProductService prodService = (IProductService) ObjectFactory.getInstance()
                .getInstance(IProductService.class);

        final IProductGroupService prodGrpService = (IProductGroupService) ObjectFactory
                .getInstance().getInstance(IProductGroupService.class);

        final ISupplierService suppService = (ISupplierService) ObjectFactory
                .getInstance().getInstance(ISupplierService.class);

        // Only null counts as invalid here, so any entered number, even a negative one, passes
        // this check.
        if (!isValid(getMarginRangeFrom()) || !isValid(getMarginRangeTo())) {
            addFieldError("defaultMargin", getText("errors.invalidRange"));
        }

        if (!isBlankOrNull(getProductFrom())) {

            // Products are looked up in the logged-on organisation only, while groups and
            // suppliers below fall back to the company.
            productFrom = prodService.getProduct(getProductFrom(), getUser().getLoggedOnOrganisation());

            if (productFrom == null) {
                addFieldError("productFrom",
                        getText("error.invalidProduct", new String[]{getProductFrom()}));
            }
        }

        // The range check runs before the lookup, so an inverted range reports only the range
        // error and leaves productTo null.
        if (isStartGreaterThanFinish(getProductFrom(), getProductTo())) {
            addFieldError("productTo",
                    getText("error.invalidProductRange", new String[]{getProductTo()}));
        } else if (!isBlankOrNull(getProductTo())) {

            productTo = prodService.getProduct(getProductTo(), getUser().getLoggedOnOrganisation());

            if (productTo == null) {
                addFieldError("productTo",
                        getText("error.invalidProduct", new String[]{getProductTo()}));
            }
        }

        if (!isBlankOrNull(getProductGroupFrom())) {
            // The organisation is searched first, then its company, and the error is raised only
            // when both lookups fail.
            productGroupFrom = prodGrpService.getByCode(getProductGroupFrom(), getUser().getLoggedOnOrganisation());

            if (productGroupFrom == null) {
                productGroupFrom = prodGrpService.getByCode(getProductGroupFrom(), getUser().getLoggedOnOrganisation().getCompany());
                if (productGroupFrom == null) {
                    addFieldError("productGroupFrom",
                            getText("error.invalidProductGroup", new String[]{getProductGroupFrom()}));
                }
            }
        }

        // Codes are compared as plain strings, so "B10" sorts before "B9" and that pair is not
        // flagged as inverted.
        if (isStartGreaterThanFinish(getProductGroupFrom(), getProductGroupTo())) {
            addFieldError("productGroupTo",
                    getText("error.invalidProductGroupRange", new String[]{getProductGroupTo()}));
        } else if (!isBlankOrNull(getProductGroupTo())) {
            productGroupTo = prodGrpService.getByCode(getProductGroupTo(), getUser().getLoggedOnOrganisation());

            if (productGroupTo == null) {
                productGroupTo = prodGrpService.getByCode(getProductGroupTo(), getUser().getLoggedOnOrganisation().getCompany());
                if (productGroupTo == null) {
                    addFieldError("productGroupTo",
                            getText("error.invalidProductGroup", new String[]{getProductGroupTo()}));
                }
            }
        }

        if (!isBlankOrNull(getSupplierFrom())) {

            supplierFrom = suppService.fetchBySupplierCode(getSupplierFrom(),
                    getUser().getLoggedOnOrganisation());

            if (supplierFrom == null) {
                supplierFrom = suppService.fetchBySupplierCode(getSupplierFrom(),
                        getUser().getLoggedOnOrganisation().getCompany());
                if (supplierFrom == null) {
                    addFieldError("supplierFrom",
                            getText("error.invalidSupplier", new String[]{getSupplierFrom()}));
                }
            }
        }

        if (isStartGreaterThanFinish(getSupplierFrom(), getSupplierTo())) {
            addFieldError("supplierTo",
                    getText("error.invalidSupplierRange", new String[]{getSupplierTo()}));
        } else if (!isBlankOrNull(getSupplierTo())) {
            supplierTo = suppService.fetchBySupplierCode(getSupplierTo(),
                    getUser().getLoggedOnOrganisation());

            if (supplierTo == null) {
                supplierTo = suppService.fetchBySupplierCode(getSupplierTo(),
                        getUser().getLoggedOnOrganisation().getCompany());
                if (supplierTo == null) {
                    addFieldError("supplierTo",
                            getText("error.invalidSupplier", new String[]{getSupplierTo()}));
                }
            }
        }

        // currentDate carries a time down to the second, while the sales date keeps only the day.
        SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat outDf2 = new SimpleDateFormat("yyyyMMdd");

        java.util.Date d1 = new java.util.Date(System.currentTimeMillis());

        String currentDate = outDf.format(d1),
                stgSalesDateFrom = "00000000";

        if (!isBlankOrNull(getSalesDateFrom())) {
            try {
                Date salesDateFr = Dates
                        .parseDateOnly(getSalesDateFrom());
                stgSalesDateFrom = outDf2.format(salesDateFr);
            } catch (Exception pe) {
                addFieldError("salesDateFrom", getText("errors.invalidStartDate", new String[]{"Sales Date From"}));
            }
        }

        String productGroupLevel = "";
        // Both bounds must sit at the same structure level; for example, levels 2 and 2 give "2",
        // while 2 and 3 add a field error and leave the level blank.
        if (productGroupFrom != null && productGroupTo != null) {
            Integer fromLevel = productGroupFrom.getStructureLevel();
            Integer toLevel = productGroupTo.getStructureLevel();
            if (fromLevel.equals(toLevel)) {
                productGroupLevel = "" + fromLevel;
            }
            else {
                addFieldError("productGroupTo",
                        getText("error.invalidProductGroupNotAtSameLevel"));
            }
        }
        else if (productGroupFrom != null) {
            productGroupLevel = "" + productGroupFrom.getStructureLevel();
        }
        else if (productGroupTo != null) {
            productGroupLevel = "" + productGroupTo.getStructureLevel();
        }
        else {
            
            // With no group entered, the level comes from the reporting service for the
            // organisation code, with the other two arguments left null.
            String context = getUser().getLoggedOnOrganisation().getCode();
            IReportComponentProductGroupService.ProductGroupLevel level = reportingProductGroupService.getLevel(context, null, null);
            productGroupLevel = "" + level.getLevel();
        }

        // All lookups and checks above have run by now; returning "input" re-shows the form with
        // the collected errors.
        if (getFieldErrors().size() > 0) {
            return "input";
        }

        IValidationCode productStatusDTO =
                getValidationCodeService().getById(getSelectedProductStatus());

        String statusDesc = "";

        if (productStatusDTO != null) {
            statusDesc = productStatusDTO.getDescription();
        }

        // Hashtable throws on null values, so blank inputs are replaced with fixed strings: "0.00"
        // for margins, a single space for lower code bounds and a run of lowercase z's for upper
        // code bounds.
        Hashtable params = new Hashtable();

        params.put("store_id", storeID);
        params.put("company_id", companyID);
        params.put("product_status_id", isBlankOrNull(getSelectedProductStatus()) ? "" : getSelectedProductStatus());
        params.put("product_status_desc", isBlankOrNull(statusDesc) ? "" : statusDesc);
        params.put("percentage_01", !isValid(getDefaultMargin()) ? "0.00" :
                getDefaultMargin());
        params.put("percentage_02", !isValid(getMarginTolerance()) ? "0.00" :
                getMarginTolerance());
        params.put("percentage_03", !isValid(getMarginRangeFrom()) ? "0.00" :
                getMarginRangeFrom());
        params.put("percentage_04", !isValid(getMarginRangeTo()) ? "0.00" :
                getMarginRangeTo());
        params.put("product_code_from", isBlankOrNull(getProductFrom()) ? " " :
                getProductFrom());
        // A blank upper code bound becomes a run of lowercase z's, so the service always gets both
        // ends of the range.
        params.put("product_code_to", isBlankOrNull(getProductTo()) ? "zzzzzzzzzz" :
                getProductTo());

        params.put("product_name_from", productFrom != null ? productFrom.getName() : "");
        params.put("product_name_to", productTo != null ? productTo.getName() : "");

        params.put("product_group_level", productGroupLevel);

        params.put("product_group_code_from", isBlankOrNull(getProductGroupFrom()) ? " " :
                getProductGroupFrom());
        params.put("product_group_code_to", isBlankOrNull(getProductGroupTo()) ? "zzzzzzzzzz" :
                getProductGroupTo());

        params.put("product_group_name_from", productGroupFrom != null ?
                productGroupFrom.getName() : "");

        params.put("product_group_name_to", productGroupTo != null ?
                productGroupTo.getName() : "");

        params.put("supplier_code_from", isBlankOrNull(getSupplierFrom()) ? " " : getSupplierFrom());
        params.put("supplier_code_to", isBlankOrNull(getSupplierTo()) ? "zzzzzzzzzz" : getSupplierTo());

        params.put("supplier_name_from", supplierFrom != null ? supplierFrom.getName() : "");
        params.put("supplier_name_to", supplierTo != null ? supplierTo.getName() : "");

        params.put("current_date", currentDate);
        // The appended "0" makes the day string nine characters.
        params.put("sales_date_from", stgSalesDateFrom + "0");

        final String[] reportTypesStr = {"ABOVE_MARGIN", "BELOW_MARGIN", "NEGATIVE_MARGIN"};

        // getReportType selects by position: 0 is above, 1 is below and 2 is negative margin.
        params.put("report_type_06", reportTypesStr[getReportType()]);
        // Criteria type 0 means all products; any other value sends NOT_ALL_PRODUCTS.
        params.put("all_products", getCriteriaType() == 0 ? "ALL_PRODUCTS" : "NOT_ALL_PRODUCTS");

        final String[] reportSequencesStr = {"HIGHEST_MARGIN", "LOWEST_MARGIN",
                "PRODUCT_DESCRIPTION", "PRODUCT_GROUP", "SUPPLIER"};

        // Positions 0 to 4 map in order to highest margin, lowest margin, description, group and
        // supplier.
        params.put("report_sequence_04", reportSequencesStr[getReportSequence()]);

        Collection<IBranchMargin> result = getBranchMarginService().findBranchMarginProducts(params);

        // The highest-margin flag is passed into each displayer before sorting, so the displayer's
        // own ordering can depend on it.
        marginDisplayers =
                convertToDisplayers(result,
                        reportSequencesStr[getReportSequence()].equalsIgnoreCase("HIGHEST_MARGIN"));

        // The sort uses the displayers' natural ordering; every sequence other than HIGHEST_MARGIN
        // then gets the reversed order.
        Collections.sort(marginDisplayers);

        if (!reportSequencesStr[getReportSequence()].equalsIgnoreCase("HIGHEST_MARGIN")) {
            Collections.reverse(marginDisplayers);
        }
        setMarginDisplayers(marginDisplayers);

        // The stored list is what execute later shows and what dynamicUpdateRowValue edits.
        getSessionStore().store("MARGIN_DISPLAYERS", getScope(), getMarginDisplayers());

        return SUCCESS;
    }

    /**
     * Returns true only when both codes are entered and the start sorts after the finish by
     * String.compareTo; a blank on either side never counts as inverted.
     */
    private boolean isStartGreaterThanFinish(String startStr, String finishStr) {
        boolean result = false;

        if (!isBlankOrNull(startStr) && !isBlankOrNull(finishStr)) {
            result = (startStr.compareTo(finishStr) > 0);
        }
        return result;
    }

    /**
     * Each record becomes one displayer holding the current margin range bounds, which the
     * displayer uses for its in-range flag. A null or empty collection yields an empty list, never
     * null.
     */
    private LinkedList<ProductBranchMarginDisplayer> convertToDisplayers(
            Collection<IBranchMargin> records, boolean highestMarginSort) {
        LinkedList<ProductBranchMarginDisplayer> displayersCol =
                new LinkedList<ProductBranchMarginDisplayer>();

        if (records != null && records.size() > 0) {
            for (IBranchMargin branchMargin : records) {
                displayersCol.add(new ProductBranchMarginDisplayer(branchMargin, getMarginRangeFrom(),
                        getMarginRangeTo(), highestMarginSort));
            }
        }
        return displayersCol;
    }

    private boolean isBlankOrNull(String valueToCheck) {
        return (valueToCheck == null || valueToCheck.equals(""));
    }

    private boolean isValid(BigDecimal valueToCheck) {
        return (valueToCheck != null);
    }

    public LinkedList<ProductBranchMarginDisplayer> getMarginDisplayers() {
        return marginDisplayers;
    }

    public void setMarginDisplayers(
            LinkedList<ProductBranchMarginDisplayer> marginDisplayers) {
        this.marginDisplayers = marginDisplayers;
    }

    /**
     * Returns the literal "success" result and does no other work.
     */
    public String smd() {
        return "success";
    }

    /**
     * The key picks the mode and value holds comma-separated fields. "defaultMargin" expects
     * margin,tolerance and returns the range low and high. "priceMarginChangeCheckBox" expects
     * sku,true or false and returns null. Any other key expects sku, entered value, two target ids
     * and a checkbox id, and returns eight strings. A price edit uses the key
     * "priceMarginChangePrice"; anything else is treated as a margin edit.
     */
    @SMDMethod
    public String[] dynamicUpdateRowValue(String key, String value) {
        Map<String, Object> marginData = (Map) getSessionStore().retrieve("MARGIN_DATA", getScope());
        Collection<ProductBranchMarginDisplayer> displayers =
                (Collection) getSessionStore().retrieve("MARGIN_DISPLAYERS", getScope());

        // Missing fields raise an index exception, which the catch below logs; the method then
        // returns whatever array was already assigned.
        String[] inputtedValues = value.split(",");

        String[] results = null;
        try {
            if (key != null && key.equalsIgnoreCase("defaultMargin")) {

                results = new String[2];
                // Blank entries count as zero, so a blank tolerance gives a range of zero width
                // around the margin.
                BigDecimal defaultMargin = new BigDecimal(isBlankOrNull(inputtedValues[0]) ? "0" : inputtedValues[0]);

                BigDecimal marginTolerance = new BigDecimal(isBlankOrNull(inputtedValues[1]) ? "0" : inputtedValues[1]);

                results[0] = calculatePercentageChange(defaultMargin, marginTolerance, false);
                results[1] = calculatePercentageChange(defaultMargin, marginTolerance, true);

                // The new range is written into the session's margin map for the later query to
                // use; the displayers already built keep their old bounds.
                marginData.put("MARGIN_RANGE_FROM", new BigDecimal(results[0]));
                marginData.put("MARGIN_RANGE_TO", new BigDecimal(results[1]));

            } else if (key != null && key.equalsIgnoreCase("priceMarginChangeCheckBox")) {
                //no need to update any results.
                String productSku = inputtedValues[0];
                // Any text other than a case-insensitive "true" unchecks the row.
                boolean checked = Boolean.valueOf(inputtedValues[1]);

                // Only the first displayer with a matching sku is changed.
                for (ProductBranchMarginDisplayer displayer : displayers) {
                    if (displayer.getProductSku().equals(productSku)) {
                        displayer.setSelected(checked);
                        break;
                    }
                }
            } else {

                results = new String[8];

                // Every other key, including null, takes the margin branch.
                boolean priceMarginUpdate = key != null && key.equalsIgnoreCase("priceMarginChangePrice");

                String productSku = inputtedValues[0];
                String valueToCalculate = inputtedValues[1];
                String targetID = inputtedValues[2];
                String targetID1 = inputtedValues[3];
                String checkBoxTargetID = inputtedValues[4];

                ProductBranchMarginDisplayer selectedDisplayer = null;

                String changeIndicator = "Change";

                // If no sku matches, selectedDisplayer stays null and the first use of it throws,
                // which is logged and leaves results partly filled.
                for (ProductBranchMarginDisplayer displayer : displayers) {
                    if (displayer.getProductSku().equals(productSku)) {
                        selectedDisplayer = displayer;
                        break;
                    }
                }
                String resultString = "";
                String result = null;

                if (priceMarginUpdate) {
                    result = performPriceCalculations(selectedDisplayer, valueToCalculate);

                    // This comparison must run before setPriceResults overwrites newRetail.
                    // "NoChange" means the entered price equals the row's previous price. A blank
                    // entry leaves the row as it was, so it is "NoChange" too.
                    if (isBlankOrNull(valueToCalculate)
                            || new BigDecimal(valueToCalculate).compareTo(selectedDisplayer.getNewRetail()) == 0) {
                        changeIndicator = "NoChange";
                    }
                    setPriceResults(selectedDisplayer, valueToCalculate, result);
                } else {
                    result = performMarginCalculations(selectedDisplayer, valueToCalculate);

                    // Same check as the price branch, made against the row's previous margin
                    // before setMarginResults replaces it.
                    if (isBlankOrNull(valueToCalculate)
                            || new BigDecimal(valueToCalculate).compareTo(selectedDisplayer.getNewMargin()) == 0) {
                        changeIndicator = "NoChange";
                    }
                    setMarginResults(selectedDisplayer, valueToCalculate, result);
                }

                resultString = result == null ? "" : result;

                results[0] = targetID;
                results[1] = resultString;
                results[2] = targetID1;
                // The row's retail and margin are read after the update, so they show the values
                // just stored.
                results[3] = selectedDisplayer.getNewRetail().toString();
                results[4] = selectedDisplayer.getNewMargin().toString();
                results[5] = checkBoxTargetID;
                results[6] = changeIndicator;
                // redText flags a row whose margin falls outside the range the displayer was built
                // with.
                if (!selectedDisplayer.isWithinRange()) {
                    results[7] = "redText";
                } else {
                    results[7] = "blackText";
                }
            }
        } catch (Exception e) {
            // Don't print out any exceptions back to browser.
            log.error(e);
        }
        return results;
    }

    /**
     * The entered price is stored whenever one is given. The margin is taken from the text before
     * any comma in the result. Either change marks the row as selected.
     */
    protected void setPriceResults(ProductBranchMarginDisplayer displayer, String enteredData, String result) {
        if (!isBlankOrNull(enteredData)) {
            displayer.setNewRetail(new BigDecimal(enteredData));
            displayer.setSelected(true);
        }
        if (!isBlankOrNull(result)) {
            if (result.indexOf(",") > -1) {
                displayer.setNewMargin(new BigDecimal(result.substring(0, result.indexOf(","))));
            } else {
                displayer.setNewMargin(new BigDecimal(result));
            }
            displayer.setSelected(true);
        }
    }

    /**
     * A nonzero unit cost is rounded half-up to two places before the service derives the margin,
     * and a null margin from the service is shown as "0.00". With no usable cost, the row's
     * existing margin is returned unchanged, and without one either the result is "".
     */
    protected String performPriceCalculations(ProductBranchMarginDisplayer displayer, String enteredData) {
        if (isBlankOrNull(enteredData)) {
            return "";
        } else if (displayer.getUnitCost() != null && displayer.getUnitCost().compareTo(new BigDecimal(0)) != 0) {

            BigDecimal newMargin = getBranchMarginService().calculateMargin(
                    displayer.isVatIncluded(),
                    displayer.getVatRate(),
                    new BigDecimal(enteredData),
                    displayer.getUnitCost().setScale(2, BigDecimal.ROUND_HALF_UP),
                    displayer.getCaseSize(), displayer.getPackQty());

            if (newMargin == null) {
                return "0.00";
            }
            return newMargin.toString();
        } else if (displayer.getNewMargin() != null) {
            return displayer.getNewMargin().toString();
        }
        return "";
    }

    /**
     * The value is scaled to two places, multiplied by 100 plus or minus the percentage, and
     * divided by 100 with rounding mode 4 (ROUND_HALF_UP) at the product's scale. For example, 25
     * and 10 give 27.50 when increasing and 22.50 when decreasing. setScale(2) throws if the value
     * has more than two decimals that would need rounding.
     */
    public static String calculatePercentageChange(BigDecimal value, BigDecimal percentage, boolean increase) {

        if (percentage == null) {
            return "0";
        }
        if (increase) {
            return value.setScale(2).multiply(new BigDecimal(100).add(percentage)).divide(
                    new BigDecimal(100), 4).toPlainString();
        } else {
            return value.setScale(2).multiply(new BigDecimal(100).subtract(percentage)).divide(
                    new BigDecimal(100), 4).toPlainString();
        }
    }

    /**
     * Unlike the price path, an entered margin alone does not select the row; it is selected only
     * when a retail price was derived.
     */
    protected void setMarginResults(ProductBranchMarginDisplayer displayer, String enteredData, String result) {
        if (!isBlankOrNull(enteredData)) {
            displayer.setNewMargin(new BigDecimal(enteredData));
        }
        if (!isBlankOrNull(result)) {
            //check if the data contains the commas.
            if (result.indexOf(",") > -1) {
                displayer.setNewRetail(new BigDecimal(result.substring(0, result.indexOf(","))));
            } else {
                displayer.setNewRetail(new BigDecimal(result));
            }
            displayer.setSelected(true);
        }
    }

    /**
     * The false second argument to the service is fixed for this path. If the service returns
     * null, the method falls through to the final empty string, unlike the "0.00" returned by the
     * price path.
     */
    protected String performMarginCalculations(ProductBranchMarginDisplayer displayer, String enteredData) {
        if (isBlankOrNull(enteredData)) {
            return "";
        } else if (displayer.getUnitCost() != null && displayer.getUnitCost().compareTo(new BigDecimal(0)) != 0) {

            BigDecimal newPrice = getBranchMarginService().calculateRetailPrice(
                    displayer.isVatIncluded(),
                    false,
                    new BigDecimal(enteredData),
                    displayer.getUnitCost().setScale(2, BigDecimal.ROUND_HALF_UP),
                    displayer.getCaseSize(),
                    displayer.getVatRate(), displayer.getPackQty());

            if (newPrice != null) {
                return newPrice.toString();
            }
        } else if (displayer.getNewRetail() != null) {
            // With no usable unit cost, the row keeps its current retail price, so
            // setMarginResults sets that same value again.
            return displayer.getNewRetail().toString();
        }
        return "";
    }
}
