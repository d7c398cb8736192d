<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.salesTrend.title"/></title></head>
<body>
<h1><bean:message key="report.salesTrend.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processSalesTrendReport">
<table>
  <tr><td colspan="4"><star:radio property="radioPeriod" value="0"/><bean:message key="report.salesTrend.byDate"/>
      <star:radio property="radioPeriod" value="1"/><bean:message key="report.salesTrend.byWeek"/>
      <star:radio property="radioPeriod" value="2"/><bean:message key="report.salesTrend.byMonth"/>
      <input type="submit" name="periodButton" value="<bean:message key="report.salesTrend.period"/>"
             onclick="this.form.action='<%= request.getContextPath() %>/reports/processSalesTrendPeriod.do'"/></td></tr>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td>
      <td><bean:message key="report.dateTo"/></td><td><star:text property="dateTo" size="10"/></td></tr>
  <tr><td><bean:message key="report.salesTrend.weekFrom"/></td>
      <td><star:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></star:select>
          <star:select property="monthFrom"><html:optionsCollection property="monthsFromTreeMap" label="value" value="key"/></star:select></td>
      <td><bean:message key="report.salesTrend.weekTo"/></td>
      <td><star:select property="yearTo"><html:optionsCollection property="yearsToTreeMap" label="value" value="key"/></star:select>
          <star:select property="weekTo"><html:optionsCollection property="weeksToTreeMap" label="value" value="key"/></star:select>
          <star:select property="monthTo"><html:optionsCollection property="monthsToTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productFrom"/></td>
      <td><star:text property="productFrom" size="12"/> <star:text property="productFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductFrom.do')">...</a></td>
      <td><bean:message key="report.productTo"/></td>
      <td><star:text property="productTo" size="12"/> <star:text property="productToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupProductTo.do')">...</a></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td><td><star:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.productGroupTo"/></td><td><star:text property="productGroupTo" size="12"/></td></tr>
  <tr><td><bean:message key="report.supplierFrom"/></td><td><star:text property="supplierFrom" size="12"/> <star:text property="supplierFromName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierFrom.do')">...</a></td>
      <td><bean:message key="report.supplierTo"/></td><td><star:text property="supplierTo" size="12"/> <star:text property="supplierToName" size="20"/>
          <a href="javascript:openLookup('/viewPopupLookupSupplierTo.do')">...</a></td></tr>
  <tr><td colspan="4"><star:radio property="radioType" value="0"/><bean:message key="report.salesTrend.summary"/>
      <star:radio property="radioType" value="1"/><bean:message key="report.salesTrend.detail"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
