<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="reason.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewReasonFind.do'/>"><bean:message key="reason.title"/></a>
<h1><bean:message key="reason.title"/></h1>
<html:errors/>
<html:form action="/Reason">
  <table>
  <input type="hidden" name="reasonType" value="<bean:write name="reasonFindForm" property="reasonTypeKey" ignore="true"/>"/>
    <tr><td><bean:message key="reason.reasonCode"/></td><td><star:text property="reasonCode"/></td></tr>
    <tr><td><bean:message key="reason.reasonDescription"/></td><td><star:text property="reasonDescription"/></td></tr>
    <tr><td><bean:message key="reason.groupConstant"/></td><td><star:text property="groupConstant"/></td></tr>
    <tr><td><bean:message key="reason.discountType"/></td><td><star:text property="discountType"/></td></tr>
    <tr><td><bean:message key="reason.reasonDefaultDiscPCT"/></td><td><star:text property="reasonDefaultDiscPCT"/></td></tr>
    <tr><td><bean:message key="reason.reasonMinDiscPCT"/></td><td><star:text property="reasonMinDiscPCT"/></td></tr>
    <tr><td><bean:message key="reason.reasonMaxDiscPCT"/></td><td><star:text property="reasonMaxDiscPCT"/></td></tr>
    <tr><td><bean:message key="reason.isRefRequired"/></td><td><star:checkbox property="isRefRequired"/></td></tr>
    <tr><td><bean:message key="reason.sign"/></td><td><star:checkbox property="sign"/></td></tr>
    <tr><td><bean:message key="reason.isEmployeeIdRequired"/></td><td><star:checkbox property="isEmployeeIdRequired"/></td></tr>
    <tr><td><bean:message key="reason.extraData"/></td><td><star:checkbox property="extraData"/></td></tr>
    <tr><td><bean:message key="reason.resellable"/></td><td><star:checkbox property="resellable"/></td></tr>
    <tr><td><bean:message key="reason.isSystem"/></td><td><star:checkbox property="isSystem"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <logic:notEmpty name="reasonForm" property="primaryKey">
    <html:submit property="nextButton"><bean:message key="subReason.title"/></html:submit>
  </logic:notEmpty>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
