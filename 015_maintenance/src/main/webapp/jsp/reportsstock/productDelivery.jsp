<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.productDelivery.title"/></title></head>
<body>
<h1><bean:message key="report.productDelivery.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/viewProductDeliveryReport">
<table>
  <tr><td><bean:message key="report.productDelivery.number"/></td><td><star:text property="deliveryNoteNumber" size="20"/></td>
      <td colspan="2"><input type="submit" name="nextButton" value="<bean:message key="report.run"/>"/></td></tr>
  <tr><td><bean:message key="report.productDelivery.supplier"/></td><td><star:text property="supplierCode" size="12"/></td>
      <td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/></td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td>
      <td><input type="submit" name="searchButton" value="<bean:message key="report.productDelivery.search"/>"/></td></tr>
</table>
</html:form>
<logic:present name="productDeliveryForm" property="deliveries">
<%-- the found notes: ProductDeliveryWrapper links each number and date to the report of that note --%>
<% com.cytelin.v21.star.maintenance.application.reportsstock.ProductDeliveryWrapper links =
       new com.cytelin.v21.star.maintenance.application.reportsstock.ProductDeliveryWrapper();
   links.init(pageContext, null, null); %>
<table>
  <logic:iterate id="delivery" name="productDeliveryForm" property="deliveries" indexId="row">
  <% links.initRow(delivery, row.intValue(), row.intValue()); %>
  <tr><td><%= links.getLink("number") %></td><td><bean:write name="delivery" property="supplierCode" ignore="true"/></td>
      <td><bean:write name="delivery" property="supplierName" ignore="true"/></td><td><bean:write name="delivery" property="goodsReceivedNumber" ignore="true"/></td>
      <td><%= links.getFormattedDate("date") %></td></tr>
  </logic:iterate>
</table>
</logic:present>
</body>
</html>
