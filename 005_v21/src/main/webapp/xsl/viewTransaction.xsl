<?xml version="1.0" encoding="UTF-8"?>
<!-- One till transaction of the transaction audit (ViewTransactionAction): summary, lines with their discounts and
     taxes, media. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1"/>
  <xsl:template match="/transaction">
    <xsl:variable name="s" select="summary"/>
    <html>
      <head><title>Transaction <xsl:value-of select="$s/transactionNumber"/></title></head>
      <body>
        <h2>Transaction <xsl:value-of select="$s/transactionNumber"/></h2>
        <p>Store: <xsl:value-of select="$s/orguCode"/> Till: <xsl:value-of select="$s/till"/> Date: <xsl:value-of select="$s/date"/>
          Operator: <xsl:value-of select="$s/operator"/>
          <xsl:if test="string($s/session)"> Session: <xsl:value-of select="$s/session"/></xsl:if>
          <xsl:if test="string($s/loyaltyCardNumber)"><br/>Loyalty card: <xsl:value-of select="$s/loyaltyCardNumber"/></xsl:if>
          <xsl:if test="string($s/rewardsNumber)"><br/>Rewards number: <xsl:value-of select="$s/rewardsNumber"/></xsl:if>
          <xsl:if test="string($s/phoneNumber)"><br/>Phone: <xsl:value-of select="$s/phoneNumber"/></xsl:if></p>
        <table border="1">
          <tr><th>Product</th><th>Description</th><th>Quantity</th><th>Price</th><th>Value</th><th>Tax</th><th>Reason</th></tr>
          <xsl:for-each select="line">
            <tr>
              <td><xsl:value-of select="product"/></td><td><xsl:value-of select="description"/></td><td><xsl:value-of select="quantity"/></td>
              <td><xsl:value-of select="unitPrice"/></td><td><xsl:value-of select="salesValue"/></td><td><xsl:value-of select="taxCodes"/></td>
              <td><xsl:value-of select="reason"/></td>
            </tr>
            <xsl:for-each select="discount">
              <tr><td></td><td colspan="3"><xsl:value-of select="description"/></td><td><xsl:value-of select="amount"/></td><td></td><td><xsl:value-of select="reason"/></td></tr>
            </xsl:for-each>
          </xsl:for-each>
          <xsl:for-each select="media">
            <tr><td></td><td colspan="3"><xsl:value-of select="media"/><xsl:if test="string(cardNumber)"> <xsl:value-of select="cardNumber"/></xsl:if></td>
                <td><xsl:value-of select="amount"/></td><td></td><td></td></tr>
          </xsl:for-each>
          <tr><th colspan="4">Total</th><th><xsl:value-of select="$s/total"/></th><th></th><th></th></tr>
        </table>
        <xsl:for-each select="tax">
          <p>Tax <xsl:value-of select="code"/>&#160;<xsl:value-of select="name"/>&#160;<xsl:value-of select="rate"/>: <xsl:value-of select="amount"/> on <xsl:value-of select="taxable"/></p>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
