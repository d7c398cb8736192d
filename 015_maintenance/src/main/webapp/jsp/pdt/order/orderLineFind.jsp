<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtOrderLineFind: the scanned product (price audit elements, PriceAuditResponseDigester)
     and the order's line for it, if any (OrderLineResponseDigester). --%>
<priceAuditResponse>
<logic:notEmpty name="pdtOrderLineFindForm" property="sku">
  <productAuditData>
    <plu><bean:write name="pdtOrderLineFindForm" property="plu" ignore="true"/></plu>
    <sku><bean:write name="pdtOrderLineFindForm" property="sku" ignore="true"/></sku>
    <productId><bean:write name="pdtOrderLineFindForm" property="productId" ignore="true"/></productId>
    <sellingCodeId><bean:write name="pdtOrderLineFindForm" property="sellingCodeId" ignore="true"/></sellingCodeId>
    <description><bean:write name="pdtOrderLineFindForm" property="description" ignore="true"/></description>
    <price><bean:write name="pdtOrderLineFindForm" property="price" ignore="true"/></price>
    <priceConstant><bean:write name="pdtOrderLineFindForm" property="priceConstant" ignore="true"/></priceConstant>
    <unitPrice><bean:write name="pdtOrderLineFindForm" property="unitPrice" ignore="true"/></unitPrice>
    <unitOfSale><bean:write name="pdtOrderLineFindForm" property="unitOfSale" ignore="true"/></unitOfSale>
    <unitOfSaleQty><bean:write name="pdtOrderLineFindForm" property="unitOfSaleQty" ignore="true"/></unitOfSaleQty>
    <applicability><bean:write name="pdtOrderLineFindForm" property="applicability" ignore="true"/></applicability>
    <statusConst><bean:write name="pdtOrderLineFindForm" property="statusConst" ignore="true"/></statusConst>
    <statusDesc><bean:write name="pdtOrderLineFindForm" property="statusDesc" ignore="true"/></statusDesc>
    <handling><bean:write name="pdtOrderLineFindForm" property="productHandling" ignore="true"/></handling>
    <sellingPackSize><bean:write name="pdtOrderLineFindForm" property="sellingPackSize" ignore="true"/></sellingPackSize>
    <corporatePrice><bean:write name="pdtOrderLineFindForm" property="corporatePrice" ignore="true"/></corporatePrice>
    <margin><bean:write name="pdtOrderLineFindForm" property="margin" ignore="true"/></margin>
    <notionalMargin><bean:write name="pdtOrderLineFindForm" property="notionalMargin" ignore="true"/></notionalMargin>
    <expectedMargin><bean:write name="pdtOrderLineFindForm" property="expectedMargin" ignore="true"/></expectedMargin>
    <marginTolerance><bean:write name="pdtOrderLineFindForm" property="marginTolerance" ignore="true"/></marginTolerance>
    <averageWeeklySales><bean:write name="pdtOrderLineFindForm" property="averageWeeklySales" ignore="true"/></averageWeeklySales>
    <currentWeeklySales><bean:write name="pdtOrderLineFindForm" property="currentWeeklySales" ignore="true"/></currentWeeklySales>
    <lastWeekSales><bean:write name="pdtOrderLineFindForm" property="lastWeekSales" ignore="true"/></lastWeekSales>
    <lastMonthSales><bean:write name="pdtOrderLineFindForm" property="lastMonthSales" ignore="true"/></lastMonthSales>
    <firstSold><bean:write name="pdtOrderLineFindForm" property="firstSold" format="dd/MM/yyyy" ignore="true"/></firstSold>
    <lastSold><bean:write name="pdtOrderLineFindForm" property="lastSold" format="dd/MM/yyyy" ignore="true"/></lastSold>
    <stockOnOrder><bean:write name="pdtOrderLineFindForm" property="stockOnOrder" ignore="true"/></stockOnOrder>
    <availableStock><bean:write name="pdtOrderLineFindForm" property="availableStock" ignore="true"/></availableStock>
    <additionalInfo><bean:write name="pdtOrderLineFindForm" property="additionalInfo" ignore="true"/></additionalInfo>
  </productAuditData>
  <logic:present name="pdtOrderLineFindForm" property="suppliers">
  <logic:iterate id="row" name="pdtOrderLineFindForm" property="suppliers">
  <supplier>
    <code><bean:write name="row" property="supplierCode" ignore="true"/></code>
    <name><bean:write name="row" property="supplierName" ignore="true"/></name>
    <mainSupplier><bean:write name="row" property="mainSupplier"/></mainSupplier>
    <caseSize><bean:write name="row" property="caseSize" ignore="true"/></caseSize>
    <costPrice><bean:write name="row" property="costPrice" ignore="true"/></costPrice>
    <caseSizeDescription><bean:write name="row" property="caseSizeDescription" ignore="true"/></caseSizeDescription>
  </supplier>
  </logic:iterate>
  </logic:present>
  <logic:present name="pdtOrderLineFindForm" property="availableUnits">
  <logic:iterate id="unit" name="pdtOrderLineFindForm" property="availableUnits">
  <unit><bean:write name="unit" property="extendedDescription"/></unit>
  </logic:iterate>
  </logic:present>
</logic:notEmpty>
<logic:notEmpty name="pdtOrderLineFindForm" property="orderLinePrimaryKey">
  <orderLine>
    <primaryKey><bean:write name="pdtOrderLineFindForm" property="orderLinePrimaryKey"/></primaryKey>
    <productCode><bean:write name="pdtOrderLineFindForm" property="sku" ignore="true"/></productCode>
    <productDescription><bean:write name="pdtOrderLineFindForm" property="description" ignore="true"/></productDescription>
    <quantity><bean:write name="pdtOrderLineFindForm" property="orderLineQty" ignore="true"/></quantity>
    <selectedCaseSize><bean:write name="pdtOrderLineFindForm" property="orderLineUnits" ignore="true"/></selectedCaseSize>
  </orderLine>
</logic:notEmpty>
</priceAuditResponse>
