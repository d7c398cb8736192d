<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
    <tr><td>companyTrading</td><td><star:text property="companyTrading"/></td></tr>
    <tr><td>companyTradingDayCutOff</td><td><star:text property="companyTradingDayCutOff"/></td></tr>
    <tr><td>companyChequePayee</td><td><star:text property="companyChequePayee"/></td></tr>
    <tr><td>companyMinStaffAccPayIn</td><td><star:text property="companyMinStaffAccPayIn"/></td></tr>
    <tr><td>companyPasswordExpiryDays</td><td><star:text property="companyPasswordExpiryDays"/></td></tr>
    <tr><td>companyAutoSecure</td><td><star:text property="companyAutoSecure"/></td></tr>
    <tr><td>companyDateOpened</td><td><star:text property="companyDateOpened"/></td></tr>
    <tr><td>companyDateClosed</td><td><star:text property="companyDateClosed"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
