// Stands in for an unidentified library bind target type.
package unnamed;

public class BindTarget {
}
