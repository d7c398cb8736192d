/*
 * Takes comma-separated codes and matching comma-separated table numbers from the request and
 * looks up a description for each code. The descriptions go into the targetFieldValue attributes,
 * and the action then forwards to Success. getLookups pairs the nth code token with the nth table
 * token. process walks those pairs in order, picks a service by table number, and writes the
 * result into the slot at the same position. Any targetFieldID1 to targetFieldID6 parameters are
 * echoed back so the page can match values to fields. A missing record or unknown table gives an
 * empty description.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.cytelin.v21.star.domain.promotion.PromotionCampaignHome;
import com.cytelin.v21.star.domain.promotion.PromotionHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that looks up the descriptions for a list of codes.
 *
 */
public class IFrameRetrieveDescriptionsForCodesCtrl extends BaseCtrl {
    public static final int TABLE_PRODUCT = 0;
    public static final int TABLE_SUPPLIER = 1;
    public static final int TABLE_PRODUCT_GROUP = 2;
    public static final int TABLE_PROMOTION = 3;
    public static final int TABLE_CAMPAIGN = 4;
    public static final int TABLE_CUSTOMER_ACCOUNT = 5;
    public static final int TABLE_LOYALTY_CARD = 6;
    public static final int TABLE_CARD = 7;
    /**
     * getLookups splits on commas with StringTokenizer, which drops empty tokens, so an empty code
     * between commas would vanish and shift every later code. A position holding this value keeps
     * its slot and gets an empty description, whatever its table token.
     */
    public static final int DUMMY_CODE = 999999; // used to represent null strings, to avoid converting the string to a valid integer

    /**
     * Looks up the description of each code in its table and passes them back as request attributes.
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return an ActionForward for the next page
     * @throws Throwable
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Throwable {

        String tables = request.getParameter("tables");
        String codes = request.getParameter("codes");

        // This is fetched once up front, and only the supplier lookup with a supplier type code
        // uses it.
        OrganisationalUnitDTO organisationalUnitDTO = StrutsActionHelper.getStoreOrgu(request);

        // Pass the target field ids back to the page
        if (request.getParameter("targetFieldID1") != null){
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }

        if (request.getParameter("targetFieldID2") != null){
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }

        if (request.getParameter("targetFieldID3") != null){
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }

        if (request.getParameter("targetFieldID4") != null){
            request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
        }

        if (request.getParameter("targetFieldID5") != null){
            request.setAttribute("targetFieldID5", request.getParameter("targetFieldID5"));
        }

        if (request.getParameter("targetFieldID6") != null){
            request.setAttribute("targetFieldID6", request.getParameter("targetFieldID6"));
        }

        // Every branch below reassigns desc before it is stored, so a description never carries
        // over from one code to the next.
        String desc = "";
        // There are six slots, one per targetFieldValue attribute, and slots with no matching code
        // stay null. Example: codes "ABC,999999,S1" with tables "0,1,1" give slot 0 the product
        // description of ABC, slot 1 an empty string, slot 2 the supplier name of S1, and slots 3
        // to 5 null.
        String[] allDescs = new String[6];

        Collection lookups = getLookups(codes, tables);
        Iterator i = lookups.iterator();

        int arrCounter = 0;
        while(i.hasNext()) {
            Lookup lookup = (Lookup) i.next();
            String code = lookup.getCode();
            String table = lookup.getTable();

            // Check that the code is not the dummy code
            if(code.equalsIgnoreCase(String.valueOf(DUMMY_CODE))) {
                desc = "";
            } else {
                // A blank code is steered to DUMMY_CODE, which matches no case and falls to
                // default. Otherwise the table token must be an integer, or parseInt throws
                // NumberFormatException, which process does not catch.
                int tableKey = GenericValidator.isBlankOrNull(code) ? DUMMY_CODE : Integer.parseInt(table);

                // find correct details. Some of the lookups are dependent on knowing which table is being used
                switch (tableKey) {
                    // Every case below upper-cases the code before the service call, so "abc" and
                    // "ABC" look up the same record.
                    case TABLE_PRODUCT:
                        DeprecatedProductDTO dto = ProductServiceHome.create().findByProductSku(code.toUpperCase());
                        desc = (dto == null) ? "" : dto.getProductDesc();
                        break;
                    case TABLE_SUPPLIER:
                        // Without a supplierTypeCode parameter, the supplier is found by code
                        // alone. With one, the type code is first resolved to a validation code
                        // for the store's organisational unit, and the supplier is then fetched by
                        // that validation code's key and the code. If the type code resolves to
                        // nothing, the description is empty.
                        String supplierTypeCode = request.getParameter("supplierTypeCode");
                        ISupplierService supplierService = SupplierServiceHome.create();
                        SupplierDTO supplierDTO = null;

                        if (GenericValidator.isBlankOrNull(supplierTypeCode)) {
                            supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(code.toUpperCase());
                            desc = (supplierDTO == null) ? "" : supplierDTO.getSupplierName();
                        } else {
                            DeprecatedValidationCodeDTO validationCodeDTO =
                                ValidationCodeServiceHome.create().find(601,
                                    organisationalUnitDTO.getPrimaryKey(), supplierTypeCode);

                            if (validationCodeDTO != null) {
                                supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(),
                                    code.toUpperCase());
                                desc = (supplierDTO == null) ? "" : supplierDTO.getSupplierName();
                            } else {
                                desc = "";
                            }
                        }
                        break;
                    case TABLE_PRODUCT_GROUP:
                        // When groupTypeCode is present, it is wrapped as a key to narrow the
                        // group search. When it is blank, only a top-level group with this code is
                        // looked up.
                        String groupTypeId = request.getParameter("groupTypeCode");
                        IProductGroupService productGroupService = ProductGroupServiceHome.create();
                        ProductGroupReadOnlyDTO productGroupDTO = null;
                        if(GenericValidator.isBlankOrNull(groupTypeId)) {
                            productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, code.toUpperCase());
                        } else {
                            productGroupDTO = productGroupService.fetchByStructureTypeCode(1,
                                new SimplePrimaryKey(groupTypeId), code.toUpperCase());
                        }
                        desc = (productGroupDTO == null) ? "" : productGroupDTO.getDescription();
                        break;
                    case TABLE_PROMOTION:
                        PromotionDTO promotionDTO = PromotionHome.create().findByCode(code.toUpperCase());
                        desc = (promotionDTO == null) ? "" : promotionDTO.getDescription();
                        break;
                    case TABLE_CAMPAIGN:
                        PromotionCampaignDTO campaignDTO = PromotionCampaignHome.create().findByCode(code.toUpperCase());
                        desc = (campaignDTO == null) ? "" : campaignDTO.getDescription();
                        break;
                    case TABLE_CUSTOMER_ACCOUNT:
                        CustomerAccountDTO customerDTO = CustomerAccountServiceHome.create().fetchByAccountNumber(code.toUpperCase());
                        desc = (customerDTO == null) ? "" : customerDTO.getAccountName();
                        break;
                    case TABLE_LOYALTY_CARD:
                        LoyaltyCardDTO loyaltyDTO = LoyaltyServiceHome.create().findCardByNumber(code.toUpperCase());
                        desc = (loyaltyDTO == null) ? "" : loyaltyDTO.getLoyaltySchemeName();
                        break;
                    case TABLE_CARD:
                        // Only the first record of the returned block is used. An empty block, or
                        // a card whose surname is null, gives an empty description.
                        RecordBlock recordBlock = CardServiceHome.create().fetchByCardNumber(code.toUpperCase(), 1, -1);
                        CardDTO cardDTO = null;

                        if (recordBlock.getRecords().size() > 0) {
                            Iterator it = recordBlock.getRecords().iterator();

                            if (it.hasNext()) {
                                cardDTO = (CardDTO) it.next();
                            }

                        }
                        desc = (cardDTO == null || cardDTO.getSurname() == null) ? "" : cardDTO.getSurname();
                        break;
                    // Table numbers outside 0 to 7, and blank codes routed here through
                    // DUMMY_CODE, give an empty description.
                    default:
                        desc = "";
                        break;
                }
            }

            // arrCounter follows the order of the lookups, so the nth code's description always
            // lands in targetFieldValue n, whatever its table.
            allDescs[arrCounter] = desc;
            arrCounter++;
        }
        request.setAttribute("targetFieldValue1", allDescs[0]);
        request.setAttribute("targetFieldValue2", allDescs[1]);
        request.setAttribute("targetFieldValue3", allDescs[2]);
        request.setAttribute("targetFieldValue4", allDescs[3]);
        request.setAttribute("targetFieldValue5", allDescs[4]);
        request.setAttribute("targetFieldValue6", allDescs[5]);

        // The forward is Success in every case, and missing records show up only as empty or null
        // values, not as errors.
        return findForward(mapping, "Success");
    }

    /**
     * An inner class to hold a lookup code and its corresponding look up table.
     */
    class Lookup {
        private String code;
        private String table;

        /**
         * Constructor which sets the member variables.
         *
         * @param code The lookup code
         * @param table The lookup table.
         */
        public Lookup(String code, String table) {
            this.code = code;
            this.table = table;
        }

        /**
         * Returns the code.
         *
         * @return code
         */
        public String getCode() {
            return code;
        }

        /**
         * Sets the code.
         *
         * @param code
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns the table.
         *
         * @return table
         */
        public String getTable() {
            return table;
        }

        /**
         * Sets the table.
         *
         * @param table
         */
        public void setTable(String table) {
            this.table = table;
        }
    }

    /**
     * Pairs the comma separated codes with the comma separated tables.
     *
     * @return Collection of Lookup objects
     */
    private Collection getLookups(String codes, String tables) {
        // StringTokenizer skips empty tokens, so "A,,B" yields two codes, not three. A blank
        // position therefore moves every later code one slot forward unless it is filled with
        // DUMMY_CODE.
        StringTokenizer stCodes = new StringTokenizer(codes, ",");
        StringTokenizer stTables = new StringTokenizer(tables, ",");
        Collection lookups = new ArrayList();
        Collection allCodes = new ArrayList();
        Collection allTables = new ArrayList();

        while (stCodes.hasMoreElements()) {
            allCodes.add(stCodes.nextElement());
        }

        while (stTables.hasMoreElements()) {
            allTables.add(stTables.nextElement());
        }

        Object[] arrCodes = allCodes.toArray();
        Object[] arrTables = allTables.toArray();

        // The number of codes drives the loop, and each code is paired with the table token at the
        // same index. Table tokens beyond that count are ignored.
        for (int i = 0; i < arrCodes.length; i++) {
            lookups.add(new Lookup((String) arrCodes[i], (String) arrTables[i]));
        }

        return lookups;
    }
}
