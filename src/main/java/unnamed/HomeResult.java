/*
 * Carries a home load's status, message and untyped category list.
 */
package unnamed;

import java.util.ArrayList;

/** The portal home: the four content groups (TV, VOD, series, radio). */
public class HomeResult {
    public int status;
    public String message;
    public ArrayList categories;
}
