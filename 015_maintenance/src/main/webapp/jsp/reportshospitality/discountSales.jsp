<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.discountSalesAnalysis.title"/></title></head>
<body>
<h1><bean:message key="report.discountSalesAnalysis.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<html:form action="/processDiscountSalesReportPrint">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><star:text property="dateFrom" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.reportingPeriod"/></td><td><star:select property="reportingPeriod">
        <html:option value="4">Day</html:option><html:option value="3">Week</html:option><html:option value="2">Period (month)</html:option>
      </star:select></td></tr>
  <tr><td><bean:message key="report.reportType"/></td><td><star:select property="reportType">
        <html:option value="2">Daily</html:option><html:option value="1">Summary</html:option>
      </star:select></td></tr>
  <tr><td><bean:message key="report.discountSales.discountType"/></td><td><star:select property="discountTypeIndex">
        <html:option value="1,2,3,4"><bean:message key="report.discountSales.allTypes"/></html:option>
        <logic:iterate id="type" name="discountSalesForm" property="discountTypes">
          <option value="<bean:write name="type" property="constant"/>"<logic:equal name="discountSalesForm" property="discountTypeIndex" value="<%= String.valueOf(((com.cytelin.v21.star.persistence.discount.DiscountTypeDTO) type).getConstant()) %>"> selected="selected"</logic:equal>><bean:write name="type" property="description"/></option>
        </logic:iterate>
      </star:select></td></tr>
  <tr><td><bean:message key="report.discountSales.reasonFrom"/></td><td><star:text property="reasonFrom" size="10"/>
        <input type="submit" name="reasonFromButton" value="..."/> <bean:write name="discountSalesForm" property="reasonFromDescription" ignore="true"/></td>
      <td><bean:message key="report.discountSales.reasonTo"/></td><td><star:text property="reasonTo" size="10"/>
        <input type="submit" name="reasonToButton" value="..."/> <bean:write name="discountSalesForm" property="reasonToDescription" ignore="true"/></td></tr>
</table>
<input type="submit" name="printButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
