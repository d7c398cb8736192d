package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.supplier.ProdUnitOfPurch;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.jdbc.DbConverter;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.prod.BarcodeModel;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.application.shelfedgelabels.ShelfEdgeLabelMediaDisplayer;
import com.cytelin.v21.star.maintenance.application.shelfedgelabels.ShelfEdgeLabelsLineDisplayer;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductOrguLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductUnitOfSaleService;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.PrinterPropertyServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintListServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelSourceLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelTemplateServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISuppOrguLinkService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.MarkdownPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.shelfedgelabels.PrinterPropertyDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchTriggerConfig;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;
import com.cytelin.v21.star.persistence.supplier.ProdUnitOfPurchDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.MessageResources;

/**
 * Static helpers that build shelf edge label print batches and lines, and the displayers shown for
 * them. Several methods keep their state in the session under fixed keys.
 */
public final class ShelfEdgeLabelsHelper
{
    /**
     * Not instantiable. All members are static.
     */
    private ShelfEdgeLabelsHelper()
    {
        super();
    }

    public static ILog log = LogFactory.getLog(ShelfEdgeLabelsHelper.class);

    /**
     * Associates all of the SelPrintListDTOs stored in the Hashtable in the supplied SelPrintBatchData object with this SelPrintBatchData
     * object.
     * 
     * @param selbData SelPrintBatchData that contains a SelPrintBatchDTO to associate the SelPrintListDTOs with
     * @param dtoHashtable A Hashtable containing the SelPrintListDTOs to be associated with the SelPrintBatchDTO
     * @return Updated with all SelPrintListDTO associated from the Hashtable
     */
    public static SelPrintBatchData setUpSelPrintBatchData(SelPrintBatchData selbData, Hashtable dtoHashtable) throws BOException,RemoteException
    {
        // A null batch gives null. A null table leaves the batch's existing print lists untouched.
        if (selbData == null)
        {
            return null;
        }
        Collection selList = new Vector();
        SelPrintListDTO selDTO = null;

        if (dtoHashtable != null)
        {
            for (Enumeration e = dtoHashtable.elements(); e.hasMoreElements();)
            {
                selDTO = (SelPrintListDTO) e.nextElement();
                // Each line is bound to the batch key, and the batch's print lists are replaced by
                // the lines from the table. The order of the lines follows Hashtable enumeration,
                // which is not defined.
                selDTO.setBatchID(selbData.getSelPrintBatch().getPrimaryKey());
                selList.add(selDTO);
            }

            selbData.setSelPrintLists(selList);
        }

        return selbData;
    }

    /**
     * Sets up a SelPrintListDTO from the supplied SellingCodeDTO
     * @param sellingCodeDTO SellingCodeDTO to use to create the SelPrintListDTO
     * @param request Used to get information from the screen, such as the quantity chosen
     * @return The supplied SellingCodeDTO as a SelPrintListDTO
     */
    public static SelPrintListDTO setUpSelPrintListDTO(DeprecatedSellingCodeDTO sellingCodeDTO, HttpServletRequest request, String qty)
        throws Throwable
    {
        // The effective date defaults to the time of the call.
        return setUpSelPrintListDTO(sellingCodeDTO, request, qty, new Date());
    }

    /**
     * Sets up a SelPrintListDTO from the supplied SellingCodeDTO
     * @param sellingCodeDTO SellingCodeDTO to use to create the SelPrintListDTO
     * @param request Used to get information from the screen, such as the quantity chosen
     * @return The supplied SellingCodeDTO as a SelPrintListDTO
     */
    public static SelPrintListDTO setUpSelPrintListDTO(DeprecatedSellingCodeDTO sellingCodeDTO, HttpServletRequest request, String qty, Date effectiveDate)
        throws Throwable
    {
        // retrieve the dtoHashtable from SessionObject (store it in SessionObject of not exist)
        Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("dtoHashtable", request);
        if (dtoHashtable == null)
        {
            dtoHashtable = new Hashtable();
        }

        // The table is stored back even when it already exists, so one created here is kept in the
        // session. Later calls and createShelfEdgeLabelBatch read it under the same "dtoHashtable"
        // key.
        SessionObject.store("dtoHashtable", dtoHashtable, request);

        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

        SelPrintListDTO selPrintListDTO = null;
        if (sellingCodeDTO.getPrimaryKey() != null)
        {
            selPrintListDTO = (SelPrintListDTO) dtoHashtable.get(sellingCodeDTO.getPrimaryKey());
        }

        IProduct product = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey(), store);
        ISellingCode sellingCode = SellingCodeServiceHome.create().findBySellingCode(store, sellingCodeDTO.getCode());

        // The whole block runs only when this selling code is not yet in the session table, so a
        // repeat call for the same selling code returns null and leaves the stored line unchanged.
        // Callers rely on this to get at most one print line per selling code.
        if (!(dtoHashtable.containsKey(sellingCodeDTO.getPrimaryKey())))
        {
            if (selPrintListDTO == null)
            {
                selPrintListDTO = SelPrintListDTOHome.create();
            }

            if (sellingCodeDTO.getDescription() != null && !sellingCodeDTO.getDescription().equals(""))
            {
                selPrintListDTO.setProdDesc(sellingCodeDTO.getDescription());
            }
            else
            {
                selPrintListDTO.setProdDesc(product.getName());
            }

            if (!dtoHashtable.containsKey(sellingCodeDTO.getPrimaryKey()))
            {
                String packSize = "";
                DecimalFormat money = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                BigDecimal priceValue = null;
                
                // Use the current markdown price if the item is on markdown
                IPriceService priceService = PriceServiceHome.create();
                // Prices are tried in this order: lowest markdown for the selling code, then
                // lowest markdown for the product, both at effectiveDate. Next come the current
                // retail price for product and selling code, then for the product alone, and
                // finally zero. The first non-null result wins.
                MarkdownPriceDTO markdownPrice = priceService.getLowestMarkdownPrice(sellingCodeDTO.getPrimaryKey(), effectiveDate);

                // Fall back to a Product-based price if no SellingCode price exists
                if (markdownPrice == null)
                {
                    markdownPrice = priceService.getLowestMarkdownPriceByProductID(product.getPrimaryKey(), effectiveDate);
                }        
                
                if (markdownPrice == null)
                {               
                    log.debug("Selling code is not on markdown - using normal retail price");

                    PriceDTO price = priceService.getCurrentRetailPrice(product, sellingCode);

                    if (price == null)
                    {
                        price = PriceServiceHome.create().getCurrentRetailPrice(product);
                    }
                    
                    if (price == null)
                    {
                        log.error("Cannot find price");
                        priceValue = Constants.ZERO;
                    }
                    else
                    {
                        priceValue = price.getPrice();
                    }

                }
                else
                {
                    priceValue = markdownPrice.getMarkdownPrice();
                    
                    if (log.isDebugEnabled())
                    {
                        log.debug("Selling code is on markdown - using markdown price = " + priceValue);
                    }
                }
                
                // A markdown or retail price record may hold a null price, so zero is used then as
                // well.
                if (priceValue == null)
                {
                    priceValue = Constants.ZERO;
                }

                // Message resources are taken from the Struts request attribute. They are only
                // needed when the pack size is unknown.
                MessageResources messageResources = (MessageResources) request.getAttribute("org.apache.struts.action.MESSAGE");
                packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);

                int labelQuantity = 1;

                // A null or non-numeric qty falls back to one label. Zero or negative numbers are
                // accepted as given.
                try
                {
                    labelQuantity = Integer.parseInt(qty);
                }
                catch (NumberFormatException nfe)
                {
                    labelQuantity = 1;
                }

                Date nowDate = new Date();
                selPrintListDTO.setSellingCodeKey(sellingCodeDTO.getPrimaryKey());
                selPrintListDTO.setSellingCode(sellingCodeDTO.getCode());
                selPrintListDTO.setProductKey(product.getPrimaryKey());
                selPrintListDTO.setProductSku(product.getCode());
                selPrintListDTO.setNoToPrint(new BigDecimal(labelQuantity));
                // The display date is the time of this call, not effectiveDate.
                selPrintListDTO.setDisplayDate(nowDate);
                selPrintListDTO.setPackSize((packSize == null) ? messageResources.getMessage("application.unknown") : packSize);
                // The price is formatted to two decimals and parsed back, which fixes the scale at
                // 2 and rounds. For example, 3.456 becomes 3.46 and 2.5 becomes 2.50.
                selPrintListDTO.setRetailPrice(new BigDecimal(money.format(priceValue)));

                // The selling code status must be a numeric string, since it is parsed into the
                // key here.
                IValidationCode valcDTO = ValidationCodeServiceHome.create().findByPrimaryKey(
                        new SimplePrimaryKey(new BigDecimal(sellingCodeDTO.getStatus())));

                if (valcDTO != null)
                {
                    selPrintListDTO.setProdStatus(valcDTO.getDescription());
                }

                // store a default production status
                IValidationCode valStatus = ValidationCodeServiceHome.create().getValidationCodeByConstant(765, store,
                        76501);
                
                selPrintListDTO.setValStatusKey(DbConverter.convertDbFromPK(valStatus.getPrimaryKey()));

                // Store the SelPrintListDTO in the hashtable
                dtoHashtable.put(sellingCodeDTO.getPrimaryKey(), selPrintListDTO);
            }

            return selPrintListDTO;
        }

        return null;
    }

    /**
     * This creates a SellingCodeDTO based on the code.
     * 
     * @param selcCode selcCode the code of the selling code
     * @param request Used to get information from the screen, such as the quantity chosen
     * @param messageResources the MessageResources for the ApplicationResources, retrieved from the Struts Application
     * @throws Throwable if the SellingCode number is null or invalid or if the Store is invalid
     */
    public static DeprecatedSellingCodeDTO getSellingCodeDTO(String selcCode, HttpServletRequest request, MessageResources messageResources)
        throws Throwable
    {
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

        DecimalFormat df13 = new DecimalFormat("0000000000000");
        // The code is padded with leading zeros to 13 digits, so "12345" becomes "0000000012345".
        // Longer codes keep all their digits. A null or non-numeric code throws
        // NumberFormatException.
        String sellCode = df13.format(Long.parseLong(selcCode));

        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        
        RecordBlock records = SellingCodeServiceHome.create().searchByCodeOnly(sellCode, 1, 1, -1);
        
        // Only the first record returned is used, and no match gives null.
        for (Iterator it = records.getRecords().iterator(); it.hasNext();)
        {
            sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
            break;
        }

        // Check if sellingCodeDTO is not null. This is a secondary check and is in place as lookup
        // from front end can return null.
        if (sellingCodeDTO != null) 
        {
        IProduct product = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey(), store);
        ISellingCode sellingCode = SellingCodeServiceHome.create().findBySellingCode(store, sellCode);

        String packSize = "";
        DecimalFormat money = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        PriceDTO price = PriceServiceHome.create().getCurrentRetailPrice(product, sellingCode);

        if(price == null)
        {
            price = PriceServiceHome.create().getCurrentRetailPrice(product);
        }    
        packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);

        sellingCodeDTO.setProductSku(product.getCode());
        sellingCodeDTO.setPackSize((packSize == null) ? messageResources.getMessage("application.unknown") : packSize);
        // With no retail price, or a price record holding null, the price shown is 0.00.
        BigDecimal priceValue = new BigDecimal(0);

        if(price != null)
        {
            priceValue = (price.getPrice() == null) ? new BigDecimal(0) : price.getPrice();    
        }
        
        sellingCodeDTO.setRetailPrice(new BigDecimal(money.format(priceValue)));

        IValidationCode valcDTO = ValidationCodeServiceHome.create().findByPrimaryKey(
                new SimplePrimaryKey(new BigDecimal(sellingCodeDTO.getStatus())));

        if (valcDTO != null)
        {
            sellingCodeDTO.setProductStatus(valcDTO.getDescription());
        }

        sellingCodeDTO.clearPersisted();

        return(sellingCodeDTO);
    }
        else 
        {
            return(null); 
        }
    }

    /**
     * Retrieves a Map keyed on SelPrintBatch description key codes against the Strings of their internationalised description.
     * @param request Used to get the MessageResources so that the descriptions can be internationalised
     * @return The list of validation value descriptions
     */
    public static Map getSelPrintBatchDescriptions(HttpServletRequest request)
    {
        Map descs = new HashMap();

        MessageResources msgRes = (MessageResources) request.getAttribute("org.apache.struts.action.MESSAGE");

        // add entries for each element of the two sub-domains for description

        descs.put(new Integer(76301), msgRes.getMessage("shelfEdgeLabels.description.source.central"));
        // These codes and message keys mirror the switches in getDescription, so the two must be
        // changed together.
        descs.put(new Integer(76302), msgRes.getMessage("shelfEdgeLabels.description.source.local"));
        descs.put(new Integer(76303), msgRes.getMessage("shelfEdgeLabels.description.source.pdt"));
        descs.put(new Integer(76304), msgRes.getMessage("shelfEdgeLabels.description.unknown"));

        descs.put(new Integer(76401), msgRes.getMessage("shelfEdgeLabels.description.reason.priceInc"));
        descs.put(new Integer(76402), msgRes.getMessage("shelfEdgeLabels.description.reason.priceDec"));
        descs.put(new Integer(76403), msgRes.getMessage("shelfEdgeLabels.description.reason.prodDescChange"));
        descs.put(new Integer(76404), msgRes.getMessage("shelfEdgeLabels.description.reason.prodAdd"));
        descs.put(new Integer(76405), msgRes.getMessage("shelfEdgeLabels.description.reason.priceDisc"));
        descs.put(new Integer(76406), msgRes.getMessage("shelfEdgeLabels.description.reason.markdowns"));
        descs.put(new Integer(76409), msgRes.getMessage("shelfEdgeLabels.description.reason.offmarkdowns"));
        descs.put(new Integer(76407), msgRes.getMessage("shelfEdgeLabels.description.reason.general"));
        descs.put(new Integer(76408), msgRes.getMessage("shelfEdgeLabels.description.reason.future"));

        return descs;
    }

    /**
     * Returns the given DTO with the Batch Description fully populated
     * 
     * @param selPrintBatchDTO DTO to add the batch description to
     * @param request To get the MessageResources for looking up values
     * @return Given dto with batch description added
     */
    public static SelPrintBatchDTO getDescription(SelPrintBatchDTO selPrintBatchDTO, HttpServletRequest request) throws RemoteException, BOException
    {
        MessageResources msgRes = (MessageResources) request.getAttribute("org.apache.struts.action.MESSAGE");

        IValidationCode valcSourceDTO = null;
        IValidationCode valcReasonDTO = null;

        String valcSourceDesc = "";
        String valcReasonDesc = "";

        // Populate a SelPrintBatchDTO object depending on the passed in key
        IValidationCodeService valcCode = ValidationCodeServiceHome.create();
        
        if (selPrintBatchDTO.getValSourceKey() != null)
        {
            valcSourceDTO = valcCode.findByPrimaryKey(new SimplePrimaryKey(selPrintBatchDTO.getValSourceKey()));
        }

        if (selPrintBatchDTO.getValReasonKey() != null)
        {
            valcReasonDTO = valcCode.findByPrimaryKey(new SimplePrimaryKey(selPrintBatchDTO.getValReasonKey()));
        }

        if (valcSourceDTO != null)
        {
            switch (valcSourceDTO.getConstant())
            {
            case 76301:
                valcSourceDesc = msgRes.getMessage("shelfEdgeLabels.description.source.central");
                break;
            case 76302:
                valcSourceDesc = msgRes.getMessage("shelfEdgeLabels.description.source.local");
                break;
            case 76303:
                valcSourceDesc = msgRes.getMessage("shelfEdgeLabels.description.source.pdt");
                break;
            default:
                valcSourceDesc = msgRes.getMessage("shelfEdgeLabels.description.unknown");
            }
        }

        if (valcReasonDTO != null)
        {
            // A reason constant not listed here leaves the reason part empty, whereas an unknown
            // source constant shows the "unknown" text. With neither key, the description is just
            // " - ".
            switch (valcReasonDTO.getConstant())
            {
            case 76401:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.priceInc");
                break;
            case 76402:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.priceDec");
                break;
            case 76403:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.prodDescChange");
                break;
            case 76404:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.prodAdd");
                break;
            case 76405:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.priceDisc");
                break;
            case 76406:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.markdowns");
                break;
            case 76407:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.general");
                break;
            case 76408:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.future");
                break;
            case 76409:
                valcReasonDesc = msgRes.getMessage("shelfEdgeLabels.description.reason.offmarkdowns");
                break;
            }
        }

        // For example, source 76301 with reason 76402 gives the central-source text, " - ", and
        // then the price-decrease text.
        String desc = valcSourceDesc + " - " + valcReasonDesc;

        // Get the SEL print link data
        SelSourceLinkDTO selSourceLinkDTO = SelSourceLinkServiceHome.create().findBySelbId(selPrintBatchDTO.getPrimaryKey());
        PromotionData promData = null;
        DeprecatedProductDTO prodDTO = null;

        // If the reason is markdowns or off markdowns and the source type is Promotions do...
        if (valcReasonDTO != null && (valcReasonDTO.getConstant() == 76406 || valcReasonDTO.getConstant() == 76409) && selSourceLinkDTO.getSourceType() == 3)
        {
            promData = PromotionsHelper.findDataByPrimaryKey(request, selSourceLinkDTO.getSourceId());

            // Add the promotion number to the description
            desc += (" - " + promData.getPromotion().getCode());
        }

        // If the reason must be Product change and the source type is Product do...
        if (valcReasonDTO != null && valcReasonDTO.getConstant() == 76403 && selSourceLinkDTO.getSourceType() == 4)
        {
            prodDTO = ProductServiceHome.create().findByPrimaryKey(selSourceLinkDTO.getSourceId());

            // add the sku to the description
            desc += (" - " + prodDTO.getProductSku());
        }

        selPrintBatchDTO.setBatchDesc(desc);

        return selPrintBatchDTO;
    }

    /**
     * Retrieve a Collection of the selling codes that match the given triggering criteria
     *
     * @param pm Used to determine whether a field has been updated or not
     * @return Collection of selling code ids    
     */
    public static Collection getTriggeredSellingCodes(ProductModel pm)
    {
        HashSet sellingCodes = new HashSet();

        boolean prodDescChanged = false;

        DeprecatedProductMetricDTO metric = pm.getProductMetricDTO();

        // Check if any reference attributes (used in calculations for fields) have changed
        boolean priceChanged = false;
        boolean caseSizeChanged = false;
        boolean qtyChanged = false;
        boolean perUnitChanged = false;
        boolean perUnitMeasureChanged = false;

        // Check if the product price has changed
        BigDecimal price = pm.getProductDTO().getPrice();
        BigDecimal oldPrice = pm.getProductDTO().getOldPrice();

        // The check is null-safe and uses compareTo, so 1.0 and 1.00 count as the same price. A
        // price going from null to a value counts as a change.
        if (price == null ? oldPrice != null : (oldPrice == null || price.compareTo(oldPrice) != 0))
        {
            priceChanged = true;
        }

        // Check if the product metrics have been updated
        if (metric != null && pm.getProductDTO().getPrimaryKey() != null)
        {
            int caseSize = metric.getCaseSize();
            int oldCaseSize = metric.getOldCaseSize();

            if (caseSize != oldCaseSize)
            {
                caseSizeChanged = true;
            }

            double qty = metric.getQuantity();
            double oldQty = metric.getOldQuantity();

            if (qty != oldQty)
            {
                qtyChanged = true;
            }

            // The old and new per-unit values and the per-unit measure keys must be non-null here.
            double perUnit = metric.getPerUnit().doubleValue();
            double oldPerUnit = metric.getOldPerUnit().doubleValue();

            if (perUnit != oldPerUnit)
            {
                perUnitChanged = true;
            }

            PrimaryKey perUnitMeasure = metric.getPerUnitUnom();
            PrimaryKey oldPerUnitMeasure = metric.getOldPerUnitUnom();

            if (!perUnitMeasure.equals(oldPerUnitMeasure))
            {
                perUnitMeasureChanged = true;
            }
        }

        SelPrintBatchTriggerConfig config = new SelPrintBatchTriggerConfig();
        ArrayList triggers = config.getTriggers();

        String propertyName = null;
        Collection barcodes = pm.getBarcodes();

        Iterator barIt = barcodes.iterator();
        BarcodeModel barcode = null;

        // Barcodes without a selling code link (new models) are skipped. The HashSet keeps each
        // selling code once, however many triggers or barcodes select it.
        while (barIt.hasNext())
        {
            barcode = (BarcodeModel) barIt.next();

            // Do nothing if this is a new barcode (therefore not associated with any selling codes yet)
            if (barcode.isNewModel())
            {
                continue;
            }

            Iterator trigIt = triggers.iterator();

            while (trigIt.hasNext())
            {
                // Trigger names are matched after trimming and ignoring case, and names that match
                // no branch are ignored.
                propertyName = ((String) trigIt.next()).trim();

                if (propertyName.equalsIgnoreCase("Description"))
                {
                    if (!addIfPropertyChanged(barcode, "desc", sellingCodes))
                    {
                        if (prodDescChanged)
                        {
                            addIfPropertyDependent(barcode, "desc", sellingCodes);
                        }
                    }

                    continue;
                }

                if (propertyName.equalsIgnoreCase("Barcode"))
                {
                    addIfPropertyChanged(barcode, "barcode", sellingCodes);

                    continue;
                }

                if (propertyName.equalsIgnoreCase("CaseSize"))
                {
                    if (!addIfPropertyChanged(barcode, "caseSize", sellingCodes))
                    {
                        if (caseSizeChanged)
                        {
                            addIfPropertyDependent(barcode, "caseSize", sellingCodes);
                        }
                    }

                    continue;
                }

                if (propertyName.equalsIgnoreCase("RetailPrice"))
                {
                    if (!addIfPropertyChanged(barcode, "fullRetailPrice", sellingCodes))
                    {
                        if (priceChanged)
                        {
                            addIfPropertyDependent(barcode, "fullRetailPrice", sellingCodes);
                        }
                    }

                    continue;
                }

                if (propertyName.equalsIgnoreCase("PackQty"))
                {
                    if (!addIfPropertyChanged(barcode, "fullPackQuantity", sellingCodes))
                    {
                        if (qtyChanged)
                        {
                            addIfPropertyDependent(barcode, "fullPackQuantity", sellingCodes);
                        }
                    }

                    continue;
                }

                if (propertyName.equalsIgnoreCase("PackSize"))
                {
                    if (!addIfPropertyChanged(barcode, "fullSize", sellingCodes))
                    {
                        addIfUnomDependent(barcode, metric, sellingCodes);
                    }

                    continue;
                }

                if (propertyName.equalsIgnoreCase("PackUoM"))
                {
                    if (!addIfPropertyChanged(barcode, "fullUnitOfMeasure", sellingCodes))
                    {
                        addIfUnomDependent(barcode, metric, sellingCodes);
                    }

                    continue;
                }

                if (propertyName.equalsIgnoreCase("ComparisonQty"))
                {
                    if (!addIfPropertyChanged(barcode, "unitQuantityMeasure", sellingCodes))
                    {
                        if (perUnitChanged)
                        {
                            addIfPropertyDependent(barcode, "unitQuantityMeasure", sellingCodes);
                        }
                    }

                    continue;
                }

                if (propertyName.equalsIgnoreCase("ComparisonUoM"))
                {
                    if (!addIfPropertyChanged(barcode, "unitUnitOfMeasure", sellingCodes))
                    {
                        if (perUnitMeasureChanged)
                        {
                            addIfPropertyDependent(barcode, "unitUnitOfMeasure", sellingCodes);
                        }
                    }

                    continue;
                }
            }
        }

        return sellingCodes;
    }

    /**
     * Reports whether the particular field of the BarcodeModel has changed. Currently always reports no change and
     * adds nothing to the Collection.
     *
     * @param barcode BarcodeModel that identifies the selling code to add
     * @param propertyName Name of the field as it is referenced in trigger fields in the XML description
     * @param col Collection to add the selling code to
     * @return whether the field has changed
     */
    private static boolean addIfPropertyChanged(BarcodeModel barcode, String propertyName, Collection col)
    {
        boolean hasChanged = false;

        return hasChanged;
    }

    /**
     * Add the BarcodeModel's selling code to the Collection if it is still using the old data of its particular associated field
     *
     * @param barcode BarcodeModel that identifies the selling code to add
     * @param propertyName Name of the field as it is referenced in trigger fields in the XML description
     * @param sellingCodes Collection to add the selling code to
     */
    private static void addIfPropertyDependent(BarcodeModel barcode, String propertyName, Collection sellingCodes)
    {
        String propValue = null;

        try
        {
            // If the property cannot be read, propValue stays null and the selling code is added.
            // A misspelt property name therefore selects every barcode it is checked against.
            propValue = BeanUtils.getSimpleProperty(barcode, propertyName);
        }
        catch (Throwable t)
        {
            log.error("Invalid field name(s) specified for SELPrintBatch triggers");
        }

        // A blank or null value counts as still depending on the product-level data, so the
        // selling code needs a new label.
        if (GenericValidator.isBlankOrNull(propValue))
        {
            sellingCodes.add(barcode.getSellingCodeDTO().getPrimaryKey());
        }
    }

    /**
     * Add the BarcodeModel's selling code to the Collection if it is still using the old data of its particular associated
     * reference measurement fields necessary to derive a unit of measure for the full pack
     *
     * @param barcode BarcodeModel that identifies the selling code to add
     * @param dto product metrics holding the reference measurement fields
     * @param sellingCodes Collection to add the selling code to
     * @return Given collection updated
     */
    private static Collection addIfUnomDependent(BarcodeModel barcode, DeprecatedProductMetricDTO dto, Collection sellingCodes)
    {
        // The selling code is added only when there are no metrics, or when length, volume and
        // weight are all zero and none has a unit. Any single value or unit keeps it out.
        boolean addBarcode = true;

        // Check length then volume, then weight for a valid value
        if (dto != null && dto.getLength().doubleValue() != 0)
        {
            addBarcode = false;
        }

        if (dto != null && dto.getLengthUnom() != null)
        {
            addBarcode = false;
        }

        if (dto != null && dto.getVolume().doubleValue() != 0)
        {
            addBarcode = false;
        }

        if (dto != null && dto.getVolumeUnom() != null)
        {
            addBarcode = false;
        }

        if (dto != null && dto.getWeight().doubleValue() != 0)
        {
            addBarcode = false;
        }

        if (dto != null && dto.getWeightUnom() != null)
        {
            addBarcode = false;
        }

        if (addBarcode)
        {
            sellingCodes.add(barcode.getSellingCodeDTO().getPrimaryKey());
        }

        return sellingCodes;
    }

    /**
     * Creates a shelf edge label print batch for the given selling codes
     * 
     * @param request object used for persistence
     * @param effectiveDate of the generated shelf edge labels
     * @param sellingCodes that should have shelf edge labels generated
     * @param valcSource denotes what entity created the batch
     * @param valcReason denotes WHY the batch has been created
     * @param valcStatus denotes the status of the batch
     * @return the batch with its print lines
     */
    public static SelPrintBatchData createShelfEdgeLabelBatch(HttpServletRequest request, Date effectiveDate, Collection sellingCodes,
            int valcSource, int valcReason, int valcStatus) throws BOException, RemoteException
    {
        SelPrintBatchData selData = new SelPrintBatchData();
        DeprecatedValidationCodeDTO valcDTO = null;

        // Create a selPrintBatchDTO
        SelPrintBatchDTO selPrintBatchDTO = null;

        try
        {
            selPrintBatchDTO = SelPrintBatchDTOHome.create();
        }
        catch (PersistenceConfigException pce)
        {
            log.error("Unable to create SelPrintBatchDTO");
            throw new BOException(pce.getMessage());
        }

        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        LogonDTO logonDetails = user.getLogonDetails();

        OrganisationalUnitDTO orgUnitDTO = null;

        if (user != null)
        {
            IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
            orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
        }

        selData.setSelPrintBatch(selPrintBatchDTO);
        selData.setSelPrintLists(new Vector());

        Date nowDate = new Date();

        selData.getSelPrintBatch().setAppUserKey(user.getLogonDetails().getPrimaryKey());
        selData.getSelPrintBatch().setCreated(nowDate);
        selData.getSelPrintBatch().setEffective(effectiveDate);
        selData.getSelPrintBatch().setModified(nowDate);
        selData.getSelPrintBatch().setOrgUnitKey(orgUnitDTO.getPrimaryKey());

        // Domains 763, 764 and 765 hold the source, reason and status codes. The batch stores the
        // primary keys of the matching validation codes, not the constants passed in.
        valcDTO = ValidationCodeServiceHome.create().findByConstant(763, user.getSystemClientOrgUnit(), valcSource);
        selData.getSelPrintBatch().setValSourceKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));

        valcDTO = ValidationCodeServiceHome.create().findByConstant(764, user.getSystemClientOrgUnit(), valcReason);
        selData.getSelPrintBatch().setValReasonKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));

        valcDTO = ValidationCodeServiceHome.create().findByConstant(765, user.getSystemClientOrgUnit(), valcStatus);
        selData.getSelPrintBatch().setValStatusKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));

        // A fresh table replaces any earlier session selection, so lines picked elsewhere neither
        // join this batch nor suppress its selling codes as duplicates.
        Hashtable hash = new Hashtable();
        SessionObject.store("dtoHashtable", hash, request);

        ISellingCodeService sellingCodeService = SellingCodeServiceHome.create();
        Iterator it = sellingCodes.iterator();

        PrimaryKey sellingCodeID  = null;
        DeprecatedSellingCodeDTO sellingCodeDTO = null;

        int numLabels = 0;

        while (it.hasNext())
        {
            sellingCodeID = (PrimaryKey) it.next();
            sellingCodeDTO = null;

            if (sellingCodeID != null)
            {
                // Look up the labels' code
                sellingCodeDTO = sellingCodeService.findByPrimaryKey(sellingCodeID);
            }

            // setUpSelPrintListDTO performs actions up to DTO creation, including check for no duplicate selling codes
            if (sellingCodeDTO != null)
            {
                try
                {
                    // Create a selPrintListDTO for the effective date
                    setUpSelPrintListDTO(sellingCodeDTO, request, "1", effectiveDate);
                    // This counts every selling code that was found, duplicates in the input
                    // included. The print lines come from the table, which holds one per selling
                    // code, so numLabels can exceed the number of lines.
                    numLabels++;
                }
                catch (Throwable t)
                {
                    // Any failure while building a line aborts the whole batch, and only the
                    // message of the original error is kept.
                    throw new BOException(t.getMessage());
                }
            }
        }

        // The table is read back from the session because setUpSelPrintListDTO fills it through
        // the session, not through the local reference.
        hash = (Hashtable) SessionObject.retrieve("dtoHashtable", request);
        selData.getSelPrintBatch().setNumLabels(new BigDecimal(numLabels));

        selData = setUpSelPrintBatchData(selData, hash);

        if (log.isDebugEnabled())
        {
            log.debug("Number of SEL print lines = " + hash.size());
        }

        return selData;
    }

    /**
     * Decomposes the given batches into ShelfEdgeLabelMediaDisplayer objects
     * 
     * @param orguBE parent organizational unit e.g. store
     * @param batches Collection of SelPrintBatchDTO objects
     * @return Collection of ShelfEdgeLabelMediaDisplayer objects
     */
    public static Collection decomposeBatches(IOrganisationalUnitBE orguBE, Collection batches) throws BOException, RemoteException
    {
        HashMap printDisplayers = new HashMap();

        Iterator i = batches.iterator();
        while (i.hasNext())
        {
            SelPrintBatchDTO selbDTO = (SelPrintBatchDTO) i.next();
            Iterator labels = SelPrintListServiceHome.create().fetchByBatchID(selbDTO.getPrimaryKey(), 1, -1).getRecords().iterator();
            while (labels.hasNext())
            {
                SelPrintListDTO selpDTO = (SelPrintListDTO) labels.next();
                PrimaryKey mediaKey = selpDTO.getMediaKey();

                // The media for a line is resolved in this order: the line's own media, then the
                // batch's media, then the product's link for this organisational unit, and finally
                // the media named "STANDARD".
                if (mediaKey == null)
                {
                    mediaKey = selbDTO.getMediaKey();
                    
                    if (mediaKey == null)
                    {
                        ProductOrguLinkDTO linkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(selpDTO.getProductKey(), orguBE);
                        mediaKey = (linkDTO == null) ? null : linkDTO.getSelMediaID();
        
                        if (mediaKey == null)
                        {
                            SelMediaDTO selmDTO = SelMediaServiceHome.create().findByName("STANDARD");
                            mediaKey = selmDTO.getPrimaryKey();
                        }
                    }
                }

                // Lines are grouped per media key, which relies on PrimaryKey equality and
                // hashing. Each media's displayer is built once, on its first line.
                if (!printDisplayers.containsKey(mediaKey))
                {
                    ShelfEdgeLabelMediaDisplayer displayer = new ShelfEdgeLabelMediaDisplayer();
                    
                    displayer.setMediaKey(mediaKey.getStringRepresentation());

                    SelMediaDTO mediaDTO = SelMediaServiceHome.create().findByPrimaryKey(mediaKey);

                    displayer.setStationery(mediaDTO.getName());

                    if (mediaDTO.getName().equals("STANDARD"))
                    {
                        displayer.setSelected(true);
                    }

                    SelTemplateDTO templateDTO = SelTemplateServiceHome.create().fetchByPrimaryKey(mediaDTO.getTemplateKey());

                    displayer.setTemplateFileRef(templateDTO.getFileRef());
                    
                    RecordBlock printers = PrinterPropertyServiceHome.create().fetchByTemplateAndProperty(templateDTO.getPrimaryKey(), 61902, 1, -1);
                    
                    if (printers != null)
                    {
                        Iterator printersIterator = printers.getRecords().iterator();
                        Collection printerDevices = new ArrayList();

                        while (printersIterator.hasNext())
                        {
                            PrinterPropertyDTO dto = (PrinterPropertyDTO) printersIterator.next();
                            DeviceDTO deviceDTO = DeviceServiceHome.create().fetchByPrimaryKey(dto.getPrinterDeviceKey());
                            printerDevices.add(deviceDTO);
                            // When several printers are linked, the one selected is the last in
                            // the returned order.
                            displayer.setSelectedPrinter(deviceDTO.getName());
                        }

                        displayer.setAvailablePrinters(printerDevices);
                    }

                    printDisplayers.put(mediaKey, displayer);
                }

                ShelfEdgeLabelMediaDisplayer displayer = (ShelfEdgeLabelMediaDisplayer) printDisplayers.get(mediaKey);
                // The label count sums noToPrint over the lines, so a line asking for 3 copies
                // adds 3, not 1.
                displayer.setNumLabels(displayer.getNumLabels() + selpDTO.getNoToPrint().intValue());
                displayer.getListDTOs().add(selpDTO);
                
                // A batch is listed once per media even when several of its lines use that media.
                if (!displayer.getBatchDTOs().contains(selbDTO))
                {
                    displayer.getBatchDTOs().add(selbDTO);
                }
            }
        }

        // The order of the groups is not defined, because they come from a HashMap.
        return printDisplayers.values();
    }

    /**
     * Creates the default ShelfEdgeLabelsLineDisplayer from the SelPrint object.    The ShelfEdgeLabelsLineDisplayer is saved to session
     * under a key called "shelfEdgelabelsDisplayers".
     * 
     * @param selPrintListDTO data to create the ShelfEdgeLabelsLineDisplayer from
     * @param product the product for the given selling code
     * @param request the HttpServletRequest request object
     */
    public static ShelfEdgeLabelsLineDisplayer createDisplayer(SelPrintListDTO selPrintListDTO, DeprecatedProductDTO product,
            HttpServletRequest request) throws Throwable
    {

        // get the list of displayers from session
        Collection displayers = (Collection) SessionObject.retrieve("shelfEdgelabelsDisplayers", "TEMP", request);

        if (displayers == null)
        {
            displayers = new ArrayList();
        }

        // Each call appends a new displayer to the session list without checking for an existing
        // one. Use isDuplicateProduct first if repeats must be avoided.
        ShelfEdgeLabelsLineDisplayer displayer = new ShelfEdgeLabelsLineDisplayer(selPrintListDTO);

        // get the list of SelTemplates from the database and
        // store it in the displayer.
        RecordBlock records = SelTemplateServiceHome.create().fetchAll(1, -1);

        Collection d = new ArrayList();

        for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();)
        {
            SelTemplateDTO selTempDTO = (SelTemplateDTO) iterator.next();

            d.add(selTempDTO);
        }

        displayer.setLabelFormatList(d);

        // Set the label format for this sel_print_list item
        if (selPrintListDTO.getMediaKey() != null)
        {
            // get the technical id
            displayer.setLabelFormat(selPrintListDTO.getMediaKey().toString());
        }
        else
        {
            SelMediaDTO selMediaDTO = SelMediaServiceHome.create().fetchDefaultName(product.getPrimaryKey().toString(),
                    product.getOrgUnit().toString());

            if (selMediaDTO != null)
            {
                displayer.setLabelFormat(selMediaDTO.getPrimaryKey().toString());
            }
        }

        displayers.add(displayer);

        // The list is stored back so that a newly created list is kept in the "TEMP" scope.
        SessionObject.store("shelfEdgelabelsDisplayers", "TEMP", displayers, request);

        return displayer;
    }

    /**
     * Creates a ProductDisplayer from the ProductDTO and SupplierDTO; the instances are used to
     * populate information for the RDU and CASE SIZE
     * 
     * @param supplierDTO specifies the supplier,<br>
     *        may be null if no current default.
     * @param product specifies the product,<br>
     *        should not be null.
     * @param promotion the promotion whose number is shown, may be null
     * @param storeOu - the store ou so that product metrics can be found e.g. pack size
     * @param companyOu - the company ou for the store.
     */
    public static ProductDisplayer createProductDisplayer(SupplierDTO supplierDTO, DeprecatedProductDTO product, PromotionDTO promotion, PrimaryKey storeOu, PrimaryKey companyOu) throws BOException, RemoteException
    {
        String productName = product.getProductName();
        String productSku = product.getProductSku();
        String productStatusDesc = product.getProductStatusConst();
        PrimaryKey unomCaseSize = product.getUnomCaseSize();

        PrimaryKey productKey = product.getPrimaryKey();

        // GET PRODUCT UNIT OF SALE
        ProductDisplayer productDisplayer = new ProductDisplayer();

        IProductUnitOfSaleService productUnitOfSaleService = ProductUnitOfSaleServiceHome.create();
        ProductUnitOfSaleDTO productUnitOfSaleDTO = productUnitOfSaleService.fetchFullPack(productKey);
        IPriceService priceService = PriceServiceHome.create();

        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;
        if (productUnitOfSaleDTO != null)
        {
            // GET PRODUCT FULL PACK METRIC
            unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productUnitOfSaleDTO.getUnitOfMeasureKey());
        }

        SuppOrguLinkDTO suppOrguLinkDTO = null;
        CaseSizePrice caseSizePrice = null;

        if (unomCaseSize != null)
        {
            // GET PRODUCT CASE SIZE
            productDisplayer.setCaseSizeKey(unomCaseSize);
        }

        ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();

        if (supplierDTO != null)
        {
            // GET PRODUCT SOL PUAP LINK

            suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), storeOu);
            
            // The supplier link is looked up for the store first, then for the company. The same
            // fallback is used for the product link further down.
            if (suppOrguLinkDTO == null) // try company
            {
                suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), companyOu);
            }

            SolPuopLink solPuopLink = new SolPuopLink();
            ProdUnitOfPurch prodUnitOfPurch = new ProdUnitOfPurch();

            RecordBlock rb = solPuopLink.findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), productKey, 1, -1);

            Iterator i = rb.getRecords().iterator();
            DeprecatedUnitOfMeasureDTO unomDto = null;
            ProdUnitOfPurchDTO prodUnitOfPurchDTO = null;

            // Create a List to store the PUOPs toadd to our display properties
            Collection puops = new ArrayList();
            boolean first = true;

            // Non-preferred PUOPs accumulate, and the last one sets the case size while the first
            // one sets the selected quantity. The first preferred PUOP replaces everything
            // gathered so far and ends the loop.
            while (i.hasNext())
            {

                SolPuopLinkDTO solPuopLinkDTO = (SolPuopLinkDTO) i.next();
                prodUnitOfPurchDTO = (ProdUnitOfPurchDTO) (Object) prodUnitOfPurch.findByPrimaryKey(solPuopLinkDTO.getUnomIdContents());

                DeprecatedUnitOfMeasureDTO unomDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(prodUnitOfPurchDTO.getUnomId());

                productDisplayer.setSupplierProductCode(solPuopLinkDTO.getSupplierProductCode());

                if (!solPuopLinkDTO.getPreferBuy())
                {
                    productDisplayer.setCaseSizeKey(unomDTO.getPrimaryKey());
                    productDisplayer.setCaseSize(unomDTO.getCode());

                    // If this is the first PUOP in the list, use it as the selected case quantity
                    if (puops.size() == 0)
                    {
                        productDisplayer.setSelectedCaseQuantity(prodUnitOfPurchDTO.getOrderMultiple().toString().trim());
                        productDisplayer.setSelectedCaseUnomCode(unomDTO.getCode());
                    }

                    productDisplayer.addCaseSizePrice(caseSizePrice);
                    puops.add(prodUnitOfPurchDTO.getOrderMultiple().toString().trim() + unomDTO.getCode());
                }
                else
                {
                    // preferBuy is true, therefore ignore any other possible case size found in puop.

                    puops = new ArrayList();
                    puops.add(prodUnitOfPurchDTO.getOrderMultiple().toString().trim() + unomDTO.getCode());

                    productDisplayer.setCaseSizeKey(unomDTO.getPrimaryKey());
                    productDisplayer.setCaseSize(unomDTO.getCode());
                    productDisplayer.addCaseSizePrice(caseSizePrice);

                    if (first)
                    {
                        productDisplayer.setSelectedCaseQuantity(prodUnitOfPurchDTO.getOrderMultiple().toString().trim());
                        productDisplayer.setSelectedCaseUnomCode(unomDTO.getCode());
                        first = false;
                    }

                    // At this point preferBuy is set. If we find more (invalid) PUOPs linked to the SOL/PUOP we can discard them. We can discard
                    // the rest of the CaseSizes found after this one (if any).
                    break;
                }
            }

            // get case size unom description from unomdto.unomcode
            if (unomCaseSize != null)
            {
                // lookup unit of measure with lookedup key
                unomDto = UnitOfMeasureServiceHome.create().findByPrimaryKey(unomCaseSize);

                // When the product has its own case size unit, its code overrides the case size
                // taken from the PUOPs.
                if (unomDto != null)
                {
                    productDisplayer.setCaseSize(unomDto.getCode());
                }
            }

            // The full-pack unit is only applied when a supplier is given. The metric pack size
            // below replaces it whenever that is non-blank.
            if (unitOfMeasureDTO != null)
            {
                productDisplayer.setPackSize(unitOfMeasureDTO.getCode());
                productDisplayer.setPackSizeKey(unitOfMeasureDTO.getPrimaryKey());
            }

            // Calculates the product's margin for this store and company
            CostPriceDTO costPrice = priceService.getCostPrice(productKey, storeOu, companyOu, new Date());
            
            if(costPrice != null)
            {
                PriceDTO priceDTO = priceService.getCurrentRetailPrice(productKey, storeOu, companyOu);
                String margin = "0.00";
                boolean costIncludesVat = costPrice.getTaxIncluded();
                BigDecimal vatRate = costPrice.getVatRate();
                BigDecimal price = null;

                if (priceDTO != null)
                {
                    price = priceDTO.getPrice();
                }

                if (vatRate != null && 
                    productDisplayer.getSelectedCaseQuantity() != null && 
                    productDisplayer.getSelectedCaseQuantity().trim().length() > 0 &&
                    price != null && costPrice.getPrice() != null) // avoid margin 0.00
                {
                     // The selected case quantity is used as the quantity, so it must be numeric
                     // once it is non-blank.
                     BigDecimal mgn =   PriceServiceHome.create().calculateMargin(costIncludesVat, vatRate, price, costPrice.getPrice(),
                            new BigDecimal(productDisplayer.getSelectedCaseQuantity().trim()), new BigDecimal(1));
                    margin = (mgn==null) ? "0.00" : mgn.toString();
                }
            }
        }

        IProductOrguLinkService prodOrguLinkService = ProductOrguLinkServiceHome.create();
        ProductOrguLinkDTO prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(productKey, storeOu);
        
        if (prodOrguLink == null)
        {
            prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(productKey, companyOu); // try company
        }
        
        // Get the product handling
        int prodHandling = 0;
        if (prodOrguLink != null) {
            prodHandling = prodOrguLink.getProdOrguHandling();
        }
        
       if (promotion!=null) {
           productDisplayer.setPromotionNumber(promotion.getCode());
       }

        productDisplayer.setProdHandling(prodHandling);
        productDisplayer.setName(productName);
        // The quantity starts at "0" for every displayer.
        productDisplayer.setQuantity("0"); // default quantity
        productDisplayer.setSku(productSku);
        productDisplayer.setStatus(productStatusDesc);

        // set default pack size

        String packSize = ProductMetricServiceHome.create().getPackSize(productKey, null);

        if (packSize != null && packSize.trim().length() > 0)
        {
            productDisplayer.setPackSize(packSize);
        }

        // Set configurable quantity field size
        try
        {
            productDisplayer.setMaxQtyFieldSize(ConfigManager.getInstance().getConfiguration().getString(
                    "application.ordering.qtyFieldMaxSize"));
        }
        catch (ConfigException e)
        {
            // A missing configuration value is reported as a BOException, so no displayer is
            // returned without a maximum quantity field size.
            throw new BOException("Could not obtain configuration to set MAX_QTY_FIELD_SIZE!");
        }

        return productDisplayer;

    }

    /**
     * Returns true if a displayer in the collection already has this selling code. The match is
     * exact and case-sensitive after trimming, and null codes never match. Every element must be a
     * ShelfEdgeLabelsLineDisplayer.
     */
    public static boolean isDuplicateProduct(String sellingCode, Collection c)
    {
        Iterator i = c.iterator();
        boolean duplicateFound = false;
        String selCode = "";

        while (i.hasNext())
        {
            ShelfEdgeLabelsLineDisplayer displayer = (ShelfEdgeLabelsLineDisplayer) i.next();

            selCode = displayer.getSellingCode();

            if (selCode != null && sellingCode != null && sellingCode.trim().equals(selCode.trim()))
            {
                return true;
            }
        }

        return false;
    }
}
