<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/viewDeviceStore.do'/>"><bean:message key="deviceStore.title"/></a>
<h1><bean:message key="deviceStore.title"/>: <bean:write name="deviceStoreFindForm" property="orgUnitDTO.code" ignore="true"/> <bean:write name="deviceStoreFindForm" property="orgUnitDTO.name" ignore="true"/></h1>
<html:errors/>
<table border="1">
  <tr><th>Number</th><th>Name</th><th>Hardware id</th><th>Type</th><th>Usable</th><th></th></tr>
  <logic:present name="deviceStoreFindForm" property="devicesList">
  <logic:iterate id="row" name="deviceStoreFindForm" property="devicesList">
  <tr><td><bean:write name="row" property="deviceShortDesc" ignore="true"/></td><td><bean:write name="row" property="deviceName" ignore="true"/></td><td><bean:write name="row" property="deviceHardwareID" ignore="true"/></td><td><bean:write name="row" property="deviceType" ignore="true"/></td><td><bean:write name="row" property="usable" ignore="true"/></td><td><a href="<html:rewrite page='/amendStoreDevice.do'/>?primaryKey=<bean:write name="row" property="deviceID" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/DeviceListProcess">
  <html:submit property="addButton">Add</html:submit>
  <html:submit property="saveButton">Save</html:submit>
  <html:submit property="prevButton">Previous</html:submit>
</html:form>
</body>
</html>
