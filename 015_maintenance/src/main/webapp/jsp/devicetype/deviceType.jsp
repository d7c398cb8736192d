<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/viewDeviceTypeFind.do'/>"><bean:message key="deviceType.title"/></a>
<h1><bean:message key="deviceType.title"/></h1>
<html:errors/>
<html:form action="/DeviceType">
  <table>
    <tr><td>Name</td><td><star:text property="name"/></td></tr>
    <tr><td>Device class (TILL, SCALE)</td><td><star:text property="validationCodeCode"/> <bean:write name="deviceTypeForm" property="validationCodeDesc" ignore="true"/></td></tr>
    <tr><td>Tolerance %</td><td><star:text property="tolerance"/></td></tr>
    <tr><td>Hot keys</td><td><star:text property="numberOfHotKeys"/></td></tr>
    <tr><td>Rows</td><td><star:text property="numberOfRows"/></td></tr>
    <tr><td>Columns</td><td><star:text property="numberOfColumns"/></td></tr>
  </table>
  <input type="submit" name="lookupButton" value="Find the class" formaction="<html:rewrite page='/lookupDeviceTypeClass.do'/>"/>
  <html:submit property="saveButton">Save</html:submit>
  <html:submit property="deleteButton">Delete</html:submit>
</html:form>
</body>
</html>
