/*
 * Mutable holder for a local version, a remote version and a selection code, all starting at 0.
 */
package unnamed;

public class SelectionResult
{
  public int localVersion = 0;
  public int remoteVersion = 0;
  public int selection = 0;
  
  public SelectionResult() {}
}
