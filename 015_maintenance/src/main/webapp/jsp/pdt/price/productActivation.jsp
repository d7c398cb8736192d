<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtProductActivation (product activation and price amendment: ProductActivationResponseDigester,
     PriceAmendmentResponseDigester). --%>
<requestResponse>
  <status><bean:write name="productActivationForm" property="status"/></status>
  <description><bean:write name="productActivationForm" property="description" ignore="true"/></description>
</requestResponse>
