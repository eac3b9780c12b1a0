/*
 * A bean holding one versionName, written and read through its setter and getter.
 */
package app.minelix.vaahaninfo.dashboard.data.version;

public class CurrentRelease {

    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
