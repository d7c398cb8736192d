<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="company.title"/></title></head>
<body>
<h1><bean:message key="company.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/Company">
  <table>
    <tr><td>trading</td><td><html:text property="trading"/></td></tr>
    <tr><td>openDate</td><td><html:text property="openDate"/></td></tr>
    <tr><td>closeDate</td><td><html:text property="closeDate"/></td></tr>
    <tr><td>chequePayee</td><td><html:text property="chequePayee"/></td></tr>
    <tr><td>stockAuthorityValue</td><td><html:text property="stockAuthorityValue"/></td></tr>
    <tr><td>tradeCutoff</td><td><html:text property="tradeCutoff"/></td></tr>
    <tr><td>passwordValidity</td><td><html:text property="passwordValidity"/></td></tr>
    <tr><td>logoffPeriod</td><td><html:text property="logoffPeriod"/></td></tr>
    <tr><td>forceCardSwipe</td><td><html:text property="forceCardSwipe"/></td></tr>
    <tr><td>secureLogoff</td><td><html:text property="secureLogoff"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
