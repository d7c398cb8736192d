<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.product.central.update.title"/></title></head>
<body>
<h1><bean:message key="report.product.central.update.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processCentralItemsUpdateReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.product.central.update.product"/></td>
      <td><star:text property="productFrom" size="12"/> <star:text property="productFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductFrom.do')">...</a></td></tr>
  <tr><td><bean:message key="report.product.central.update.productGroupFrom"/></td>
      <td><star:text property="productGroupFrom" size="12"/> <star:text property="productGroupFromName" size="20"/></td></tr>
  <tr><td><bean:message key="report.promotion.central.update.barcode"/></td><td><star:text property="barcode" size="14"/></td></tr>
  <tr><td><bean:message key="report.product.central.update.status"/></td>
      <td><star:radio property="radioProductStatus" value="0"/>All <star:radio property="radioProductStatus" value="1"/>Active
          <star:radio property="radioProductStatus" value="2"/>Inactive</td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
