/*
 * Mutable holder for release data: the current release, release-note text, a video list and blog
 * entries, each read and replaced through plain getters and setters with no checks.
 */
package app.minelix.vaahaninfo.dashboard.data.version;

import app.minelix.vaahaninfo.dashboard.data.Blog;

import java.util.List;

public class Version {

    private CurrentRelease currentRelease;
    private String releaseNotes;
    private UsefulVideoList usefulVideoList;
    /**
     * Null until setBlog runs, so getBlog callers must handle null; setBlog keeps the caller's
     * list reference, not a copy.
     */
    private List<Blog> blog = null;

    public CurrentRelease getCurrentRelease() {
        return currentRelease;
    }

    public void setCurrentRelease(CurrentRelease currentRelease) {
        this.currentRelease = currentRelease;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public UsefulVideoList getUsefulVideoList() {
        return usefulVideoList;
    }

    public void setUsefulVideoList(UsefulVideoList usefulVideoList) {
        this.usefulVideoList = usefulVideoList;
    }

    public List<Blog> getBlog() {
        return blog;
    }

    public void setBlog(List<Blog> blog) {
        this.blog = blog;
    }

}
