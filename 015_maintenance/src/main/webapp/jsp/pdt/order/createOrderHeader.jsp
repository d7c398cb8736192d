<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of the pdtCreateOrderHeader:
     one orderHeader element (OrderHeaderResponseDigester). --%>
<orderHeaderResponse>
  <orderHeader>
    <primaryKey><bean:write name="pdtUpdateOrderLineForm" property="orderHeaderPrimaryKey" ignore="true"/></primaryKey>
    <orderNumber><bean:write name="pdtUpdateOrderLineForm" property="orderNumber" ignore="true"/></orderNumber>
    <supplierCode><bean:write name="pdtUpdateOrderLineForm" property="supplierCode" ignore="true"/></supplierCode>
    <supplierName><bean:write name="pdtUpdateOrderLineForm" property="supplierName" ignore="true"/></supplierName>
    <leadTime><bean:write name="pdtUpdateOrderLineForm" property="leadTimeText" ignore="true"/></leadTime>
    <deliveryDate><bean:write name="pdtUpdateOrderLineForm" property="deliveryDate" ignore="true"/></deliveryDate>
    <transmissionDate><bean:write name="pdtUpdateOrderLineForm" property="transmissionDate" ignore="true"/></transmissionDate>
    <transmissionTime><bean:write name="pdtUpdateOrderLineForm" property="transmissionTime" ignore="true"/></transmissionTime>
    <statusDesc><bean:write name="pdtUpdateOrderLineForm" property="status" ignore="true"/></statusDesc>
    <totalQuantity><bean:write name="pdtUpdateOrderLineForm" property="caseQuantity" ignore="true"/></totalQuantity>
    <orderType><bean:write name="pdtUpdateOrderLineForm" property="orderType" ignore="true"/></orderType>
    <mainDeliveryDate><bean:write name="pdtUpdateOrderLineForm" property="mainDeliveryDate" ignore="true"/></mainDeliveryDate>
    <mainTransmissionDate><bean:write name="pdtUpdateOrderLineForm" property="mainTransmissionDate" ignore="true"/></mainTransmissionDate>
  </orderHeader>
</orderHeaderResponse>
