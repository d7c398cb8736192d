<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="device.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/resetDevice.do'/>"><bean:message key="device.title"/></a>
<h1><bean:message key="device.title"/>: <bean:write name="deviceForm" property="deviceCode" ignore="true"/> <bean:write name="deviceForm" property="deviceName" ignore="true"/></h1>
<html:errors/>
<html:form action="/saveDevice">
  <table>
    <tr><td>Store</td><td><bean:write name="deviceForm" property="orgUnit" ignore="true"/> <bean:write name="deviceForm" property="orgUnitName" ignore="true"/></td></tr>
    <tr><td>Type</td><td><bean:write name="deviceForm" property="deviceTypeName" ignore="true"/></td></tr>
    <tr><td>Hardware id</td><td><bean:write name="deviceForm" property="hardwareId" ignore="true"/></td></tr>
    <tr><td>Personality (codes, comma separated)</td><td><star:text property="personality"/> <bean:write name="deviceForm" property="personalityName" ignore="true"/> <a href="<html:rewrite page='/devicePersonalityLookup.do'/>">Find a personality</a></td></tr>
    <tr><td>Terminal id</td><td><star:text property="terminalId"/></td></tr>
    <tr><td>Default float</td><td><star:text property="defaultFloat"/></td></tr>
    <tr><td>Float limit</td><td><star:text property="floatLimit"/></td></tr>
    <tr><td>Drawer limit</td><td><star:text property="drawerLimit"/></td></tr>
    <tr><td>Receipt from value</td><td><star:text property="rcptFromVal"/></td></tr>
    <tr><td>Usable</td><td><star:checkbox property="usable"/></td></tr>
    <tr><td>Operator accountable</td><td><star:checkbox property="operatorAccountable"/></td></tr>
  </table>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
<a href="<html:rewrite page='/viewPumpAuthorisation.do'/>">Pump authorisation</a>
</body>
</html>
