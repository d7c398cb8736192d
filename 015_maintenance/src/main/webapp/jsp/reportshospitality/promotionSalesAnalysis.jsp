<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.promotionSalesAnalysis.title"/></title></head>
<body>
<h1><bean:message key="report.promotionSalesAnalysis.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processPromotionSalesAnalysisReportPrint">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.reportingPeriod"/></td><td><star:select property="period">
        <html:option value="4">Day</html:option><html:option value="3">Week</html:option><html:option value="2">Period (month)</html:option>
      </star:select></td></tr>
  <tr><td><bean:message key="report.reportType"/></td><td><star:select property="reportType">
        <html:option value="0">Detail (by day)</html:option><html:option value="1">Summary</html:option>
      </star:select></td></tr>
  <tr><td><bean:message key="report.promotionSalesAnalysis.promotionFrom"/></td><td><star:text property="promotionFrom" size="12"/> <input type="submit" name="promotionFromButton" value="..."/></td>
      <td><bean:message key="report.promotionSalesAnalysis.promotionTo"/></td><td><star:text property="promotionTo" size="12"/> <input type="submit" name="promotionToButton" value="..."/></td></tr>
  <tr><td><bean:message key="report.promotionSalesAnalysis.campaignFrom"/></td><td><star:text property="campaignFrom" size="12"/> <input type="submit" name="campaignFromButton" value="..."/></td>
      <td><bean:message key="report.promotionSalesAnalysis.campaignTo"/></td><td><star:text property="campaignTo" size="12"/> <input type="submit" name="campaignToButton" value="..."/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
