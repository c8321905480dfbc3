package norvora.omega3.test.framework.assertion;

import norvora.omega3.test.framework.util.XPathTestUtils;

import junit.framework.AssertionFailedError;

import org.jaxen.XPathSyntaxException;
import org.w3c.dom.Document;

/**
 * Tests the XPath assertions of {@link XPathAssert}.
 */
public class XPathAssertTest extends AssertionTestBase {

  /** The document the assertions run on. */
  private Document doc;

  /**
   * Builds the document.
   * 
   * @throws Exception if the XML cannot be parsed.
   */
  @Override
  protected void setUp() throws Exception {

    doc = XPathTestUtils.toDOM("<r><a>x</a><a>y</a></r>");

  }

  /**
   * Each assertion passes on a node that meets it.
   */
  public void testPasses() {

    XPathAssert.assertElementCount("T1", doc, "//a", 2);
    XPathAssert.assertNotElementCount("T2", doc, "//a", 3);
    XPathAssert.assertHasElements("T3", doc, "//a");
    XPathAssert.assertNotHasElements("T4", doc, "//b");
    XPathAssert.assertXPathEquals("T5", doc, "//a", "x");
    XPathAssert.assertXPathEquals("T6", doc, "count(//a)", 2);
    XPathAssert.assertXPathNotEquals("T7", doc, "//a", "y");
    XPathAssert.assertXPathNotEquals("T8", doc, "count(//a)", 3);
    XPathAssert.assertXPathContains("T9", doc, "/r", "xy");
    XPathAssert.assertXPathNotContains("T10", doc, "/r", "z");
    XPathAssert.assertXPathTrue("T11", doc, "//a");
    XPathAssert.assertXPathFalse("T12", doc, "//b");

  }

  /**
   * Each assertion fails with the test case ID on a node that does not meet
   * it; assertElementCount lists the matched nodes, and the not-equals
   * failures carry the test case ID alone.
   */
  public void testFails() {

    AssertionFailedError count = assertFails("T1", () -> XPathAssert
      .assertElementCount("T1", doc, "//a", 3));
    assertTrue(count.getMessage(), count.getMessage().startsWith(
      "T1 [matched: <[a: null]>, <[a: null]>]"));
    assertEquals("T2", assertFails("T2", () -> XPathAssert
      .assertNotElementCount("T2", doc, "//a", 2)).getMessage());
    assertFails("T3", () -> XPathAssert.assertHasElements("T3", doc, "//b"));
    assertFails("T4", () -> XPathAssert.assertNotHasElements("T4", doc, "//a"));
    assertFails("T5", () -> XPathAssert.assertXPathEquals("T5", doc, "//a", "y"));
    assertFails("T6", () -> XPathAssert.assertXPathEquals("T6", doc, "count(//a)", 3));
    assertEquals("T7", assertFails("T7", () -> XPathAssert
      .assertXPathNotEquals("T7", doc, "//a", "x")).getMessage());
    assertEquals("T8", assertFails("T8", () -> XPathAssert
      .assertXPathNotEquals("T8", doc, "count(//a)", 2)).getMessage());
    assertFails("T9", () -> XPathAssert.assertXPathContains("T9", doc, "/r", "z"));
    assertFails("T10", () -> XPathAssert.assertXPathNotContains("T10", doc, "/r", "y"));
    assertFails("T11", () -> XPathAssert.assertXPathTrue("T11", doc, "//b"));
    assertFails("T12", () -> XPathAssert.assertXPathFalse("T12", doc, "//a"));
    assertEquals("T13", assertFails("T13", () -> Omega3Assert
      .assertNotEquals("T13", null, null)).getMessage());

  }

  /**
   * A malformed or null XPath becomes a failure that starts with the test case
   * ID, names the exception and keeps it as the cause.
   */
  public void testBadXPathFails() {

    AssertionFailedError malformed = assertFails("T1 org.jaxen.XPathSyntaxException",
      () -> XPathAssert.assertHasElements("T1", doc, "//a[["));
    assertTrue(malformed.getCause() instanceof XPathSyntaxException);
    AssertionFailedError none = assertFails("T2 java.lang.IllegalArgumentException",
      () -> XPathAssert.assertXPathTrue("T2", doc, null));
    assertTrue(none.getCause() instanceof IllegalArgumentException);

  }

}
