package app.minelix.vaahaninfo.Utility;

public class ForceUpdateChecker {

    /**
     * Told when the installed version is too old, with the page that offers the update.
     */
    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }
}
