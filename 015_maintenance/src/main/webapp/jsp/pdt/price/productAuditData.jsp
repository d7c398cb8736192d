<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of exportProductPriceData (price audit of one scanned code, PriceAuditResponseDigester): no
     plu element when the code is no product's, so the device reports the product as not found. --%>
<priceAuditResponse>
<logic:notEmpty name="productAuditDataForm" property="sku">
  <productAuditData>
    <plu><bean:write name="productAuditDataForm" property="plu" ignore="true"/></plu>
    <sku><bean:write name="productAuditDataForm" property="sku" ignore="true"/></sku>
    <productId><bean:write name="productAuditDataForm" property="productId" ignore="true"/></productId>
    <sellingCodeId><bean:write name="productAuditDataForm" property="sellingCodeId" ignore="true"/></sellingCodeId>
    <description><bean:write name="productAuditDataForm" property="description" ignore="true"/></description>
    <price><bean:write name="productAuditDataForm" property="price" ignore="true"/></price>
    <priceConstant><bean:write name="productAuditDataForm" property="priceConstant" ignore="true"/></priceConstant>
    <unitPrice><bean:write name="productAuditDataForm" property="unitPrice" ignore="true"/></unitPrice>
    <unitOfSale><bean:write name="productAuditDataForm" property="unitOfSale" ignore="true"/></unitOfSale>
    <unitOfSaleQty><bean:write name="productAuditDataForm" property="unitOfSaleQty" ignore="true"/></unitOfSaleQty>
    <applicability><bean:write name="productAuditDataForm" property="applicability" ignore="true"/></applicability>
    <statusConst><bean:write name="productAuditDataForm" property="statusConst" ignore="true"/></statusConst>
    <statusDesc><bean:write name="productAuditDataForm" property="statusDesc" ignore="true"/></statusDesc>
    <handling><bean:write name="productAuditDataForm" property="productHandling" ignore="true"/></handling>
    <sellingPackSize><bean:write name="productAuditDataForm" property="sellingPackSize" ignore="true"/></sellingPackSize>
    <corporatePrice><bean:write name="productAuditDataForm" property="corporatePrice" ignore="true"/></corporatePrice>
    <margin><bean:write name="productAuditDataForm" property="margin" ignore="true"/></margin>
    <notionalMargin><bean:write name="productAuditDataForm" property="notionalMargin" ignore="true"/></notionalMargin>
    <expectedMargin><bean:write name="productAuditDataForm" property="expectedMargin" ignore="true"/></expectedMargin>
    <marginTolerance><bean:write name="productAuditDataForm" property="marginTolerance" ignore="true"/></marginTolerance>
    <averageWeeklySales><bean:write name="productAuditDataForm" property="averageWeeklySales" ignore="true"/></averageWeeklySales>
    <currentWeeklySales><bean:write name="productAuditDataForm" property="currentWeeklySales" ignore="true"/></currentWeeklySales>
    <lastWeekSales><bean:write name="productAuditDataForm" property="lastWeekSales" ignore="true"/></lastWeekSales>
    <lastMonthSales><bean:write name="productAuditDataForm" property="lastMonthSales" ignore="true"/></lastMonthSales>
    <firstSold><bean:write name="productAuditDataForm" property="firstSold" format="dd/MM/yyyy" ignore="true"/></firstSold>
    <lastSold><bean:write name="productAuditDataForm" property="lastSold" format="dd/MM/yyyy" ignore="true"/></lastSold>
    <stockOnOrder><bean:write name="productAuditDataForm" property="stockOnOrder" ignore="true"/></stockOnOrder>
    <availableStock><bean:write name="productAuditDataForm" property="availableStock" ignore="true"/></availableStock>
    <additionalInfo><bean:write name="productAuditDataForm" property="additionalInfo" ignore="true"/></additionalInfo>
  </productAuditData>
  <logic:present name="productAuditDataForm" property="suppliers">
  <logic:iterate id="row" name="productAuditDataForm" property="suppliers">
  <supplier>
    <code><bean:write name="row" property="supplierCode" ignore="true"/></code>
    <name><bean:write name="row" property="supplierName" ignore="true"/></name>
    <mainSupplier><bean:write name="row" property="mainSupplier"/></mainSupplier>
    <packQuantity><bean:write name="row" property="solPuopLinkDTO.prodUnitOfPurchQty" ignore="true"/></packQuantity>
    <caseSize><bean:write name="row" property="caseSize" ignore="true"/></caseSize>
    <costPrice><bean:write name="row" property="costPrice" ignore="true"/></costPrice>
    <caseSizeDescription><bean:write name="row" property="caseSizeDescription" ignore="true"/></caseSizeDescription>
  </supplier>
  </logic:iterate>
  </logic:present>
  <logic:present name="productAuditDataForm" property="availableUnits">
  <logic:iterate id="unit" name="productAuditDataForm" property="availableUnits">
  <unit><bean:write name="unit" property="extendedDescription"/></unit>
  </logic:iterate>
  </logic:present>
</logic:notEmpty>
</priceAuditResponse>
