<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.staffDiscount.title"/></title></head>
<body>
<h1><bean:message key="report.staffDiscount.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processStaffDiscountReport">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.staffDiscount.schemeFrom"/></td>
      <td><star:select property="schemeFromCode"><html:optionsCollection property="schemesFromTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.staffDiscount.schemeTo"/></td>
      <td><star:select property="schemeToCode"><html:optionsCollection property="schemesToTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.staffDiscount.cardFrom"/></td><td><star:text property="loyaltyCardFrom" size="20"/> <star:text property="loyaltyCardFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupLoyaltyCardFrom.do')">...</a></td>
      <td><bean:message key="report.staffDiscount.cardTo"/></td><td><star:text property="loyaltyCardTo" size="20"/> <star:text property="loyaltyCardToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupLoyaltyCardTo.do')">...</a></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportType" value="0"/><bean:message key="report.staffDiscount.detail"/>
      <star:radio property="radioReportType" value="1"/><bean:message key="report.staffDiscount.summary"/></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportSeq" value="0"/><bean:message key="report.staffDiscount.byDate"/>
      <star:radio property="radioReportSeq" value="1"/><bean:message key="report.staffDiscount.byCard"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
