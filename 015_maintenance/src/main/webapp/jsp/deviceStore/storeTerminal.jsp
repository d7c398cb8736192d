<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDeviceStore.do'/>">Main menu</a> | <a href="<html:rewrite page='/findStoreDevices.do'/>"><bean:message key="deviceStore.title"/></a>
<h1><bean:message key="deviceStore.title"/>: a terminal of <bean:write name="deviceTerminalForm" property="orgUnitDTO.code" ignore="true"/> <bean:write name="deviceTerminalForm" property="orgUnitDTO.name" ignore="true"/></h1>
<html:errors/>
<html:form action="/saveStoreTerminals">
  Terminal id <star:text property="terminalID"/>
  <html:submit property="nextButton">OK</html:submit>
  <html:submit property="deleteButton">Delete</html:submit>
  <html:submit property="prevButton">Previous</html:submit>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
