/*
 * A bean with four video URL fields, each reached through its own getter and setter.
 */
package app.minelix.vaahaninfo.dashboard.data.version;

/**
 * Each video is a full YouTube watch URL, with the video id after "=".
 */
public class UsefulVideoList {

    /**
     * A field that is never set stays null, so a reader must allow for fewer than four videos.
     */
    private String video1;
    private String video2;
    private String video3;
    private String video4;

    public String getVideo1() {
        return video1;
    }

    public void setVideo1(String video1) {
        this.video1 = video1;
    }

    public String getVideo2() {
        return video2;
    }

    public void setVideo2(String video2) {
        this.video2 = video2;
    }

    public String getVideo3() {
        return video3;
    }

    public void setVideo3(String video3) {
        this.video3 = video3;
    }

    public String getVideo4() {
        return video4;
    }

    public void setVideo4(String video4) {
        this.video4 = video4;
    }
}
