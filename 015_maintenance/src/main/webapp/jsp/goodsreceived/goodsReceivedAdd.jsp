<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- Goods received: the delivery note of a delivery (supplier, note number, date), against the order chosen --%>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/> <bean:write name="goodsReceivedForm" property="orderNumber" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/goodsReceivedAdd">
  Supplier <star:text property="supplierCode" size="10"/> <bean:write name="goodsReceivedForm" property="supplierName" ignore="true"/><br/>
  Delivery note <star:text property="adviceNoteNumber" size="15"/>
  Delivered on <star:text property="deliveryDate" size="10"/> at <star:text property="deliveryTime" size="5"/><br/>
  Expected: cases <bean:write name="goodsReceivedForm" property="expectedQuantity" ignore="true"/>,
  net <bean:write name="goodsReceivedForm" property="expectedNet" ignore="true"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
<form action="<%= request.getContextPath() %>/goodsReceivedSupplierNameLookup.do" method="get">Look up supplier <input type="text" name="supplierCode"/> <input type="submit" value="Look up"/> <%= request.getAttribute("targetFieldValue1") == null ? "" : request.getAttribute("targetFieldValue1") %></form>
</body>
</html>
