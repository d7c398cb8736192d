<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/findStoreDevices.do'/>"><bean:message key="deviceStore.title"/></a>
<h1><bean:message key="deviceStore.title"/>: <bean:write name="deviceStoreFindForm" property="orgUnitDTO.code" ignore="true"/></h1>
<html:errors/>
<html:form action="/amendStoreDevice">
  <table>
    <tr><td>Number (short description)</td><td><star:text property="addDeviceShortDesc"/></td></tr>
    <tr><td>Name</td><td><star:text property="addDeviceName"/></td></tr>
    <tr><td>Hardware id</td><td><star:text property="addDeviceHardwareID"/></td></tr>
    <tr><td>Terminal id</td><td><star:text property="addTerminalID"/></td></tr>
    <tr><td>Device type</td><td><star:select property="deviceType">
      <logic:present name="deviceStoreFindForm" property="allDeviceTypes">
      <html:optionsCollection property="allDeviceTypes" value="primaryKey" label="name"/>
      </logic:present></star:select></td></tr>
    <tr><td>Usable</td><td><star:checkbox property="addDeviceUsable"/></td></tr>
  </table>
  <html:submit property="saveButton">Save</html:submit>
  <logic:equal name="deviceStoreFindForm" property="showDeleteButton" value="true"><html:submit property="deleteButton">Delete</html:submit></logic:equal>
  <html:submit property="prevButton">Previous</html:submit>
</html:form>
</body>
</html>
