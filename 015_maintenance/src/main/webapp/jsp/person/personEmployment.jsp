<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.employment.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.employment.title"/></h1>
<a href="<html:rewrite page='/PersonEmployment.do?forward=General'/>"><bean:message key="person.tab.general"/></a> | <a href="<html:rewrite page='/PersonEmployment.do?forward=Addresses'/>"><bean:message key="person.tab.addresses"/></a> | <a href="<html:rewrite page='/PersonEmployment.do?forward=Cards'/>"><bean:message key="person.tab.cards"/></a> | <a href="<html:rewrite page='/PersonEmployment.do?forward=Employment'/>"><bean:message key="person.tab.employment"/></a> | <a href="<html:rewrite page='/PersonEmployment.do?forward=Users'/>"><bean:message key="person.tab.users"/></a>
<br/>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<html:form action="/PersonEmployment">
  <table>
    <tr><td><bean:message key="person.employeeCode"/></td><td><star:text property="employeeCode"/></td></tr>
    <tr><td><bean:message key="person.departmentCode"/></td><td><star:text property="departmentCode"/></td></tr>
    <tr><td><bean:message key="person.joiningDate"/></td><td><star:text property="joiningDate"/></td></tr>
    <tr><td><bean:message key="person.leavingDate"/></td><td><star:text property="leavingDate"/></td></tr>
  </table>
  <html:submit property="nextButton"><bean:message key="security.next"/></html:submit>
  <html:submit property="saveButton"><bean:message key="security.save"/></html:submit>
</html:form>
</body>
</html>
