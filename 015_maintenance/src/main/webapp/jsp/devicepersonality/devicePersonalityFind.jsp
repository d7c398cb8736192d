<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="devicePersonality.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDevicePersonality.do'/>">Main menu</a>
<h1><bean:message key="devicePersonality.title"/></h1>
<html:errors/>
<html:form action="/DevicePersonalityFind">
  Code <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1">begins with</html:option>
    <html:option value="0">equals</html:option>
    <html:option value="3">contains</html:option>
  </star:select>
  <html:submit property="findButton">Find</html:submit>
</html:form>
<table border="1">
  <tr><th>Code</th><th>Name</th><th>Print receipt</th><th>Receipt from</th><th>Single line per item</th><th></th></tr>
  <logic:present name="devicePersonalityFindForm" property="list">
  <logic:iterate id="row" name="devicePersonalityFindForm" property="list">
  <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="printReceipt" ignore="true"/></td><td><bean:write name="row" property="rcptFromVal" ignore="true"/></td><td><bean:write name="row" property="singleLine" ignore="true"/></td><td><a href="<html:rewrite page='/DevicePersonalityGeneral.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
