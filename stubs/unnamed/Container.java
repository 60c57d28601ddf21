/*
 * Stand-in for the comet client library's component container (the live chat's CometD-style
 * client, outside code under names no served package carries): the parts the client manages,
 * each kept in a holder.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Container {
    public final List<Holder> holders = new CopyOnWriteArrayList<>();

    public void manage(Object object) {
        holders.add(new Holder(object));
    }

    public static final class Holder {
        public final Object object;

        public Holder(Object object) {
            this.object = object;
        }
    }
}
