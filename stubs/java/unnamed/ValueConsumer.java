// Stands in for an unidentified library callback that takes a result box.
package unnamed;

public interface ValueConsumer {
    void accept(ResultHolder result);
}
