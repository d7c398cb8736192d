<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.product.promotion.title"/></title></head>
<body>
<h1><bean:message key="report.product.promotion.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processProductPromotionReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.product.promotion.range.campaignFrom"/></td><td><star:text property="campaignFrom" size="12"/> <star:text property="campaignFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupCampaignFrom.do')">...</a></td></tr>
  <tr><td><bean:message key="report.product.promotion.supplier"/></td><td><star:text property="supplierFrom" size="12"/>
      <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td></tr>
  <tr><td><bean:message key="report.product.promotion.type"/></td>
      <td colspan="3"><star:radio property="radioType" value="0"/><bean:message key="report.product.promotion.type.product"/>
          <star:radio property="radioType" value="1"/><bean:message key="report.product.promotion.type.summary"/>
          <star:radio property="radioType" value="2"/><bean:message key="report.product.promotion.type.rules"/>
          <star:radio property="radioType" value="3"/><bean:message key="report.product.promotion.type.detail"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
