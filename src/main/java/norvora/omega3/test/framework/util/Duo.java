package norvora.omega3.test.framework.util;

/**
 * A Duo is a pair of objects, compared by the identity of both objects.
 */
public class Duo {
  /** Attribute for the A Object. */
  private Object a;
  /** Attribute for the B Object. */
  private Object b;

  /**
   * Creates a new instance of Duo.
   */
  public Duo() {
  }

  /**
   * Creates a new instance of Duo.
   * 
   * @param a Object a.
   * @param b Object b.
   */
  public Duo(Object a, Object b) {
    this.a = a;
    this.b = b;
  }

  /**
   * Returns true if the object argument is the same as this instance.
   * 
   * @param object Object to compare.
   * @return true if Object a is the same object as a and object b is the same
   * object as Object b.
   */
  @Override
  public boolean equals( Object object ) {

    // Both fields are compared by identity, so two Duos that hold equal but distinct strings are
    // not equal.
    return (object != null && object instanceof Duo)
      && ((Duo) object).a == this.a && ((Duo) object).b == this.b;

  }

  /**
   * Returns a hashCode.
   * 
   * @return A hash code for this object.
   */
  @Override
  public int hashCode() {

    return super.hashCode();

  }

  /**
   * Returns a String representation of this object.
   * 
   * @return a String representation of this object.
   */
  @Override
  public String toString() {

    String aString;
    String bString;

    // A null member prints as empty. For example, a = null and b = "x" gives "$x".
    if (a == null) {
      aString = "";
    } else {
      aString = a.toString();
    }

    if (b == null) {
      bString = "";
    } else {
      bString = b.toString();
    }

    return aString + "$" + bString;

  }

  /**
   * Property getter for Object a.
   * 
   * @return The attribute a.
   */
  public Object getA() {

    return a;

  }

  /**
   * Property getter for Object b.
   * 
   * @return The attribute b.
   */
  public Object getB() {

    return b;

  }

  /**
   * Property setter for Object a.
   * 
   * @param a The attribute that will be set to the specified Object.
   */
  public void setA( Object a ) {

    this.a = a;

  }

  /**
   * Property setter for Object b.
   * 
   * @param b The attribute that will be set to the specified Object.
   */
  public void setB( Object b ) {

    this.b = b;

  }

}
