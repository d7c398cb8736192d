<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="device.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/editDevice.do'/>"><bean:message key="device.title"/>: <bean:write name="deviceForm" property="deviceCode" ignore="true"/> <bean:write name="deviceForm" property="deviceName" ignore="true"/></a>
<h1>Device personalities</h1>
<form method="post" action="<html:rewrite page='/devicePersonalityLookup.do'/>">
  Code containing <input type="text" name="searchString"/> <input type="submit" value="Find"/>
</form>
<%-- the pick hands the device page's ticks back with the code (the device form clears its ticks on every request) --%>
<table border="1">
  <tr><th>Code</th><th>Name</th><th></th></tr>
  <logic:present name="devicePersonalityLookupForm" property="list">
  <logic:iterate id="row" name="devicePersonalityLookupForm" property="list">
  <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><a href="<html:rewrite page='/DeviceGeneral.do'/>?searchSelection=<bean:write name="row" property="code" ignore="true"/>&usable=<bean:write name="deviceForm" property="usable" ignore="true"/>&operatorAccountable=<bean:write name="deviceForm" property="operatorAccountable" ignore="true"/>">Choose</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
