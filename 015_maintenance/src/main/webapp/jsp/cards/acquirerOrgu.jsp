<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="acquirer.stores"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewAcquirerOrguFind.do'/>"><bean:message key="acquirer.stores"/></a>
<h1><bean:message key="acquirer.stores"/></h1>
<html:errors/>
<html:form action="/AcquirerOrgu">
  <table>
    <tr><td><bean:message key="paymentMedia.orgUnitCode"/></td><td><star:text property="orgUnit"/></td></tr>
    <tr><td><bean:message key="paymentMedia.orgUnitName"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="orgUnitName" ignore="true"/></td></tr>
    <tr><td><bean:message key="acquirer.merchantNumber"/></td><td><star:text property="merchantNumber"/></td></tr>
    <tr><td><bean:message key="acquirer.manualAuthNumber"/></td><td><star:text property="manualAuthNumber"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
