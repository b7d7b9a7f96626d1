/*
 * Checked exception carrying a message and, through its private constructor, a cause.
 */
package unnamed;

public class DynamiteException
  extends Exception
{
  DynamiteException(String message)
  {
    super(message);
  }
  
  private DynamiteException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
