<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.storePerformance.title"/></title></head>
<body>
<h1><bean:message key="report.storePerformance.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processStorePerformanceReportPrint">
<table>
  <tr><td><bean:message key="report.hospitality.dateIn"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.hospitality.reportingPeriod"/></td><td><star:select property="reportingPeriod">
        <html:option value="4"><bean:message key="report.hospitality.period.day"/></html:option>
        <html:option value="3"><bean:message key="report.hospitality.period.week"/></html:option>
        <html:option value="2"><bean:message key="report.hospitality.period.month"/></html:option>
      </star:select></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
