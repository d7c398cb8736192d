/*
 * Turns the server's price audit XML reply into a PriceAuditDTO. digestResponse first checks that
 * the document contains a plu element, then copies the child values of the first productAuditData
 * element into the DTO field by field, and finally fills the supplier and unit lists through two
 * private helpers that scan the whole document. The supplier helper reorders entries so main
 * suppliers come first, while the unit helper keeps document order.
 */
package com.cytelin.v21.star.hhtclient.service.priceaudit;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PriceAuditResponseDigester extends XMLResponseDigester {

    private final static Logger log = Logger.getLogger(PriceAuditResponseDigester.class);

    public PriceAuditResponseDigester() {
        super();
    }

    /**
     * Creates a DTO object out of the xml response document
     * 
     * @param root
     *            the xml root node document
     * @return an IDTO representing the digested xml response, or null if no plu was returned
     */
    public IDTO digestResponse(Document root) {

        PriceAuditDTO dto = new PriceAuditDTO();

        // A null document, or one with no plu element anywhere in it, yields null, which callers
        // read as a PLU that was not found.
        if (root != null && root.getElementsByTagName("plu").item(0) != null) {

        	// get product lookup data. 
        	NodeList productAuditList = root.getElementsByTagName("productAuditData");
        	// Only the first productAuditData element is used; any later ones are ignored.
        	Node productAuditData = productAuditList.item(0);
        	
        	dto.setPlu(getNodeValue(productAuditData, "plu"));
        	dto.setSku(getNodeValue(productAuditData, "sku"));
        	dto.setProductId(getNodeValue(productAuditData, "productId"));
        	dto.setSellingCodeId(getNodeValue(productAuditData, "sellingCodeId"));
        	dto.setDescription(getNodeValue(productAuditData, "description"));
        	dto.setPrice(getNodeValue(productAuditData, "price"));
        	dto.setPriceConstant(getNodeValue(productAuditData, "priceConstant"));
        	dto.setUnitPrice(getNodeValue(productAuditData, "unitPrice"));
        	dto.setUnitOfSale(getNodeValue(productAuditData, "unitOfSale"));
        	dto.setUnitOfSaleQty(getNodeValue(productAuditData, "unitOfSaleQty"));
        	dto.setApplicability(getNodeValue(productAuditData, "applicability"));
        	// Unlike the other text fields, statusConst is read through the overload that takes
        	// "-1" as an extra argument.
        	dto.setStatusConst(getNodeValue(productAuditData, "statusConst", "-1"));
        	dto.setStatusDesc(getNodeValue(productAuditData, "statusDesc"));
        	// handling is read as an int through getIntNodeValue, while the other fields stay as
        	// strings.
        	dto.setHandling(getIntNodeValue(productAuditData, "handling"));
        	dto.setSellingPackSize(getNodeValue(productAuditData, "sellingPackSize"));
        	dto.setCorporatePrice(getNodeValue(productAuditData, "corporatePrice"));
        	dto.setMargin(getNodeValue(productAuditData, "margin"));
        	// notionalMargin becomes true only when the text equals "true" ignoring case; a
        	// missing value or any other text, such as "yes" or "1", gives false.
        	if (getNodeValue(productAuditData, "notionalMargin") != null && getNodeValue(productAuditData, "notionalMargin").equalsIgnoreCase("true")) {
        		dto.setNotionalMargin(true);
        	} else {
        		dto.setNotionalMargin(false);
        	}
        	dto.setExpectedMargin(getNodeValue(productAuditData, "expectedMargin"));
        	dto.setMarginTolerance(getNodeValue(productAuditData, "marginTolerance"));
        	dto.setAverageWeeklySales(getNodeValue(productAuditData, "averageWeeklySales"));
        	dto.setCurrentWeeklySales(getNodeValue(productAuditData, "currentWeeklySales"));
        	dto.setLastWeekSales(getNodeValue(productAuditData, "lastWeekSales"));
        	dto.setLastMonthSales(getNodeValue(productAuditData, "lastMonthSales"));
        	dto.setFirstSold(getNodeValue(productAuditData, "firstSold"));
        	dto.setLastSold(getNodeValue(productAuditData, "lastSold"));
        	dto.setStockOnOrder(getNodeValue(productAuditData, "stockOnOrder"));
        	dto.setAvailableStock(getNodeValue(productAuditData, "availableStock"));
        	dto.setAdditionalInfo(getNodeValue(productAuditData, "additionalInfo"));            
        	// Suppliers and units are looked up across the whole document rather than inside
        	// productAuditData.
        	dto.setSuppliers(parseSuppliers(root));
        	
        	// get the units
        	dto.setUnits(parseUnits(root));
            
            return dto;
        } else {
            return null;
        }
    }
    
    private Vector parseSuppliers(Node root) {
    	
    	Vector suppliers = new Vector();
    	
        // The check only logs; the cast below runs regardless and relies on the caller passing a
        // Document, which digestResponse always does.
        if (root instanceof Document) {
            log.info("suppliers node is a Document");
        }
        NodeList supplierList = ((Document)root).getElementsByTagName("supplier");
        for (int i = 0; i < supplierList.getLength(); i++) {
        	Node supplierNode = supplierList.item(i);
        	SupplierDTO supplierDTO = new SupplierDTO();
        	supplierDTO.setCode(getNodeValue(supplierNode, "code"));
        	supplierDTO.setName(getNodeValue(supplierNode, "name"));
        	String mainSupplier = getNodeValue(supplierNode, "mainSupplier");

        	// Boolean.valueOf yields true only for "true" in any case, so a missing or other value
        	// marks the supplier as not main.
        	supplierDTO.setMainSupplier(Boolean.valueOf(mainSupplier));
        	supplierDTO.setPackQuantity(getNodeValue(supplierNode, "packQuantity"));
        	supplierDTO.setCaseSize(getNodeValue(supplierNode, "caseSize"));
        	supplierDTO.setMinOrderQty(getNodeValue(supplierNode, "minOrderQty"));
        	supplierDTO.setCostPrice(getNodeValue(supplierNode, "costPrice"));
        	supplierDTO.setCaseSizeDescription(getNodeValue(supplierNode, "caseSizeDescription"));
        	
        	// put the main supplier first in the vector
        	if (supplierDTO.getMainSupplier()) {
        		suppliers.insertElementAt(supplierDTO, 0);
        	} else {
        		suppliers.addElement(supplierDTO);
        	}
        }

    	return suppliers;   	
    }

    private Vector parseUnits(Node root) {
    	
    	Vector units = new Vector();
    	
        if (root instanceof Document) {
            log.info("units node is a Document");
        }
        NodeList unitsList = ((Document)root).getElementsByTagName("unit");
        for (int i = 0; i < unitsList.getLength(); i++) {
        	Node unitsNode = unitsList.item(i);
        	// Each unit is the value of the element's first child node; an empty unit element has
        	// no child, so getFirstChild returns null and this line throws.
        	String unit = unitsNode.getFirstChild().getNodeValue();
        	units.addElement(unit);
        }

    	return units;   	
    }
}
