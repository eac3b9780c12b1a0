/*
 * Gives each manager subclass its own Gson instance, created at construction.
 */
package app.minelix.vaahaninfo.Manager;

import com.google.gson.Gson;

public class BaseManager {

    public Gson gson;


    public BaseManager() {
        this.gson = new Gson();
    }

}
