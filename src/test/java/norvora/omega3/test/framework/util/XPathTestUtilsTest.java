package norvora.omega3.test.framework.util;

import norvora.omega3.test.framework.Omega3TestCase;

import org.w3c.dom.Document;

/**
 * Tests the XPath helpers and DOM builders of {@link XPathTestUtils}.
 */
public class XPathTestUtilsTest extends Omega3TestCase {

  /**
   * select and selectSingle find nodes built by toDOM; selectSingle gives
   * null when nothing matches.
   * 
   * @throws Exception if the XML or an XPath is bad.
   */
  public void testSelect() throws Exception {

    Document doc = XPathTestUtils.toDOM("<r><a>x</a><a>y</a></r>");
    assertEquals(2, XPathTestUtils.select("//a", doc).size());
    assertEquals("y", XPathTestUtils.selectSingle("//a[2]", doc).getTextContent());
    assertNull(XPathTestUtils.selectSingle("//b", doc));

  }

  /**
   * The evaluate methods convert other results, such as a node set, and
   * evaluateInteger truncates.
   * 
   * @throws Exception if the XML or an XPath is bad.
   */
  public void testEvaluate() throws Exception {

    Document doc = XPathTestUtils.toDOM("<r><a>2.9</a><a>y</a></r>");
    assertEquals("2.9", XPathTestUtils.evaluateString("//a", doc));
    assertEquals("2", XPathTestUtils.evaluateString("count(//a)", doc));
    assertTrue(XPathTestUtils.evaluateBoolean("//a", doc));
    assertFalse(XPathTestUtils.evaluateBoolean("//b", doc));
    assertEquals(2.9, XPathTestUtils.evaluateNumber("//a", doc), 0);
    assertEquals(2, XPathTestUtils.evaluateInteger("//a", doc));
    assertEquals(-3, XPathTestUtils.evaluateInteger("-3.7", doc));

  }

  /**
   * A classpath resource that uses its own prefix for the XHTML namespace is
   * matched by the bound xhtml: prefix.
   * 
   * @throws Exception if the resource or an XPath is bad.
   */
  public void testBoundPrefix() throws Exception {

    Document doc = XPathTestUtils.getResourceAsDocument("page.xml");
    assertEquals(2, XPathTestUtils.select("//xhtml:p", doc).size());
    assertEquals("first", XPathTestUtils.evaluateString("//xhtml:p/@class", doc));

  }

}
