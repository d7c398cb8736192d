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
<html:form action="/OrganisationalUnitOutlet">
  <table>
    <tr><td>outletStatusCode</td><td><html:text property="outletStatusCode"/></td></tr>
    <tr><td>outletChequePayee</td><td><html:text property="outletChequePayee"/></td></tr>
    <tr><td>outletTradingDay</td><td><html:text property="outletTradingDay"/></td></tr>
    <tr><td>outletExpectedMargin</td><td><html:text property="outletExpectedMargin"/></td></tr>
    <tr><td>outletMarginTolerance</td><td><html:text property="outletMarginTolerance"/></td></tr>
    <tr><td>outletTradingDayCutOffTime</td><td><html:text property="outletTradingDayCutOffTime"/></td></tr>
    <tr><td>outletScaleChecksum</td><td><html:text property="outletScaleChecksum"/></td></tr>
    <tr><td>outletCostCentre</td><td><html:text property="outletCostCentre"/></td></tr>
    <tr><td>outletOperatorAccountability</td><td><html:text property="outletOperatorAccountability"/></td></tr>
    <tr><td>outletAllowMultipleLogons</td><td><html:text property="outletAllowMultipleLogons"/></td></tr>
    <tr><td>outletAcceptForeignCurrency</td><td><html:text property="outletAcceptForeignCurrency"/></td></tr>
    <tr><td>outletSelfScanAvailable</td><td><html:text property="outletSelfScanAvailable"/></td></tr>
    <tr><td>outletSessionDays</td><td><html:text property="outletSessionDays"/></td></tr>
    <tr><td>outletTransactionDays</td><td><html:text property="outletTransactionDays"/></td></tr>
    <tr><td>outletPasswordExpiryDays</td><td><html:text property="outletPasswordExpiryDays"/></td></tr>
    <tr><td>outletAutoSecure</td><td><html:text property="outletAutoSecure"/></td></tr>
    <tr><td>outletPurchaseOrderToHO</td><td><html:text property="outletPurchaseOrderToHO"/></td></tr>
    <tr><td>outletAutomaticGoodsIn</td><td><html:text property="outletAutomaticGoodsIn"/></td></tr>
    <tr><td>outletDateOpened</td><td><html:text property="outletDateOpened"/></td></tr>
    <tr><td>outletDateClosed</td><td><html:text property="outletDateClosed"/></td></tr>
    <tr><td>vatRegNo</td><td><html:text property="vatRegNo"/></td></tr>
    <tr><td>selectedPriceBand</td><td><html:text property="selectedPriceBand"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
