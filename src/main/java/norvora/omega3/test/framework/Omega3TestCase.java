package norvora.omega3.test.framework;

import junit.framework.TestCase;

/**
 * An Omega3 specific TestCase class. This class should be extended by all Omega3
 * test cases.
 */
public abstract class Omega3TestCase extends TestCase {
    
  /**
   * Constructs a test case with no name. Useful when you want to invoke
   * {@link #runTest} directly.
   */
  protected Omega3TestCase() { }


  /**
   * Constructs a test case with the given name. Test cases must define a
   * method with this name in order to succeed.
   */
  protected Omega3TestCase(String name) {
    // JUnit runs the test by finding a public method with this name through reflection.
    super(name);
  }
  
}
