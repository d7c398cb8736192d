<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of the order header services (initialise, fetch, update, copy, confirm, cancel):
     one orderHeader element (OrderHeaderResponseDigester). --%>
<orderHeaderResponse>
  <orderHeader>
    <primaryKey><bean:write name="pdtOrderForm" property="orderHeaderPrimaryKey" ignore="true"/></primaryKey>
    <orderNumber><bean:write name="pdtOrderForm" property="orderNumber" ignore="true"/></orderNumber>
    <supplierCode><bean:write name="pdtOrderForm" property="supplierCode" ignore="true"/></supplierCode>
    <supplierName><bean:write name="pdtOrderForm" property="supplierName" ignore="true"/></supplierName>
    <leadTime><bean:write name="pdtOrderForm" property="leadTimeText" ignore="true"/></leadTime>
    <deliveryDate><bean:write name="pdtOrderForm" property="deliveryDate" ignore="true"/></deliveryDate>
    <transmissionDate><bean:write name="pdtOrderForm" property="transmissionDate" ignore="true"/></transmissionDate>
    <transmissionTime><bean:write name="pdtOrderForm" property="transmissionTime" ignore="true"/></transmissionTime>
    <statusDesc><bean:write name="pdtOrderForm" property="status" ignore="true"/></statusDesc>
    <totalQuantity><bean:write name="pdtOrderForm" property="caseQuantity" ignore="true"/></totalQuantity>
    <orderType><bean:write name="pdtOrderForm" property="orderType" ignore="true"/></orderType>
    <mainDeliveryDate><bean:write name="pdtOrderForm" property="mainDeliveryDate" ignore="true"/></mainDeliveryDate>
    <mainTransmissionDate><bean:write name="pdtOrderForm" property="mainTransmissionDate" ignore="true"/></mainTransmissionDate>
  </orderHeader>
</orderHeaderResponse>
