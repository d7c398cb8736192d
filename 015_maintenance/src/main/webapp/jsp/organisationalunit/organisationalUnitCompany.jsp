<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="organisationalunit.title"/></title></head>
<body>
<h1><bean:message key="organisationalunit.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrganisationalUnitCompany">
  <table>
    <tr><td>companyTrading</td><td><html:text property="companyTrading"/></td></tr>
    <tr><td>companyTradingDayCutOff</td><td><html:text property="companyTradingDayCutOff"/></td></tr>
    <tr><td>companyChequePayee</td><td><html:text property="companyChequePayee"/></td></tr>
    <tr><td>companyMinStaffAccPayIn</td><td><html:text property="companyMinStaffAccPayIn"/></td></tr>
    <tr><td>companyPasswordExpiryDays</td><td><html:text property="companyPasswordExpiryDays"/></td></tr>
    <tr><td>companyAutoSecure</td><td><html:text property="companyAutoSecure"/></td></tr>
    <tr><td>companyDateOpened</td><td><html:text property="companyDateOpened"/></td></tr>
    <tr><td>companyDateClosed</td><td><html:text property="companyDateClosed"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
