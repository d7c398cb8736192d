<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtOrderFind: one page of the supplier's orders (OrderSearchResponseDigester), rows are PurchaseOrders. --%>
<orderSearchResponse>
  <totalRecords><bean:write name="pdtOrderFindForm" property="totalRecords" ignore="true"/></totalRecords>
  <blockStart><bean:write name="pdtOrderFindForm" property="start"/></blockStart>
  <blockSize><bean:write name="pdtOrderFindForm" property="size"/></blockSize>
  <recordsTruncated><bean:write name="pdtOrderFindForm" property="recordsTruncated"/></recordsTruncated>
  <logic:iterate id="row" name="pdtOrderFindForm" property="list">
  <order>
    <primaryKey><bean:write name="row" property="primaryKey"/></primaryKey>
    <orderNumber><bean:write name="row" property="number"/></orderNumber>
    <supplierCode><bean:write name="row" property="supplier.code"/></supplierCode>
    <supplierName><bean:write name="row" property="supplier.name"/></supplierName>
    <transmissionDate><bean:write name="row" property="orderRaisedDate" format="dd/MM/yyyy" ignore="true"/></transmissionDate>
    <deliveryDate><bean:write name="row" property="deliveryRequiredBy" format="dd/MM/yyyy" ignore="true"/></deliveryDate>
    <statusDesc><bean:write name="row" property="orderStatus.description"/></statusDesc>
    <totalQuantity><bean:write name="row" property="totalQty" format="0" ignore="true"/></totalQuantity>
  </order>
  </logic:iterate>
</orderSearchResponse>
