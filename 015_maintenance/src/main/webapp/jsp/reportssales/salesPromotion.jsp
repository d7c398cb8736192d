<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.promotionSales.title"/></title></head>
<body>
<h1><bean:message key="report.promotionSales.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processSalesPromotionReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.promotionSales.campaignFrom"/></td><td><star:text property="campaignFrom" size="12"/> <star:text property="campaignFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupCampaignFrom.do')">...</a></td>
      <td><bean:message key="report.promotionSales.campaignTo"/></td><td><star:text property="campaignTo" size="12"/> <star:text property="campaignToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupCampaignTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.promotionSales.promotionFrom"/></td><td><star:text property="promotionFrom" size="12"/> <star:text property="promotionFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupPromotionFrom.do')">...</a></td>
      <td><bean:message key="report.promotionSales.promotionTo"/></td><td><star:text property="promotionTo" size="12"/> <star:text property="promotionToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupPromotionTo.do')">...</a></td></tr>
  <tr><td colspan="4"><star:radio property="radioDetail" value="0"/><bean:message key="report.departmentSales.detail"/>
      <star:radio property="radioDetail" value="1"/><bean:message key="report.departmentSales.summary"/></td></tr>
  <tr><td colspan="4"><star:radio property="radioSequence" value="0"/><bean:message key="report.promotionSales.byPromotion"/>
      <star:radio property="radioSequence" value="1"/><bean:message key="report.promotionSales.byCampaign"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
