<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="device.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDevice.do'/>">Main menu</a>
<h1><bean:message key="device.title"/></h1>
<html:errors/>
<html:form action="/DeviceFind">
  Number, name or hardware id <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1">begins with</html:option>
    <html:option value="0">equals</html:option>
    <html:option value="3">contains</html:option>
  </star:select>
  <html:submit property="findButton">Find</html:submit>
</html:form>
<table border="1">
  <tr><th>Store</th><th>Number</th><th>Name</th><th>Hardware id</th><th>Type</th><th></th></tr>
  <logic:present name="deviceFindForm" property="list">
  <logic:iterate id="row" name="deviceFindForm" property="list">
  <tr><td><bean:write name="row" property="orgUnitCode" ignore="true"/></td><td><bean:write name="row" property="shortDescription" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="hardwareId" ignore="true"/></td><td><bean:write name="row" property="deviceTypeName" ignore="true"/></td><td><a href="<html:rewrite page='/resetDevice.do'/>">Reset</a> <a href="<html:rewrite page='/editDevice.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
