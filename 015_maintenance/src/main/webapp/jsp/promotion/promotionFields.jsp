<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<table>
  <tr><td>Code</td><td><bean:write name="promotionForm" property="code" ignore="true"/> <bean:write name="promotionForm" property="webStatus" ignore="true"/></td></tr>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
  <tr><td>Receipt text</td><td><html:text property="receiptText"/></td></tr>
  <tr><td>From (dd/mm/yyyy)</td><td><html:text property="startDateTime"/> time <html:text property="startTime" size="5"/></td></tr>
  <tr><td>To (dd/mm/yyyy)</td><td><html:text property="endDateTime"/> time <html:text property="endTime" size="5"/></td></tr>
  <tr><td>All day</td><td><html:checkbox property="allDay"/></td></tr>
  <tr><td>Days</td><td>all <html:checkbox property="allChecked"/> Mon <html:checkbox property="day1"/> Tue <html:checkbox property="day2"/>
    Wed <html:checkbox property="day3"/> Thu <html:checkbox property="day4"/> Fri <html:checkbox property="day5"/>
    Sat <html:checkbox property="day6"/> Sun <html:checkbox property="day7"/></td></tr>
  <tr><td>Promotion</td><td><html:radio property="promType" value="0"/> simple
    <logic:equal name="promotionForm" property="enableAdvancePromo" value="true"><html:radio property="promType" value="1"/> advance, sets <html:text property="noOfSets" size="3"/></logic:equal></td></tr>
  <tr><td>Type (simple)</td><td>
    <html:radio property="typeSelection" value="1"/> buy <html:text property="bundleQty" size="3"/> for <html:text property="bundleValue" size="6"/><br/>
    <html:radio property="typeSelection" value="3"/> markdown (reduced price per product)<br/>
    <html:radio property="typeSelection" value="4"/> buy <html:text property="percQty" size="3"/> get <html:text property="percValue" size="4"/> % off<br/>
    <html:radio property="typeSelection" value="5"/> buy <html:text property="bogoffQty" size="3"/> get <html:text property="bogoffValue" size="3"/> free<br/>
    <html:radio property="typeSelection" value="6"/> buy <html:text property="valueQty" size="3"/> get <html:text property="valueValue" size="6"/> off</td></tr>
  <tr><td>Calculate at end of sale</td><td><html:checkbox property="calcAtEnd"/></td></tr>
</table>
