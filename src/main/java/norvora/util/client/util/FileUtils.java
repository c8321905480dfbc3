package norvora.util.client.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.file.Files;

/**
 * Provides simple utility methods for file i/o
 *
 */
public final class FileUtils {

  private static final String DEFAULT_ENCODING = "ISO-8859-1";

  // /////////////////////////////////////////////////////////////////////
  // Get file contents
  // /////////////////////////////////////////////////////////////////////
  /**
   * Non-instantiable class
   */
  private FileUtils() {
  }

  /**
   * Gets the contents of a file from the classpath. Files will be decoded using
   * ISO-8859-1.
   *
   * @param path
   *          Path to the file to load, following classpath rules, eg:
   *          webclient/javascript/client/application/LimitedXTypes.js
   *
   * @see ClassLoader#getResourceAsStream(String)
   *
   * @return The contents of the file from the classpath
   *
   * @throws IOException
   */
  public static String getCPFileContents(final String path) throws IOException {
    // ISO-8859-1 maps every byte to exactly one char, so any byte sequence decodes without error.
    return FileUtils.getCPFileContents(path, FileUtils.DEFAULT_ENCODING);
  }

  /**
   * Gets the contents of a file from the classpath.
   *
   * @param path
   *          Path to the file to load, following classpath rules, eg:
   *          webclient/javascript/client/application/LimitedXTypes.js
   * @param encoding
   *          Encoding character set for decoding binary to text
   * @see ClassLoader#getResourceAsStream(String)
   *
   * @return The contents of the file from the classpath
   * @throws IOException
   */
  public static String getCPFileContents(final String path,
      final String encoding) throws IOException {

    final StringBuffer sBuffer = new StringBuffer(4096);
    final char[] cBuffer = new char[4096];
    // The class loader resolves the path from the classpath root, so the path should not start
    // with a slash.
    final InputStream inStream = FileUtils.class.getClassLoader()
        .getResourceAsStream(path);

    // getResourceAsStream returns null rather than throwing for a missing resource; this turns it
    // into an IOException for callers.
    if (inStream == null) {
      throw new FileNotFoundException("Cannot find file on classpath: " + path);
    }

    try {
      // An unknown encoding name fails here with UnsupportedEncodingException, an IOException.
      final InputStreamReader in = new InputStreamReader(inStream, encoding);

      int length;
      // read returns -1 only at end of stream; each chunk may be shorter than the buffer, so only
      // length chars are appended.
      while ((length = in.read(cBuffer)) > -1) {
        sBuffer.append(cBuffer, 0, length);
      }
    } finally {
      inStream.close();
    }

    return sBuffer.toString();
  }

  /**
   * Gets the contents of a binary file from the classpath.
   *
   * @param path
   *          Path to the file to load, following classpath rules, eg:
   *          webclient/javascript/client/application/LimitedXTypes.js
   *
   * @see ClassLoader#getResourceAsStream(String)
   *
   * @return The contents of the file from the classpath
   *
   * @throws IOException
   */
  public static byte[] getCPBinaryFileContents(final String path)
      throws IOException {

    final ByteArrayOutputStream aBuffer = new ByteArrayOutputStream(4096);
    final byte[] bBuffer = new byte[4096];

    final InputStream inStream = FileUtils.class.getClassLoader()
        .getResourceAsStream(path);

    if (inStream == null) {
      throw new FileNotFoundException("Cannot find file on classpath: " + path);
    }

    int length;

    try {
      // Only the first length bytes of each read are valid; -1 marks end of stream.
      while ((length = inStream.read(bBuffer)) > -1) {
        aBuffer.write(bBuffer, 0, length);
      }
    } finally {
      inStream.close();
    }

    return aBuffer.toByteArray();
  }

  /**
   * Gets the contents of a file
   *
   * @param fileName
   * The name of the file
   * @return The contents of the file
   * @throws IOException Error reading file
   */
  public static String getFileContents(String fileName) throws IOException {

    File inFile = FileUtils.getProjectFile(fileName);

    // Capacity is only a sizing hint: length() counts bytes, not decoded chars, and gives 0 for a
    // missing file, which the open below then rejects.
    StringWriter buffer = new StringWriter((int) inFile.length() + 1);

    FileInputStream fis = new FileInputStream(inFile);
    try {
      // No charset is given, so decoding uses the JVM default and results can differ between
      // environments.
      InputStreamReader isr = new InputStreamReader(fis);
      BufferedReader f = new BufferedReader(isr);
      int character;

      while ((character = f.read()) > -1) {
        buffer.write(character);
      }
    } finally {
      fis.close();
    }

    return buffer.toString();

  }

  /**
   * Gets the contents of a file
   *
   * @param fileName
   *                The name of the file
   * @param encoding
   *                The encoding to use
   * @return The contents of the file
   * @throws IOException
   *                 Error reading file
   */
  public static String getFileContents(String fileName, String encoding)
    throws IOException {

    File inFile = FileUtils.getProjectFile(fileName);

    StringWriter buffer = new StringWriter((int) inFile.length() + 1);

    FileInputStream fis = new FileInputStream(inFile);
    try {
      InputStreamReader isr = new InputStreamReader(fis, encoding);
      BufferedReader f = new BufferedReader(isr);
      int character;

      while ((character = f.read()) > -1) {
        buffer.write(character);
      }
    } finally {
      fis.close();
    }

    return buffer.toString();

  }

  /**
   * Gets the project file
   *
   * @param relativePath
   * The relative path to the file
   * @return The project file
   */
  public static File getProjectFile(String relativePath) {
    // A relative path resolves against the JVM working directory, not the classpath.
    return new File(relativePath);
  }

  /**
   * Gets the path to the project file
   *
   * @param relativePath
   * The relative path to the file
   * @return The path to the file
   */
  public static String getProjectFilePath(String relativePath) {
    // This only builds a string; nothing checks that the file exists.
    return "webclient/" + relativePath;
  }

  /**
   * Gets the test data file
   *
   * @param relativePath
   * The relative path to the file
   * @return The test data file
   */
  public static File getTestDataFile(String relativePath) {

    return new File("src/main/resources/" + relativePath);

  }

  /**
   * Gets the project test data file path
   *
   * @param relativePath
   * The relative path to the file
   * @return The test data file path
   */
  public static String getTestDataFilePath(String relativePath) {
    return "src/main/resources/" + relativePath;
  }

  /**
   * Gets the contents of the test data file
   *
   * @param relativePath
   * The relative path to the file
   * @return The contents of the test data file
   *
   * @throws IOException Error reading file
   */
  public static String getTestDataFileContents(String relativePath)
    throws IOException {
    // The file is read from the working directory with the JVM default charset.
    return getFileContents(getTestDataFilePath(relativePath));
  }

  /**
   * Delete a directory and its contents
   *
   * @param targetDir Directory to delete
   *
   * @throws IOException An exception was encountered whilst attempting to
   *         delete directory and its contents
   */
  public static void deletDirAndContents(File targetDir) throws IOException{

    // list returns null when targetDir is not a directory or cannot be read.
    String[] dirContents = targetDir.list();
    File childDir = null;

    // it is possible for list to return null
    if (dirContents != null){
      for (int i = 0; i < dirContents.length; i++){
        String dirChild = dirContents[i];
        File childFile = new File(targetDir, dirChild);
        // Anything that is neither a plain file nor a link is treated as a directory and recursed
        // into.
        if (childFile.isFile() || Files.isSymbolicLink(childFile.toPath())){
          // found a file or a link - delete it, and not what a link points to
          childFile.getAbsoluteFile().delete();
        } else {
          childDir = new File(targetDir, dirChild);
          deletDirAndContents(childDir);
        }
        if (childDir != null){
          // A directory can only be deleted once its contents are gone, so this runs after the
          // recursive call.
          childDir.getAbsoluteFile().delete();
        }
      }
    }
    // delete the empty directory; one still there after the attempt is a failure
    if (!targetDir.getAbsoluteFile().delete() && targetDir.exists()){
      throw new IOException("Cannot delete " + targetDir);
    }
  }
}
