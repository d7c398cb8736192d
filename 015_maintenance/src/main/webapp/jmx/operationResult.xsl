<?xml version="1.0" encoding="UTF-8"?>
<!-- JMX console (HTMLFilter): the result of a set attribute or operation call -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>JMX console</title></head><body>
      <h2>Result</h2>
      <pre><xsl:value-of select="."/></pre>
      <p><a href="?">All beans</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
