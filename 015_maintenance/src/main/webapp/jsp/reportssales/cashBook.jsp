<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.cashBook.title"/></title></head>
<body>
<h1><bean:message key="report.cashBook.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processCashBookReport">
<table>
  <tr><td colspan="4"><star:radio property="radioReportType" value="0"/><bean:message key="report.cashBook.weekly"/>
      <star:select property="yearFrom"><html:optionsCollection property="yearsFromTreeMap" label="value" value="key"/></star:select>
      <star:select property="weekFrom"><html:optionsCollection property="weeksFromTreeMap" label="value" value="key"/></star:select></td></tr>
  <tr><td colspan="4"><star:radio property="radioReportType" value="1"/><bean:message key="report.cashBook.daily"/>
      <star:text property="dateTo" size="10"/> dd/mm/yyyy</td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
