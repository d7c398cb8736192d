<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.itemMix.title"/></title></head>
<body>
<h1><bean:message key="report.itemMix.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processItemMixPrintDoc">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.reportingPeriod"/></td><td><star:select property="reportingPeriod">
        <html:option value="4">Day</html:option><html:option value="3">Week</html:option><html:option value="2">Period (month)</html:option>
      </star:select></td></tr>
  <tr><td><bean:message key="report.itemMix.sort"/></td><td><star:select property="sortValue">
        <html:option value="1">Product name</html:option><html:option value="2">Product group</html:option><html:option value="3">Sales volume</html:option>
      </star:select></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
