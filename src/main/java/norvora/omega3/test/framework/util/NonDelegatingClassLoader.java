package norvora.omega3.test.framework.util;

import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Set;

/**
 * Customized classloader used in the testing of JSP files.
 * This classloader has the same classpath as its parent because it is
 * constructed with the URLs of its parent. Classes registered through
 * {@link #setNoDelegation(String)} are searched for on this classpath by the
 * loader itself instead of being forwarded to the parent; all other requests
 * are delegated as usual.
 */
public class NonDelegatingClassLoader extends URLClassLoader {
  
  /** The set of classes that can't be delegated*/
  private final Set<String> noDelegation = new HashSet<String>();
  
  /**
   * Creates a classloader using the URLs of the given parent.
   *
   * @param parent
   * the parent to use for this classloader.
   */
  public NonDelegatingClassLoader(URLClassLoader parent) {
    // Reusing the parent's URLs lets findClass locate every class the parent could load from them.
    super(parent.getURLs(), parent);
  }
  
  /**
   * Registers a class that must be loaded by this classloader rather than
   * via the parent.
   */
  public void setNoDelegation(String cn){
    noDelegation.add(cn);
  }
  
  @Override
  protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    // A registered name is defined by this loader from its own URLs, giving a Class distinct from
    // the parent's copy, once; later requests get that same Class. A name not on those URLs throws
    // ClassNotFoundException.
    if(noDelegation.contains(name)){
      Class<?> c = findLoadedClass(name);
      if(c == null){
        c = findClass(name);
      }
      if(resolve){
          resolveClass(c);
      }
      return c;
    }else{
      return super.loadClass(name, resolve);
    }
  }

}
