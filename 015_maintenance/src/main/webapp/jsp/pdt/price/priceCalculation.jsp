<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtPriceCalculation (PriceCalculationResponseDigester): the price, margin and unit price
     the server worked out from the price or margin sent. --%>
<requestResponse>
  <status>0</status>
  <description></description>
  <price><bean:write name="priceCalculationForm" property="price" ignore="true"/></price>
  <margin><bean:write name="priceCalculationForm" property="margin" ignore="true"/></margin>
  <unitPrice><bean:write name="priceCalculationForm" property="unitPrice" ignore="true"/></unitPrice>
</requestResponse>
