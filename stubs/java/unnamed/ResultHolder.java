// Stands in for an unidentified library result box.
package unnamed;

public class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
