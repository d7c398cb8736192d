<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
    <tr><td>trading</td><td><star:text property="trading"/></td></tr>
    <tr><td>openDate</td><td><star:text property="openDate"/></td></tr>
    <tr><td>closeDate</td><td><star:text property="closeDate"/></td></tr>
    <tr><td>chequePayee</td><td><star:text property="chequePayee"/></td></tr>
    <tr><td>stockAuthorityValue</td><td><star:text property="stockAuthorityValue"/></td></tr>
    <tr><td>tradeCutoff</td><td><star:text property="tradeCutoff"/></td></tr>
    <tr><td>passwordValidity</td><td><star:text property="passwordValidity"/></td></tr>
    <tr><td>logoffPeriod</td><td><star:text property="logoffPeriod"/></td></tr>
    <tr><td>forceCardSwipe</td><td><star:text property="forceCardSwipe"/></td></tr>
    <tr><td>secureLogoff</td><td><star:text property="secureLogoff"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
