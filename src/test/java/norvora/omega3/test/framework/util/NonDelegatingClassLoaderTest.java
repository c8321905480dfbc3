package norvora.omega3.test.framework.util;

import norvora.omega3.test.framework.Omega3TestCase;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Tests {@link NonDelegatingClassLoader}.
 */
public class NonDelegatingClassLoaderTest extends Omega3TestCase {

  /**
   * A registered class comes from the loader itself, distinct from the
   * parent's copy, and the same class each time; any other class is delegated.
   * 
   * @throws Exception if a class cannot be loaded.
   */
  public void testLoadClass() throws Exception {

    URL classes = Duo.class.getProtectionDomain().getCodeSource().getLocation();
    URLClassLoader parent = new URLClassLoader(new URL[] {classes},
      getClass().getClassLoader());
    NonDelegatingClassLoader loader = new NonDelegatingClassLoader(parent);
    loader.setNoDelegation(Duo.class.getName());

    Class<?> duo = loader.loadClass(Duo.class.getName());
    assertSame(loader, duo.getClassLoader());
    assertNotSame(parent.loadClass(Duo.class.getName()), duo);
    assertSame(duo, loader.loadClass(Duo.class.getName()));
    assertSame(Omega3TestUtils.class, loader.loadClass(Omega3TestUtils.class.getName()));
    loader.close();
    parent.close();

  }

}
