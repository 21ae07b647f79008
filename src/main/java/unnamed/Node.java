/*
 * Named node that fills two caller-supplied node lists through collect.
 */
package unnamed;

import java.util.List;

public interface Node {

    String getName();

    void collect(List<Node> allNodes, List<Node> virtualArrowRelevantNodes);
}
