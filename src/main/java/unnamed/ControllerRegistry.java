/*
 * Holds one static RequestFactory and one static ValueDispatcher shared across instances, plus
 * four package-visible ValueDispatcher fields that start null.
 */
package unnamed;

import com.dorvevel.networking.model.request.RequestFactory;

public final class ControllerRegistry {
    private static final RequestFactory firstFactory = new RequestFactory();
    private static final ValueDispatcher secondFactory = new ValueDispatcher();

    ValueDispatcher firstHandler;
    ValueDispatcher secondHandler;
    ValueDispatcher thirdHandler;
    ValueDispatcher fourthHandler;

}
