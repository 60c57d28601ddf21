package unnamed;

import java.util.List;

/**
 * Hands on a form scope value that holds a list (such as the exam payment types) as that list.
 */
public final class ListConverter {

    public static List asList(Object value) {
        return (List) value;
    }
}
