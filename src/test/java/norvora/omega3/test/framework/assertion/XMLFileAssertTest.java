package norvora.omega3.test.framework.assertion;

/**
 * Tests {@link XMLFileAssert#assertNotContainsXPath(String, String)}.
 */
public class XMLFileAssertTest extends AssertionTestBase {

  /**
   * Each check fails with its label on an attribute value that holds its
   * pattern, on any line of the resource.
   */
  public void testXPathInAttributeFails() {

    assertFails("T1 [concat function]", () -> XMLFileAssert
      .assertNotContainsXPath("T1", "<r>\n<a b=\"concat(1,2)\"/>\n</r>"));
    assertFails("T2 [count() function]", () -> XMLFileAssert
      .assertNotContainsXPath("T2", "<a b=\"count(//x)\"/>"));
    assertFails("T3 [attribute reference]", () -> XMLFileAssert
      .assertNotContainsXPath("T3", "<a b=\"x/@y\"/>"));
    assertFails("T4 [axis]", () -> XMLFileAssert
      .assertNotContainsXPath("T4", "<a b=\"child::y\"/>"));
    assertFails("T5 [static-content-server-url]", () -> XMLFileAssert
      .assertNotContainsXPath("T5", "<a>static-content-server-url</a>"));

  }

  /**
   * XPath-like text outside attribute values passes.
   */
  public void testXPathOutsideAttributePasses() {

    XMLFileAssert.assertNotContainsXPath("T6",
      "<a b=\"plain\" c=\"x\">concat(x) count(y) @y a::b</a>");

  }

}
