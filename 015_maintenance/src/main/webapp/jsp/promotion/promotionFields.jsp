<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<table>
  <tr><td>Code</td><td><bean:write name="promotionForm" property="code" ignore="true"/> <bean:write name="promotionForm" property="webStatus" ignore="true"/></td></tr>
  <tr><td>Description</td><td><star:text property="description"/></td></tr>
  <tr><td>Receipt text</td><td><star:text property="receiptText"/></td></tr>
  <tr><td>From (dd/mm/yyyy)</td><td><star:text property="startDateTime"/> time <star:text property="startTime" size="5"/></td></tr>
  <tr><td>To (dd/mm/yyyy)</td><td><star:text property="endDateTime"/> time <star:text property="endTime" size="5"/></td></tr>
  <tr><td>All day</td><td><star:checkbox property="allDay"/></td></tr>
  <tr><td>Days</td><td>all <star:checkbox property="allChecked"/> Mon <star:checkbox property="day1"/> Tue <star:checkbox property="day2"/>
    Wed <star:checkbox property="day3"/> Thu <star:checkbox property="day4"/> Fri <star:checkbox property="day5"/>
    Sat <star:checkbox property="day6"/> Sun <star:checkbox property="day7"/></td></tr>
  <tr><td>Promotion</td><td><star:radio property="promType" value="0"/> simple
    <logic:equal name="promotionForm" property="enableAdvancePromo" value="true"><star:radio property="promType" value="1"/> advance, sets <star:text property="noOfSets" size="3"/></logic:equal></td></tr>
  <tr><td>Type (simple)</td><td>
    <star:radio property="typeSelection" value="1"/> buy <star:text property="bundleQty" size="3"/> for <star:text property="bundleValue" size="6"/><br/>
    <star:radio property="typeSelection" value="3"/> markdown (reduced price per product)<br/>
    <star:radio property="typeSelection" value="4"/> buy <star:text property="percQty" size="3"/> get <star:text property="percValue" size="4"/> % off<br/>
    <star:radio property="typeSelection" value="5"/> buy <star:text property="bogoffQty" size="3"/> get <star:text property="bogoffValue" size="3"/> free<br/>
    <star:radio property="typeSelection" value="6"/> buy <star:text property="valueQty" size="3"/> get <star:text property="valueValue" size="6"/> off</td></tr>
  <tr><td>Calculate at end of sale</td><td><star:checkbox property="calcAtEnd"/></td></tr>
</table>
