/*
 * Result holder whose settings field starts as a new PlayerSettings object.
 */
package unnamed;

/** The player settings read from the store; settings is never null. */
public class SettingsQueryResult extends BaseResult {
    public Object details;
    public PlayerSettings settings = new PlayerSettings();
}
