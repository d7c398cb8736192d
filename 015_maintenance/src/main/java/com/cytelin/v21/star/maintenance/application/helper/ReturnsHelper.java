/*
 * Turns return dispatch notes into rows for a returns screen and writes edited rows back onto the
 * note before saving. The view is first given the logged-on user and the store and company keys.
 * Stored note lines, or newly added products, then become ReturnsLineDisplayer rows with product,
 * pack size, price and total fields. prepareForSave then builds or updates the note header and
 * line DTOs from those rows. Rows and stored lines are matched only by line number, which is an
 * int on a displayer and a String on a DTO. Money and quantity values travel as strings and are
 * recomputed as BigDecimal, mostly rounded half-up to two places.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dispatchnote.DispatchNote;
import com.cytelin.v21.star.domain.dispatchnote.IDispatchNote;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.BarcodeModel;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.application.returns.ReturnsLineDisplayer;
import com.cytelin.v21.star.maintenance.application.returns.ReturnsView;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.dispatchnote.DispatchNoteDTO;
import com.cytelin.v21.star.persistence.dispatchnote.DispatchNoteLineDTO;
import com.cytelin.v21.star.persistence.dispatchnote.DispatchNoteLineDTOHome;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDTO;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteLineDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.MessageResources;

/**
 * Holds only static methods; the private constructor means no instance is ever made.
 */
public final class ReturnsHelper {
    private ReturnsHelper() {
    }    

    private static ILog log = LogFactory.getLog(ReturnsHelper.class);
    

    /**
     * Reads the user container from the session under "USER_CONTAINER"/"LOGON" and loads the
     * ApplicationUserDTO by logon name. It then takes the store and company keys from the map
     * under "storeOu" and "companyOu". populateNewLineFromView later reads the user's key and
     * populateLineDisplayer reads the store and company keys, so this has to run first.
     */
    public static void setConvenienceFields(ReturnsView view, HttpServletRequest request, MessageResources resources) throws BOException, RemoteException {

    	IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER","LOGON", request);
    	ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(
    			 userContainer.getLogonDetails().getLogonName());
    	view.setUser(user);    
    	
    	HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
    	view.setStoreId((PrimaryKey) ous.get("storeOu"));
        view.setCompanyId((PrimaryKey) ous.get("companyOu"));
        view.setResources(resources);
    }

    /**
     * Looks the code up at three levels in turn: store, then company, then the level with key "1".
     * The first non-null result wins, so a store-level entry hides a company one with the same
     * code. The result is null when no level has the code.
     */
    public static DeprecatedValidationCodeDTO fetchDropdownSelection(int dropdownType, String selectedCode, PrimaryKey storeId, PrimaryKey companyId)
            throws BOException, RemoteException {

        IValidationCodeService valService = ValidationCodeServiceHome.create();

        // First of all try to find the validation code from the store ou
        DeprecatedValidationCodeDTO valcDTO = valService.find(dropdownType, storeId, selectedCode);

        // Fall back to the company ou, then the system ou
        if (valcDTO == null)
            valcDTO = valService.find(dropdownType, companyId, selectedCode);

        if (valcDTO == null) {
            PrimaryKey systemOu = new SimplePrimaryKey("1");
            valcDTO = valService.find(dropdownType, systemOu, selectedCode);
        }

        return valcDTO;
    }

    /**
     * Copies the header onto the view: the key becomes the selected return, the dispatch number
     * becomes the transfer number, and the created date is formatted for the request. The status
     * is taken as its code, so the note must have a status.
     */
    public static void populateDispatchNoteView(ReturnsView view, IDispatchNote note, HttpServletRequest request)
            throws BOException, RemoteException {

        IDispatchNoteDTO dto = note.getDispatchNoteDTO();
        view.setSelectedReturnPK(dto.getPrimaryKey());
        
        view.setTransferNumber(dto.getDispatchNumber());
        view.setDateCreated(Dates.displayDateOnly(request, dto.getCreatedDate()));
        view.setStatus(dto.getStatus().getCode());
    }

    /**
     * Builds one displayer per stored line, in the line collection's iteration order. Every
     * element must be a DispatchNoteLineDTO or the cast fails; with no lines the result is an
     * empty list.
     */
    public static Collection populateLineDisplayers(ReturnsView view, IDispatchNote note) throws BOException,
            RemoteException {

        Collection displayers = new ArrayList();

        Collection lines = note.getDispatchNoteDTO().getDispatchNoteLines();
        
        Iterator it = lines.iterator();
        DispatchNoteLineDTO line = null;
        while (it.hasNext()) {
            line = (DispatchNoteLineDTO) it.next();
            displayers.add(populateLineDisplayer(view, line));


        }

        return displayers;
    }

    
    
    /**
     * Builds a screen row from a stored line. The line number is parsed from its String form, so
     * non-numeric text throws NumberFormatException. Product fields and pack size are filled only
     * when the product is found. The selling code and type are filled only when the line has them.
     * The totals are left at the scale that BigDecimal multiplication gives: 3.00 × 2.50 shows as
     * 7.5000.
     */
    public static ReturnsLineDisplayer populateLineDisplayer(ReturnsView view, DispatchNoteLineDTO dto)
			throws BOException, RemoteException {

		ReturnsLineDisplayer displayer = new ReturnsLineDisplayer();

		displayer.setLineNum(Integer.parseInt(dto.getLineNum()));
		// Fill from product service
		PrimaryKey storeOu = view.getStoreId();
		IProductService prodService = ProductServiceHome.create();
		
		DeprecatedProductDTO prodDTO = prodService.findByPrimaryKey(dto.getProductId());
		if (prodDTO != null) {
			displayer.setProductId(prodDTO.getPrimaryKey());
			displayer.setSku(prodDTO.getProductSku());
			displayer.setDescription(prodDTO.getProductDesc());

			// Populate Product Model to get Product Metric
			ProductModel pm = new ProductModel(view.getStoreId(), view.getCompanyId());
			// The model must be created and then fully populated for this product before its
			// metric can be read. A PersistenceException is rethrown as a BOException with the
			// same message, so callers deal only with the declared exceptions.
			try {
				pm.createNewModel();
				pm.populateEntireModel(storeOu, view.getCompanyId(), prodDTO.getPrimaryKey());
			} catch (PersistenceException e) {
				throw new BOException(e.getMessage());
			}

			// Set pack size from Product Metric
			DeprecatedProductMetricDTO metric = pm.getProductMetricDTO();
			setPackSize(displayer, metric);
		}
		if (dto.getSellingCodeId() != null) {
			ISellingCodeService selcService = SellingCodeServiceHome.create();
			DeprecatedSellingCodeDTO selcDTO = selcService.findByPrimaryKey(dto.getSellingCodeId());
			displayer.setSellingCode(selcDTO.getCode());
		}

		if (dto.getAccountingMethod() != null) {
			displayer.setType(dto.getAccountingMethod().getDescription());
		}

		// A missing dispatched quantity counts as 0, so both totals come out as zero rather than
		// failing.
		BigDecimal qty = new BigDecimal("0");
		if (dto.getQuantityDispatched() != null) {
			qty = dto.getQuantityDispatched();
		}
		displayer.setQuantity(qty.toString());

		// When a price is absent its total stays at 0.00 and the matching unit or retail price
		// field on the row is not set at all.
		BigDecimal defaultCost = new BigDecimal("0.00");
		BigDecimal totalUnitCost = defaultCost;
		BigDecimal totalRetailPrice = defaultCost;
		if (dto.getUnitCost() != null) {
			displayer.setUnitCostPrice(dto.getUnitCost().toString());
			totalUnitCost = qty.multiply(dto.getUnitCost());
		}

		if (dto.getRetailPrice() != null) {
			displayer.setRetailPrice(dto.getRetailPrice().toString());
			totalRetailPrice = qty.multiply(dto.getRetailPrice());
		}
		displayer.setTotalCostPrice(totalUnitCost.toString());
		displayer.setTotalRetailPrice(totalRetailPrice.toString());

		return displayer;

    }
    
    /**
     * Builds a row for a product being added to the return. The unit cost comes from the supplier
     * matched in the loop below, and the retail price from the model. The quantity defaults to "1"
     * when null and must otherwise parse as a BigDecimal.
     */
    public static ReturnsLineDisplayer createLineDisplayer(ReturnsView view, DeprecatedProductDTO productDTO, ProductModel pm, String quantity) throws BOException, RemoteException{
        
        if(quantity == null){
            quantity = "1";
        }
        
        ReturnsLineDisplayer newDisplayer = new ReturnsLineDisplayer();
        newDisplayer.setProductId(productDTO.getPrimaryKey());
        newDisplayer.setSku(productDTO.getProductSku());
        newDisplayer.setDescription(productDTO.getProductDesc());
        newDisplayer.setQuantity(quantity);
        
        // Metric
        DeprecatedProductMetricDTO metric = pm.getProductMetricDTO();
        setPackSize(newDisplayer, metric);

        // Price/Cost
        Collection suppDisps = pm.getSuppliers();
        Iterator it = suppDisps.iterator();
        SupplierDisplayer sd = null;
        while(it.hasNext()){
            sd = (SupplierDisplayer) it.next();
            if(sd.getSuppId()==view.getSupplierId()){
                break;
            }
        }
        
        BigDecimal casePrice = sd.getPrice();
        BigDecimal caseSize = sd.getSolPuopLinkDTO().getProdUnitOfPurchQty();
        // The unit cost is the case price over the case size, rounded half-up to two places: a
        // case of 3 at 10.00 gives 3.33.
        BigDecimal unitCost = casePrice.divide(caseSize,2, BigDecimal.ROUND_HALF_UP);
        newDisplayer.setUnitCostPrice(unitCost.toString());
        
        // The total uses the already rounded unit cost, so 4 units at 3.33 give 13.32, not 13.33.
        BigDecimal totalCost = (new BigDecimal(quantity)).multiply(unitCost);
        newDisplayer.setTotalCostPrice(totalCost.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
        
        BigDecimal qtyBD = new BigDecimal(quantity);
        BigDecimal retailPrice = new BigDecimal("0.00");
        // Takes the product's full retail price if there is one. Otherwise takes the first barcode
        // whose full retail price has a non-null price. With no such barcode it stays 0.00.
        if(pm.getFullRetailPriceDTO()!= null){
            retailPrice = pm.getFullRetailPriceDTO().getPrice();
        }
        else{
            // If no full retail price, try get barcode price.
            Collection barcodes = pm.getBarcodes();
            if(barcodes.size()>0){
                // Loop through, stop at first with price
                Iterator it2 = barcodes.iterator();
                while(it2.hasNext()){
                    BarcodeModel barcode = (BarcodeModel) it2.next();                
                    BigDecimal barcodePrice = barcode.getFullRetailPriceDTO().getPrice();
                    if(barcodePrice!=null){
                        retailPrice = barcodePrice;
                        break;
                    }
                }
            }
        }
        // The shown retail price is rounded to two places, but the total multiplies the unrounded
        // price and rounds afterwards: 2 × 4.99 gives 9.98.
        newDisplayer.setRetailPrice(retailPrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
        BigDecimal totalRetail = qtyBD.multiply(retailPrice); 
        newDisplayer.setTotalRetailPrice(totalRetail.setScale(2,BigDecimal.ROUND_HALF_UP).toString());

        newDisplayer.setLineNum((view.getList().size())+1);
        
        return newDisplayer;
    }

    /**
     * Shared by populateLineDisplayer and createLineDisplayer, so stored and newly added rows show
     * pack size in the same way.
     */
    public static void setPackSize(ReturnsLineDisplayer newDisplayer, DeprecatedProductMetricDTO metric)
            throws BOException, RemoteException {
        newDisplayer.setPackSize(ProductMetricServiceHome.create().getPackSize(metric));
    }

    /**
     * A new note gets its whole header and every line built from the rows. For an existing note,
     * each row is matched to a stored line by line number. Matched lines are updated, or flagged
     * deleted when the row is selected. Unmatched rows that are not selected are appended as new
     * lines, and the header is updated last.
     */
    public static void prepareForSave(ReturnsView view, HttpServletRequest request)
            throws BOException, RemoteException {

        // Get Instances
        DispatchNote dispatchNote = (DispatchNote) view.getDispatchNote();
        DispatchNoteDTO dto = (DispatchNoteDTO) dispatchNote.getDispatchNoteDTO();
        // A single date is taken here and passed to every header and line update, so all stamps
        // written in one save are equal.
        Date now = new DateOnly();
        
        // If new dn dto, set all fields
        if(dto.isNew()){
            populateNewHeaderFromView(dto, view, now, request);
        }
        else{
            
            Collection lineDTOs = dto.getDispatchNoteLines();
            
            IDispatchNoteLineDTO lineDTO = null;
            
            // Get Displayers
            Collection lines = view.getList();

            // Loop for all lines on page
            Iterator it = lines.iterator();
            ReturnsLineDisplayer displayer = null;
            while(it.hasNext()){
                displayer = (ReturnsLineDisplayer) it.next();
                lineDTO = getDtoFromDisplayer(displayer, view);
                
                // If no dto exists, add new dto
                if(lineDTO==null){
                    
                    // If the line is selected, skip the new dto generation!
                    if (!displayer.isSelected()){
                        
                        try {
                            lineDTO = DispatchNoteLineDTOHome.create();
                        } catch (PersistenceConfigException pce) {
                            throw new BOException("Unable to create DispatchNoteLineDTO");
                        }
                        int lineNumber = lineDTOs.size() + 1;
                        populateNewLineFromView(lineDTO, displayer, view, now, request);
                        // The new line goes into the collection read from the note DTO.
                        // getDtoFromDisplayer searches that same collection, so rows later in the
                        // loop with the same number now match it.
                        lineDTOs.add(lineDTO);         
                    } 
                }
                else{
                    DispatchNoteLineDTO dtoImpl = (DispatchNoteLineDTO) lineDTO;                    
                    updateEditedLine(dtoImpl, displayer, now);
                }
            }
            // The header status and modified stamp are set only after all lines are processed, and
            // only on this path; a new header gets its status in populateNewHeaderFromView.
            updateEditedHeader(dto, view, now, request);
        }
        

      
    }
    
    public static DispatchNoteLineDTO getDtoFromDisplayer(ReturnsLineDisplayer displayer, ReturnsView view) {
        
        int lineNum = displayer.getLineNum();

        Collection lineDTOs = view.getDispatchNote().getDispatchNoteDTO().getDispatchNoteLines();
        Iterator it = lineDTOs.iterator();
        DispatchNoteLineDTO dto = null;
        while(it.hasNext()){
            dto = (DispatchNoteLineDTO) it.next();
            if(dto.getLineNum().equalsIgnoreCase(String.valueOf(lineNum))){
                return dto;                
            }
        }
        return null;
            
    }
    
    /**
     * Fills a new header from the view: notes, supplier, transfer number, the store as sending
     * unit, and the created date. The status is resolved from the view's status under dropdown
     * type 702, and the method raised from the fixed code "VALC71502" under type 715. A line DTO
     * is then built for every row, including selected ones, which updateEditedLine flags as
     * deleted.
     */
    public static void populateNewHeaderFromView(IDispatchNoteDTO dto, ReturnsView view, Date now, HttpServletRequest request)
    throws BOException , RemoteException{

        // Set the header fields on dto
         dto.setInstructions(view.getNotes());
         dto.setSupplierId(view.getSupplierId());
         dto.setSupplierName(view.getSupplierName());
         dto.setDispatchNumber(view.getTransferNumber());
         dto.setFromOrguId(view.getStoreId());
         dto.setCreatedDate(now);
         
         int ddType = 702;
         DeprecatedValidationCodeDTO valcStatus = AdviceNoteHelper.fetchDropdownSelection(ddType, view.getStatus(), request);
         dto.setStatus(valcStatus);
         
         dto.setDispatchType(false);
         
         ddType = 715;
         String method = "VALC" + String.valueOf(71502);
         DeprecatedValidationCodeDTO valcRaised = AdviceNoteHelper.fetchDropdownSelection(ddType, method, request);
         dto.setMethodRaised(valcRaised);
         

         // Set header Lines Set
        Collection displayers = view.getList();
        Iterator it = displayers.iterator();
        ReturnsLineDisplayer displayer = null;
         // The fresh list replaces whatever lines the DTO held when setDispatchNoteLines runs
         // after the loop.
         ArrayList lineDTOs = new ArrayList();
        
        while(it.hasNext()){
            
            IDispatchNoteLineDTO lineDTO = null;
            try {
                lineDTO = DispatchNoteLineDTOHome.create();
            } catch (PersistenceConfigException e) {
                throw new BOException("Could not create DispatchNoteLineDTO");
            }
            displayer = (ReturnsLineDisplayer) it.next();
            int lineNumber = lineDTOs.size()+1;
            populateNewLineFromView(lineDTO,displayer,view, now, request);
            lineDTOs.add(lineDTO);
        }
        dto.setDispatchNoteLines(lineDTOs);
    }
    
    /**
     * Links a new line to the view's note, copies the row's line number as a String, and records
     * the view user's key as preparer. The code "VALC70401" under type 704 is used as both
     * accounting method and status. The values are then copied by updateEditedLine, so the DTO
     * passed in must be a DispatchNoteLineDTO or the cast fails.
     */
    public static void populateNewLineFromView(IDispatchNoteLineDTO dto, ReturnsLineDisplayer displayer, ReturnsView view, Date now, HttpServletRequest request)
    throws BOException, RemoteException {
        
        dto.setDispatchNote(view.getDispatchNote().getDispatchNoteDTO());
        dto.setLineNum(String.valueOf(displayer.getLineNum()));
        dto.setPreparedBy(view.getUser().getPrimaryKey());
        dto.setProductId(displayer.getProductId());
        dto.setCreatedDate(now);
        
        int ddType = 704;
        String defaultCode = "VALC" + String.valueOf(70401);
        DeprecatedValidationCodeDTO valcType = AdviceNoteHelper.fetchDropdownSelection(ddType, defaultCode, request);
        dto.setAccountingMethod(valcType);
        
        // Default status to this line type
        dto.setStatus(valcType);
        
        DispatchNoteLineDTO dtoImpl = (DispatchNoteLineDTO) dto; 
        updateEditedLine(dtoImpl, displayer, now);
        
    }
    
    /**
     * Resolves the status again from the view under the same type 702 as a new header, then stamps
     * the modified date and flags the header as modified.
     */
    public static void updateEditedHeader(DispatchNoteDTO dto, ReturnsView view, Date now, HttpServletRequest request)
    throws BOException, RemoteException{
        
        dto.setStatus(AdviceNoteHelper.fetchDropdownSelection(702, view.getStatus(), request));
        
        dto.setModifiedDate(now);
        dto.setModified();
    }
    
    /**
     * A selected row only flags the line deleted and copies no values. Otherwise blank quantity or
     * prices are first written back to the row as "0" or "0.00", so the screen shows the same
     * defaults that are stored. Each value is stored at two places, half-up. Text that is not a
     * number throws NumberFormatException.
     */
    public static void updateEditedLine(DispatchNoteLineDTO dto, ReturnsLineDisplayer displayer, Date now) {
        
        if(displayer.isSelected()){ 
	        dto.setDeleted();
        }
        else{
	        // quantity dispatched
		    if (GenericValidator.isBlankOrNull(displayer.getQuantity())) {
				displayer.setQuantity("0");
			}
		    BigDecimal qty = new BigDecimal(displayer.getQuantity());
		    dto.setQuantityDispatched(qty.setScale(2, BigDecimal.ROUND_HALF_UP));
		    
		    // unit cost
		    if (GenericValidator.isBlankOrNull(displayer.getUnitCostPrice())) {
				displayer.setUnitCostPrice("0.00");
			}
		    BigDecimal unitCost = new BigDecimal(displayer.getUnitCostPrice());		    
		    dto.setUnitCost(unitCost.setScale(2, BigDecimal.ROUND_HALF_UP));
		    
		    // retail price
		    if (GenericValidator.isBlankOrNull(displayer.getRetailPrice())) {
				displayer.setRetailPrice("0.00");
			}
		    BigDecimal retailPrice = new BigDecimal(displayer.getRetailPrice());		    
		    dto.setRetailPrice(retailPrice.setScale(2, BigDecimal.ROUND_HALF_UP));

		    // value dispatched
		    BigDecimal totalValue = qty.multiply(unitCost);
		    dto.setValueDispatched(totalValue.setScale(2, BigDecimal.ROUND_HALF_UP));

		    
		    // Modify date stamp if dto already modified
	        if(dto.isModified()){
	            dto.setModifiedDate(now);
	        }
        }
    }

    /**
     * Finds the row by line number and returns null, changing nothing, when there is none. The
     * shown unit cost is rounded to two places, but the total uses the unrounded cost: 3.335 × 2
     * shows 3.34 and a total of 6.67. The row's quantity must be numeric.
     */
    public static ReturnsLineDisplayer updateDisplayerUnitCost(String lineNo, BigDecimal unitCost, Collection displayers) {
        
        ReturnsLineDisplayer disp = getDisplayer(lineNo, displayers);
        
        if(disp!=null){
            disp.setUnitCostPrice(unitCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            BigDecimal quantity = new BigDecimal(disp.getQuantity());
            BigDecimal newTotal = unitCost.multiply(quantity);
            disp.setTotalCostPrice(newTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        return disp;
    }
    

    /**
     * Works like updateDisplayerUnitCost but for the retail price and retail total; only the price
     * and its total change, not the cost fields.
     */
    public static ReturnsLineDisplayer updateDisplayerRetailPrice(String lineNo, BigDecimal retailPrice, Collection displayers) {
        
        ReturnsLineDisplayer disp = getDisplayer(lineNo, displayers);
        
        if(disp!=null){
            disp.setRetailPrice(retailPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            BigDecimal quantity = new BigDecimal(disp.getQuantity());
            
            BigDecimal newTotal = retailPrice.multiply(quantity);
            disp.setTotalRetailPrice(newTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        return disp;
    }

    /**
     * Stores the quantity at two places and recalculates both totals from the row's stored unit
     * cost and retail price, which must both be numeric strings. With quantity 2, cost 3.33 and
     * retail 4.99 the totals are 6.66 and 9.98.
     */
    public static ReturnsLineDisplayer updateDisplayerQuantity(String lineNo, BigDecimal qty, Collection displayers) {

        ReturnsLineDisplayer disp = getDisplayer(lineNo, displayers);

        if(disp!=null){
            disp.setQuantity(qty.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            
            BigDecimal unitCost = new BigDecimal(disp.getUnitCostPrice());
            BigDecimal newCostTotal = unitCost.multiply(qty);
            disp.setTotalCostPrice(newCostTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            
            BigDecimal retailPrice = new BigDecimal(disp.getRetailPrice());
            BigDecimal newRetailTotal = retailPrice.multiply(qty);
            disp.setTotalRetailPrice(newRetailTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            
        }
        return disp;
        
    }
    
    /**
     * Finds the displayer with the given line number, or null if there is none.
     */
    public static ReturnsLineDisplayer getDisplayer(String lineNo, Collection displayers){

        Iterator it = displayers.iterator();
        ReturnsLineDisplayer disp = null;

        while (it.hasNext()) {
            disp = (ReturnsLineDisplayer) it.next();
            if (String.valueOf(disp.getLineNum()).equalsIgnoreCase(lineNo)) {
                 return disp;
            }
        }
        return null;
    }

    /**
     * Returns true as soon as any row's SKU equals the given one exactly, case included. An empty
     * collection gives false, and a row with a null SKU never matches. productSku must not be
     * null, since equals is called on it.
     */
    public static boolean isDuplicateProduct(Collection c, String productSku) {

        Iterator i = c.iterator();
        boolean duplicateFound = false;

        String sku = "";
        ReturnsLineDisplayer displayer = null;
        while (i.hasNext()) {
            displayer = (ReturnsLineDisplayer) i.next();
            sku = displayer.getSku();

            if (productSku.equals(sku)) {
                duplicateFound = true;
                break;
            }
        }
        return duplicateFound;
    }

    

    
}
