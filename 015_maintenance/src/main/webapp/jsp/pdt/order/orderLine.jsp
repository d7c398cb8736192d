<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtUpdateOrderLine: the line stored (OrderLineResponseDigester). --%>
<orderLineResponse>
  <orderLine>
    <primaryKey><bean:write name="pdtOrderForm" property="orderLinePrimaryKey" ignore="true"/></primaryKey>
    <productCode><bean:write name="pdtOrderForm" property="productCode" ignore="true"/></productCode>
    <productDescription><bean:write name="pdtOrderForm" property="productDescription" ignore="true"/></productDescription>
    <supplierCode><bean:write name="pdtOrderForm" property="supplierCode" ignore="true"/></supplierCode>
    <quantity><bean:write name="pdtOrderForm" property="qty" ignore="true"/></quantity>
    <selectedCaseSize><bean:write name="pdtOrderForm" property="selectedCaseSize" ignore="true"/></selectedCaseSize>
  </orderLine>
</orderLineResponse>
