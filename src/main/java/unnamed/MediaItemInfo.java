/*
 * Read-only contract exposing a media item's title and URL as strings.
 */
package unnamed;

public interface MediaItemInfo {
 public String getTitle();
 public String getUrl();
}
