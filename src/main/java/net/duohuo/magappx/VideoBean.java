/*
 * A DhDB row for one downloaded launch-ad video, looked up by remotePath.
 */
package net.duohuo.magappx;

/**
 * A launch ad's video kept on the device (DhDB entity): its address and the local file.
 */
public class VideoBean {
    public int id;
    public String remotePath;
    public String localPath;
}
