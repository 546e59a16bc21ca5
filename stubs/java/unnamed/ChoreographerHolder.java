// Stands in for R8-merged holders of dynamicanimation: value is a Choreographer or a duration scale listener.
package unnamed;

public class ChoreographerHolder {
    public Object value;
}
