<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.salesComp.title"/></title></head>
<body>
<h1><bean:message key="report.salesComp.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processSalesCompReport">
<table>
  <tr><td colspan="4"><star:radio property="radioPeriod" value="0"/><bean:message key="report.salesComp.value"/>
      <star:radio property="radioPeriod" value="1"/><bean:message key="report.salesComp.quantity"/></td></tr>
  <tr><td><bean:message key="report.productGroupType"/></td>
      <td><star:select property="groupTypeCode"><html:optionsCollection property="groupTypesTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td><bean:message key="report.productGroupFrom"/></td><td><star:text property="productGroupFrom" size="12"/></td>
      <td><bean:message key="report.productGroupTo"/></td><td><star:text property="productGroupTo" size="12"/></td></tr>
</table>
<table>
  <tr><th></th><th><bean:message key="report.salesComp.period"/></th><th><bean:message key="report.dateFrom"/></th>
      <th><bean:message key="report.dateTo"/></th><th><bean:message key="report.salesComp.weekMonthFrom"/></th>
      <th><bean:message key="report.salesComp.weekMonthTo"/></th></tr>
<% for (int i = 1; i <= 13; i++) { %>
  <tr><td><%= i %></td>
      <td><star:radio property='<%= "radioPeriod" + i %>' value="0"/><bean:message key="report.salesTrend.byDate"/>
          <star:radio property='<%= "radioPeriod" + i %>' value="1"/><bean:message key="report.salesTrend.byWeek"/>
          <star:radio property='<%= "radioPeriod" + i %>' value="2"/><bean:message key="report.salesTrend.byMonth"/></td>
      <td><star:text property='<%= "dateFrom" + i %>' size="10"/></td>
      <td><star:text property='<%= "dateTo" + i %>' size="10"/></td>
      <td><star:text property='<%= "yearFrom" + i %>' size="4"/> <star:text property='<%= "weekFrom" + i %>' size="2"/>
          <star:text property='<%= "monthFrom" + i %>' size="2"/></td>
      <td><star:text property='<%= "yearTo" + i %>' size="4"/> <star:text property='<%= "weekTo" + i %>' size="2"/>
          <star:text property='<%= "monthTo" + i %>' size="2"/></td></tr>
<% } %>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
