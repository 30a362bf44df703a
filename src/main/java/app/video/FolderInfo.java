/*
 * Holds one video folder's bucket id, name, path and count, all as strings.
 */
package app.video;

public class FolderInfo {
    public String bucketId, name, path, count;
}
