/*
 * Contract for anything that can be closed by one call.
 */
package unnamed;

public interface Dismissible
{
    void dismiss();
}
