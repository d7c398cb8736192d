<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="tankGauging.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpTankGauge.do'/>">Main menu</a>
<h1><bean:message key="tankGauging.title"/></h1>
<html:errors/>
<html:form action="/TankGaugeFind">
  From <star:text property="dateFrom"/> to <star:text property="dateTo"/>
  (<bean:write name="tankGaugeFindForm" property="dateFormatting" ignore="true"/>)
  Status <star:select property="selectedStatus">
    <html:optionsCollection property="allStatuses" value="primaryKey" label="description"/>
  </star:select>
  <html:submit property="findButton">Find</html:submit>
</html:form>
<table border="1">
  <tr><th>Period</th><th>Status</th><th></th></tr>
  <logic:present name="tankGaugeFindForm" property="list">
  <logic:iterate id="row" name="tankGaugeFindForm" property="list">
  <tr><td><bean:write name="row" property="date" format="dd/MM/yyyy" ignore="true"/></td><td><bean:write name="row" property="status.description" ignore="true"/></td><td><a href="<html:rewrite page='/loadTankGaugingPeriod.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
