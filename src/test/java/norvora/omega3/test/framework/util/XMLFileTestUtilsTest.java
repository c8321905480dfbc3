package norvora.omega3.test.framework.util;

import norvora.omega3.test.framework.Omega3TestCase;

import org.w3c.dom.Document;

/**
 * Tests the file DOM, XSL and JDOM helpers of {@link XMLFileTestUtils}.
 */
public class XMLFileTestUtilsTest extends Omega3TestCase {

  /** The project relative path of the test page. */
  private static final String PAGE = "src/test/resources/page.xml";

  /** The project relative path of the test stylesheet. */
  private static final String XSL = "src/test/resources/count.xsl";

  /**
   * getDOM gives the same Document for the same name and a new one for
   * another name.
   * 
   * @throws Exception if a file cannot be read.
   */
  public void testGetDOMCachesLastFile() throws Exception {

    Document page = XMLFileTestUtils.getDOM(PAGE);
    assertEquals("html", page.getDocumentElement().getLocalName());
    assertSame(page, XMLFileTestUtils.getDOM(PAGE));
    assertEquals("stylesheet", XMLFileTestUtils.getDOM(XSL)
      .getDocumentElement().getLocalName());
    assertNotSame(page, XMLFileTestUtils.getDOM(PAGE));

  }

  /**
   * transform applies a stylesheet file, and convert gives a JDOM Document.
   * 
   * @throws Exception if a file cannot be read or transformed.
   */
  public void testTransformAndConvert() throws Exception {

    Document result = XMLFileTestUtils.transform(XMLFileTestUtils.getDOM(PAGE), XSL);
    assertEquals("2", result.getDocumentElement().getTextContent());
    assertEquals("count", XMLFileTestUtils.convert(result).getRootElement().getName());

  }

}
