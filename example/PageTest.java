import norvora.omega3.test.framework.Omega3TestCase;
import norvora.omega3.test.framework.assertion.TextAssert;
import norvora.omega3.test.framework.assertion.XMLFileAssert;
import norvora.omega3.test.framework.assertion.XPathAssert;
import norvora.omega3.test.framework.util.Omega3TestUtils;
import norvora.omega3.test.framework.util.XMLFileTestUtils;

import org.w3c.dom.Document;

/**
 * An example test case, as a project that uses this library writes one: it
 * checks the page example/page.xhtml. Run it from the project root.
 */
public class PageTest extends Omega3TestCase {

  /** The project relative path of the page. */
  private static final String PAGE = "example/page.xhtml";

  /**
   * Checks the page's elements through XPath, with the bound xhtml: prefix.
   * 
   * @throws Exception if the page cannot be read.
   */
  public void testPageStructure() throws Exception {

    Document page = XMLFileTestUtils.getDOM(PAGE);
    XPathAssert.assertXPathEquals("PAGE-1", page, "//xhtml:title", "Orders");
    XPathAssert.assertHasElements("PAGE-2", page, "//xhtml:h1[@id = 'title']");
    XPathAssert.assertElementCount("PAGE-3", page, "//xhtml:body/xhtml:a", 2);
    XPathAssert.assertXPathContains("PAGE-4", page, "//xhtml:a[2]/@href", "new");

  }

  /**
   * Checks the page's text, and that no attribute value holds an XPath.
   * 
   * @throws Exception if the page cannot be read.
   */
  public void testPageText() throws Exception {

    String text = Omega3TestUtils.getFileContents(PAGE);
    TextAssert.assertStartsWith("PAGE-5", "<?xml", text);
    TextAssert.assertContains("PAGE-6", "List orders", text);
    XMLFileAssert.assertNotContainsXPath("PAGE-7", text);

  }

  /**
   * Runs the example with JUnit's text runner.
   * 
   * @param args Not used.
   */
  public static void main( String[] args ) {

    System.exit(junit.textui.TestRunner.run(new junit.framework.TestSuite(PageTest.class))
      .wasSuccessful() ? 0 : 1);

  }

}
