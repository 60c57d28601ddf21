/*
 * Stand-in for the contactless-payment SDK's parsed card-layout description: keeps its bytes; a
 * card without a description cannot be read.
 */
package unnamed;

public class Packet {
    public final McbpBuffer data;

    public Packet(McbpBuffer data) throws LayoutParseException {
        if (data == null) {
            throw new LayoutParseException("no layout description");
        }
        this.data = data;
    }
}
