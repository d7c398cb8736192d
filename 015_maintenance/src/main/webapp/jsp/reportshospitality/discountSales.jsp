<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%@ include file="/jsp/reportsbase/module.jspf" %>
<html>
<head><title><bean:message key="report.discountSalesAnalysis.title"/></title></head>
<body>
<h1><bean:message key="report.discountSalesAnalysis.title"/></h1>
<a href="<%= request.getContextPath() %>/menu.do">Menu</a>
<html:errors/>
<script type="text/javascript">
  // the reason lookup lists the reasons of the chosen discount type's reason type
  var reasonTypes = {<logic:iterate id="type" name="discountSalesForm" property="discountTypes">'<bean:write name="type" property="constant"/>': '<bean:write name="type" property="reasonTypeKey" ignore="true"/>', </logic:iterate>'': ''};
  function openReasonLookup(end) {
    var type = reasonTypes[document.forms[0].elements['discountTypeIndex'].value];
    openLookup('/reports/viewPopupLookupReason' + end + '.do?reasonType=' + (type == null ? '' : type));
  }
</script>
<html:form action="/processDiscountSalesReportPrint">
<table>
  <tr><td><bean:message key="report.dateFrom"/></td><td><html:text property="dateFrom" size="10"/> dd/mm/yyyy</td></tr>
  <tr><td><bean:message key="report.reportingPeriod"/></td><td><html:select property="reportingPeriod">
        <html:option value="4">Day</html:option><html:option value="3">Week</html:option><html:option value="2">Period (month)</html:option>
      </html:select></td></tr>
  <tr><td><bean:message key="report.reportType"/></td><td><html:select property="reportType">
        <html:option value="2">Daily</html:option><html:option value="1">Summary</html:option>
      </html:select></td></tr>
  <tr><td><bean:message key="report.discountSales.discountType"/></td><td><html:select property="discountTypeIndex">
        <html:option value="1,2,3,4"><bean:message key="report.discountSales.allTypes"/></html:option>
        <logic:iterate id="type" name="discountSalesForm" property="discountTypes">
          <option value="<bean:write name="type" property="constant"/>"<logic:equal name="discountSalesForm" property="discountTypeIndex" value="<%= String.valueOf(((com.cytelin.v21.star.persistence.discount.DiscountTypeDTO) type).getConstant()) %>"> selected="selected"</logic:equal>><bean:write name="type" property="description"/></option>
        </logic:iterate>
      </html:select></td></tr>
  <tr><td><bean:message key="report.discountSales.reasonFrom"/></td><td><html:text property="reasonFrom" size="10"/>
        <a href="javascript:openReasonLookup('From')">...</a> <input type="text" name="reasonFromName" size="20" readonly="readonly"/></td>
      <td><bean:message key="report.discountSales.reasonTo"/></td><td><html:text property="reasonTo" size="10"/>
        <a href="javascript:openReasonLookup('To')">...</a> <input type="text" name="reasonToName" size="20" readonly="readonly"/></td></tr>
</table>
<input type="submit" name="runButton" value="<bean:message key="report.run"/>"/>
</html:form>
</body>
</html>
