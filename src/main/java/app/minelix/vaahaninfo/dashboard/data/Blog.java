package app.minelix.vaahaninfo.dashboard.data;

/**
 * An entry of Version's blog list. Nothing reads its fields yet, so it has none.
 */
public class Blog {
}
