package norvora.omega3.test.framework.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.jdom.input.DOMBuilder;

/**
 * A helper class that allows you access to some XML utility functionality.
 */
public abstract class XMLFileTestUtils extends Omega3TestUtils {

  /** Used to store the DOM that is used in assertions under the same file. */
  protected static final Duo LAST_DOM_KEY = new Duo(
    XMLFileTestUtils.class, "LAST_DOM");

  /**
   * Prevent instantiation.
   */
  protected XMLFileTestUtils() {

    // nothing to do

  }

  /**
   * Convert a org.w3c.dom.Document to org.jdom.Document.
   * 
   * @param domDoc The org.w3c.dom.Document to convert.
   * @return the input document as a org.jdom.Document.
   */
  public static org.jdom.Document convert( org.w3c.dom.Document domDoc ) {

    return new DOMBuilder().build(domDoc);

  }

  /**
   * Perform XSL transform on the input w3c DOM Document and return the 
   * transformed document.
   * 
   * @param doc The org.w3c.dom.Document to transform.
   * @param xsl Project relative path of the xsl
   * @return The transformed document.
   * @throws Exception A problem with the file or it's location. 
   */
  public static org.w3c.dom.Document transform( org.w3c.dom.Document doc,
    String xsl ) throws Exception {

    TransformerFactory factory = TransformerFactory.newInstance();
    DOMResult domResult = new DOMResult();
    // The stylesheet path is resolved against the project root through getProjectFile, not the
    // classpath.
    Transformer transformer = factory.newTransformer(new StreamSource(
      getProjectFile(xsl)));
    transformer.transform(new DOMSource(doc), domResult);

    // A DOMResult built without a node makes the transformer create a new Document, which is why
    // this cast holds.
    return (org.w3c.dom.Document) domResult.getNode();

  }

  /**
   * Creates a DOM Object from a project relative XML file. The last parsed
   * file is cached.
   * 
   * @param fileName Project relative path to the XML file.
   * @return org.w3c.dom.Document
   * @throws Exception A problem with the file or it's location.
   */
  public static org.w3c.dom.Document getDOM( String fileName )
      throws Exception {

    org.w3c.dom.Document cachedDOM = null;
    final Duo cachedDOMDuo = (Duo) retrieve(LAST_DOM_KEY);

    // This is the same single-entry cache as getFileContents, under its own key. The same Document
    // instance is returned each time, so changes a caller makes to it show up in later getDOM
    // calls for that file.
    if (cachedDOMDuo == null || !(cachedDOMDuo.getA().equals(fileName))) {

      // create an instance of the DocumentBuilderFactory
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
        .newInstance();

      // make the DocumentBuilder name space aware
      docBuilderFactory.setNamespaceAware(true);

      // set our DocumentBuilder to ignore comments
      docBuilderFactory.setIgnoringComments(true);

      // do not resolve external entities
      docBuilderFactory.setFeature(
        "http://xml.org/sax/features/external-general-entities", false);
      docBuilderFactory.setFeature(
        "http://xml.org/sax/features/external-parameter-entities", false);

      // Document items from element with properties.
      cachedDOM = docBuilderFactory.newDocumentBuilder().parse(
        getProjectFile(fileName));

      store(LAST_DOM_KEY, new Duo(fileName, cachedDOM));

    } else if (cachedDOMDuo.getA().equals(fileName)) {

      cachedDOM = (org.w3c.dom.Document) cachedDOMDuo.getB();

    }

    return cachedDOM;

  }

}
