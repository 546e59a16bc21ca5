package unnamed;

public abstract class LogConfigHolder {

    /**
     * Single shared instance, built once when the class is first loaded.
     */
    public static final j62 logger =
            new j62(
                    vk4.STRING,
                    vk4.MESSAGE,
                    ow2.v());
}
