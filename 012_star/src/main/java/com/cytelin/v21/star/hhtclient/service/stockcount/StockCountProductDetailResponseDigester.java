/*
 * Turns a stock count product detail XML document into a SearchResults whose record list mixes
 * RequestStatus entries for server errors with StockCountProductDetailDTO entries. digestResponse
 * first collects each errors element with a positive code, then builds one product DTO per
 * stockCountProductDetail element. The unit, category and condition lists of each DTO come from
 * three private helpers that read primaryKey and name from every matching node. Error records
 * therefore always come before product records, and the total count covers both kinds.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;
import java.util.List;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Response digester for stock count product detail
 * 
 * 
 * 
 */
public class StockCountProductDetailResponseDigester extends XMLResponseDigester {
	
	private static final Logger log = Logger.getLogger(StockCountProductDetailResponseDigester.class);

	/**
	 * Created once per digester, so a second digestResponse call overwrites the records and count
	 * of the same object instead of returning a fresh one.
	 */
	private SearchResults results;
	
	/**
	 * Constructor
	 */
  public StockCountProductDetailResponseDigester() {
  	results = new SearchResults();
  }
	
  
	/**
	 * Method to parse the result document into the appropriate DTO
	 * 
	 * @param resultsDocument The result document
	 * @return IDTO (SearchResults)
	 */
  public IDTO  digestResponse(Document resultsDocument) {
  	
  	log.info("entered the StockCountProductDetailResponseDigester digest response");
  	
  	// With a null document nothing is parsed and the caller gets the object as the constructor or
  	// an earlier call left it.
  	if (resultsDocument != null) {
  		log.info("document not null");
  		
  		ArrayList records = new ArrayList();
  		
  		// Searched over the whole document, so errors elements are found at any depth.
  		NodeList errors = resultsDocument.getElementsByTagName("errors");
			
			for (int i=0; i<errors.getLength(); i++) {
				
				Node record = errors.item(i);
				RequestStatus errorStatus = new RequestStatus();
      	// Integer.parseInt throws NumberFormatException on a non-numeric or null code, which ends
      	// the whole digest call.
      	errorStatus.setStatusCode(Integer.parseInt(getNodeValue(record, "errorCode")));
      	errorStatus.setStatusDescription(getNodeValue(record, "errorDescription")); 
      	// Codes of zero or below count as success and are dropped; for example errorCode 0 adds
      	// nothing, while errorCode 3 adds a RequestStatus record.
      	if (errorStatus.getStatusCode() > 0) {
      		records.add(errorStatus);
      	}
  		}

			NodeList detailElements = resultsDocument.getElementsByTagName("stockCountProductDetail");
      
      for (int i=0; i<detailElements.getLength(); i++) {
      	Element detailElement = (Element) detailElements.item(i);
      	
      	StockCountProductDetailDTO stockCountProductDetailDto = new StockCountProductDetailDTO();
      	
      	// getElementsByTagName on an element searches all its descendants, not only direct
      	// children, in document order.
      	NodeList unitElements = detailElement.getElementsByTagName("productDetailUnit");
      	stockCountProductDetailDto.setUnits(parseUnits(unitElements));
      	
      	log.info("units drop down size - " + stockCountProductDetailDto.getUnits().size());
      	      	
      	NodeList categoryElements = detailElement.getElementsByTagName("productDetailCategory");
      	stockCountProductDetailDto.setCategories(parseCategories(categoryElements));
      	
      	log.info("category drop down size - " + stockCountProductDetailDto.getCategories().size());
      	
      	NodeList conditionElements = detailElement.getElementsByTagName("productDetailCondition");
      	stockCountProductDetailDto.setConditions(parseConditions(conditionElements));
      	
      	log.info("conditions drop down size - " + stockCountProductDetailDto.getConditions().size());
      	      	
      	stockCountProductDetailDto.setProductCode(getNodeValue(detailElement, "productCode"));
      	// Quantity is optional and stays null when absent; a present but non-numeric value makes
      	// the BigDecimal constructor throw NumberFormatException.
      	if (getNodeValue(detailElement, "quantity") != null) {
      	  stockCountProductDetailDto.setQuantity(new BigDecimal(getNodeValue(detailElement, "quantity")));
      	}

      	// The Boolean string constructor yields true only for "true" in any letter case; null,
      	// empty or any other text gives false.
      	stockCountProductDetailDto.setProductUnknown(new Boolean(getNodeValue(detailElement, "productUnknown")).booleanValue());
      	stockCountProductDetailDto.setProductCounted(new Boolean(getNodeValue(detailElement, "productCounted")).booleanValue());
      	stockCountProductDetailDto.setProductNotOnTemplate(new Boolean(getNodeValue(detailElement, "productNotOnTemplate")).booleanValue());
      	stockCountProductDetailDto.setProductWeightConfigured(new Boolean(getNodeValue(detailElement, "productWeightConfigured")).booleanValue());
      	stockCountProductDetailDto.setProductQuantityValid(new Boolean(getNodeValue(detailElement, "productQuantityValid")).booleanValue());
      	records.add(stockCountProductDetailDto);
      }
      
      // Add the error and product detail DTOs to the result
      results.setRecords(records);
      
      // Set count value
      results.setTotalRecords(records.size());
		
  	}
		
		return results;
	}
  
  
  /**
   * Method to build list of unit DTOs from a NodeList
   * 
   * @param productUnitElements NodeList of product units
   * @return List of StockCountProductUnitDTO
   */
  private List parseUnits(NodeList productUnitElements) {
  	List unitList = new ArrayList();
  	
		// Every helper returns a list, empty rather than null when no nodes match, so the size
		// logging in digestResponse is always on a list.
		for (int i=0;i<productUnitElements.getLength();i++) {
		  Node node = productUnitElements.item(i);
		 	StockCountProductUnitDTO productUnitDto = new StockCountProductUnitDTO();
		 	productUnitDto.setPrimaryKey(getNodeValue(node, "primaryKey"));
		 	productUnitDto.setName(getNodeValue(node, "name"));
		 	unitList.add(productUnitDto);
  	}
		
		return unitList;
  }
  
  
  /**
   * Method to build list of category DTOs from a NodeList
   * 
   * @param productCategoryElements NodeList of product categories
   * @return List of StockCountProductCategoryDTO
   */
  private List parseCategories(NodeList productCategoryElements) {
  	List productCategoryList = new ArrayList();
  	
		for (int i=0;i<productCategoryElements.getLength();i++) {
		  Node node = productCategoryElements.item(i);
		 	StockCountProductCategoryDTO productCategoryDto = new StockCountProductCategoryDTO();
		 	productCategoryDto.setPrimaryKey(getNodeValue(node, "primaryKey"));
		 	productCategoryDto.setName(getNodeValue(node, "name"));
		 	productCategoryList.add(productCategoryDto);
  	}
		
		return productCategoryList;
  }
  
  
  /**
   * Method to build list of condition DTOs from a NodeList
   * 
   * @param productConditionElements NodeList of product conditions
   * @return List of StockCountProductConditionDTO
   */
  private List parseConditions(NodeList productConditionElements) {
  	List productConditionList = new ArrayList();
  	
		for (int i=0;i<productConditionElements.getLength();i++) {
		  Node node = productConditionElements.item(i);
		 	StockCountProductConditionDTO productConditionDto = new StockCountProductConditionDTO();
		 	productConditionDto.setPrimaryKey(getNodeValue(node, "primaryKey"));
		 	productConditionDto.setName(getNodeValue(node, "name"));
		 	productConditionList.add(productConditionDto);
  	}
		
		return productConditionList;
  }
}
