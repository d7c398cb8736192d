<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.title"/></title>
<style>.form_hiddenInput { display: none; }</style>
<script>function showModalLayer() {}</script></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.title"/></h1>
<a href="<html:rewrite page='/Person.do?forward=General'/>"><bean:message key="person.tab.general"/></a> | <a href="<html:rewrite page='/Person.do?forward=Addresses'/>"><bean:message key="person.tab.addresses"/></a> | <a href="<html:rewrite page='/Person.do?forward=Cards'/>"><bean:message key="person.tab.cards"/></a> | <a href="<html:rewrite page='/Person.do?forward=Employment'/>"><bean:message key="person.tab.employment"/></a> | <a href="<html:rewrite page='/Person.do?forward=Users'/>"><bean:message key="person.tab.users"/></a>
<br/>
<html:errors/>
<html:form action="/Person">
  <table>
    <tr><td><bean:message key="person.title.field"/></td><td><star:text property="title"/></td></tr>
    <tr><td><bean:message key="person.surname"/></td><td><star:text property="surname"/></td></tr>
    <tr><td><bean:message key="person.forename"/></td><td><star:text property="forename"/></td></tr>
    <tr><td><bean:message key="person.initials"/></td><td><star:text property="initials"/></td></tr>
    <tr><td><bean:message key="person.knownAs"/></td><td><star:text property="knownAs"/></td></tr>
    <tr><td><bean:message key="person.dob"/></td><td><star:text property="dob"/></td></tr>
    <tr><td><bean:message key="person.created"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="created" ignore="true"/></td></tr>
  </table>
  <star:button name="nextButton"/>
  <star:button name="saveButton"/>
  <star:button name="deleteButton"/>
</html:form>
</body>
</html>
