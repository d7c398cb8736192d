<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtFetchOrderLines: the order's lines, one orderLine element each (OrderLinesResponseDigester). --%>
<orderLinesResponse>
  <logic:notEmpty name="pdtOrderForm" property="list">
  <logic:iterate id="line" name="pdtOrderForm" property="list">
  <orderLine>
    <primaryKey><bean:write name="line" property="primaryKey"/></primaryKey>
    <productCode><bean:write name="line" property="productSku" ignore="true"/></productCode>
    <productDescription><bean:write name="line" property="productDescription" ignore="true"/></productDescription>
    <supplierCode><bean:write name="pdtOrderForm" property="supplierCode" ignore="true"/></supplierCode>
    <quantity><bean:write name="line" property="orderQuantity" ignore="true"/></quantity>
    <selectedCaseSize><bean:write name="line" property="contentsQuantity" ignore="true"/></selectedCaseSize>
  </orderLine>
  </logic:iterate>
  </logic:notEmpty>
</orderLinesResponse>
