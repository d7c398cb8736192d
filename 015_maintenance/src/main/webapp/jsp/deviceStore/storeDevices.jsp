<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/viewDeviceStore.do'/>"><bean:message key="deviceStore.title"/></a>
<h1><bean:message key="deviceStore.title"/>: <bean:write name="deviceStoreFindForm" property="orgUnitDTO.code" ignore="true"/> <bean:write name="deviceStoreFindForm" property="orgUnitDTO.name" ignore="true"/></h1>
<html:errors/>
<html:form action="/DeviceStoreFindDevices">Type <star:select property="deviceType"><logic:present name="deviceStoreFindForm" property="allDeviceTypes"><html:optionsCollection property="allDeviceTypes" value="primaryKey" label="name"/></logic:present></star:select> name <star:select property="selection"><html:option value="1">begins with</html:option><html:option value="0">equals</html:option><html:option value="3">contains</html:option></star:select> <star:text property="search"/> <html:submit property="findButton">Find</html:submit></html:form>
<table border="1">
  <tr><th>Number</th><th>Name</th><th>Hardware id</th><th>Type</th><th>Usable</th><th></th></tr>
  <logic:present name="deviceStoreFindForm" property="devicesList">
  <logic:iterate id="row" name="deviceStoreFindForm" property="devicesList">
  <tr><td><bean:write name="row" property="deviceShortDesc" ignore="true"/></td><td><bean:write name="row" property="deviceName" ignore="true"/></td><td><bean:write name="row" property="deviceHardwareID" ignore="true"/></td><td><bean:write name="row" property="deviceType" ignore="true"/></td><td><bean:write name="row" property="usable" ignore="true"/></td><td><a href="<html:rewrite page='/amendStoreDevice.do'/>?primaryKey=<bean:write name="row" property="deviceID" ignore="true"/>">Open</a> <logic:notEqual name="row" property="delete" value="true"><a href="<html:rewrite page='/updateStoreDevice.do'/>?checked=true&deviceID=<bean:write name="row" property="deviceID" ignore="true"/>">Mark for delete</a></logic:notEqual><logic:equal name="row" property="delete" value="true">Marked <a href="<html:rewrite page='/updateStoreDevice.do'/>?checked=false&deviceID=<bean:write name="row" property="deviceID" ignore="true"/>">Unmark</a></logic:equal></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/DeviceListProcess">
  <html:submit property="addButton">Add</html:submit>
  <html:submit property="saveButton">Save</html:submit>
  <html:submit property="deleteButton">Delete the marked devices</html:submit>
  <html:submit property="prevButton">Previous</html:submit>
</html:form>
<form method="post" action="<html:rewrite page='/copyStoreDevices.do'/>">Copy the devices listed to store (code) <input type="text" name="orgUnit"/> <input type="submit" value="Copy"/></form>
<a href="<html:rewrite page='/storeTerminals.do'/>">Terminals</a>
</body>
</html>
