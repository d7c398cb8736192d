<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="outlet.title"/></title></head>
<body>
<h1><bean:message key="outlet.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/Outlet">
  <table>
    <tr><td>sendPurchaseOrdersToHo</td><td><html:text property="sendPurchaseOrdersToHo"/></td></tr>
    <tr><td>autoGoodsIn</td><td><html:text property="autoGoodsIn"/></td></tr>
    <tr><td>status</td><td><html:text property="status"/></td></tr>
    <tr><td>openDate</td><td><html:text property="openDate"/></td></tr>
    <tr><td>closeDate</td><td><html:text property="closeDate"/></td></tr>
    <tr><td>costCentre</td><td><html:text property="costCentre"/></td></tr>
    <tr><td>defaultFloat</td><td><html:text property="defaultFloat"/></td></tr>
    <tr><td>reconciliationTolerance</td><td><html:text property="reconciliationTolerance"/></td></tr>
    <tr><td>operatorAccountable</td><td><html:text property="operatorAccountable"/></td></tr>
    <tr><td>reconcileFloat</td><td><html:text property="reconcileFloat"/></td></tr>
    <tr><td>reconcileSafeWhileTillsOpen</td><td><html:text property="reconcileSafeWhileTillsOpen"/></td></tr>
    <tr><td>daysSaved</td><td><html:text property="daysSaved"/></td></tr>
    <tr><td>sessionsSaved</td><td><html:text property="sessionsSaved"/></td></tr>
    <tr><td>lastDayOfWeek</td><td><html:text property="lastDayOfWeek"/></td></tr>
    <tr><td>blindReconciliation</td><td><html:text property="blindReconciliation"/></td></tr>
    <tr><td>sessionDaysOpen</td><td><html:text property="sessionDaysOpen"/></td></tr>
    <tr><td>chequePayee</td><td><html:text property="chequePayee"/></td></tr>
    <tr><td>tradingDate</td><td><html:text property="tradingDate"/></td></tr>
    <tr><td>banner</td><td><html:text property="banner"/></td></tr>
    <tr><td>receiptFooter</td><td><html:text property="receiptFooter"/></td></tr>
    <tr><td>receiptHeader</td><td><html:text property="receiptHeader"/></td></tr>
    <tr><td>marquee</td><td><html:text property="marquee"/></td></tr>
    <tr><td>boldHeader</td><td><html:text property="boldHeader"/></td></tr>
    <tr><td>doubleHeightHeader</td><td><html:text property="doubleHeightHeader"/></td></tr>
    <tr><td>doubleWidthHeader</td><td><html:text property="doubleWidthHeader"/></td></tr>
    <tr><td>boldFooter</td><td><html:text property="boldFooter"/></td></tr>
    <tr><td>doubleHeightFooter</td><td><html:text property="doubleHeightFooter"/></td></tr>
    <tr><td>doubleWidthFooter</td><td><html:text property="doubleWidthFooter"/></td></tr>
    <tr><td>defaultDrawerLimit</td><td><html:text property="defaultDrawerLimit"/></td></tr>
    <tr><td>multipleLogon</td><td><html:text property="multipleLogon"/></td></tr>
    <tr><td>valueMultiplier</td><td><html:text property="valueMultiplier"/></td></tr>
    <tr><td>stockAuthorisationValue</td><td><html:text property="stockAuthorisationValue"/></td></tr>
    <tr><td>dataVersion</td><td><html:text property="dataVersion"/></td></tr>
    <tr><td>floatEntry</td><td><html:text property="floatEntry"/></td></tr>
    <tr><td>bankingToDefault</td><td><html:text property="bankingToDefault"/></td></tr>
    <tr><td>foreignCurrency</td><td><html:text property="foreignCurrency"/></td></tr>
    <tr><td>transactionInProgressMessage</td><td><html:text property="transactionInProgressMessage"/></td></tr>
    <tr><td>betweenTransactionMessage</td><td><html:text property="betweenTransactionMessage"/></td></tr>
    <tr><td>secureModeMessage</td><td><html:text property="secureModeMessage"/></td></tr>
    <tr><td>scaleChecksum</td><td><html:text property="scaleChecksum"/></td></tr>
    <tr><td>isOpen</td><td><html:text property="isOpen"/></td></tr>
    <tr><td>csVersion</td><td><html:text property="csVersion"/></td></tr>
    <tr><td>tradeCutoff</td><td><html:text property="tradeCutoff"/></td></tr>
    <tr><td>passwordValidity</td><td><html:text property="passwordValidity"/></td></tr>
    <tr><td>safeTol</td><td><html:text property="safeTol"/></td></tr>
    <tr><td>sessionCreate</td><td><html:text property="sessionCreate"/></td></tr>
    <tr><td>cashCycle</td><td><html:text property="cashCycle"/></td></tr>
    <tr><td>autoReconcile</td><td><html:text property="autoReconcile"/></td></tr>
    <tr><td>canSelfScan</td><td><html:text property="canSelfScan"/></td></tr>
    <tr><td>logoffPeriod</td><td><html:text property="logoffPeriod"/></td></tr>
    <tr><td>defaultFloatLimit</td><td><html:text property="defaultFloatLimit"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
