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
<html:form action="/OrganisationalUnitPrintDisplay">
  <table>
    <tr><td>outletMarquee</td><td><star:text property="outletMarquee"/></td></tr>
    <tr><td>outletBanner</td><td><star:text property="outletBanner"/></td></tr>
    <tr><td>outletTransactionInProgressMessage</td><td><star:text property="outletTransactionInProgressMessage"/></td></tr>
    <tr><td>outletBetweenTransactionMessage</td><td><star:text property="outletBetweenTransactionMessage"/></td></tr>
    <tr><td>outletSecureModeMessage</td><td><star:text property="outletSecureModeMessage"/></td></tr>
    <tr><td>outletReceiptSalesPersonPrefix</td><td><star:text property="outletReceiptSalesPersonPrefix"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
