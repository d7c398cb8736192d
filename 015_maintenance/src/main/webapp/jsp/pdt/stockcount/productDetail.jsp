<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtStockCountProductDetail (StockCountProductDetailResponseDigester): the scanned
     product's count status and its units, stock categories and conditions. --%>
<stockCountProductDetailResponse>
  <logic:notEmpty name="pdtStockCountProductDetailForm" property="error">
  <errors>
    <errorCode><bean:write name="pdtStockCountProductDetailForm" property="error"/></errorCode>
    <errorDescription><bean:write name="pdtStockCountProductDetailForm" property="errorDescription" ignore="true"/></errorDescription>
  </errors>
  </logic:notEmpty>
  <stockCountProductDetail>
    <productCode><bean:write name="pdtStockCountProductDetailForm" property="productCode" ignore="true"/></productCode>
    <logic:notEmpty name="pdtStockCountProductDetailForm" property="quantity"><quantity><bean:write name="pdtStockCountProductDetailForm" property="quantity"/></quantity></logic:notEmpty>
    <productUnknown><bean:write name="pdtStockCountProductDetailForm" property="productUnknown"/></productUnknown>
    <productCounted><bean:write name="pdtStockCountProductDetailForm" property="productCounted"/></productCounted>
    <productNotOnTemplate><bean:write name="pdtStockCountProductDetailForm" property="productNotOnTemplate"/></productNotOnTemplate>
    <productWeightConfigured><bean:write name="pdtStockCountProductDetailForm" property="productWeightConfigured"/></productWeightConfigured>
    <productQuantityValid><bean:write name="pdtStockCountProductDetailForm" property="productQuantityValid"/></productQuantityValid>
    <logic:notEmpty name="pdtStockCountProductDetailForm" property="unitOfMeasures">
    <logic:iterate id="row" name="pdtStockCountProductDetailForm" property="unitOfMeasures">
    <productDetailUnit><primaryKey><bean:write name="row" property="id"/></primaryKey><name><bean:write name="row" property="description"/></name></productDetailUnit>
    </logic:iterate>
    </logic:notEmpty>
    <logic:notEmpty name="pdtStockCountProductDetailForm" property="categories">
    <logic:iterate id="row" name="pdtStockCountProductDetailForm" property="categories">
    <productDetailCategory><primaryKey><bean:write name="row" property="id"/></primaryKey><name><bean:write name="row" property="description"/></name></productDetailCategory>
    </logic:iterate>
    </logic:notEmpty>
    <logic:notEmpty name="pdtStockCountProductDetailForm" property="conditions">
    <logic:iterate id="row" name="pdtStockCountProductDetailForm" property="conditions">
    <productDetailCondition><primaryKey><bean:write name="row" property="id"/></primaryKey><name><bean:write name="row" property="description"/></name></productDetailCondition>
    </logic:iterate>
    </logic:notEmpty>
  </stockCountProductDetail>
</stockCountProductDetailResponse>
